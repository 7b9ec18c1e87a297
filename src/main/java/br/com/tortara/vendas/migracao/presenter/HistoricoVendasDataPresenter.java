/*
 * Loads the grouped sales history for the stored customer code through HistoricoVendasRules once
 * the view is ready. It hands the rows to the view in a new HistoricoVendaDataAdapter and hides
 * the list message only when at least one row came back.
 */
package br.com.tortara.vendas.migracao.presenter;

import br.com.tortara.vendas.apresentacao.models.HistoricoVendaAgrupadoData;
import br.com.tortara.vendas.migracao.rules.HistoricoVendasRules;
import br.com.tortara.vendas.migracao.shared.view.HistoricoVendasDataView;
import br.com.tortara.vendas.migracao.view.adapter.HistoricoVendaDataAdapter;

import java.util.List;

public class HistoricoVendasDataPresenter extends FragmentBasePresenterImpl<HistoricoVendasDataView, HistoricoVendasRules> {

    private int codigoCliente;
    public HistoricoVendasDataPresenter(final HistoricoVendasDataView view, int codigoCliente) {
        super(view, new HistoricoVendasRules());
        this.codigoCliente = codigoCliente;
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        final List<HistoricoVendaAgrupadoData> listHistoricoVendaAgrupadoData = rule.carregarHistoricoVendaData(codigoCliente);
        // An empty result leaves the list message visible, but the adapter is still set, so the
        // list shows no rows.
        if (!listHistoricoVendaAgrupadoData.isEmpty()) {
            this.view.esconderMensagemLista();
        }
        HistoricoVendaDataAdapter adapter = new HistoricoVendaDataAdapter(null, listHistoricoVendaAgrupadoData);
        view.setAdapter(adapter);
    }
}
