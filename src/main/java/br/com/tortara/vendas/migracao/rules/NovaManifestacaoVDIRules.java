/*
 * Loads manifestation types and saves a new manifestation for the session client, each on a new
 * thread, so listener callbacks run off the caller's thread.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.domain.vdi2.VDI2SubTipo;
import br.com.tortara.vendas.domain.vdi2.VDI2Tipo;
import br.com.tortara.vendas.migracao.dao_impl.ManifestacaoVDIDao;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.migracao.shared.CarregarTiposManifestacaoListener;

import java.util.List;

public class NovaManifestacaoVDIRules extends BaseRules<ManifestacaoVDIDao> {

    public NovaManifestacaoVDIRules() {
        super(new ManifestacaoVDIDao());
    }

    public void carregarTiposManifestacao(final CarregarTiposManifestacaoListener listener) {

        Thread thread = new Thread(() -> {
            List<VDI2Tipo> tipos = getDao().carregarTipos();
            listener.onFinishLoad(tipos);
        });
        thread.start();
    }

    public void salvarManifestacao(String descricao, VDI2Tipo tipo, List<VDI2SubTipo> subTipos, CarregarTiposManifestacaoListener listener) {
        Thread thread = new Thread(() -> {
            // An empty description only triggers onAlert and saves nothing. Otherwise the save
            // uses the session client's code and the type's id, and then onClose is called.
            if (descricao.isEmpty()) {
                listener.onAlert();
            } else {
                getDao().salvarManifestacao(null, Session.getCliente().getCodigo(), null, tipo.id, subTipos, descricao);
                listener.onClose();
            }
        });
        thread.start();
    }
}
