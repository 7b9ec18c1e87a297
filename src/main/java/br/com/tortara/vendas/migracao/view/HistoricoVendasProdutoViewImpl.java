/*
 * Fragment listing a customer's sales history, built like the date-based history fragment: it uses
 * the same layout and the same two views, but it is driven by a HistoricoVendasProdutoPresenter.
 * The presenter is created for the session client's code. It hands the list its adapter via
 * setAdapter and hides the notice via esconderMensagemLista.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.migracao.shared.presenter.HistoricoVendasProdutoPresenter;
import br.com.tortara.vendas.migracao.shared.view.HistoricoVendasProdutoView;
import br.com.tortara.vendas.migracao.view.adapter.AbstractAdapter;

import butterknife.BindView;

public class HistoricoVendasProdutoViewImpl extends BaseFragment<HistoricoVendasProdutoPresenter> implements HistoricoVendasProdutoView {
    @BindView(R.id.fragment_historico_vendas_constraint_aviso)
    ConstraintLayout constraintAviso;

    @BindView(R.id.fragment_historico_vendas_recyclerview)
    RecyclerView recyclerViewHistoricoData;

    public HistoricoVendasProdutoViewImpl() {
        // Reuses fragment_historico_vendas_data, so the bound ids here must stay in step with that
        // layout and with the date-based fragment.
        layoutId = R.layout.fragment_historico_vendas_data;
        presenter = new HistoricoVendasProdutoPresenter(this, Session.getCliente().getCodigo());
    }

    @Override
    HistoricoVendasProdutoPresenter getPresenter() {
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

    @Override
    public <A extends AbstractAdapter> void setAdapter(A adapter) {
        recyclerViewHistoricoData.setAdapter(adapter);
        // Each call replaces the layout manager with a fresh vertical one.
        recyclerViewHistoricoData.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }
}
