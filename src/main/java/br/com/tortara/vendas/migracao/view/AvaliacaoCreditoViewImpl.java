/*
 * Credit evaluation screen for one client. The client code arrives as an extra, the presenter
 * supplies that client's data through getClienteInformacoes, and once loading ends hideLoading
 * fills in the text views. A half-donut chart of six equal colored bands serves as a gauge, and
 * one of six pointer images is shown for the client's risk class. Two cards list pending items:
 * one driven by the external counters in the client info, the other by open or late titles and
 * missing documents.
 */
package br.com.tortara.vendas.migracao.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.analytics.AnalyticsEvents;
import br.com.tortara.vendas.migracao.presenter.AvaliacaoCreditoPresenter;
import br.com.tortara.vendas.migracao.shared.view.BaseView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;

public class AvaliacaoCreditoViewImpl extends BaseActivity<AvaliacaoCreditoPresenter> implements BaseView {

    public static final String CODIGO_CLIENTE = "CODIGO_CLIENTE";

    @BindView(R.id.toolbar_top)
    Toolbar toolbar;

    @BindView(R.id.activity_avaliacao_credito_piechar_faixa)
    PieChart pieChartFaixa;

    @BindView(R.id.textview_classe_risco)
    TextView classRisco;

    @BindView(R.id.textview_pendencias_bancarias)
    TextView pendenciasBancarias;

    @BindView(R.id.textview_pendencias_cheques)
    TextView pendenciasCheques;

    @BindView(R.id.pendencias_comerciais)
    TextView pendenciasComerciais;

    @BindView(R.id.pendencias_judiciais)
    TextView pendenciasJudiciais;

    @BindView(R.id.textview_pendencias_tortara_text)
    TextView pendenciasTortaRa;

    @BindView(R.id.textview_dados_de)
    TextView dataSerasa;

    @BindView(R.id.textview_pendencias_pdv)
    TextView pendenciasPdv;

    @BindView(R.id.ponteiro_vermelho)
    ImageView ponteiroVermelho;

    @BindView(R.id.ponteiro_laranja_escuro)
    ImageView ponteiroLaranjaEscuro;

    @BindView(R.id.ponteiro_laranja_claro)
    ImageView ponteiroLaranjaClaro;

    @BindView(R.id.ponteiro_amarelo)
    ImageView ponteiroAmarelo;

    @BindView(R.id.ponteiro_verde_claro)
    ImageView ponteiroVerdeClaro;

    @BindView(R.id.ponteiro_verde_escuro)
    ImageView ponteiroVerdeEscuro;

    @BindView(R.id.cardview_pendencias)
    CardView pendenciasExternas;

    @BindView(R.id.cardview_pendencias_tortara)
    CardView pendenciasExternasTortara;


    @Override
    public void changeLayout() {

    }

    /**
     * getInt yields 0 when the key is missing, so a launch without CODIGO_CLIENTE sets client code
     * 0.
     */
    @Override
    protected void getExtras(Bundle extras) {
        if (extras != null) {
            presenter.setCodigoCliente(extras.getInt(CODIGO_CLIENTE));
        }
    }

    /**
     * setupCharts also calls getValores, which reads the client info from the presenter, so that
     * data must already be available when the view is ready.
     */
    @Override
    protected void onViewReady() {
        super.onViewReady();
        setSupportActionBar(toolbar);
        setTitle("Avaliação de crédito");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setupCharts();
        AnalyticsEvents.logTelaAvaliacaoCredito("AVALIACAO_CREDITO");
    }

