/*
 * Drives the client info fragment from the setters through to the start of an order. The host sets
 * the client code, route days, order and off-route flags first. onViewReady then loads
 * configuration, client, phones, VDI day and credit-term message through AsyncDatabase, and
 * postExecute shows the alerts. From there iniciarPedido runs a chain of checks: off-route
 * confirmation, VDI day, phones for phone sales, and pending surveys for in-person visits. It ends
 * by opening the order screen through visitar.
 */
package br.com.tortara.vendas.migracao.presenter;

import android.content.Intent;
import android.os.Bundle;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.apresentacao.models.ClienteInformacoes;
import br.com.tortara.vendas.apresentacao.models.ClienteTelefone;
import br.com.tortara.vendas.domain.Cliente;
import br.com.tortara.vendas.domain.ConfiguracaoSistema;
import br.com.tortara.vendas.domain.MensagemAjustePrazo;
import br.com.tortara.vendas.migracao.analytics.AnalyticsEvents;
import br.com.tortara.vendas.migracao.database.AsyncDatabase;
import br.com.tortara.vendas.migracao.rules.ClienteRules;
import br.com.tortara.vendas.migracao.rules.ConfiguracaoSistemaRules;
import br.com.tortara.vendas.migracao.rules.ControleVisitaRules;
import br.com.tortara.vendas.migracao.rules.MensagemAjustePrazoRules;
import br.com.tortara.vendas.migracao.rules.PesquisaNgeRules;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.migracao.shared.OnWorkDatabase;
import br.com.tortara.vendas.migracao.shared.view.InformacoesPdvView;
import br.com.tortara.vendas.migracao.view.OrderActivityViewImpl;
import br.com.tortara.vendas.migracao.view.PesquisaExecucaoViewImpl;
import br.com.tortara.vendas.migracao.view.PesquisaNgeViewImpl;
import br.com.tortara.vendas.migracao.view.PesquisaThomasListarPilaresViewImpl;
import br.com.tortara.vendas.migracao.view.ProcessoAdesaoTTCViewImpl;
import br.com.tortara.vendas.migracao.view.SaldoDescontoViewImpl;
import br.com.tortara.vendas.services.MobService;
import br.com.tortara.vendas.utils.CollectionUtils;
import br.com.tortara.vendas.utils.DiaSemana;

import java.util.ArrayList;
import java.util.List;

public class InformacoesPdvPresenter extends FragmentBasePresenterImpl<InformacoesPdvView, ClienteRules> implements OnWorkDatabase {

    /**
     * Must be set through setCodigoCliente before onViewReady, because every load in execute and
     * every survey check is keyed by it.
     */
    private int codigoCliente;
    private DiaSemana diaSemanaRotaSelecionada;
    private DiaSemana diaSemanaAtual;
    private ControleVisitaRules controleVisitaRules = new ControleVisitaRules();
    private Cliente cliente;
    /**
     * Boxed flags filled by setTemPedido and setForaRota; both are unboxed later, so a null value
     * there throws.
     */
    private Boolean temPedido;
    private Boolean foraRota;
    private ConfiguracaoSistema configuracaoSistema;
    private ConfiguracaoSistemaRules configuracaoSistemaRules = new ConfiguracaoSistemaRules();

    private ClienteInformacoes clienteInformacoes;
    private List<ClienteTelefone> listaTelefones;
    /**
     * True when today is a VDI visit day for the client; it blocks orders in continuarFluxoPedido
     * and triggers the alert in postExecute.
     */
    private boolean diaVisitaVDI;
    private MensagemAjustePrazo mensagemAjustePrazo;
    private MensagemAjustePrazoRules mensagemPrazoRules = new MensagemAjustePrazoRules();


    public InformacoesPdvPresenter(InformacoesPdvView view) {
        super(view, new ClienteRules());
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        view.showLoading();
        // Hands this presenter to AsyncDatabase as its OnWorkDatabase callback. verificaTemPedido
        // runs right after the task starts, not after it ends, so it must not depend on loaded
        // data.
        new AsyncDatabase(this).execute();
        verificaTemPedido();
    }

