/*
 * Shows suggested combos in an OrderCombosAdapter, with a click listener supplied from outside.
 * The list and the review flag must be set before onViewReady, because the adapter is built from
 * them only there. updateAdapterReverPedido then replaces the adapter's contents in place, which
 * needs onViewReady to have run so the adapter exists.
 */
package br.com.tortara.vendas.migracao.presenter;

import br.com.tortara.vendas.domain.Combo;
import br.com.tortara.vendas.migracao.rules.BaseRules;
import br.com.tortara.vendas.migracao.shared.view.SugestaoCombosFragmentView;
import br.com.tortara.vendas.migracao.view.adapter.OrderCombosAdapter;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnOrderComboClickListener;

import java.util.List;

public class SugestaoCombosPresenter extends FragmentBasePresenterImpl<SugestaoCombosFragmentView, BaseRules> {

    private OrderCombosAdapter adapter;

    private OnOrderComboClickListener listener;

    private List<Combo> sugestaoCombos;

    /**
     * Read only when the adapter is created, so changing it after onViewReady does not affect the
     * adapter already shown.
     */
    private boolean isReverPedido;

    public SugestaoCombosPresenter(SugestaoCombosFragmentView view, OnOrderComboClickListener listener) {
        super(view, null);
        this.listener = listener;
    }

    @Override
    public void onViewReady() {
        super.onViewReady();

        // A null sugestaoCombos reaches the adapter as null when setSugestaoCombos was not called
        // first.
        this.adapter = new OrderCombosAdapter(sugestaoCombos, listener, isReverPedido);
        view.setAdapter(adapter);
    }

    public void setSugestaoCombos(List<Combo> sugestaoCombos) {
        this.sugestaoCombos = sugestaoCombos;
    }

    public void setIsReverPedido(boolean reverPedido) {
        isReverPedido = reverPedido;
    }

    public void updateAdapterReverPedido(List<Combo> novaLista) {
        // The adapter's own list is emptied and refilled, so novaLista must be a different list
        // object, or clear() would empty it before addAll.
        adapter.listaCombos.clear();
        adapter.listaCombos.addAll(novaLista);
        adapter.notifyDataSetChanged();
    }
}
