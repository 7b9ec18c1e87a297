/*
 * Callback that receives a list of ResumoVolume entries through onLoad.
 */
package br.com.tortara.vendas.migracao.shared;

import br.com.tortara.vendas.domain.ResumoVolume;

import java.util.List;

public interface CarregarResumoVolumeListener {
    void onLoad(List<ResumoVolume> resumoVolumes);
}
