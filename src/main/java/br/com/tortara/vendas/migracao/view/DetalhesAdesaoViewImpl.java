/*
 * Shows the details of one product price adhesion. The screen takes a serialized
 * AdesaoPrecoProduto from the launching intent and hands it to a DetalhesAdesaoPresenter. It then
 * fills its text views from the presenter's DetalhesAdesao, plus a few values read straight from
 * the intent object. Creation runs in a fixed order: extras are read, base setup runs, the views
 * are filled, and finally the blacklist and audit cards are hidden or kept. setDiasCarencia and
 * hideDiasCarencia are the view calls that write or hide the grace-period line.
 */
package br.com.tortara.vendas.migracao.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.helper.AdesaoPrecoProdutoHelper;
import br.com.tortara.vendas.migracao.model.AdesaoPrecoProduto;
import br.com.tortara.vendas.migracao.model.DetalhesAdesao;
import br.com.tortara.vendas.migracao.presenter.DetalhesAdesaoPresenter;
import br.com.tortara.vendas.migracao.shared.view.DetalhesAdesaoView;
import br.com.tortara.vendas.utils.Data;

import butterknife.BindView;

import java.text.NumberFormat;

public class DetalhesAdesaoViewImpl extends BaseActivity<DetalhesAdesaoPresenter> implements DetalhesAdesaoView {

    /**
     * Extras key under which the caller stores the serialized AdesaoPrecoProduto that onCreate
     * reads.
     */
    public static final String ADESAO_PRODUTO = "ADESAO_PRODUTO";
    /**
     * Adhesion passed in by the caller. It is the source of the collected TTC, the adhered TTV and
     * the audited flag, and getPresenter passes it to the presenter.
     */
    private AdesaoPrecoProduto adesaoPrecoProduto;
    /**
     * Copied from adesaoPrecoProduto in startElements and read by validaExibicaoPaineis to decide
     * whether the audit card stays visible.
     */
    private boolean auditado;

    @BindView(R.id.datalhes_adesao_content_textview_carencia)
    TextView textViewDiasCarencia;
    @BindView(R.id.cabecalho_produto) public TextView cabecalhoProduto;
    @BindView(R.id.ttc_aderido_unitario) public TextView ttcAderidoUnitario;
    @BindView(R.id.detalhes_adesao_textview_ttc_coletado) public TextView textViewTtcColetado;
    @BindView(R.id.detalhes_adesao_textview_ttv_aderido) public TextView textViewTtvAderido;
    @BindView(R.id.ttv_politica_unitario) public TextView ttvPoliticaUnitario;
    @BindView(R.id.ttv_politica_caixa) public TextView ttvPoliticaCaixa;
    @BindView(R.id.mark_up) public TextView markUp;
    @BindView(R.id.data_adesao) public TextView dataAdesao;
    @BindView(R.id.proxima_pesquisa) public TextView proximaPesquisa;
    @BindView(R.id.tabela_preco_aderido) public TextView tabelaPrecoAderido;
    @BindView(R.id.status) public TextView status;
    @BindView(R.id.auditado_em) public TextView auditadoEm;
    @BindView(R.id.auditado_por) public TextView auditadoPor;
    @BindView(R.id.resultado) public TextView resultado;
    @BindView(R.id.observacao_auditoria) public TextView observacaoAuditoria;
    @BindView(R.id.motivo) public TextView motivo;
    @BindView(R.id.inserido_por) public TextView inseridoPor;
    @BindView(R.id.score) public TextView score;
    @BindView(R.id.data_vigencia_inicial) public TextView dataVigenciaInicial;
    @BindView(R.id.data_vigencia_final) public TextView dataVigenciaFinal;

    @BindView(R.id.cardBlackList) public CardView cardBlackList;
    @BindView(R.id.cardAuditoria) public CardView cardAuditoria;

    @Override
    int getLayoutView() {
        return R.layout.detalhes_adesao_ttc;
    }

    @Override
    public void changeLayout() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Bundle bundle = getIntent().getExtras();
        // Starts from an empty adhesion so the field is not null when the activity opens without
        // extras. When extras exist, it is replaced by whatever is stored under ADESAO_PRODUTO,
        // and Bundle returns null for an absent key.
        adesaoPrecoProduto = new AdesaoPrecoProduto();

        if (bundle != null) {
            adesaoPrecoProduto = (AdesaoPrecoProduto) bundle.getSerializable(ADESAO_PRODUTO);
        }

