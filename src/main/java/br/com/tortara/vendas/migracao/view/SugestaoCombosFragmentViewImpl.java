/*
 * Shows a vertical list of suggested combos and leaves the data and click handling to a
 * SugestaoCombosPresenter. newInstance stores the combo list, the click listener and the review
 * flag straight on fields. getPresenter builds the presenter from this view and that listener, and
 * onCreate then hands it the list and the flag. setAdapter attaches whatever adapter it is given.
 * Later refreshes either redraw that adapter directly or go through the presenter.
 */
package br.com.tortara.vendas.migracao.view;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.Combo;
import br.com.tortara.vendas.migracao.presenter.SugestaoCombosPresenter;
import br.com.tortara.vendas.migracao.shared.view.SugestaoCombosFragmentView;
import br.com.tortara.vendas.migracao.view.adapter.AbstractAdapter;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnOrderComboClickListener;

import butterknife.BindView;

import java.util.List;

public class SugestaoCombosFragmentViewImpl extends BaseFragment<SugestaoCombosPresenter> implements SugestaoCombosFragmentView {

    OnOrderComboClickListener onOrderComboClickListener;
    private List<Combo> sugestaoCombos;
    private boolean isReverPedido;

    @BindView(R.id.recyclerview_sugestao_combos)
    RecyclerView recyclerView;

    public SugestaoCombosFragmentViewImpl(){
    }

    /**
     * The bundle set as arguments stays empty, so the three values are held only by the fields
     * assigned below.
     */
    public static SugestaoCombosFragmentViewImpl newInstance(List<Combo> sugestaoCombos, OnOrderComboClickListener onOrderComboClickListener, boolean isReverPedido) {
        Bundle bundle = new Bundle();

        SugestaoCombosFragmentViewImpl fragment = new SugestaoCombosFragmentViewImpl();
        fragment.setArguments(bundle);
        fragment.sugestaoCombos = sugestaoCombos;
        fragment.onOrderComboClickListener = onOrderComboClickListener;
        fragment.isReverPedido = isReverPedido;

        return fragment;
    }

    @Override
    public <A extends AbstractAdapter> void setAdapter(A adapter) {
        // The adapter is attached first and then paired with a vertical, non-reversed
        // LinearLayoutManager, so items run top to bottom in list order.
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_sugestao_combos_view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is read only after super.onCreate returns, and it gets the list and flag
        // from the fields that newInstance filled.
        presenter.setSugestaoCombos(sugestaoCombos);
        presenter.setIsReverPedido(isReverPedido);
    }

    @Override
    SugestaoCombosPresenter getPresenter() {
        // A new presenter is built on each call, carrying the listener passed to newInstance.
        return new SugestaoCombosPresenter(this, onOrderComboClickListener);
    }


    public void updateAdapter() {
        // Requires setAdapter to have run first, because getAdapter returns null until an adapter
        // is attached; notifyDataSetChanged then rebinds every visible row.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void updateAdapterReverPedido(List<Combo> combos) {
        presenter.updateAdapterReverPedido(combos);
    }



}
