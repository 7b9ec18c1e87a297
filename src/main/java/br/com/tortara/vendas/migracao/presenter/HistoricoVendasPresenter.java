/*
 * Pairs a HistoricoVendaView with a new HistoricoVendasRules; on view ready it does nothing beyond
 * the base presenter's onViewReady.
 */
package br.com.tortara.vendas.migracao.presenter;

import br.com.tortara.vendas.migracao.rules.HistoricoVendasRules;
import br.com.tortara.vendas.migracao.shared.view.HistoricoVendaView;

public class HistoricoVendasPresenter extends BasePresenterImpl<HistoricoVendaView, HistoricoVendasRules> {

    public HistoricoVendasPresenter(HistoricoVendaView view) {
        super(view, new HistoricoVendasRules());
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
    }
}
