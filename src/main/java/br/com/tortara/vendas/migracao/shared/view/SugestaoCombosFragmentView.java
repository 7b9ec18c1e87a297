/*
 * Fragment view contract that refreshes its adapter with a list of Combo.
 */
package br.com.tortara.vendas.migracao.shared.view;

import br.com.tortara.vendas.domain.Combo;

import java.util.List;

public interface SugestaoCombosFragmentView extends FragmentBaseView {

    void updateAdapterReverPedido(List<Combo> lista);

}