        // The field is filled before super.onCreate, so a presenter built through getPresenter
        // during base setup already receives the passed adhesion. startElements comes after it
        // because it reads the presenter field and the bound views.
        super.onCreate(savedInstanceState);
        startElements();
    }

    @Override
    public void startElements() {

        // Most values come from the presenter's DetalhesAdesao. Only the collected TTC, the
        // adhered TTV and the audited flag are read from the adhesion passed in the intent.
        DetalhesAdesao detalhesAdesao = presenter.getDetalhesAdesaoAtualizado();
        AdesaoPrecoProdutoHelper adesaoPrecoProdutoHelper = new AdesaoPrecoProdutoHelper();

        cabecalhoProduto.setText(detalhesAdesao.getCodigoProduto() + " - " + detalhesAdesao.getDescricaoProduto());
        ttcAderidoUnitario.setText(NumberFormat.getCurrencyInstance().format(detalhesAdesao.getValorTtcAderido()));
        // The helper derives the collected TTC from the passed adhesion instead of reading it from
        // the details object. Every money field uses the device locale's currency format.
        textViewTtcColetado.setText(NumberFormat.getCurrencyInstance().format(adesaoPrecoProdutoHelper.retornaValorColeta(adesaoPrecoProduto)));
        textViewTtvAderido.setText(NumberFormat.getCurrencyInstance().format(adesaoPrecoProduto.getTtvAderido()));
        ttvPoliticaUnitario.setText(NumberFormat.getCurrencyInstance().format(detalhesAdesao.getValorTtvPoliticaUnidade()));
        ttvPoliticaCaixa.setText(NumberFormat.getCurrencyInstance().format(detalhesAdesao.getValorTtvPoliticaCaixa()));
        // Mark-up is shown as its plain value with a percent sign appended, so a mark-up of 30
        // shows as "30%".
        markUp.setText(String.valueOf(detalhesAdesao.getMarkUp()) + "%");
        dataAdesao.setText(Data.formataDataDiaMesAno(detalhesAdesao.getDataAdesao()));
        proximaPesquisa.setText(Data.formataDataDiaMesAno(detalhesAdesao.getDataProximaPesquisa()));
        tabelaPrecoAderido.setText(detalhesAdesao.getCodigoTabelaAderido() + " - " + detalhesAdesao.getNomeTabelaAderido());
        status.setText(detalhesAdesao.getStatus());
        auditadoEm.setText(Data.formataDataDiaMesAno(detalhesAdesao.getDataAuditoria()));
        auditadoPor.setText(detalhesAdesao.getAuditadoPor());
        resultado.setText(detalhesAdesao.getResultadoAuditoria());
        observacaoAuditoria.setText(detalhesAdesao.getObservacaoAuditoria());
        motivo.setText(detalhesAdesao.getOrigemBlacklist());
        inseridoPor.setText(detalhesAdesao.getBlacklistPor());
        // The text written here is what validaExibicaoPaineis parses as an integer, so it must be
        // a whole-number string.
        score.setText(detalhesAdesao.getValorScore());

        // Blacklist validity dates may be absent. A null date shows as an empty string instead of
        // being passed to the formatter.
        dataVigenciaInicial.setText(detalhesAdesao.getDataVigenciaInicialBlacklist() != null ? Data.formataDataDiaMesAno(detalhesAdesao.getDataVigenciaInicialBlacklist()) : "");
        dataVigenciaFinal.setText(detalhesAdesao.getDataVigenciaFinalBlacklist() != null ? Data.formataDataDiaMesAno(detalhesAdesao.getDataVigenciaFinalBlacklist()) : "");

        auditado = adesaoPrecoProduto.getAuditado();

        // Must run last, because it reads the score text set above and the audited flag just
        // copied.
        validaExibicaoPaineis();
    }

    @Override
    public void setDiasCarencia(long dias) {
        // Fills the format argument of the dias_ate_entrar_na_blacklist string with the number of
        // days.
        textViewDiasCarencia.setText(getString(R.string.dias_ate_entrar_na_blacklist, dias));
    }

    @Override
    public void hideDiasCarencia() {
        textViewDiasCarencia.setVisibility(View.GONE);
    }

    /**
     * Hides the blacklist card when the score shown is zero or negative: "0" or "-3" hides it,
     * "15" keeps it. Hides the audit card when the adhesion is not audited. Cards are only hidden
     * here, never made visible again.
     */
    private void validaExibicaoPaineis() {

        if (Integer.valueOf(score.getText().toString()) <= 0) {
            cardBlackList.setVisibility(View.GONE);
        }

        if (!auditado) {
            cardAuditoria.setVisibility(View.GONE);
        }
    }

    @Override
    DetalhesAdesaoPresenter getPresenter() {
        // Each call builds a new presenter bound to this view and to whatever adhesion is in the
        // field at that moment.
        return new DetalhesAdesaoPresenter(this, adesaoPrecoProduto);
    }
}
