/*
 * Carries a customer's editable registration data. Each field has a value, an obrigatorio flag and
 * a derived alterado check. A field counts as altered exactly when its value is non-null, so null
 * means untouched. The obrigatorio flags are only stored, and nothing in the class compares them
 * with the values. The phone list starts empty and is exposed directly.
 */
package br.com.tortara.vendas.domain;

import br.com.tortara.vendas.apresentacao.models.ClienteTelefone;

import java.util.ArrayList;
import java.util.List;

/**
 * Declared final, so it cannot be subclassed; instances stay mutable through every setter.
 */
public final class ClienteDescarga {

    /**
     * Created empty in the constructor, so getTelefones returns a list rather than null unless
     * setTelefones is given null.
     */
    private List<ClienteTelefone> telefones;
    private int codigo;
    private String nome;
    /**
     * Every obrigatorio flag starts false. estadoObrigatorio has no initializer but gets the same
     * false as the Java default for boolean.
     */
    private boolean nomeObrigatorio = false;
    private String razaoSocial;
    private boolean razaoSocialObrigatorio = false;
    private String inscricaoEstadual;
    private boolean inscricaoEstadualObrigatorio = false;
    private String cnpjCpf;
    private boolean cnpjCpfObrigatorio = false;
    private String email;
    private boolean emailObrigatorio = false;
    private String celular;
    private boolean celularObrigatorio = false;
    private String endereco;
    private boolean enderecoObrigatorio = false;
    private String complemento;
    private boolean complementoObrigatorio = false;
    private Integer codigoBairro;
    private boolean codigoBairroObrigatorio = false;
    private Integer codigoCidade;
    private boolean codigoCidadeObrigatorio = false;
    private Integer cep;
    private boolean cepObrigatorio = false;
    private String estado;
    private boolean estadoObrigatorio;
    private Integer codigoCategoriaVarejo;
    private boolean codigoCategoriaVarejoObrigatorio = false;
    private Integer codigoFormaPagamento;
    private boolean codigoFormaPagamentoObrigatorio = false;

    /**
     * Only the code and an empty phone list are set. Every other value stays null, so every
     * alterado check starts false.
     */
    public ClienteDescarga(int codigo) {
        telefones = new ArrayList<>();
        this.codigo = codigo;
    }

    public int getCodigo() {
        return codigo;
    }

    /**
     * Replaces the code given at construction; no other field depends on it.
     */
    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public boolean isNomeObrigatorio() {
        return nomeObrigatorio;
    }

    /**
     * Setting a field as required does not change its alterado check. A required field left null
     * is not rejected anywhere in this class.
     */
    public void setNomeObrigatorio(boolean nomeObrigatorio) {
        this.nomeObrigatorio = nomeObrigatorio;
    }

    /**
     * An empty string is non-null, so setNome("") counts as altered; only setNome(null) makes it
     * unaltered again.
     */
    public boolean isNomeAlterado() {
        return getNome() != null;
    }

    public String getRazaoSocial() {
        return razaoSocial;
    }

    public void setRazaoSocial(String razaoSocial) {
        this.razaoSocial = razaoSocial;
    }

    public boolean isRazaoSocialObrigatorio() {
        return razaoSocialObrigatorio;
    }

    public void setRazaoSocialObrigatorio(boolean razaoSocialObrigatorio) {
        this.razaoSocialObrigatorio = razaoSocialObrigatorio;
    }

    public boolean isRazaoSocialAlterado() {
        return getRazaoSocial() != null;
    }

    public String getInscricaoEstadual() {
        return inscricaoEstadual;
    }

    public void setInscricaoEstadual(String inscricaoEstadual) {
        this.inscricaoEstadual = inscricaoEstadual;
    }

    public boolean isInscricaoEstadualObrigatorio() {
        return inscricaoEstadualObrigatorio;
    }

    public void setInscricaoEstadualObrigatorio(boolean inscricaoEstadualObrigatorio) {
        this.inscricaoEstadualObrigatorio = inscricaoEstadualObrigatorio;
    }

    /**
     * Same nullness rule: a blank inscrição estadual still reports altered.
     */
    public boolean isInscricaoEstadualAlterado() {
        return getInscricaoEstadual() != null;
    }

    public String getCnpjCpf() {
        return cnpjCpf;
    }

    public void setCnpjCpf(String cnpjCpf) {
        this.cnpjCpf = cnpjCpf;
    }

    public boolean isCnpjCpfObrigatorio() {
        return cnpjCpfObrigatorio;
    }

    public void setCnpjCpfObrigatorio(boolean cnpjCpfObrigatorio) {
        this.cnpjCpfObrigatorio = cnpjCpfObrigatorio;
    }

