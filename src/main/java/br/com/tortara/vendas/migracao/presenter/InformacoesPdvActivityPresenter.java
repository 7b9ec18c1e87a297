/*
 * Opens three client-detail screens from the point-of-sale info activity: sales history, open
 * titles and returns. Each method builds an explicit Intent on the activity's application context,
 * attaches a Bundle and starts the screen from the view's activity, with no result expected. Only
 * the returns screen receives data. The presenter passes null for its rules object.
 */
package br.com.tortara.vendas.migracao.presenter;

import android.content.Intent;
import android.os.Bundle;

import br.com.tortara.vendas.migracao.rules.BaseRules;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.migracao.shared.view.InformacoesPdvActivityView;
import br.com.tortara.vendas.migracao.view.DevolucoesViewImpl;
import br.com.tortara.vendas.migracao.view.HistoricoVendasViewImpl;
import br.com.tortara.vendas.migracao.view.TitulosEmAbertoViewImpl;

public class InformacoesPdvActivityPresenter extends BasePresenterImpl<InformacoesPdvActivityView, BaseRules> {

    public InformacoesPdvActivityPresenter(InformacoesPdvActivityView view) {
        super(view, null);
    }

    public void openActivityHistoricoVendas() {
        // The bundle stays empty, so the history screen gets no extras; open titles below works
        // the same way.
        Bundle bundle = new Bundle();
        Intent intent = new Intent(view.getActivity().getApplicationContext(), HistoricoVendasViewImpl.class);
        intent.putExtras(bundle);
        view.getActivity().startActivity(intent);
    }

    public void openActivityTitulosEmAberto() {
        Bundle bundle = new Bundle();

        Intent intent = new Intent(view.getActivity().getApplicationContext(), TitulosEmAbertoViewImpl.class);
        intent.putExtras(bundle);
        view.getActivity().startActivity(intent);
    }

    public void openActivityDevolucoes() {
        Bundle bundle = new Bundle();
        // Reads the client kept in Session, so a client must already be stored there, as
        // InformacoesPdvPresenter.execute does, before this runs.
        bundle.putInt("codigo_cliente", Session.getCliente().getCodigo());

        Intent intent = new Intent(view.getActivity().getApplicationContext(), DevolucoesViewImpl.class);
        intent.putExtras(bundle);
        view.getActivity().startActivity(intent);
    }
}
