/*
 * Shows a loading indicator, then asks SaldoDescontoRules to load discount balances grouped by
 * product type, passing itself as the listener. onLoad hides the indicator, builds a
 * SaldoDescontoAdapter with this presenter as the click listener and tells the view whether any
 * rows exist.
 */
package br.com.tortara.vendas.migracao.presenter;

import br.com.tortara.vendas.domain.PdvSaldoDesconto;
import br.com.tortara.vendas.domain.TipoProdutoSaldoDesconto;
import br.com.tortara.vendas.migracao.rules.SaldoDescontoRules;
import br.com.tortara.vendas.migracao.shared.CarregarSaldoDescontoListener;
import br.com.tortara.vendas.migracao.shared.view.SaldoDescontoView;
import br.com.tortara.vendas.migracao.view.adapter.SaldoDescontoAdapter;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import java.util.List;

public class SaldoDescontoPresenter extends BasePresenterImpl<SaldoDescontoView, SaldoDescontoRules> implements OnItemClickListener<TipoProdutoSaldoDesconto<PdvSaldoDesconto>>, CarregarSaldoDescontoListener {

    private SaldoDescontoAdapter adapter;

    public SaldoDescontoPresenter(SaldoDescontoView view) {
        super(view, new SaldoDescontoRules());
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        // The indicator is shown before the request starts, and the only place that hides it is
        // onLoad.
        view.showLoading();
        getRule().carregarSaldoDesconto(this);
    }

    @Override
    public void onItemClick(TipoProdutoSaldoDesconto<PdvSaldoDesconto> tipoProdutoSaldoDesconto) {

    }

    @Override
    public void onItemClick(TipoProdutoSaldoDesconto<PdvSaldoDesconto> tipoProdutoSaldoDesconto, int position) {

    }

    @Override
    public void onLoad(final List<TipoProdutoSaldoDesconto<PdvSaldoDesconto>> listaPdv) {

        // All view work happens inside runOnUiThread, whatever thread the rules call onLoad from.
        view.runOnUiThread(() -> {
            view.hideLoading();
            adapter = new SaldoDescontoAdapter(listaPdv, SaldoDescontoPresenter.this);
            view.setAdapter(adapter);
            // Passes true only when at least one product-type group came back.
            view.dadosInformados(adapter.getItemCount() > 0);
        });
    }
}
