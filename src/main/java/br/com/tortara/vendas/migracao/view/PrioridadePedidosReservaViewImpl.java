/*
 * Fragment that lists reserved order groups, reloading them through its presenter on every resume,
 * and lets the user remove a reservation through a yes/no dialog. A confirmed removal calls the
 * presenter and raises the 'atualizar' flag in the 'listaPrioridadePedidos' preferences file, the
 * same flag PrioridadePedidosPrioridadeViewImpl writes. Unlike the priority fragment it holds no
 * listener, so a removal here does not ask the host to reload its volume figures.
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
import br.com.tortara.vendas.migracao.presenter.PrioridadePedidosReservaPresenter;
import br.com.tortara.vendas.migracao.shared.view.PrioridadePedidosReservaView;
import br.com.tortara.vendas.migracao.view.adapter.AbstractAdapter;

import butterknife.BindView;

public class PrioridadePedidosReservaViewImpl extends BaseFragment<PrioridadePedidosReservaPresenter> implements PrioridadePedidosReservaView {

    @BindView(R.id.recyclerview_fragment_prioridade_pedidos_reserva)
    RecyclerView recyclerView;
    @BindView(R.id.progressbar_reserva_pedidos)
    ProgressBar progressBar;
    @BindView(R.id.layout_sem_informacao_prioridade_pedidos_reserva)
    LinearLayout layoutSemInformacoes;

    @Override
    public void onResume() {
        super.onResume();
        // Runs both on normal resumes and when the host calls onResume after this tab is selected.
        presenter.reload();
    }

    @Override
    public <A extends AbstractAdapter> void setAdapter(A adapter) {
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    PrioridadePedidosReservaPresenter getPresenter() {
        // A new presenter bound to this fragment is built on each call.
        return new PrioridadePedidosReservaPresenter(this);
    }

    @Override
    public void showLoading() {
        // Only the progress bar changes; the list itself is never hidden.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyMessage(boolean visivel) {
        // true shows the empty-state layout, false removes it from the layout entirely.
        layoutSemInformacoes.setVisibility(visivel ? View.VISIBLE : View.GONE);
    }

    @Override
    public Context obterContext() {
        return getContext();
    }

    @Override
    public void showMessageRemoverReservaPedido(PrioridadePedidosAgrupadoPedidos prioridadePedidosAgrupado) {
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle("Remover Reserva")
                .setMessage("Deseja remover a reserva?")
                .setNegativeButton(getString(R.string.dialog_button_no), null)
                .setPositiveButton(getString(R.string.dialog_button_yes), (DialogInterface dialog1, int which) -> {
                    // The presenter removes the reservation first, then the flag is set to true;
                    // No simply dismisses the dialog.
                    presenter.removerReservaPedido(prioridadePedidosAgrupado);
                    setSharedPreferences(true);
                }).create();
        dialog.show();
    }

    @Override
    public void setSharedPreferences(boolean atualizar) {
        // apply commits to memory at once and writes to disk in the background; getContext must be
        // non-null, so call this only while the fragment is attached.
        SharedPreferences.Editor preferences = getContext().getSharedPreferences("listaPrioridadePedidos", Context.MODE_PRIVATE).edit();
        preferences.putBoolean("atualizar", atualizar);
        preferences.apply();
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_prioridade_pedidos_reserva;
    }
}
