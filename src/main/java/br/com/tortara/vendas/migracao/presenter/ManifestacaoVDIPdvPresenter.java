/*
 * Lists the VDI manifestations of the client held in Session and reacts to them. The presenter is
 * the adapter's click listener. A click on a non-null item asks the view for its actions. New
 * manifestations open their own creation screen, and deletions go through the rules.
 */
package br.com.tortara.vendas.migracao.presenter;

import android.app.Activity;
import android.content.Intent;

import br.com.tortara.vendas.domain.vdi2.VDI2Manifestacao;
import br.com.tortara.vendas.migracao.rules.ManifestacaoVDIPdvRules;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.migracao.shared.view.ManifestacaoVDIPdvView;
import br.com.tortara.vendas.migracao.view.NovaManifestacaoVDIViewImpl;
import br.com.tortara.vendas.migracao.view.adapter.ManifestacaoVDIPdvAdapter;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import java.util.List;

public class ManifestacaoVDIPdvPresenter extends FragmentBasePresenterImpl<ManifestacaoVDIPdvView, ManifestacaoVDIPdvRules>
        implements OnItemClickListener<VDI2Manifestacao> {

	public ManifestacaoVDIPdvPresenter(ManifestacaoVDIPdvView view) {
		super(view, new ManifestacaoVDIPdvRules());
	}

	@Override
	public void onViewReady(){
	    super.onViewReady();
		// Loads the list synchronously on view setup, keyed by the Session client, which must
		// already be set.
		List<VDI2Manifestacao> lista = rule.carregarListaManifestacaoVDI(Session.getCliente().getCodigo());
		ManifestacaoVDIPdvAdapter adapter = new ManifestacaoVDIPdvAdapter(lista, this);
		view.setAdapter(adapter);
	}

	public void novaManifestacao(Activity activity) {
		Intent intent = new Intent(activity.getApplicationContext(), NovaManifestacaoVDIViewImpl.class);
		activity.startActivity(intent);
	}

	public void excluirManifestacao(VDI2Manifestacao manifestacao){
		// Deletes through the rules only; the adapter here is not rebuilt or refreshed afterwards.
		rule.excluirManifestacaoVDI(manifestacao);
	}

	@Override
	public void onItemClick(final VDI2Manifestacao manifestacao) {
		if (manifestacao != null){
			view.acoesManifestacao(manifestacao);
		}
	}



	@Override
	public void onItemClick(VDI2Manifestacao itemSelecionado, int codigoPesquisa) {
	}
}
