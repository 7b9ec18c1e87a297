/*
 * Activity that shows one return's invoice details (number, issue date, value and reason) taken
 * from a Devolucao in the intent extras under "devolucao", plus a vertical list whose adapter
 * comes through setAdapter. onCreate reads the extra before calling super.onCreate, so the field
 * is already set for any work done during it. It then calls initData, which writes into the bound
 * text views. The toolbar's up arrow acts as back.
 */
package br.com.tortara.vendas.migracao.view;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.Devolucao;
import br.com.tortara.vendas.migracao.presenter.NotaFiscalDevolucaoPresenter;
import br.com.tortara.vendas.migracao.shared.view.NotaFiscalDevolucaoView;
import br.com.tortara.vendas.migracao.view.adapter.AbstractAdapter;
import br.com.tortara.vendas.utils.Data;

import butterknife.BindView;

public class NotaFiscalDevolucaoViewImpl extends BaseActivity<NotaFiscalDevolucaoPresenter>
    implements NotaFiscalDevolucaoView {

    private Devolucao devolucao;

    @BindView(R.id.textview_nota_fiscal_val)
    TextView nroNotaFiscal;

    @BindView(R.id.textview_emissao_val)
    TextView emissao;

    @BindView(R.id.textview_valor_val)
    TextView valor;

    @BindView(R.id.textview_motivo_val)
    TextView motivo;

    @BindView(R.id.recyclerview_produtos_nota)
    RecyclerView recyclerView;

    @BindView(R.id.toolbar_top)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            // The screen requires this extra: without it, devolucao stays null and initData throws
            // NullPointerException on its first call.
            devolucao = (Devolucao) extras.getSerializable("devolucao");
        }

        super.onCreate(savedInstanceState);

        // Runs after super.onCreate and writes into the bound text views.
        initData();
    }

    public void initData() {
        nroNotaFiscal.setText(String.valueOf(devolucao.getNumeroNotaFiscal()));
        emissao.setText(Data.formataDataDiaMesAno(devolucao.getDataEmissaoNotaFiscal()));
        // The amount is appended to "R$ " in its default string form, with no currency formatting.
        valor.setText("R$ " + devolucao.getValorNotaFiscal());
        motivo.setText(devolucao.getMotivo());
    }


    @Override
    int getLayoutView() {
        return R.layout.activity_nota_fiscal_devolucao;
    }

    @Override
    NotaFiscalDevolucaoPresenter getPresenter() {
        // Each call builds a new presenter with whatever devolucao holds at that moment; nothing
        // is cached.
        return new NotaFiscalDevolucaoPresenter(this, devolucao);
    }

    @Override
    public void changeLayout() {

    }

    @Override
    public <A extends AbstractAdapter> void setAdapter(A adapter) {
        recyclerView.setAdapter(adapter);
        // Items are laid out top to bottom, without reversing.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        setSupportActionBar(toolbar);
        setTitle("Devolução - Nota fiscal");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation reuses the back behaviour; returning true marks the event as handled.
        onBackPressed();
        return true;
    }
}
