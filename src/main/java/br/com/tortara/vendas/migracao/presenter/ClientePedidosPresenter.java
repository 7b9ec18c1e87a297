/*
 * Lists a client's orders and lets the user review or delete each one. onViewReady shows the
 * loading state and hands this presenter to AsyncDatabase. In execute, the order summaries for
 * codigoCliente are loaded into pedidos and an adapter is built over that same list; postExecute
 * hides the loading state and gives the adapter to the view. For this reason setCodigoCliente must
 * be called before onViewReady. Deleting the last order opens the no-visit reason screen, and
 * salvarNegativacaoVisitaPdv records the chosen reason and closes the screen. Reviewing an order
 * opens the order screen with the client, route-day and order data in a Bundle.
 */
package br.com.tortara.vendas.migracao.presenter;

import android.content.Intent;
import android.os.Bundle;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.PedidoResumo;
import br.com.tortara.vendas.migracao.analytics.AnalyticsEvents;
import br.com.tortara.vendas.migracao.database.AsyncDatabase;
import br.com.tortara.vendas.migracao.rules.MotivoNaoPositivacaoRules;
import br.com.tortara.vendas.migracao.rules.PedidoRules;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.migracao.shared.OnWorkDatabase;
import br.com.tortara.vendas.migracao.shared.view.ClientePedidosView;
import br.com.tortara.vendas.migracao.view.MotivoNaoPositivacaoViewImpl;
import br.com.tortara.vendas.migracao.view.OrderActivityViewImpl;
import br.com.tortara.vendas.migracao.view.SaldoDescontoViewImpl;
import br.com.tortara.vendas.migracao.view.adapter.ClientePedidosAdapter;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnReverClickListener;
import br.com.tortara.vendas.utils.Aparelho;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.DiaSemana;

import java.util.List;

public class ClientePedidosPresenter extends BasePresenterImpl<ClientePedidosView, PedidoRules> implements OnReverClickListener<PedidoResumo>, OnWorkDatabase {

    /**
     * Wraps the same pedidos list that excluirPedido edits, so removing an item and calling
     * notifyDataSetChanged is enough to refresh the screen.
     */
    ClientePedidosAdapter adapter;
    private int codigoCliente;
    private String nomeCliente;
    private List<PedidoResumo> pedidos;
    private DiaSemana diaSemanaRotaSelecionada;
    private DiaSemana diaSemanaAtual;

    public ClientePedidosPresenter(ClientePedidosView view) {
        super(view, new PedidoRules());
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        view.showLoading();
        new AsyncDatabase(this).execute();
    }

    @Override
    public void execute(Boolean... params) {
        // codigoCliente is 0 unless setCodigoCliente ran first, so the load uses whatever code was
        // set beforehand.
        pedidos = getRule().carregarPedidosResumoCliente(codigoCliente);
        adapter = new ClientePedidosAdapter(pedidos, this);
    }

    @Override
    public void postExecute(boolean showProgress) {
        view.hideLoading();
        view.setAdapter(adapter);
    }

    public void setCodigoCliente(int codigoCliente) {
        this.codigoCliente = codigoCliente;
    }

    public void setNomeCliente(String nomeCliente) {
        this.nomeCliente = nomeCliente;
    }

    public void setDiaSemanaAtual(DiaSemana diaSemanaAtual) {
        this.diaSemanaAtual = diaSemanaAtual;
    }

    public void setDiaSemanaRotaSelecionada(DiaSemana diaSemanaRotaSelecionada) {
        this.diaSemanaRotaSelecionada = diaSemanaRotaSelecionada;
    }

    public void showMessagePedidoEditado(){
        showMessageDialog(R.string.edicao_pedido, R.string.pedido_editado_com_sucesso);
    }

    private void validarExclusaoPedido(PedidoResumo pedidoResumo) {
        if (pedidoResumo.isPermitidoExcluir()) {
            showConfirmDialogExcluirPedido(pedidoResumo);
        } else {
            showMessageDialog(R.string.excluir_pedido, R.string.pedido_nao_disponivel_exclusao);
        }
    }