    @Override
    public void execute(Boolean... booleans) {
        // Loaded first because postExecute and iniciarFluxoVisitaPresencial dereference
        // configuracaoSistema.
        configuracaoSistema = configuracaoSistemaRules.carregaConfiguracao();

        try {
            cliente = getRule().carregarClienteInfo(codigoCliente);
            // The client is put in Session before the later steps, because diaVisitaVDI reads it
            // back from Session and other screens read it from there too.
            Session.setCliente(cliente);
        } catch (IllegalArgumentException e) {
            // Each load rethrows IllegalArgumentException with a prefix naming the failing step,
            // keeping the original message.
            throw new IllegalArgumentException("falha iniciar Session cliente - " + e.getMessage());
        }

        try {
            clienteInformacoes = getRule().carregarClienteInformacoes(codigoCliente);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("falha na busca clienteInformacoes - " + e.getMessage());
        }
        view.setClienteInformacoes(clienteInformacoes);

        try {
            listaTelefones = getRule().carregarTelefones(codigoCliente);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("falha na busca listaTelefones - " + e.getMessage());
        }
        // Only the view gets an empty list in place of null; the field itself can stay null.
        view.setListaTelefones(listaTelefones == null ? new ArrayList<ClienteTelefone>() : listaTelefones);

        diaVisitaVDI = getRule().diaVisitaVDI(Session.getCliente());

        if (diaVisitaVDI) {
            // The VDI visit is logged at load time, each time this screen loads on a VDI day.
            getRule().gravarLogVisitaVDI(codigoCliente);
        }

        mensagemAjustePrazo = mensagemPrazoRules.carregarMensagemAjustePrazo(codigoCliente);
    }

    @Override
    public void postExecute(boolean success) {
        view.hideLoading();
        view.setAdapter();

        // The credit-term message shows only while that named project is active in the
        // configuration, and only if a message was found for the client.
        if(configuracaoSistema.isProjetoAtivo("NOVO AJUSTE DE CR\u00c9DITO")) {
            showMessageAjustePrazo();
        }

        // Runs the VDI alert first, then the phone alert, so both dialogs can be requested in one
        // pass.
        validarAlertaMensagens();
    }

    private void verificaTemPedido() {
        // Unboxes temPedido, so setTemPedido must be called with a non-null value before
        // onViewReady.
        if(temPedido) {
            view.controlaBotaoPedido();
        }
    }

    public void voltarPedido() {
        view.getActivity().onBackPressed();
    }

    public void visitar(boolean vendaPorTelefone) {

        // The attendance record is started here only for phone sales. The in-person path already
        // started it in iniciarFluxoVisitaPresencial before reaching visitar(false).
        if (vendaPorTelefone){
            controleVisitaRules.iniciarAtendimento(codigoCliente, vendaPorTelefone, Boolean.FALSE);
        }

        Bundle bundle = new Bundle();
        bundle.putInt("codigoCliente", codigoCliente);
        bundle.putString("nomeCliente", cliente.getNome());
        bundle.putSerializable("diaSemanaRotaSelecionada", diaSemanaRotaSelecionada);
        bundle.putSerializable("diaSemanaAtual", diaSemanaAtual);
        bundle.putBoolean("vendaPorTelefone", vendaPorTelefone);
        // Unboxes foraRota, so setForaRota must have been called with a non-null value.
        bundle.putBoolean("foraRota", foraRota);

        Intent intent = new Intent(view.getActivity().getApplicationContext(), OrderActivityViewImpl.class);
        intent.putExtras(bundle);
        // Started from the fragment with request code 0, so the result comes back to the fragment
        // rather than the activity.
        view.getFragment().startActivityForResult(intent, 0);
    }

    private void showMessageAjustePrazo() {
        if (mensagemAjustePrazo != null) {
            showMessageDialog(R.string.feedback_title, mensagemAjustePrazo.getDescricaoMsg());
        }
    }


