/*
 * Lists the clients that have pending upload items, together with those items. onViewReady shows
 * loading and starts an AsyncDatabase task with this presenter as the worker. execute fills
 * clientes, and postExecute then shows them, so postExecute depends on execute having run first.
 * postExecute also checks whether the configured evidence-upload base URL and subscription key
 * pass validation and shows or hides a warning banner to match.
 */
package br.com.tortara.vendas.migracao.presenter;

import android.content.Context;

import br.com.tortara.vendas.controller.ContextoController;
import br.com.tortara.vendas.domain.Cliente;
import br.com.tortara.vendas.domain.ConfiguracaoSistema;
import br.com.tortara.vendas.migracao.UploadItemRules;
import br.com.tortara.vendas.migracao.database.AsyncDatabase;
import br.com.tortara.vendas.migracao.retrofit.RetrofitAdesaoPhotoConfig;
import br.com.tortara.vendas.migracao.rules.ClienteRules;
import br.com.tortara.vendas.migracao.shared.OnWorkDatabase;
import br.com.tortara.vendas.migracao.shared.view.StatusSincronizacaoView;
import br.com.tortara.vendas.migracao.view.adapter.ClienteUploadItemsAdapter;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;

import java.util.ArrayList;
import java.util.List;

public class StatusSincronizacaoPresenter extends BasePresenterImpl<StatusSincronizacaoView, ClienteRules> implements OnWorkDatabase {

    private UploadItemRules uploadItemRules;
    private List<Cliente> clientes;

    public StatusSincronizacaoPresenter(StatusSincronizacaoView view, Context context) {
        super(view, new ClienteRules());
        // Keeps the application context rather than the context passed in.
        this.uploadItemRules = new UploadItemRules(context.getApplicationContext());
    }

    @Override
    public void onViewReady() {
        super.onViewReady();

        view.showLoading();
        AsyncDatabase asyncDatabase = new AsyncDatabase(this);
        asyncDatabase.execute();
    }

    @Override
    public void execute(Boolean... param) {
        // A new list is built on each run, so repeated loads do not pile up duplicate clients.
        clientes = new ArrayList<>();

        List<Integer> clientCodes = uploadItemRules.getAllClientCode();
        for (Integer c : clientCodes) {
            // Client codes for which carregarCliente returns null are dropped from the list.
            Cliente cliente = rule.carregarCliente(c);

            if (cliente != null) {
                // Each client gets the upload items stored under its own code.
                cliente.setUploadItems(uploadItemRules.getAllByClientCode(cliente.getCodigo()));
                clientes.add(cliente);
            }
        }
    }

    @Override
    public void postExecute(boolean sucesso) {
        view.hideLoading();
        // The adapter is created with no click listener.
        view.setAdapter(new ClienteUploadItemsAdapter(clientes, null));
        if (clientes.isEmpty()) {
            // The empty message is shown in addition to the empty adapter, not instead of it.
            view.showRecyclerViewEmptyMessage();
        }

        ConfiguracaoSistema configuracaoSistema = ContextoController.getAtual().getConfiguracaoSistema(new ConectorWebBD());
        // The banner shows when RetrofitAdesaoPhotoConfig rejects the base URL and subscription
        // key read from the general parameters of the current system configuration.
        if(!RetrofitAdesaoPhotoConfig.isReposGravaEvidencTtcIValido(
                configuracaoSistema.getParametrosGerais().getReposGravaEvidencTtcBaseUrl(),
                configuracaoSistema.getParametrosGerais().getReposGravaEvidencTtcOcpApimSubscriptionKey())){
            view.showTopMensagemUrlInvalida(true);
        } else {
            view.showTopMensagemUrlInvalida(false);
        }
    }
}
