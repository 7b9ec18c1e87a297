/*
 * Route client list for a weekday, with a daily-target dashboard and a floating menu. newInstance
 * packs the selected and current weekdays into the arguments, and onCreate passes them to
 * ClientesRotaFragmentPresenter once BaseFragment has built it. The presenter then fills the list
 * and dashboard through the setters here. onViewReady wires the floating menu, whose two items
 * open and close together, and onResume asks the presenter to refresh the route only while the
 * list is visible.
 */
package br.com.tortara.vendas.migracao.view;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.presenter.ClientesRotaFragmentPresenter;
import br.com.tortara.vendas.migracao.shared.view.ClientesRotaFragmentView;
import br.com.tortara.vendas.migracao.view.adapter.AbstractAdapter;
import br.com.tortara.vendas.utils.DiaSemana;

import butterknife.BindView;

public class ClientesRotaFragmentViewImpl extends BaseFragment<ClientesRotaFragmentPresenter> implements ClientesRotaFragmentView  {

    /**
     * Argument keys shared only by newInstance and onCreate.
     */
    private static final String DIA_SEMANA_ROTA_SELECIONADO = "DIA_SEMANA_ROTA_SELECIONADO";
    private static final String DIA_SEMANA_ATUAL = "DIA_SEMANA_ATUAL";

    @BindView(R.id.fragment_clientes_rota_fab_menu)
    View fabMenu;

    @BindView(R.id.fragment_clientes_rota_fab_menu_descarga)
    View fabMenuDescarga;

    @BindView(R.id.fragment_clientes_rota_fab_menu_sincronizar)
    View fabMenuSincronizar;

    @BindView(R.id.fragment_clientes_rota_recyclerview_clientes)
    RecyclerView recyclerViewClientes;

    @BindView(R.id.layout_dashboard_clientes_rota)
    ConstraintLayout layoutDashboardRota;

    @BindView(R.id.textview_meta_dia_clientes_rota)
    TextView textViewMetaDia;

    @BindView(R.id.textview_perc_meta_dia_clientes_rota)
    TextView textViewPercMetaDia;

    @BindView(R.id.progressbar_dashboard_pontos_dia_clientes_rota)
    ProgressBar progressBarMetaDia;

    @BindView(R.id.progressbar_dashboard_pdv_ideal_clientes_rota)
    ProgressBar progressBarPdvIdeal;

    @BindView(R.id.fragment_clientes_rota_progressbar)
    ProgressBar progressBar;

    @BindView(R.id.textview_pdv_ideal_clientes_rota)
    TextView textViewQtdPdvIdeal;

    @BindView(R.id.textview_total_pdvs_clientes_rota)
    TextView textViewTotalPdv;

    @BindView(R.id.textview_perc_pdv_ideal_clientes_rota)
    TextView textViewPercPdvIdeal;

    @BindView(R.id.textview_meta_dia_real_clientes_rota)
    TextView textViewMetaDiaReal;

    @BindView(R.id.fragment_clientes_rota_constraintlayout_mensagem)
    ConstraintLayout containerMensagem;

    public static ClientesRotaFragmentViewImpl newInstance(DiaSemana diaSemanaRotaSelecionado, DiaSemana diaSemanaAtual) {
        Bundle args = new Bundle();
        args.putSerializable(DIA_SEMANA_ROTA_SELECIONADO, diaSemanaRotaSelecionado);
        args.putSerializable(DIA_SEMANA_ATUAL, diaSemanaAtual);
        ClientesRotaFragmentViewImpl fragment = new ClientesRotaFragmentViewImpl();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, for example when the fragment is built without newInstance, no
        // weekdays are set on the presenter.
        if (getArguments() != null) {
            presenter.setDiaSemanaRotaSelecionado((DiaSemana) getArguments().getSerializable(DIA_SEMANA_ROTA_SELECIONADO));
            presenter.setDiaSemanaAtual((DiaSemana) getArguments().getSerializable(DIA_SEMANA_ATUAL));
        }
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_clientes_rota;
    }

    @Override
    ClientesRotaFragmentPresenter getPresenter() {
        return new ClientesRotaFragmentPresenter(this);
    }

