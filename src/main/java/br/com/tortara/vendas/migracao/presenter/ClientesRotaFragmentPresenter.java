/*
 * Shows the clients on the route for the selected weekday and, when that weekday is today, a
 * daily-target dashboard. onViewReady shows the loading state and hands this presenter to
 * AsyncDatabase. In execute, the clients are loaded through ClienteRules and metaRota is then read
 * from that rules object's field. postExecute sets the adapter, then shows either an empty-route
 * message or, when the conditions hold, the dashboard. Both weekday setters must be called before
 * onViewReady, because postExecute calls equals on diaSemanaRotaSelecionado. Tapping a client
 * opens its point-of-sale info, the "rever" menu entry opens its order list, and
 * atualizarClientesRota reloads everything when the Session reload flag is set.
 */
package br.com.tortara.vendas.migracao.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.apresentacao.models.ClienteResumo;
import br.com.tortara.vendas.migracao.analytics.AnalyticsEvents;
import br.com.tortara.vendas.migracao.database.AsyncDatabase;
import br.com.tortara.vendas.migracao.rules.ClienteRules;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.migracao.shared.OnWorkDatabase;
import br.com.tortara.vendas.migracao.shared.view.ClientesRotaFragmentView;
import br.com.tortara.vendas.migracao.view.ClientePedidosViewImpl;
import br.com.tortara.vendas.migracao.view.InformacoesPdvActivityViewImpl;
import br.com.tortara.vendas.migracao.view.RealizarDescargaFragmentViewImpl;
import br.com.tortara.vendas.migracao.view.StatusSincronizacaoViewImpl;
import br.com.tortara.vendas.migracao.view.adapter.ClientesRotaAdapter;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnMenuItemClickListener;
import br.com.tortara.vendas.questionario.helper.MetaRota;
import br.com.tortara.vendas.utils.DiaSemana;
import br.com.tortara.vendas.utils.NumberUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ClientesRotaFragmentPresenter extends FragmentBasePresenterImpl<ClientesRotaFragmentView,ClienteRules> implements OnWorkDatabase, OnItemClickListener<ClienteResumo>, OnMenuItemClickListener<ClienteResumo> {

    /**
     * Request code used when opening a client's order list from the menu.
     */
    private static final int RESULT_REVER_PEDIDO = 1;
    private DiaSemana diaSemanaRotaSelecionado;
    private DiaSemana diaSemanaAtual;
    /**
     * Starts as an empty list; execute replaces it with the loaded route.
     */
    private List<ClienteResumo> clientes = new ArrayList<>();
    /**
     * May be null; rotaComMetaDiaria checks for that before the dashboard reads it.
     */
    private MetaRota metaRota;

    public ClientesRotaFragmentPresenter(ClientesRotaFragmentView view){
        super(view, new ClienteRules());
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        view.showLoading();
        new AsyncDatabase(this).execute();
    }

    @Override
    public void execute(Boolean... params) {
        clientes = getRule().carregarClientesResumoRota(diaSemanaRotaSelecionado, diaSemanaAtual);
        metaRota = getRule().metaRota;
    }

    @Override
    public void postExecute(boolean showProgress) {
        view.hideLoading();
        view.setAdapter(new ClientesRotaAdapter(clientes, this, this));

        // An empty route shows only the message, and the dashboard is never shown in that case.
        if(clientes.isEmpty()){
            view.showMessage();
        }else{
            // The dashboard appears only for today's route, and only when that route has a
            // positive daily score and at least one point of sale.
            if(diaSemanaRotaSelecionado.equals(diaSemanaAtual)){
                if(rotaComMetaDiaria(metaRota)) {
                    setInformacoesDashboard(metaRota);
                }
            }
        }
    }

    public void setDiaSemanaAtual(DiaSemana diaSemanaAtual) {
        this.diaSemanaAtual = diaSemanaAtual;
    }

    public void setDiaSemanaRotaSelecionado(DiaSemana diaSemanaRotaSelecionado) {
        this.diaSemanaRotaSelecionado = diaSemanaRotaSelecionado;
    }

    /**
     * Position-based clicks do nothing; selection is handled by the single-argument onItemClick.
     */
    @Override
    public void onItemClick(ClienteResumo item, int position) {
    }

    @Override
    public void onMenuItemClick(MenuItem menuItem, ClienteResumo item) {
        if (menuItem.getItemId() == R.id.rever){
            AnalyticsEvents.logTelaRota("REVER_PEDIDO");
            reverPedidos(item);
        }
    }

    @Override
    public void onItemClick(ClienteResumo item) {
        AnalyticsEvents.logTelaRota("SELECIONAR_PDV");
        abrirInfoPdv(item);
    }

    private void setInformacoesDashboard(MetaRota metaRota) {
        // intValue drops the fraction for the progress bar. Example: 87.6 becomes 87, while the
        // text label built below keeps the two-decimal formatting.
        view.setProgressMetaDia(metaRota.getPorcentagemMetaDiaria().intValue());
        view.setMetaDiaReal(formatarValor(metaRota.getPontuacaoMetaDiariaReal()));
        view.setMetaDia(formatarValor(metaRota.getPontuacaoMetaDiaria()));
        view.setPercMetaDia("( ".concat(formatarValor(metaRota.getPorcentagemMetaDiaria())).concat(" %)"));
        view.setProgressPdvIdeal(metaRota.getPorcentagemPdvIdeal().intValue());
        view.setQuantidadePdvIdeal(String.valueOf(metaRota.getQuantidadePdvIdeal()));
        view.setQuantidadePdvRota(String.valueOf(metaRota.getQuantidadePdvRota()));
        view.setPercPdvIdeal("( ".concat(formatarValor(metaRota.getPorcentagemPdvIdeal())).concat(" %)"));
        view.showDashboard();
    }

    private String formatarValor(BigDecimal valor){
        return NumberUtils.formataDecimal(valor, 2);
    }

    private void reverPedidos(ClienteResumo item) {
        Intent intent = new Intent(view.getActivity().getApplicationContext(), ClientePedidosViewImpl.class);

        Bundle bundle = new Bundle();
        bundle.putInt("CODIGO_CLIENTE_PEDIDO", item.getCodigo());
        bundle.putString("NOME_CLIENTE_PEDIDO", item.getNome());
        bundle.putSerializable("diaSemanaRotaSelecionada", diaSemanaRotaSelecionado);
        bundle.putSerializable("diaSemanaAtual", diaSemanaAtual);

        intent.putExtras(bundle);
        view.getActivity().startActivityForResult(intent, ClientesRotaFragmentPresenter.RESULT_REVER_PEDIDO);
    }

    private void abrirInfoPdv(ClienteResumo clienteResumo) {
        Bundle bundle = new Bundle();
        bundle.putInt("codigo_cliente", clienteResumo.getCodigo());
        bundle.putSerializable("diaSemanaRotaSelecionada", diaSemanaRotaSelecionado);
        bundle.putSerializable("diaSemanaAtual", diaSemanaAtual);
        // Opening from the route list always reports that the client has no order.
        bundle.putSerializable("tem_pedido", false);
        // Marks the visit as off-route whenever the selected weekday differs from today's.
        bundle.putSerializable("foraRota", diaSemanaRotaSelecionado != diaSemanaAtual);

        Intent intent = new Intent(view.getActivity().getApplicationContext(), InformacoesPdvActivityViewImpl.class);
        intent.putExtras(bundle);
        view.getActivity().startActivity(intent);
    }

    private boolean rotaComMetaDiaria(MetaRota metaRota) {
        // Checks null first, so the getters run only on a real target. Example: a daily score of
        // 0, or a route with 0 points of sale, returns false and no dashboard is shown.
        return (metaRota != null && metaRota.getPontuacaoMetaDiaria().compareTo(BigDecimal.ZERO) > 0 && metaRota.getQuantidadePdvRota() > 0);
    }

    public void atualizarClientesRota() {
        // The flag is cleared before reloading, so a second call does nothing until something
        // raises it again, for example ClientePedidosPresenter before it opens the no-visit reason
        // screen.
        if(Session.isReloadView()){
            Session.setReloadView(false);
            onViewReady();
        }
    }

    public void showDialogDescarga() {
        // The positive button starts the data unload fragment on the activity's fragment manager;
        // the negative button has a null listener and only closes the dialog.
        showMessageDialog("Descarga", "Deseja realizar a descarga dos dados?", R.string.positive_button,
                (dialog, which) -> RealizarDescargaFragmentViewImpl.newInstance(null)
                        .iniciar(view.getActivity().getFragmentManager()), R.string.negative_button, null);
    }

    public void openActivityStatusSincronizacao() {
        Activity activity = view.getActivity();
        Intent intent = new Intent(activity.getApplicationContext(), StatusSincronizacaoViewImpl.class);
        activity.startActivity(intent);
    }
}