    private void showConfirmDialogExcluirPedido(PedidoResumo pedidoResumo) {
        // Title and message are fixed Portuguese strings, unlike the resource IDs used by the
        // other dialogs here.
        showConfirmDialog("Excluir pedido", "Deseja excluir o pedido?", (dialog, which) -> {
            view.showLoading();
            excluirPedido(pedidoResumo);

            // Checked after the delete attempt. If the delete threw, the list is unchanged and the
            // count stays the same. Example: a client with one order deletes it, the count drops
            // to 0, and the no-visit reason screen opens.
            if (adapter.getItemCount() < 1) {
                acionarNegativacaoPdv();
            }

            view.hideLoading();
            dialog.dismiss();
        });
    }

    private void acionarNegativacaoPdv() {
        // Raises the Session reload flag, which
        // ClientesRotaFragmentPresenter.atualizarClientesRota checks to reload the route list
        // later.
        Session.setReloadView(true);
        // The Bundle is empty, so the reason screen opens without extras.
        Bundle bundle = new Bundle();
        Intent intent = new Intent(view.getActivity(), MotivoNaoPositivacaoViewImpl.class);
        intent.putExtras(bundle);
        view.getActivity().startActivityForResult(intent, ClientePedidosView.REQUEST_CODE_NEGATIVAR_PDV);
    }

    public void salvarNegativacaoVisitaPdv(int motivo) {
        // Sends the client code, the chosen reason and the device battery percentage to the rules
        // object, then finishes this screen.
        new MotivoNaoPositivacaoRules().atualizaFimAtendimentoCliente(codigoCliente, 1, 0L, true, false, motivo, null, Aparelho.getPercentualNivelBateria(view.getActivity()),false);

        view.getActivity().finish();
    }

    private void excluirPedido(PedidoResumo pedidoResumo) {
        // The rule deletes first; the in-memory list and adapter change only if that succeeds. On
        // failure, the exception message is shown in a dialog instead.
        try {
            rule.excluirPedido(pedidoResumo.getId());
            pedidos.remove(pedidoResumo);
            adapter.notifyDataSetChanged();
        } catch (Exception ex) {
            showMessageDialog(R.string.atencao, ex.getMessage());
        }
    }

    @Override
    public void onReverClick(PedidoResumo item) {
        // If loading the client into the Session fails, the error is swallowed and the review
        // screen still opens.
        try {
            Session.setCliente(getRule().carregarClienteSession(codigoCliente));
        } catch (Exception e) {
        }

        Bundle bundle = new Bundle();
        bundle.putInt("codigoCliente", codigoCliente);
        bundle.putString("nomeCliente", nomeCliente);
        bundle.putSerializable("diaSemanaRotaSelecionada", diaSemanaRotaSelecionada);
        bundle.putSerializable("diaSemanaAtual", diaSemanaAtual);
        // Review always opens in phone-sale and review mode, with the order ID identifying which
        // order to load.
        bundle.putBoolean("vendaPorTelefone", true);
        bundle.putBoolean("isReverPedido", true);
        bundle.putInt("codigoPedido", item.getId());

        // The order date is passed as a formatted day/month/year hour:minute string, not as a date
        // object.
        bundle.putString("dataPedido", Data.formataDataDiaMesAnoHoraMinuto(item.getDataPedido()));

        Intent intent = new Intent(view.getActivity().getApplicationContext(), OrderActivityViewImpl.class);
        intent.putExtras(bundle);
        view.getActivity().startActivityForResult(intent, ClientePedidosView.REQUEST_CODE_REVER);
    }

    @Override
    public void onReverClickDelete(PedidoResumo item) {
        // Logged before validation, so the event is recorded even when deletion is refused.
        AnalyticsEvents.logTelaRota("EXCLUIR_PEDIDOS");
        validarExclusaoPedido(item);
    }

    public void iniciarSaldoDesconto(){
        Intent intent = new Intent(view.getActivity().getApplicationContext(), SaldoDescontoViewImpl.class);
        // Uses the literal request code 99, unlike the named ClientePedidosView constants used for
        // the other screens.
        view.getActivity().startActivityForResult(intent, 99);
    }
}
