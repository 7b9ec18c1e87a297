/*
 * Fills the point-of-sale identification screen and launches the external GCAD app from it.
 * onViewReady enables the GCAD button and copies the code, status and names from the session
 * customer. If setClienteInformacoes was called first, it also copies the document, state
 * registration and e-mail, with fallback text. validarChamadaGCAD stores false under the
 * atualizacaoCadastralPreCritica preference, then puts the customer code, optional-task flag and
 * sector code into extras and starts the GCAD login activity in a new, cleared task.
 */
package br.com.tortara.vendas.migracao.presenter;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import br.com.tortara.vendas.apresentacao.models.ClienteInformacoes;
import br.com.tortara.vendas.migracao.rules.BaseRules;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.migracao.shared.view.IdentificacaoPdvView;
import br.com.tortara.vendas.utils.StringUtils;
import br.com.evmevo.service.remoteapi.ServicesNames;

public class IdentificacaoPdvPresenter extends FragmentBasePresenterImpl<IdentificacaoPdvView, BaseRules> {

    /**
     * Optional extra details: when null, onViewReady skips the document fields and
     * validarChamadaGCAD falls back to the session customer's code.
     */
    private ClienteInformacoes clienteInformacoes;

    public IdentificacaoPdvPresenter(final IdentificacaoPdvView view) {
        // Passes null rules; none of this presenter's own methods use a rules object.
        super(view, null);
    }

    public void setClienteInformacoes(ClienteInformacoes clienteInformacoes) {
        this.clienteInformacoes = clienteInformacoes;
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        view.habilitarBotaoGCAD(true);

        if (Session.getCliente() != null) {
            view.setCodigo(String.valueOf(Session.getCliente().getCodigo()));
            // Null or blank text fields are shown as empty strings.
            view.setStatus(StringUtils.isNullOrEmpty(Session.getCliente().getStatusCliente()) ? "" : Session.getCliente().getStatusCliente());
            view.setNomeFantasia(StringUtils.isNullOrEmpty(Session.getCliente().getNome()) ? "" : Session.getCliente().getNome());
            view.setRazaoSocial(StringUtils.isNullOrEmpty(Session.getCliente().getRazaoSocial()) ? "" : Session.getCliente().getRazaoSocial());
        }

        if (clienteInformacoes != null) {
            view.setCpfCnpj(!StringUtils.isNullOrEmpty(clienteInformacoes.getCnpjCpf()) ? clienteInformacoes.getCnpjCpf() : "");
            // Unlike the document, which falls back to an empty string, a missing registration or
            // e-mail shows explanatory text.
            view.setInscricaoEstadual(StringUtils.isNullOrEmpty(clienteInformacoes.getInscricaoEstadual()) ? "Não informado" : clienteInformacoes.getInscricaoEstadual());
            view.setEmail(StringUtils.isNullOrEmpty(clienteInformacoes.getEmail()) ? "Não cadastrado" : clienteInformacoes.getEmail());
        }
    }

    public void validarChamadaGCAD() {
        salvarAtualizacaoCadastralPreCritica(false);

        Bundle extras = new Bundle();
        // Prefers the code from clienteInformacoes; without it, the session customer must be
        // present, because getCodigo is called on it directly.
        extras.putInt(GCAD.EXTRA_CODIGO_CLIENTE, clienteInformacoes != null ? clienteInformacoes.getCodigo() : Session.getCliente().getCodigo());
        extras.putBoolean(GCAD.EXTRA_TAREFA_OPCIONAL, true);
        extras.putInt(GCAD.EXTRA_CODIGO_SETOR, getCodigoSetor());
        callGcad(extras);
    }

    private int getCodigoSetor() {
        // The sector code is the seller's area followed by the sector's digits, parsed as one int;
        // e.g. area 3 and sector 12 give "312", then 312.
        return Integer.parseInt(String.valueOf(Session.getConfiguracaoSistema().getVendedor().getArea()) + Session.getConfiguracaoSistema().getVendedor().getSetor());
    }

    private void callGcad(Bundle extras) {
        try {
            ComponentName component = new ComponentName(ServicesNames.NAME_GCAD_PACKAGE.getValue(), GCAD.LOGIN_ACTIVITY_PATH);
            Intent intent = new Intent();
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // CLEAR_TASK, together with NEW_TASK, starts GCAD in a fresh task and clears any
            // existing task for that activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(component);
            intent.putExtras(extras);
            view.getActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When the GCAD package or activity cannot be found, its exception message is shown in
            // a dialog instead of propagating.
            showMessageDialog("Mensagem", e.getMessage());
        }
    }

    /**
     * Class name of the GCAD login activity and the keys used for the launch extras.
     */
    private abstract class GCAD {
        static final String LOGIN_ACTIVITY_PATH = "br.com.evmevo.gcad.view.LoginViewImpl";
        static final String EXTRA_TAREFA_OPCIONAL = "extra_tarefa_opcional";
        static final String EXTRA_CODIGO_SETOR = "extra_codigo_setor";
        static final String EXTRA_CODIGO_CLIENTE = "extra_codigo_cliente";
    }

    private void salvarAtualizacaoCadastralPreCritica(boolean preCritica) {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(view.getActivity().getApplicationContext());
        // apply queues the write asynchronously, so the flag is saved without blocking the launch
        // that follows in validarChamadaGCAD.
        sharedPreferences.edit().putBoolean("atualizacaoCadastralPreCritica", preCritica).apply();
    }

}
