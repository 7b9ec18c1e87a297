/*
 * Screen listing one client's orders. The opening extras carry the client code and name and the
 * selected and current route weekdays. BaseActivity.onCreate calls getExtras after creating the
 * presenter, so getExtras stores these values and forwards them to ClientePedidosPresenter, which
 * then fills the list through setAdapter and toggles the progress bar. Results for two request
 * codes come back through onActivityResult and either reload the orders or pass a reason code to
 * the presenter; any other result closes the screen.
 */
package br.com.tortara.vendas.migracao.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.presenter.ClientePedidosPresenter;
import br.com.tortara.vendas.migracao.shared.view.ClientePedidosView;
import br.com.tortara.vendas.migracao.view.adapter.AbstractAdapter;
import br.com.tortara.vendas.utils.DiaSemana;

import butterknife.BindView;

public class ClientePedidosViewImpl extends BaseActivity<ClientePedidosPresenter> implements ClientePedidosView {

    /**
     * Extra keys that callers must use when starting this activity.
     */
    public final static String CODIGO_CLIENTE_PEDIDO = "CODIGO_CLIENTE_PEDIDO";
    public final static String NOME_CLIENTE_PEDIDO = "NOME_CLIENTE_PEDIDO";
    public static final String DIA_SEMANA_ROTA_SELECIONADA = "diaSemanaRotaSelecionada";
    public static final String DIA_SEMANA_ATUAL = "diaSemanaAtual";

    @BindView(R.id.activity_cliente_pedidos_constraint_layout_sem_pedidos)
    ConstraintLayout constraintLayoutMessagem;

    @BindView(R.id.activity_cliente_pedidos_recyclerview_pedidos)
    RecyclerView recyclerViewClientePedidos;

    @BindView(R.id.progressbar_rever_pedidos)
    ProgressBar progressBar;

    @BindView(R.id.toolbar_top)
    Toolbar toolbar;

    private int codigoCliente;
    private String nomeCliente;
    private DiaSemana diaSemanaRotaSelecionada;
    private DiaSemana diaSemanaAtual;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(toolbar);
        // The fields are already filled here because super.onCreate called getExtras; for example,
        // code 57 with name "Mercado" gives the title "57 - Mercado".
        this.setTitle(this.codigoCliente + " - " + this.nomeCliente);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the system back key.
        onBackPressed();
        return true;
    }

    @Override
    protected void getExtras(Bundle extras) {
        // Missing keys fall back to 0 and an empty name; missing weekdays arrive as null.
        this.codigoCliente = extras.getInt(CODIGO_CLIENTE_PEDIDO, 0);
        this.nomeCliente = extras.getString(NOME_CLIENTE_PEDIDO, "");
        this.diaSemanaRotaSelecionada = (DiaSemana) extras.getSerializable(DIA_SEMANA_ROTA_SELECIONADA);
        this.diaSemanaAtual = (DiaSemana) extras.getSerializable(DIA_SEMANA_ATUAL);
        this.presenter.setCodigoCliente(codigoCliente);
        this.presenter.setNomeCliente(nomeCliente);
        this.presenter.setDiaSemanaRotaSelecionada(diaSemanaRotaSelecionada);
        this.presenter.setDiaSemanaAtual(diaSemanaAtual);
    }

    @Override
    int getLayoutView() {
        return R.layout.activity_cliente_pedidos;
    }

    @Override
    ClientePedidosPresenter getPresenter() {
        return new ClientePedidosPresenter(this);
    }

    @Override
    public <A extends AbstractAdapter> void setAdapter(A adapter) {
        // Each call sets a new vertical LinearLayoutManager, and the given adapter replaces any
        // earlier one.
        recyclerViewClientePedidos.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        recyclerViewClientePedidos.setAdapter(adapter);
    }

    @Override
    public void back() {
        // This override replaces BaseActivity.back, so its loading-fragment check no longer
        // applies and the screen always closes with RESULT_OK.
        finish(RESULT_OK);
    }

    @Override
    public void showLoading() {
        // Here loading swaps the list for the inline progress bar instead of the overlay fragment.
        progressBar.setVisibility(View.VISIBLE);
        recyclerViewClientePedidos.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
        recyclerViewClientePedidos.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A review result reloads the orders only when it carries updateView=true; if
        // usouDesconto=true as well, the discount balance is also restarted.
        if (requestCode == REQUEST_CODE_REVER) {
            if (data != null
                    && data.getExtras() != null
                    && data.getExtras().containsKey("updateView")
                    && data.getExtras().getBoolean("updateView")) {

                presenter.showMessagePedidoEditado();
                presenter.onViewReady();

                if (data.getExtras().containsKey("usouDesconto") && data.getExtras().getBoolean("usouDesconto")) {
                    presenter.iniciarSaldoDesconto();
                }
            }
            // Return so that this result does not fall through to finish.
            return;
        }

        if(requestCode == REQUEST_CODE_NEGATIVAR_PDV){
            if(data != null && data.getExtras() != null){
                // Reads the bundle that BaseActivity.finish(int, Bundle) stores under
                // "RESULT_ACTIVITY" and passes its MOTIVO value to the presenter.
                int motivo = data.getExtras().getBundle("RESULT_ACTIVITY")
                        .getInt("MOTIVO");
                presenter.salvarNegativacaoVisitaPdv(motivo);
            }
            return;
        }

        // Any other request code closes this screen.
        finish();
    }

    @Override
    public void changeLayout() {

    }

    /**
     * Exposes this activity to the presenter through the view interface.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

}