    @Override
    public <A extends AbstractAdapter> void setAdapter(A adapter) {
        // The first adapter is installed with a vertical layout manager; later calls copy the new
        // adapter's items into the installed one, so the list keeps its adapter instance and
        // layout manager.
        if (recyclerViewClientes.getAdapter() == null) {
            recyclerViewClientes.setAdapter(adapter);
            recyclerViewClientes.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        } else {
            ((AbstractAdapter) recyclerViewClientes.getAdapter()).setItems(adapter.getItems());
        }
    }

    @Override
    protected void onViewReady() {
        // The presenter is notified before the listeners below are attached.
        super.onViewReady();

        fabMenu.setOnClickListener(view -> {
            // The menu state is read from the descarga item's visibility: if it is visible the
            // menu is open, and a tap closes it.
            if (fabMenuDescarga.getVisibility() == View.VISIBLE) {
                fecharFabMenu();
            } else {
                abrirFabMenu();
            }
        });

        recyclerViewClientes.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the list closes the menu; returning false leaves the event to the
                // list, so scrolling and item taps still work.
                fecharFabMenu();
                return false;
            }
        });

        fabMenuDescarga.setOnClickListener(view -> {
            // Each menu item closes the menu before handing its action to the presenter.
            fecharFabMenu();
            presenter.showDialogDescarga();
        });

        fabMenuSincronizar.setOnClickListener(view -> {
            fecharFabMenu();
            presenter.openActivityStatusSincronizacao();
        });
    }

    @Override
    public void showLoading() {
        // Hides the dashboard, the list and the menu button, and also collapses the menu so its
        // items do not stay over the progress bar.
        layoutDashboardRota.setVisibility(View.GONE);
        recyclerViewClientes.setVisibility(View.GONE);
        fabMenu.setVisibility(View.GONE);
        fecharFabMenu();

        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // The dashboard stays hidden here; only showDashboard brings it back.
        progressBar.setVisibility(View.GONE);
        recyclerViewClientes.setVisibility(View.VISIBLE);
        fabMenu.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage() {
        // Swaps the list for the message container.
        recyclerViewClientes.setVisibility(View.GONE);
        containerMensagem.setVisibility(View.VISIBLE);
    }

    @Override
    public void setProgressMetaDia(int progress){
        // The dashboard setters only display values the presenter has already computed or
        // formatted.
        progressBarMetaDia.setProgress(progress);
    }

    @Override
    public void setMetaDiaReal(String metaDiaReal) {
        textViewMetaDiaReal.setText(metaDiaReal);
    }

    @Override
    public void setMetaDia(String metaDia) {
        textViewMetaDia.setText(metaDia);
    }

    @Override
    public void setPercMetaDia(String percMetaDia) {
        textViewPercMetaDia.setText(percMetaDia);
    }

    @Override
    public void setProgressPdvIdeal(int progress){
        progressBarPdvIdeal.setProgress(progress);
    }

    @Override
    public void setQuantidadePdvIdeal(String quantidade) {
        textViewQtdPdvIdeal.setText(quantidade);
    }

    @Override
    public void setQuantidadePdvRota(String quantidade) {
        textViewTotalPdv.setText(quantidade);
    }

    @Override
    public void setPercPdvIdeal(String percPdvIdeal) {
        textViewPercPdvIdeal.setText(percPdvIdeal);
    }

    @Override
    public void showDashboard() {
        layoutDashboardRota.setVisibility(View.VISIBLE);
        recyclerViewClientes.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The route is refreshed only while the list is showing; after showLoading or showMessage
        // the list is GONE, so resuming at that point starts no new load.
        boolean isResumeImpl = recyclerViewClientes.getVisibility() == View.VISIBLE;
        if (isResumeImpl) {
            presenter.atualizarClientesRota();
        }
    }

    private void fecharFabMenu() {
        // Collapsing hides both items and leaves the main button as it is.
        fabMenuDescarga.setVisibility(View.GONE);
        fabMenuSincronizar.setVisibility(View.GONE);
    }

    private void abrirFabMenu() {
        fabMenuDescarga.setVisibility(View.VISIBLE);
        fabMenuSincronizar.setVisibility(View.VISIBLE);
    }
}
