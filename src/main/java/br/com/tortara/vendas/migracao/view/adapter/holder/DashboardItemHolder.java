/*
 * Shows one dashboard goal card: a title, a progress bar whose tint depends on the percentage,
 * that percentage with two decimals, and two or three labelled values. Each value is printed
 * either as a whole number or with two decimals, according to its own flag on DashboardItem. The
 * third value and its legend appear only when the item asks for them. All state comes from the
 * bound item, and bind sets every shown view from it, so the holder can be reused for another
 * card.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.model.DashboardItem;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import butterknife.BindView;

public class DashboardItemHolder extends AbstractHolder<DashboardItem> {

    /**
     * String.format uses the default locale, so the decimal separator follows the device: 7.5
     * becomes "7.50" or "7,50".
     */
    private static final String DUAS_CASAS_DECIMAIS = "%.2f";
    /**
     * %.0f prints no fraction digits and rounds: 7.4 becomes "7" and 7.5 becomes "8".
     */
    private static final String TRUNCAR_VALOR = "%.0f";

    @BindView(R.id.row_recyclerview_card_meta_progressbar)
    ProgressBar progressBar;

    @BindView(R.id.row_recyclerview_card_meta_textview_porcentagem)
    TextView textViewPorcentagem;

    @BindView(R.id.row_recyclerview_card_meta_textview_titulo)
    TextView textViewTitulo;

    @BindView(R.id.row_recyclerview_card_meta_textview_primeiro_valor)
    TextView textViewPrimeiroValor;

    @BindView(R.id.row_recyclerview_card_meta_textview_primeira_legenda)
    TextView textViewPrimeiraLegenda;

    @BindView(R.id.row_recyclerview_card_meta_textview_segundo_valor)
    TextView textViewSegundoValor;

    @BindView(R.id.row_recyclerview_card_meta_textview_segunda_legenda)
    TextView textViewSegundaLegenda;

    @BindView(R.id.row_recyclerview_card_meta_textview_terceiro_valor)
    TextView textViewTerceiroValor;

    @BindView(R.id.row_recyclerview_card_meta_textview_terceira_legenda)
    TextView textViewTerceiraLegenda;

    public DashboardItemHolder(View itemView, OnItemClickListener<DashboardItem> onItemClickListener) {
        super(itemView, onItemClickListener);
    }

    @Override
    public void bind(DashboardItem dashboardItem) {
        textViewTitulo.setText(dashboardItem.getTitulo());
        // ProgressBar takes an int, so intValue cuts the fraction: 79.9 sets progress 79.
        progressBar.setProgress(dashboardItem.getPorcentagemProgresso().intValue());
        // Thresholds use the cut value: below 50 is red, 50 to 79 is yellow, 80 and up is green.
        // For example, 79.9 becomes 79 and is yellow, while the text still shows "79.90%".
        if (dashboardItem.getPorcentagemProgresso().intValue() < 50) {
            progressBar.setProgressTintList(ColorStateList.valueOf(itemView.getResources().getColor(R.color.red_progress_bar)));
        } else if (dashboardItem.getPorcentagemProgresso().intValue() < 80) {
            progressBar.setProgressTintList(ColorStateList.valueOf(itemView.getResources().getColor(R.color.yellow_progress_bar)));
        } else {
            progressBar.setProgressTintList(ColorStateList.valueOf(itemView.getResources().getColor(R.color.green_progress_bar)));
        }
        // The percent sign is appended after formatting, because a '%' inside the pattern would be
        // read as a format specifier.
        textViewPorcentagem.setText(String.format(DUAS_CASAS_DECIMAIS, dashboardItem.getPorcentagemProgresso()).concat("%"));
        textViewPrimeiraLegenda.setText(dashboardItem.getPrimeiraLegenda());
        textViewSegundaLegenda.setText(dashboardItem.getSegundaLegenda());
        // The first and second values each pick their format from their own flag: 3.0 shows "3"
        // when the flag is set and "3.00" otherwise.
        if (dashboardItem.isPrimeiroValorTipoInteiro()) {
            textViewPrimeiroValor.setText(String.format(TRUNCAR_VALOR, dashboardItem.getPrimeiroValor()));
        } else {
            textViewPrimeiroValor.setText(String.format(DUAS_CASAS_DECIMAIS, dashboardItem.getPrimeiroValor()));
        }
        if (dashboardItem.isSegundoValorTipoInteiro()) {
            textViewSegundoValor.setText(String.format(TRUNCAR_VALOR, dashboardItem.getSegundoValor()));
        } else {
            textViewSegundoValor.setText(String.format(DUAS_CASAS_DECIMAIS, dashboardItem.getSegundoValor()));
        }

        if (dashboardItem.isVisualizarTerceiroValor()) {
            textViewTerceiraLegenda.setVisibility(View.VISIBLE);
            textViewTerceiroValor.setVisibility(View.VISIBLE);
            textViewTerceiraLegenda.setText(dashboardItem.getTerceiraLegenda());
            if (dashboardItem.isTerceiroValorTipoInteiro()) {
                textViewTerceiroValor.setText(String.format(TRUNCAR_VALOR, dashboardItem.getTerceiroValor()));
            } else {
                textViewTerceiroValor.setText(String.format(DUAS_CASAS_DECIMAIS, dashboardItem.getTerceiroValor()));
            }
            // The sign is appended to the text just set, so a whole-number percentage of 45
            // becomes "45%" and a decimal one becomes "45.00%".
            if (dashboardItem.isTerceiroValorPorcentagem()) {
                textViewTerceiroValor.setText(textViewTerceiroValor.getText().toString().concat("%"));
            }
        } else {
            // INVISIBLE, unlike GONE, keeps the space of both views in the layout. Their previous
            // text stays in place but is not shown.
            textViewTerceiraLegenda.setVisibility(View.INVISIBLE);
            textViewTerceiroValor.setVisibility(View.INVISIBLE);
        }
    }

}
