/*
 * Shows the items of one returned invoice. The constructor stores the Devolucao and at once asks
 * DevolucoesRules for its items by client code and invoice number. The result goes to
 * onFinishLoad, which builds the adapter on the UI thread. The nota field is only read and written
 * through its getter and setter.
 */
package br.com.tortara.vendas.migracao.presenter;

import br.com.tortara.vendas.domain.Devolucao;
import br.com.tortara.vendas.domain.DevolucaoItem;
import br.com.tortara.vendas.migracao.model.NotaFiscalDto;
import br.com.tortara.vendas.migracao.rules.DevolucoesRules;
import br.com.tortara.vendas.migracao.shared.CarregarRecyclerListener;
import br.com.tortara.vendas.migracao.shared.view.NotaFiscalDevolucaoView;
import br.com.tortara.vendas.migracao.view.adapter.NotaFiscalDevolucaoAdapter;

import java.util.List;

public class NotaFiscalDevolucaoPresenter extends BasePresenterImpl<NotaFiscalDevolucaoView, DevolucoesRules> implements CarregarRecyclerListener<DevolucaoItem> {

    private NotaFiscalDevolucaoAdapter adapter;
    private NotaFiscalDto nota;
    private Devolucao devolucao;

    public NotaFiscalDevolucaoPresenter(NotaFiscalDevolucaoView view, Devolucao devolucao) {
        super(view, new DevolucoesRules());
        // devolucao must be non-null and assigned before initData, which reads its client code and
        // invoice number.
        this.devolucao = devolucao;
        initData();
    }

    private void initData() {
        // The load runs synchronously on the constructing thread; only the adapter creation is
        // posted to the UI thread.
        onFinishLoad(getRule().carregarItensDevolucao(devolucao.getCodigoCliente(), devolucao.getNumeroNotaFiscal()));
    }

    @Override
    public void onFinishLoad(final List<DevolucaoItem> list) {
        view.runOnUiThread(() -> {
            adapter = new NotaFiscalDevolucaoAdapter(list);
            view.setAdapter(adapter);
        });
    }

    public NotaFiscalDto getNota() {
        return nota;
    }

    public void setNota(NotaFiscalDto nota) {
        this.nota = nota;
    }

    public Devolucao getDevolucao() {
        return devolucao;
    }

    /**
     * Replacing the devolucao later does not reload the items; the list stays as loaded in the
     * constructor.
     */
    public void setDevolucao(Devolucao devolucao) {
        this.devolucao = devolucao;
    }

}
