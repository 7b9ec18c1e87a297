/*
 * Code, description and unit quantity of one product, each nullable and each exposed through a
 * plain getter and setter with no checks.
 */
package br.com.tortara.vendas.domain;

/**
 * Product answered in the Thomas survey.
 */
public class PesquisaThomasProduto {

    private Integer codigo;
    private String descricao;
    /**
     * Boxed Integer, so unboxing it into an int without a null check throws when it was never set.
     */
    private Integer quantidadeUnidade;

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Integer getQuantidadeUnidade() {
        return quantidadeUnidade;
    }

    public void setQuantidadeUnidade(Integer quantidadeUnidade) {
        this.quantidadeUnidade = quantidadeUnidade;
    }
}
