/*
 * Backs the new VDI manifestation form. onViewReady asks NovaManifestacaoVDIRules for the
 * manifestation types. onFinishLoad fills the type selector and shows the first type's subtypes,
 * and onChangedSpinner shows another type's subtypes. onSave hands the form to the rule with this
 * presenter as listener. View updates go through runOnUiThread, so these callbacks can be called
 * off the UI thread.
 */
package br.com.tortara.vendas.migracao.presenter;

import br.com.tortara.vendas.domain.vdi2.VDI2SubTipo;
import br.com.tortara.vendas.domain.vdi2.VDI2Tipo;
import br.com.tortara.vendas.migracao.rules.NovaManifestacaoVDIRules;
import br.com.tortara.vendas.migracao.shared.CarregarTiposManifestacaoListener;
import br.com.tortara.vendas.migracao.shared.view.NovaManifestacaoVDIView;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import java.util.List;

public class NovaManifestacaoVDIPresenter extends BasePresenterImpl<NovaManifestacaoVDIView, NovaManifestacaoVDIRules>
        implements OnItemClickListener<VDI2SubTipo>, CarregarTiposManifestacaoListener {

    public NovaManifestacaoVDIPresenter(NovaManifestacaoVDIView view) {
        super(view, new NovaManifestacaoVDIRules());
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        getRule().carregarTiposManifestacao(this);
    }

    @Override
    public void onFinishLoad(List<VDI2Tipo> tipos) {
        view.runOnUiThread(() -> {
            view.initTiposManifestacao(tipos);
            // Needs at least one type; with an empty list, get(0) throws inside the UI runnable.
            view.informarSubtipo(tipos.get(0).subTipos);
        });
    }

    @Override
    public void onChangedSpinner(List<VDI2SubTipo> subTipos) {
        view.runOnUiThread(() -> view.informarSubtipo(subTipos));
    }

    @Override
    public void onSave(String descricao, VDI2Tipo tipo, List<VDI2SubTipo> subTipos) {
        // The rule gets this presenter as its listener, so any callbacks it makes arrive back
        // here.
        getRule().salvarManifestacao(descricao, tipo, subTipos, this);
    }

    @Override
    public void onAlert() {
        view.runOnUiThread(() -> view.alertarMensagemVazia());
    }

    @Override
    public void onClose() {
        view.runOnUiThread(() -> view.fecharNovaManifestacao());
    }

    /**
     * Any subtype tap asks the view to remove a subtype; the tapped item itself is not passed on.
     */
    @Override
    public void onItemClick(VDI2SubTipo vdi2SubTipo) {
        view.runOnUiThread(() -> view.excluirSubtipo());
    }

    /**
     * This overload is empty, so taps reported with a position do nothing.
     */
    @Override
    public void onItemClick(VDI2SubTipo vdi2SubTipo, int position) {

    }
}
