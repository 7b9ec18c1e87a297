package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.Combo;
import br.com.tortara.vendas.domain.ProdutoCombo;

import java.util.Date;
import java.util.List;

public interface IComboRepository {

    Combo carregar(int codigo);

    List<Combo> listarPeloCliente(int codigoCliente, Date dataPedido);

    List<ProdutoCombo> listarProdutosDoCombo(int codCombo, int codCliente);

    boolean isProdutoComboPrazao100(int codProduto, List<ProdutoCombo> produtoCombos);

    ProdutoCombo carregarProdutoCombo(int codigoEmbalagem, int codigo, int codigoCombo, int codigoCliente);

    /**
     * Overloads carregarProdutoCombo above. A five-argument call resolves here, and only this
     * version accepts a null codigoCombo.
     */
    ProdutoCombo carregarProdutoCombo(int codigoItem, int codigo, Integer codigoCombo, int codigoCliente, int
            tipoMecanica);

    Combo carregar(int codigoCombo, int codigoCliente);
}
