package br.com.tortara.vendas.migracao.shared.view;

import br.com.tortara.vendas.domain.vdi2.VDI2Manifestacao;

/**
 * Fragment that receives a VDI2Manifestacao to act on.
 */
public interface ManifestacaoVDIPdvView extends FragmentBaseView {

    void acoesManifestacao(VDI2Manifestacao vdi2Manifestacao);
}
