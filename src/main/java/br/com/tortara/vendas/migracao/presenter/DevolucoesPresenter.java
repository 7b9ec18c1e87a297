/*
 * Lists a customer's returns. onViewReady asks DevolucoesRules to load them for the stored
 * customer code, with this presenter as the listener. onFinishLoad puts the results in an adapter,
 * and tapping a return opens its invoice screen.
 */
package br.com.tortara.vendas.migracao.presenter;

import android.content.Context;
import android.content.Intent;

import br.com.tortara.vendas.domain.Devolucao;
import br.com.tortara.vendas.migracao.rules.DevolucoesRules;
import br.com.tortara.vendas.migracao.shared.CarregarDevolucoesListener;
import br.com.tortara.vendas.migracao.shared.view.DevolucoesView;
import br.com.tortara.vendas.migracao.view.NotaFiscalDevolucaoViewImpl;
import br.com.tortara.vendas.migracao.view.adapter.DevolucoesAdapter;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import java.util.List;

public class DevolucoesPresenter extends BasePresenterImpl<DevolucoesView, DevolucoesRules>
        implements OnItemClickListener<Devolucao>,
        CarregarDevolucoesListener {

    private DevolucoesAdapter adapter;
    /**
     * Stays 0 until setCodigoCliente runs, which must happen before onViewReady for the load to
     * use the right customer.
     */
    private int codigoCliente;

    public DevolucoesPresenter(DevolucoesView view) {
        super(view, new DevolucoesRules());
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        getRule().carregarListaDevolucoes(this, codigoCliente);
    }

    public void setCodigoCliente(int codigoCliente) {
        this.codigoCliente = codigoCliente;
    }

    @Override
    public void onItemClick(Devolucao item) {
        // Opens the return's invoice, which reads it from the "devolucao" extra.
        Intent intent = new Intent((Context) view, NotaFiscalDevolucaoViewImpl.class);
        // The view is cast to Context, so the view implementation must be an Android Context, and
        // passing the object through putExtra requires Devolucao to be Serializable or Parcelable.
        intent.putExtra("devolucao", item);
        ((Context) view).startActivity(intent);
    }

    @Override
    public void onItemClick(Devolucao item, int position) {

    }

    @Override
    public void onFinishLoad(List<Devolucao> devolucoes) {
        // The adapter swap is posted through runOnUiThread, so the view is changed on the UI
        // thread whichever thread the rule calls back on.
        view.runOnUiThread(() -> {
            adapter = new DevolucoesAdapter(devolucoes, this);
            view.setAdapter(adapter);
            view.dadosInformados(adapter.getItemCount() > 0);
        });
    }
}
