package br.com.tortara.vendas.migracao.shared.view;

import br.com.tortara.vendas.domain.vdi2.VDI2SubTipo;
import br.com.tortara.vendas.domain.vdi2.VDI2Tipo;

import java.util.List;

/**
 * New manifestation view. The presenter loads the types list, supplies or clears the subtype list,
 * warns on an empty message and closes the screen.
 */
public interface NovaManifestacaoVDIView extends BaseView {

    void fecharNovaManifestacao();
    void initTiposManifestacao(List<VDI2Tipo> listaTipos);
    void informarSubtipo(List<VDI2SubTipo> listaSubtipos);
    void excluirSubtipo();
    void alertarMensagemVazia();
}
