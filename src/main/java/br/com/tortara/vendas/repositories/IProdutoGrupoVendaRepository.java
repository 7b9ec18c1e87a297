/*
 * Declares one operation that takes a list of group codes and a SparseArray of Produto keyed by
 * int, and returns ProdutoGrupoVenda values in a SparseArray.
 */
package br.com.tortara.vendas.repositories;

import android.util.SparseArray;

import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.domain.ProdutoGrupoVenda;

import java.util.List;

public interface IProdutoGrupoVendaRepository {
    SparseArray<ProdutoGrupoVenda> agruparProdutoPeloGrupoProdutoVenda(List<Integer> codigosGruposProdutoVenda, SparseArray<Produto> produtos);
}
