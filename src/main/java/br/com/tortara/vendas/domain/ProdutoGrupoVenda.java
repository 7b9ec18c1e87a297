/*
 * Groups Produto objects under one sales group code and creates the list lazily as products are
 * added.
 */
package br.com.tortara.vendas.domain;

import java.util.ArrayList;
import java.util.List;

public class ProdutoGrupoVenda {
    private int codigoGrupoProdutoVenda;
    /**
     * Stays null until the first addProduto call, so both getters return null for a group that
     * never received a product.
     */
    private List<Produto> produtoGrupoVenda;

    public int getCodigoGrupoProdutoVenda() {
        return codigoGrupoProdutoVenda;
    }

    public void setCodigoGrupoProdutoVenda(int codigoGrupoProdutoVenda) {
        this.codigoGrupoProdutoVenda = codigoGrupoProdutoVenda;
    }

    public List<Produto> getProdutoGrupoVenda() {
        return produtoGrupoVenda;
    }

    public void addProduto(Produto produto) {
        if (this.produtoGrupoVenda == null)
            this.produtoGrupoVenda = new ArrayList<>();
        this.produtoGrupoVenda.add(produto);
    }


    /**
     * Returns the same list object as getProdutoGrupoVenda, so a change made through either one is
     * visible through both.
     */
    public List<Produto> getProdutos() {
        return produtoGrupoVenda;
    }
}
