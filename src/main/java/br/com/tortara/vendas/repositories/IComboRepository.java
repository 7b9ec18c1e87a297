/*
 * Declares combo lookups and combo-product lookups, each scoped to a client code, plus a check
 * over a list of ProdutoCombo.
 */
package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.Combo;
import br.com.tortara.vendas.domain.ProdutoCombo;

import java.util.Date;
import java.util.List;

public interface IComboRepository {

    Combo carregar(int codigoCliente);

    List<Combo> listarPeloCliente(int codigoCliente, Date dataPedido);

    List<ProdutoCombo> listarProdutosDoCombo(int codCombo, int codCliente);

    boolean isProdutoComboPrazao100(int codigoCliente, List<ProdutoCombo> produtoCombos);

    /**
     * Four ints in a row, combo, product, operation nature, client, so a swapped argument still
     * compiles.
     */
    ProdutoCombo carregarProdutoCombo(int codigoCombo, int codigoProduto, int naturezaOperacao, int codigoCliente);

    /**
     * Overloads carregarProdutoCombo above. A five-argument call resolves here, and only this
     * version accepts a null codigoAssociado.
     */
    ProdutoCombo carregarProdutoCombo(int codigoCombo, int codigoProduto, Integer codigoAssociado, int naturezaOperacao, int
            codigoCliente);

    /**
     * With one int, carregar takes the client; with two, the combo comes first and the client
     * second.
     */
    Combo carregar(int codigoCombo, int codigoCliente);
}
