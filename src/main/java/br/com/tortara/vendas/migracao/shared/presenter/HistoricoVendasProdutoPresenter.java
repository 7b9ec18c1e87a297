/*
 * Presents a customer's product sales history in a fragment. When the view is ready, it loads
 * grouped records for the stored customer code through HistoricoVendasRules. It then hands them to
 * the view wrapped in a HistoricoVendaProdutoAdapter. The view and rule fields come from
 * FragmentBasePresenterImpl.
 */
package br.com.tortara.vendas.migracao.shared.presenter;

import br.com.tortara.vendas.apresentacao.models.HistoricoVendaAgrupadoProduto;
import br.com.tortara.vendas.migracao.presenter.FragmentBasePresenterImpl;
import br.com.tortara.vendas.migracao.rules.HistoricoVendasRules;
import br.com.tortara.vendas.migracao.shared.view.HistoricoVendasProdutoView;
import br.com.tortara.vendas.migracao.view.adapter.HistoricoVendaProdutoAdapter;

import java.util.List;

public class HistoricoVendasProdutoPresenter extends
        FragmentBasePresenterImpl<HistoricoVendasProdutoView, HistoricoVendasRules> {

    private int codigoCliente;

    public HistoricoVendasProdutoPresenter(HistoricoVendasProdutoView view, int codigoCliente) {
        super(view, new HistoricoVendasRules());
        this.codigoCliente = codigoCliente;
    }

    @Override
    public void onViewReady() {
        super.onViewReady();

        final List<HistoricoVendaAgrupadoProduto> listaHistoricoVendas =
                rule.carregarHistoricoVendaProduto(codigoCliente);

        // The empty-list message is hidden only when records exist; an empty result leaves it
        // visible, while an adapter over the empty list is still installed below.
        if(!listaHistoricoVendas.isEmpty()) {
            view.esconderMensagemLista();
        }

        final HistoricoVendaProdutoAdapter adapterDetalhesHistoricoVenda =
                new HistoricoVendaProdutoAdapter(null, listaHistoricoVendas);
        view.setAdapter(adapterDetalhesHistoricoVenda);
    }
}