    /**
     * The text views are filled only after the base class hides the loader, once loading has
     * ended.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();

        carregarInformacoes();
    }

    @Override
    int getLayoutView() {
        return R.layout.activity_avaliacao_credito;
    }

    private void carregarInformacoes() {
        classRisco.setText("Classe de Risco: ".concat(String.valueOf(presenter.getClienteInformacoes().getCodigoClasseRisco())));
        // The return date is read as a digit string laid out year, month, day. Characters 6–8 are
        // the day, 4–6 the month and 0–4 the year, so an eight-digit YYYYMMDD value becomes
        // DD/MM/YYYY; a value shorter than eight characters throws.
        String dataSerasa = String.valueOf(presenter.getClienteInformacoes().getDtRetornoSerasa()).substring(6, 8) +
                "/" + String.valueOf(presenter.getClienteInformacoes().getDtRetornoSerasa()).substring(4, 6) +
                "/" + String.valueOf(presenter.getClienteInformacoes().getDtRetornoSerasa()).substring(0, 4);
        this.dataSerasa.setText("Dados de: ".concat(dataSerasa));

        // If any of the eight external counters is above zero, the external card is shown. Each
        // label below then changes to "Sim" only for its own counters and otherwise keeps its
        // layout text.
        if (presenter.getClienteInformacoes().getQtPefin().intValue() > 0
                || presenter.getClienteInformacoes().getQtPertInsucessoEmp().intValue() > 0
                || presenter.getClienteInformacoes().getQtProtesto().intValue() > 0
                || presenter.getClienteInformacoes().getQtConvDevedores().intValue() > 0
                || presenter.getClienteInformacoes().getQtAcoesJudiciais().intValue() > 0
                || presenter.getClienteInformacoes().getQtFalenciasConcord().intValue() > 0
                || presenter.getClienteInformacoes().getQtRefin().intValue() > 0
                || presenter.getClienteInformacoes().getQtAcheiCcf().intValue() > 0) {

            pendenciasExternas.setVisibility(View.VISIBLE);
            pendenciasPdv.setVisibility(View.VISIBLE);

            // The judicial label covers the lawsuit and bankruptcy counts, the bank label the
            // refin count, the cheque label the check count, and the commercial label the four
            // remaining counters.
            if (presenter.getClienteInformacoes().getQtAcoesJudiciais().intValue() > 0 || presenter.getClienteInformacoes().getQtFalenciasConcord().intValue() > 0) {
                pendenciasJudiciais.setText("Sim");
            }
            if (presenter.getClienteInformacoes().getQtRefin().intValue() > 0) {
                pendenciasBancarias.setText("Sim");
            }
            if (presenter.getClienteInformacoes().getQtAcheiCcf().intValue() > 0) {
                pendenciasCheques.setText("Sim");
            }
            if (presenter.getClienteInformacoes().getQtPefin().intValue() > 0
                    || presenter.getClienteInformacoes().getQtPertInsucessoEmp().intValue() > 0
                    || presenter.getClienteInformacoes().getQtProtesto().intValue() > 0
                    || presenter.getClienteInformacoes().getQtConvDevedores().intValue() > 0) {
                pendenciasComerciais.setText("Sim");
            }
        }

        // Total of open titles as computed by the presenter; any positive amount counts as a
        // pending item.
        double aux = presenter.calcularTotalTitulosEmAberto().doubleValue();

        // The internal card shows when there are open titles, documents flagged "S" as missing, or
        // a late-title percentage above zero. pendenciasPdv is made visible by either card.
        if (aux > 0 || presenter.getClienteInformacoes().getFaltaDocs().equals("S") || presenter.getClienteInformacoes().getPrTitulosAtraso().intValue() > 0) {

            pendenciasExternasTortara.setVisibility(View.VISIBLE);
            pendenciasPdv.setVisibility(View.VISIBLE);

            String pendencias = "";

            if (presenter.getClienteInformacoes().getFaltaDocs().equals("S")) {

                String documentos = "Documentos: ";
                // A non-empty CNPJ/CPF value asks for the company contract; otherwise each
                // personal document flagged "S" is appended.
                if (presenter.getClienteInformacoes().getCnpjCpf().length() > 0) {
                    documentos += "Contrato Social";
                } else {
                    if (presenter.getClienteInformacoes().getFaltaCPF().equals("S")) {
                        documentos += "CPF, ";
                    }

                    if (presenter.getClienteInformacoes().getFaltaRG().equals("S")) {
                        documentos += "RG, ";
                    }

                    if (presenter.getClienteInformacoes().getFaltaCompRes().equals("S")) {
                        documentos += "Comprovante de Residência";
                    }
                }

                pendencias += documentos + "\n";
            }


            if (aux > 0) {
                pendencias += "Possui títulos em aberto vencidos\n";
            }

            if (presenter.getClienteInformacoes().getPrTitulosAtraso().intValue() > 0) {
                // Lines are joined in a fixed order: documents, open titles, late percentage.
                // Example: with no missing documents, an open total of 120.5 and 25 percent late,
                // the text is "Possui títulos em aberto vencidos", a newline, then "25% dos
                // títulos em atraso nos últimos 4 meses".
                pendencias += String.valueOf(presenter.getClienteInformacoes().getPrTitulosAtraso()).concat("% dos títulos em atraso nos últimos 4 meses");
            }

            pendenciasTortaRa.setText(pendencias);

        }
    }

    private void setupCharts() {
        // Rotation is locked so the gauge cannot be spun by touch.
        pieChartFaixa.setRotationEnabled(false);
        pieChartFaixa.getDescription().setEnabled(false);
        // Drawing only 180 degrees, starting at 180 degrees (the left side, with angles running
        // clockwise), puts the arc across the upper half like a gauge.
        this.pieChartFaixa.setMaxAngle(180f); // HALF CHART
        this.pieChartFaixa.setRotationAngle(180f);
        pieChartFaixa.getDescription().setEnabled(false);
        // A 75 percent hole leaves a thin colored band.
        pieChartFaixa.setHoleRadius(75f);
        pieChartFaixa.setTransparentCircleRadius(50f);
        pieChartFaixa.getLegend().setEnabled(false);

        PieData mPieData = getPieDataFaixas();
        pieChartFaixa.setData(mPieData);
        pieChartFaixa.getDescription().setEnabled(false);
        pieChartFaixa.getLegend().setEnabled(false);

        // The pointer for the risk class is shown right after the chart is built.
        getValores();
    }

    private PieData getPieDataFaixas() {

        ArrayList<PieEntry> list = new ArrayList<>();

        // Six equal entries of 16 give six slices of one sixth each, or 30 degrees of the half
        // circle. Only the proportion matters, not the value 16.
        for (int i = 1; i <= 6; i++) {
            list.add(new PieEntry(16f));
        }

        PieDataSet pieDataSet = new PieDataSet(list, "Partner");
        pieDataSet.setDrawIcons(false);
        pieDataSet.setDrawValues(false);
        pieDataSet.setSliceSpace(1f);
        pieDataSet.setIconsOffset(new MPPointF(0, 40));
        pieDataSet.setSelectionShift(5f);
        // Colors are resource ids resolved through the context, ordered red through dark green,
        // one per slice in drawing order.
        pieDataSet.setColors(new int[]{R.color.red_avaliacao_credito, R.color.dark_orange_avaliacao_credito, R.color.light_orange_avaliacao_credito, R.color.yellow_avaliacao_credito, R.color.light_green_avaliacao_credito, R.color.dark_green_avaliacao_credito }, getApplicationContext());

        return new PieData(pieDataSet);
    }

    public void getValores() {
        // Class 1 shows the dark green pointer, and so on up to class 6 for red; any other value
        // shows none. Pointers are only made visible here and are never hidden again.
        if (presenter.getClienteInformacoes().getCodigoClasseRisco().intValue() == 1) {
            ponteiroVerdeEscuro.setVisibility(View.VISIBLE);
        } else if (presenter.getClienteInformacoes().getCodigoClasseRisco().intValue() == 2) {
            ponteiroVerdeClaro.setVisibility(View.VISIBLE);
        } else if (presenter.getClienteInformacoes().getCodigoClasseRisco().intValue() == 3) {
            ponteiroAmarelo.setVisibility(View.VISIBLE);
        } else if (presenter.getClienteInformacoes().getCodigoClasseRisco().intValue() == 4) {
            ponteiroLaranjaClaro.setVisibility(View.VISIBLE);
        } else if (presenter.getClienteInformacoes().getCodigoClasseRisco().intValue() == 5) {
            ponteiroLaranjaEscuro.setVisibility(View.VISIBLE);
        } else if (presenter.getClienteInformacoes().getCodigoClasseRisco().intValue() == 6) {
            ponteiroVermelho.setVisibility(View.VISIBLE);
        }
    }

    @Override
    AvaliacaoCreditoPresenter getPresenter() {

        // The presenter is created once and reused, so later calls get the same instance and its
        // loaded data.
        if (presenter == null) {
            presenter = new AvaliacaoCreditoPresenter(this);
        }
        return presenter;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like the back button; returning true marks the event as
        // handled.
        onBackPressed();
        return true;
    }
}
