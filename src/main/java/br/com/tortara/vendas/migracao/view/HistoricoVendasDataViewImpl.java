/*
 * Fragment that shows a customer's sales history in a vertical list. Its constructor picks the
 * layout and builds a HistoricoVendasDataPresenter for the current session client. The presenter
 * then supplies an adapter through setAdapter and can hide the empty-list notice with
 * esconderMensagemLista.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.presenter.HistoricoVendasDataPresenter;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.migracao.shared.view.HistoricoVendasDataView;
import br.com.tortara.vendas.migracao.view.adapter.AbstractAdapter;

import butterknife.BindView;

public class HistoricoVendasDataViewImpl extends BaseFragment<HistoricoVendasDataPresenter> implements HistoricoVendasDataView {
    @BindView(R.id.fragment_historico_vendas_constraint_aviso)
    ConstraintLayout constraintAviso;

    @BindView(R.id.fragment_historico_vendas_recyclerview)
    RecyclerView recyclerViewHistoricoData;

    public HistoricoVendasDataViewImpl() {
        layoutId = R.layout.fragment_historico_vendas_data;
        // Session must hold a client when the fragment is instantiated, because the client's code
        // is read here, once, at construction.
        presenter = new HistoricoVendasDataPresenter(this, Session.getCliente().getCodigo());
    }

    @Override
    public <A extends AbstractAdapter> void setAdapter(A adapter) {
        recyclerViewHistoricoData.setAdapter(adapter);
        // Each call sets a new LinearLayoutManager that is vertical and not reversed.
        recyclerViewHistoricoData.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    HistoricoVendasDataPresenter getPresenter() {
        return presenter;
    }

    @Override
    int getLayoutId() {
        return layoutId;
    }

    @Override
    public void esconderMensagemLista() {
        constraintAviso.setVisibility(View.GONE);
    }
}