    private boolean possuiCelularSMS() {
        // Returns true at the first mobile number; an empty list gives false.
        for (ClienteTelefone telefone : view.getListaTelefones()) {
            if (telefone.isCelular()) {
                return true;
            }
        }
        return false;
    }

    private void validarAlertaMensagens() {
        validarVisitaVDI();
        validarTelefones();
    }

    public Boolean validarTelefones(){
        Boolean temTelefone = Boolean.TRUE;

        // Two blocking cases, both checked only when clienteInformacoes exists and asks for a
        // phone update. First, there is no phone at all. Second, a mobile is required but none of
        // the listed phones is mobile. Example: one landline, atualizaTelefone and
        // celularObrigatorio true leads to the SMS message, a jump to the phone tab and false.
        // With clienteInformacoes null the result is true.
        if (CollectionUtils.isEmpty(view.getListaTelefones()) && view.getClienteInformacoes() != null && view.getClienteInformacoes().isAtualizaTelefone()) {
            showMessageDialog(R.string.feedback_title, view.getActivity().getApplicationContext().getResources().getString(R.string.mensagem_cadastrar_telefone));
            view.irParaAbaTelefone();
            temTelefone = false;
        } else if (view.getClienteInformacoes() != null && view.getClienteInformacoes().isAtualizaTelefone()
                && view.getClienteInformacoes().isCelularObrigatorio() && !possuiCelularSMS()) {
            // possui telefone, possui o atributo atualiza telefone, precisa validarCelurObrigatorio, porem não há telefone do tipo celular
            showMessageDialog(R.string.feedback_title, view.getActivity().getApplicationContext().getResources().getString(R.string.mensagem_cadastrar_telefone_sms));
            view.irParaAbaTelefone();
            temTelefone = false;
        }

        return temTelefone;
    }

    public Boolean validarVisitaVDI(){
        // Returns true when there is no VDI visit today. On a VDI day it shows the notice and
        // returns false, which callers treat as a stop.
        Boolean isDiaVisitaVDI = true;

        if (diaVisitaVDI) {
            showMessageDialog(R.string.feedback_title, view.getActivity().getApplicationContext().getResources().getString(R.string.dia_visita_vdi));
            isDiaVisitaVDI = false;
        }
        return isDiaVisitaVDI;

    }

    public void setCodigoCliente(int codigoCliente) {
        this.codigoCliente = codigoCliente;
    }

    public void setDiaSemanaRotaSelecionada(DiaSemana diaSemanaRotaSelecionada) {
        this.diaSemanaRotaSelecionada = diaSemanaRotaSelecionada;
    }

    public void setDiaSemanaAtual(DiaSemana diaSemanaAtual) {
        this.diaSemanaAtual = diaSemanaAtual;
    }

    public void setTemPedido(Boolean temPedido) {
        this.temPedido = temPedido;
    }

    public void setForaRota(Boolean foraRota) {
        this.foraRota = foraRota;
    }


   public void iniciarFluxoVisitaPresencial() {
        // Records an in-person attendance, not by phone, before anything else. When the MOB
        // project is active it also starts MobService with the client code.
        controleVisitaRules.iniciarAtendimento(codigoCliente, Boolean.FALSE, Boolean.FALSE);
        if (configuracaoSistema.isProjetoAtivo(ConfiguracaoSistema.PROJETO_MOB)) {
            view.getActivity().startService(new Intent(view.getActivity(), MobService.class).putExtra(MobService.EXTRA_COD_CLIENTE, codigoCliente));
        }

        // Only the first pending survey is opened, in the order execution, price adhesion, NGE,
        // Thomas, each for result under its own request code. The order screen opens here only
        // when none is pending.
        if (isExistePesquisaExecucao()) {
            iniciarPesquisaExecucao();
        } else if (isExistePesquisaAdesaoPreco()){
            iniciarPesquisaAdesaoPreco();
        } else if (isExistePesquisaNge()) {
            iniciarPesquisaNge();
        } else  if (isExistePesquisaThomas()){
            iniciarPesquisaThomas();
        } else {
            visitar(false);
        }
    }


