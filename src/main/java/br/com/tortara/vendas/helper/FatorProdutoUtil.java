/*
 * Returns a product's unit factor, caching it in a SparseIntArray keyed by product code and
 * loading it from the product repository only on a cache miss. Passing the same map across calls
 * is what makes the cache effective.
 */
package br.com.tortara.vendas.helper;

import android.util.SparseIntArray;

import br.com.tortara.vendas.repositories.IProdutoRepository;
import br.com.tortara.vendas.repositories.ProdutoRepository;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;

public class FatorProdutoUtil {

    /**
     * A null repository is replaced with a new ProdutoRepository over a fresh ConectorWebBD. A
     * null map is replaced with a local one, so nothing is cached for the caller in that case.
     */
    public static int getFatorUnidadeProduto(IProdutoRepository produtoRepository, SparseIntArray produtosFatores, int produtoCodigo) {
        if (produtoRepository == null) {
            ConectorWebBD con = new ConectorWebBD();
            produtoRepository = new ProdutoRepository(con);
        }
        if (produtosFatores == null) {
            produtosFatores = new SparseIntArray();
        }

        return getFatorUnidadeProduto(produtoRepository, produtosFatores, produtoCodigo, produtosFatores.get(produtoCodigo));
    }

    private static int getFatorUnidadeProduto(IProdutoRepository produtoRepository, SparseIntArray produtosFatores, int produtoCodigo, int fatorUnidade) {

        // SparseIntArray.get returns 0 for a missing key, so 0 means "not cached". A product whose
        // real factor is 0 is reloaded on every call.
        if (fatorUnidade == 0) {
            fatorUnidade = produtoRepository.carregar(produtoCodigo).getFatorUnidade();
            produtosFatores.put(produtoCodigo, fatorUnidade);
        }

        return fatorUnidade;
    }
}
