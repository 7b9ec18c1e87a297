package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.ProdutoMaterialPreco;

/**
 * Interface do repositório com operações sobre o produto SKU-Vasilhame
 */
public interface IVasilhameRepository {
    /**
     * Carrega ProdutoMaterialPreco do produto informado.
     */
    ProdutoMaterialPreco carregarProdutoMaterialPreco(int codigoProduto);
}
