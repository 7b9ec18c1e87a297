/*
 * Loads the volume summary list from its DAO and hands it straight to the caller's listener, with
 * no filtering or ordering here.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.migracao.dao_impl.ResumoVolumeDao;
import br.com.tortara.vendas.migracao.shared.CarregarResumoVolumeListener;

public class ResumoVolumeRules extends BaseRules<ResumoVolumeDao> {

    public ResumoVolumeRules() {
        super(new ResumoVolumeDao());
    }

    public void carregarResumoVolume(CarregarResumoVolumeListener listener) {
        listener.onLoad(this.getDao().getListaResumoVolume());
    }
}
