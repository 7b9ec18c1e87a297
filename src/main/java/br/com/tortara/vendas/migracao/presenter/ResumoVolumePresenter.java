/*
 * Loads volume summaries through ResumoVolumeRules, passing itself as the load listener. When
 * onLoad receives the list, it builds a ResumoVolumeAdapter with this presenter as the click
 * listener and tells the view whether any rows exist.
 */
package br.com.tortara.vendas.migracao.presenter;

import br.com.tortara.vendas.domain.ResumoVolume;
import br.com.tortara.vendas.migracao.rules.ResumoVolumeRules;
import br.com.tortara.vendas.migracao.shared.CarregarResumoVolumeListener;
import br.com.tortara.vendas.migracao.shared.view.ResumoVolumeView;
import br.com.tortara.vendas.migracao.view.adapter.ResumoVolumeAdapter;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import java.util.List;

public class ResumoVolumePresenter extends BasePresenterImpl<ResumoVolumeView, ResumoVolumeRules> implements OnItemClickListener<ResumoVolume>, CarregarResumoVolumeListener {

    private ResumoVolumeAdapter adapter;

    public ResumoVolumePresenter(ResumoVolumeView view) {
        super(view, new ResumoVolumeRules());
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        // The rules call back into onLoad with the result, so the adapter is only created there.
        getRule().carregarResumoVolume(this);
    }

    @Override
    public void onItemClick(ResumoVolume resumo) {

    }

    @Override
    public void onItemClick(ResumoVolume resumo, int position) {

    }

    @Override
    public void onLoad(final List<ResumoVolume> listaResumoVolume) {

        // Wrapping the work in runOnUiThread keeps adapter creation and view updates on the UI
        // thread, whatever thread the rules call onLoad from.
        view.runOnUiThread(() -> {
            adapter = new ResumoVolumeAdapter(listaResumoVolume, ResumoVolumePresenter.this);
            view.setAdapter(adapter);
            // Passes true only when the adapter holds at least one summary.
            view.dadosInformados(adapter.getItemCount() > 0);
        });
    }
}
