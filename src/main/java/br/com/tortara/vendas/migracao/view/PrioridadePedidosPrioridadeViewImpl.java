/*
 * Fragment that lists prioritized order groups and lets the user add a priority, add a reservation
 * or remove a priority through yes/no dialogs. On confirmation the presenter performs the action
 * with a code string, the shared 'atualizar' preference may be raised, and the listener is told to
 * reload its volume figures. In this document that listener is the hosting
 * PrioridadePedidosViewImpl. The list reloads through the presenter on every resume, including
 * resumes the host triggers when this tab is selected.
 */
package br.com.tortara.vendas.migracao.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.model.PrioridadePedidosAgrupadoPedidos;
import br.com.tortara.vendas.migracao.presenter.PrioridadePedidosPrioridadePresenter;
import br.com.tortara.vendas.migracao.shared.PrioridadePedidosListener;
import br.com.tortara.vendas.migracao.shared.view.PrioridadePedidosPrioridadeView;
import br.com.tortara.vendas.migracao.view.adapter.AbstractAdapter;

import butterknife.BindView;

public class PrioridadePedidosPrioridadeViewImpl extends BaseFragment<PrioridadePedidosPrioridadePresenter> implements PrioridadePedidosPrioridadeView {

    /**
     * Each array holds the dialog title at index 0 and the message at index 1, as
     * setDialogInterface reads them.
     */
    private static final String[] TITLE_MESSAGE_PRIORIZAR = {"Adicionar Prioridade", "Deseja adicionar a prioridade?"};
    private static final String[] TITLE_MESSAGE_RESERVAR = {"Adicionar Reserva", "Não há disponibilidade para adicionar a prioridade, deseja reservar o pedido?"};
    private static final String[] TITLE_MESSAGE_REMOVER = {"Remover Prioridade", "Deseja remover prioridade?"};

    @BindView(R.id.recyclerview_fragment_prioridade_pedidos_prioridade)
    RecyclerView recyclerView;
    @BindView(R.id.progressbar_prioridade_pedidos)
    ProgressBar progressBar;
    @BindView(R.id.layout_sem_informacao_prioridade_pedidos_prioridade)
    LinearLayout layoutSemInformacoes;
    /**
     * Receives reloadInfoVolume after any confirmed dialog action; it comes from the constructor
     * or, failing that, from the host in onAttach, and must be non-null by the time a dialog is
     * confirmed.
     */
    private PrioridadePedidosListener listener;

    public PrioridadePedidosPrioridadeViewImpl(PrioridadePedidosListener prioridadePedidosListener) {
        this.listener = prioridadePedidosListener;
    }

    /**
     * Used by the framework when it recreates this fragment; the listener is then taken from the host activity.
     */
    public PrioridadePedidosPrioridadeViewImpl() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A listener given to the constructor wins; the host is used only when it implements
        // PrioridadePedidosListener, otherwise listener stays null.
        if (listener == null && context instanceof PrioridadePedidosListener) {
            listener = (PrioridadePedidosListener) context;
        }
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        // Resets the shared 'atualizar' flag to false each time the view is ready; in this
        // fragment only a confirmed "R" action sets it back to true.
        setSharedPreferences(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here refreshes the list whenever the fragment resumes, and
        // PrioridadePedidosViewImpl also calls onResume directly on tab selection to force the
        // same reload.
        presenter.reload();
    }

    @Override
    PrioridadePedidosPrioridadePresenter getPresenter() {
        // Builds a new presenter bound to this fragment on each call.
        return new PrioridadePedidosPrioridadePresenter(this);
    }

    @Override
    public <A extends AbstractAdapter> void setAdapter(A adapter) {
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void showLoading() {
        // Only the progress bar is toggled; the list stays visible underneath while loading.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyMessage(boolean visivel) {
        layoutSemInformacoes.setVisibility(visivel ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessagePriorizarPedido(PrioridadePedidosAgrupadoPedidos prioridadePedidosAgrupado) {
        // The action codes are passed on unchanged: "X" here, "R" for a reservation and "N" for a
        // removal.
        setDialogInterface(TITLE_MESSAGE_PRIORIZAR, "X", prioridadePedidosAgrupado);
    }

    @Override
    public void showMessageReservarPedido(PrioridadePedidosAgrupadoPedidos prioridadePedidosAgrupado) {
        setDialogInterface(TITLE_MESSAGE_RESERVAR, "R", prioridadePedidosAgrupado);
    }

    @Override
    public void showMessageRemoverPrioridadePedido(PrioridadePedidosAgrupadoPedidos prioridadePedidosAgrupado) {
        setDialogInterface(TITLE_MESSAGE_REMOVER, "N", prioridadePedidosAgrupado);
    }

    private void setDialogInterface(String[] titleMessage, String acao, PrioridadePedidosAgrupadoPedidos prioridadePedidosAgrupado) {
        // The negative button has no listener, so No just dismisses the dialog.
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(titleMessage[0])
                .setMessage(titleMessage[1])
                .setNegativeButton(getString(R.string.dialog_button_no), null)
                .setPositiveButton(getString(R.string.dialog_button_yes), (DialogInterface dialog1, int which) -> {
                    // Order matters: the presenter action runs first, then for "R" the 'atualizar'
                    // flag is set, then the listener reloads the host's figures. For example,
                    // confirming the reservation dialog calls priorizarReservarPedido(group, "R"),
                    // stores atualizar=true and then triggers
                    // PrioridadePedidosViewImpl.reloadInfoVolume.
                    presenter.priorizarReservarPedido(prioridadePedidosAgrupado, acao);
                    if (acao.equals("R")) {
                        setSharedPreferences(true);
                    }
                    listener.reloadInfoVolume();
                }).create();
        dialog.show();
    }

    @Override
    public void setSharedPreferences(boolean atualizar) {
        // Writes to the private 'listaPrioridadePedidos' preferences file, which
        // PrioridadePedidosReservaViewImpl also writes; apply updates memory at once and saves to
        // disk in the background. getContext must be non-null, so this only works while the
        // fragment is attached.
        SharedPreferences.Editor preferences = getContext().getSharedPreferences("listaPrioridadePedidos", Context.MODE_PRIVATE).edit();
        preferences.putBoolean("atualizar", atualizar);
        preferences.apply();
    }

    @Override
    public Context obterContext() {
        // Returns null when the fragment is not attached to a context.
        return getContext();
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_prioridade_pedidos_prioridade;
    }
}
