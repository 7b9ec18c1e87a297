package br.com.tortara.vendas.migracao.shared.view;

/**
 * Fragment that gives customer and order codes and a full price flag, and can reset its search
 * field.
 */
public interface NovoProdutoFragmentView extends FragmentBaseView {

    int getCodigoCliente();

    int getCodigoPedido();

    boolean isFixarPrecoCheio();

    void clearSearchView();
}
