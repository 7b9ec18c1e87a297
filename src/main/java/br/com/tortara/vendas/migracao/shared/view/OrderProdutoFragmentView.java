package br.com.tortara.vendas.migracao.shared.view;

import br.com.tortara.vendas.domain.Produto;

/**
 * Product fragment that exposes its Produto, the customer code and the full price flag.
 */
public interface OrderProdutoFragmentView extends FragmentBaseView {

    Produto getProduto();

    boolean isFixarPrecoCheio();

    int getCodigoCliente();
}
