/*
 * Holds every field of a client pre-registration entered on the device: identity and documents,
 * address, contact, visit scheduling, retail category and approval status. It is a pure
 * getter/setter bean. No validation, formatting or cross-field rule lives here, so checks such as
 * document digits or postal-code format must happen before the values are set.
 */
package br.com.tortara.vendas.domain;

import br.com.tortara.vendas.domain.valoresvalidos.StatusPreCadastro;
import br.com.tortara.vendas.utils.DiaSemana;

/**
 * Client registered on the device and waiting for approval (PreCadastroCliente). codigo stays
 * null until the row is inserted.
 */
public class PreCadastroCliente {

    private Integer codigo;
    private String razaoSocial;
    /**
     * cnpj and cpf are separate strings with no rule tying them together. The class accepts both,
     * either or neither being set, and keeps whatever formatting the caller passes.
     */
    private String cnpj;
    private String cpf;
    private String inscricaoEstadual;
    private String cep;
    private String endereco;
    /**
     * Boxed, so an address with no street number can be kept as null rather than 0.
     */
    private Integer numero;
    private String complemento;
    private String telefone;
    /**
     * ordemVisita and diaSemanaVisita together place the client on the route. Both are nullable
     * and independent, so one may be set without the other.
     */
    private Integer ordemVisita;
    private DiaSemana diaSemanaVisita;
    /**
     * Primitive, so an unset category reads as 0 instead of null.
     */
    private int codigoCategoriaVarejo;
    /**
     * Null until a status is assigned; nothing here gives it an initial value.
     */
    private StatusPreCadastro status;

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public String getRazaoSocial() {
        return razaoSocial;
    }

    public void setRazaoSocial(String razaoSocial) {
        this.razaoSocial = razaoSocial;
    }

    public String getCnpj() {
        return cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public String getInscricaoEstadual() {
        return inscricaoEstadual;
    }

    public void setInscricaoEstadual(String inscricaoEstadual) {
        this.inscricaoEstadual = inscricaoEstadual;
    }

    public String getCep() {
        return cep;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public String getEndereco() {
        return endereco;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public Integer getNumero() {
        return numero;
    }

    public void setNumero(Integer numero) {
        this.numero = numero;
    }

    public String getComplemento() {
        return complemento;
    }

    public void setComplemento(String complemento) {
        this.complemento = complemento;
    }

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    public Integer getOrdemVisita() {
        return ordemVisita;
    }

    public void setOrdemVisita(Integer ordemVisita) {
        this.ordemVisita = ordemVisita;
    }

    public DiaSemana getDiaSemanaVisita() {
        return diaSemanaVisita;
    }

    public void setDiaSemanaVisita(DiaSemana diaSemanaVisita) {
        this.diaSemanaVisita = diaSemanaVisita;
    }

    public int getCodigoCategoriaVarejo() {
        return codigoCategoriaVarejo;
    }

    public void setCodigoCategoriaVarejo(int codigoCategoriaVarejo) {
        this.codigoCategoriaVarejo = codigoCategoriaVarejo;
    }

    public StatusPreCadastro getStatus() {
        return status;
    }

    public void setStatus(StatusPreCadastro status) {
        this.status = status;
    }
}