    /**
     * Checks only nullness; the CNPJ or CPF text is not validated here.
     */
    public boolean isCnpjCpfAlterado() {
        return getCnpjCpf() != null;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isEmailObrigatorio() {
        return emailObrigatorio;
    }

    public void setEmailObrigatorio(boolean emailObrigatorio) {
        this.emailObrigatorio = emailObrigatorio;
    }

    public boolean isEmailAlterado() {
        return getEmail() != null;
    }

    public String getCelular() {
        return celular;
    }

    public void setCelular(String celular) {
        this.celular = celular;
    }

    public boolean isCelularObrigatorio() {
        return celularObrigatorio;
    }

    public void setCelularObrigatorio(boolean celularObrigatorio) {
        this.celularObrigatorio = celularObrigatorio;
    }

    /**
     * Same rule as the other text fields: any non-null text, even blank, reports the celular as
     * altered.
     */
    public boolean isCelularAlterado() {
        return getCelular() != null;
    }

    public String getEndereco() {
        return endereco;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public boolean isEnderecoObrigatorio() {
        return enderecoObrigatorio;
    }

    public void setEnderecoObrigatorio(boolean enderecoObrigatorio) {
        this.enderecoObrigatorio = enderecoObrigatorio;
    }

    public boolean isEnderecoAlterado() {
        return getEndereco() != null;
    }

    public String getComplemento() {
        return complemento;
    }

    public void setComplemento(String complemento) {
        this.complemento = complemento;
    }

    public boolean isComplementoObrigatorio() {
        return complementoObrigatorio;
    }

    public void setComplementoObrigatorio(boolean complementoObrigatorio) {
        this.complementoObrigatorio = complementoObrigatorio;
    }

    public boolean isComplementoAlterado() {
        return getComplemento() != null;
    }

    /**
     * The codes use Integer rather than int so that null can mean unchanged.
     */
    public Integer getCodigoBairro() {
        return codigoBairro;
    }

    public void setCodigoBairro(Integer codigoBairro) {
        this.codigoBairro = codigoBairro;
    }

    public boolean isCodigoBairroObrigatorio() {
        return codigoBairroObrigatorio;
    }

    public void setCodigoBairroObrigatorio(boolean codigoBairroObrigatorio) {
        this.codigoBairroObrigatorio = codigoBairroObrigatorio;
    }

    /**
     * Zero counts as altered, because only null does not; setCodigoBairro(0) makes this true.
     */
    public boolean isCodigoBairroAlterado() {
        return getCodigoBairro() != null;
    }

    public Integer getCodigoCidade() {
        return codigoCidade;
    }

    public void setCodigoCidade(Integer codigoCidade) {
        this.codigoCidade = codigoCidade;
    }

    public boolean isCodigoCidadeObrigatorio() {
        return codigoCidadeObrigatorio;
    }

    public void setCodigoCidadeObrigatorio(boolean codigoCidadeObrigatorio) {
        this.codigoCidadeObrigatorio = codigoCidadeObrigatorio;
    }

    /**
     * Same rule for the city code: any non-null value, zero included, is altered.
     */
    public boolean isCodigoCidadeAlterado() {
        return getCodigoCidade() != null;
    }

    public Integer getCep() {
        return cep;
    }

    public void setCep(Integer cep) {
        this.cep = cep;
    }

    public boolean isCepObrigatorio() {
        return cepObrigatorio;
    }

    public void setCepObrigatorio(boolean cepObrigatorio) {
        this.cepObrigatorio = cepObrigatorio;
    }

    /**
     * The CEP is also judged only by nullness, not by its range or digit count.
     */
    public boolean isCepAlterado() {
        return getCep() != null;
    }

    public Integer getCodigoCategoriaVarejo() {
        return codigoCategoriaVarejo;
    }

    public void setCodigoCategoriaVarejo(Integer codigoCategoriaVarejo) {
        this.codigoCategoriaVarejo = codigoCategoriaVarejo;
    }

    public boolean isCodigoCategoriaVarejoObrigatorio() {
        return codigoCategoriaVarejoObrigatorio;
    }

    public void setCodigoCategoriaVarejoObrigatorio(boolean codigoCategoriaVarejoObrigatorio) {
        this.codigoCategoriaVarejoObrigatorio = codigoCategoriaVarejoObrigatorio;
    }

    public boolean isCodigoCategoriaVarejoAlterado() {
        return getCodigoCategoriaVarejo() != null;
    }

    public Integer getCodigoFormaPagamento() {
        return codigoFormaPagamento;
    }

    public void setCodigoFormaPagamento(Integer codigoFormaPagamento) {
        this.codigoFormaPagamento = codigoFormaPagamento;
    }

    public boolean isCodigoFormaPagamentoObrigatorio() {
        return codigoFormaPagamentoObrigatorio;
    }

    public void setCodigoFormaPagamentoObrigatorio(boolean codigoFormaPagamentoObrigatorio) {
        this.codigoFormaPagamentoObrigatorio = codigoFormaPagamentoObrigatorio;
    }

    /**
     * Same rule: any non-null payment form code reports altered.
     */
    public boolean isCodigoFormaPagamentoAlterado() {
        return getCodigoFormaPagamento() != null;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public boolean isEstadoObrigatorio() {
        return estadoObrigatorio;
    }

    public void setEstadoObrigatorio(boolean estadoObrigatorio) {
        this.estadoObrigatorio = estadoObrigatorio;
    }

    /**
     * Follows the same rule as the fields above even though estado is declared last.
     */
    public boolean isEstadoAlterado() {
        return getEstado() != null;
    }

    /**
     * Returns the internal list itself, so additions or removals by the caller change this object.
     */
    public List<ClienteTelefone> getTelefones() {
        return telefones;
    }

    /**
     * Stores the given reference without copying. Later changes to that list show here, and null
     * makes getTelefones return null.
     */
    public void setTelefones(List<ClienteTelefone> telefones) {
        this.telefones = telefones;
    }

}