    /**
     * The argument is used as the request code for the discount balance screen, whose result
     * returns to the fragment.
     */
    public void iniciarSaldoDesconto(final int resultCode){
        final Intent intent = new Intent(view.getActivity().getApplicationContext(), SaldoDescontoViewImpl.class);
        view.getFragment().startActivityForResult(intent, resultCode);
    }

    private void iniciarPesquisaExecucao() {
        AnalyticsEvents.logTelaPesquisaExecucao("EXECUTAR");
        final Intent intent = new Intent(view.getActivity().getApplicationContext(), PesquisaExecucaoViewImpl.class);
        view.getFragment().startActivityForResult(intent, InformacoesPdvView.REQUEST_CODE_PESQUISA_EXECUCAO);
    }

    public void iniciarPesquisaAdesaoPreco() {
        final Intent intent = new Intent(view.getActivity().getApplicationContext(), ProcessoAdesaoTTCViewImpl.class);
        view.getFragment().startActivityForResult(intent, InformacoesPdvView.REQUEST_CODE_PESQUISA_ADESAO_PRECO);
    }

    public void iniciarPesquisaNge() {
        final Intent intent = new Intent(view.getActivity().getApplicationContext(), PesquisaNgeViewImpl.class);
        view.getFragment().startActivityForResult(intent, InformacoesPdvView.REQUEST_CODE_PESQUISA_NGE);
    }

    public void iniciarPesquisaThomas() {
        AnalyticsEvents.logTelaPesquisaThomas("PESQUISA_THOMAS");
        final Intent intent = new Intent(view.getActivity().getApplicationContext(), PesquisaThomasListarPilaresViewImpl.class);
        view.getFragment().startActivityForResult(intent, InformacoesPdvView.REQUEST_CODE_PESQUISA_THOMAS);
    }

    public void iniciarPedido(final Boolean vendaPorTelefone) {
        // Unboxes foraRota. For an off-route client, the confirm button goes on with the flow; the
        // negative button has no listener and just closes the dialog.
        if(foraRota) {
            showMessageDialog("Visitar Cliente", "Cliente fora de rota. Confirma a visita?",
                    R.string.positive_button, (dialog, which) -> continuarFluxoPedido(vendaPorTelefone),
                    R.string.negative_button, null);
        } else {
           continuarFluxoPedido(vendaPorTelefone);
        }
    }

    private void continuarFluxoPedido(boolean vendaPorTelefone) {
            // The VDI check comes first, so a VDI day blocks both phone and in-person orders
            // before any other check.
            if (!validarVisitaVDI()) { // valida se o dia de visita é vdi, não permitindo pedido nessa situação
                return;
            }

            if (vendaPorTelefone) {
                // Phone sales also need the phone rules from validarTelefones; in-person visits go
                // on to the survey chain without them.
                if(!validarTelefones()) {
                    return;
                }

                visitar(vendaPorTelefone);
            } else {
                iniciarFluxoVisitaPresencial();
            }
    }

    public boolean isNaoExisteVisitaPresencial() {
        return !controleVisitaRules.existeVisitaPresencial(codigoCliente);
    }

    public boolean isExistePesquisaNge() {
        // A new PesquisaNgeRules is built on each call; this presenter keeps none.
        return new PesquisaNgeRules().isExecutarPesquisa(codigoCliente);
    }

    public boolean isExistePesquisaThomas() {
        return getRule().pesquisaThomasCliente(codigoCliente);
    }

    public boolean isExistePesquisaExecucao() {
        return getRule().hasPesquisaExecucao(codigoCliente);
    }

    public boolean isExistePesquisaAdesaoPreco() {
        return getRule().adesaoPrecoCliente(codigoCliente);
    }

}
