package br.com.tortara.vendas.migracao.shared.view;

import br.com.tortara.vendas.domain.Produto;

/**
 * Product detail fragment that exposes its Produto and the customer code.
 */
public interface OrderProdutoDetalhesAcobFragmentView extends FragmentBaseView {

    Produto getProduto();

    int getCodigoCliente();
}
