/*
 * Describes one loan request line for a client, packaging and product, as a mutable bean filled
 * either at creation or through setters. Creation with the five-argument constructor stamps the
 * request date with the current moment. The copy constructor carries over only the core request
 * fields, so the link codes, flags, status and verification code all return to their defaults. The
 * no-argument constructor leaves every object field null and every int at 0.
 */
package br.com.tortara.vendas.domain.comodato2;

import br.com.tortara.vendas.domain.valoresvalidos.StatusSolicitacaoComodato;

import java.util.Date;

public class SolicitacaoComodatoProduto {

    private int id;
    private int codigoCliente;
    private int codigoEmbalagem;
    /**
     * quantidade and codigoPedido are Integer so they can be null: the five-argument constructor
     * boxes an int, so quantidade is never null there, while the no-argument constructor leaves
     * both null and unboxing them then throws NullPointerException.
     */
    private Integer quantidade;
    private Integer codigoPedido;
    private int codigoProduto;
    private Date dataSolicitacao;
    private String nomeProduto;
    private int codigoRelSolComodato;
    private boolean preAprovado;
    private int codigoSolicitacao;

    private int codigoMaterial;
    private int codigoVasilhame;

    /**
     * No constructor sets status, so it stays null until setStatus is called.
     */
    private StatusSolicitacaoComodato status;
    private int codigoVerificacao;

    public SolicitacaoComodatoProduto(final int codigoCliente,
                                      final int codigoEmbalagem,
                                      final int quantidade,
                                      final int codigoProduto,
                                      final String nomeProduto) {
        this.codigoCliente = codigoCliente;
        this.codigoEmbalagem = codigoEmbalagem;
        this.quantidade = quantidade;
        // The date is taken when the object is built, not when it is saved; setDataSolicitacao
        // replaces it.
        this.dataSolicitacao = new Date();
        this.codigoProduto = codigoProduto;
        this.nomeProduto = nomeProduto;
    }

    /**
     * Copies eight fields; the copy's preAprovado is false, status is null, and
     * codigoRelSolComodato, codigoSolicitacao, codigoMaterial, codigoVasilhame and
     * codigoVerificacao are 0. The Date reference is shared rather than cloned, so changing that
     * Date through one object changes it in the other.
     */
    public SolicitacaoComodatoProduto(SolicitacaoComodatoProduto produto) {
        this.id = produto.id;
        this.codigoCliente = produto.codigoCliente;
        this.codigoEmbalagem = produto.codigoEmbalagem;
        this.quantidade = produto.quantidade;
        this.codigoPedido = produto.codigoPedido;
        this.codigoProduto = produto.codigoProduto;
        this.dataSolicitacao = produto.dataSolicitacao;
        this.nomeProduto = produto.nomeProduto;
    }

    /**
     * Leaves dataSolicitacao null, unlike the five-argument constructor, so callers must set the
     * date themselves.
     */
    public SolicitacaoComodatoProduto() {}


    public Integer getCodigoPedido() {
        return codigoPedido;
    }

    public void setCodigoPedido(Integer codigoPedido) {
        this.codigoPedido = codigoPedido;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCodigoCliente() {
        return codigoCliente;
    }

    public void setCodigoCliente(int codigoCliente) {
        this.codigoCliente = codigoCliente;
    }

    public int getCodigoEmbalagem() {
        return codigoEmbalagem;
    }

    public void setCodigoEmbalagem(int codigoEmbalagem) {
        this.codigoEmbalagem = codigoEmbalagem;
    }

    public Integer getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Integer quantidade) {
        this.quantidade = quantidade;
    }

    public int getCodigoProduto() {
        return codigoProduto;
    }

    public void setCodigoProduto(int codigoProduto) {
        this.codigoProduto = codigoProduto;
    }

    public Date getDataSolicitacao() {
        return dataSolicitacao;
    }

    public void setDataSolicitacao(Date dataSolicitacao) {
        this.dataSolicitacao = dataSolicitacao;
    }

    public String getNomeProduto() {
        return nomeProduto;
    }

    public void setNomeProduto(String nomeProduto) {
        this.nomeProduto = nomeProduto;
    }

    public void setCodigoRelSolComodato(int codigoRelSolComodato) {
        this.codigoRelSolComodato = codigoRelSolComodato;
    }

    public int getCodigoRelSolComodato() {
        return codigoRelSolComodato;
    }

    public boolean isPreAprovado() {
        return preAprovado;
    }

    public void setPreAprovado(boolean preAprovado) {
        this.preAprovado = preAprovado;
    }

    public int getCodigoSolicitacao() {
        return codigoSolicitacao;
    }

    public void setCodigoSolicitacao(int codigoSolicitacao) {
        this.codigoSolicitacao = codigoSolicitacao;
    }

    @Override
    public String toString() {
        // Prints ten fields; codigoSolicitacao, codigoMaterial, codigoVasilhame, status and
        // codigoVerificacao do not appear, and a null quantidade, codigoPedido or date prints as
        // "null".
        return "SolicitacaoComodatoProduto{" +
                "id=" + id +
                ", codigoCliente=" + codigoCliente +
                ", codigoEmbalagem=" + codigoEmbalagem +
                ", quantidade=" + quantidade +
                ", codigoPedido=" + codigoPedido +
                ", codigoProduto=" + codigoProduto +
                ", dataSolicitacao=" + dataSolicitacao +
                ", nomeProduto='" + nomeProduto + '\'' +
                ", codigoRelSolComodato=" + codigoRelSolComodato +
                ", preAprovado=" + preAprovado +
                '}';
    }

    public int getCodigoVasilhame() {
        return codigoVasilhame;
    }

    public void setCodigoVasilhame(int codigoVasilhame) {
        this.codigoVasilhame = codigoVasilhame;
    }

    public int getCodigoMaterial() {
        return codigoMaterial;
    }

    public void setCodigoMaterial(int codigoMaterial) {
        this.codigoMaterial = codigoMaterial;
    }

    public StatusSolicitacaoComodato getStatus() {
        return status;
    }

    public void setStatus(StatusSolicitacaoComodato status) {
        this.status = status;
    }

    public void setCodigoVerificacao(int codigoVerificacao) {
        this.codigoVerificacao = codigoVerificacao;
    }

    public int getCodigoVerificacao() {
        return codigoVerificacao;
    }
}
