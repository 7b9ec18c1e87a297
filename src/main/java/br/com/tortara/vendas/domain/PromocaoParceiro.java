/*
 * Groups the products of one promotion under its code and description.
 */
package br.com.tortara.vendas.domain;

import java.util.List;

/**
 * Partner promotion with its products (PromocaoParceiro).
 */
public class PromocaoParceiro {

    private int id;
    private int codigoPromocao;
    private String descricao;
    /**
     * Stored by reference: getProdutos returns the same list that was set, so changes made through
     * either side show in both. It stays null until setProdutos is called.
     */
    private List<ProdutoPromocao> produtos;

    public void setId(int id) {
        this.id = id;
    }

    public int getCodigoPromocao() {
        return codigoPromocao;
    }

    public void setCodigoPromocao(int codigoPromocao) {
        this.codigoPromocao = codigoPromocao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<ProdutoPromocao> getProdutos() {
        return produtos;
    }

    public void setProdutos(List<ProdutoPromocao> produtos) {
        this.produtos = produtos;
    }
}
