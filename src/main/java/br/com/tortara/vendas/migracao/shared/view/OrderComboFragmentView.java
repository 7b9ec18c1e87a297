package br.com.tortara.vendas.migracao.shared.view;

import br.com.tortara.vendas.domain.Combo;

/**
 * Fragment for one Combo that gives the customer code and refreshes the combo's products.
 */
public interface OrderComboFragmentView extends FragmentBaseView {

    Combo getCombo();

    int getCodigoCliente();

    void atualizarProdutosDoCombo();
}
