/*
 * Shows one adhered product in a read-only row: its name, its collection value in Brazilian number
 * format, and an S or N flag for mandatory evidence.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.helper.AdesaoPrecoProdutoHelper;
import br.com.tortara.vendas.migracao.model.AdesaoPrecoProduto;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import butterknife.BindView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class ProdutoAderidoHolder extends AbstractHolder<AdesaoPrecoProduto> {

    @BindView(R.id.desc_prod_aderido)
    public TextView descricao;
    @BindView(R.id.preco_ttc)
    public TextView precoTtc;
    @BindView(R.id.row_adesao_upload_produtos_textview_evidencia_obrigatoria)
    public TextView textViewEvidenciaObrigatoria;

    private AdesaoPrecoProdutoHelper helper = new AdesaoPrecoProdutoHelper();

    public ProdutoAderidoHolder(View view, OnItemClickListener<AdesaoPrecoProduto> onItemClickListener) {
        super(view, onItemClickListener);
    }

    @Override
    public void bind(AdesaoPrecoProduto item) {
        // Uses pt-BR symbols with exactly two decimals, so 1234.5 is shown as "1.234,50" whatever
        // the device locale.
        NumberFormat numberFormat = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(new Locale("pt", "BR")));
        // The collection value comes from the same helper call used by the TTC entry row.
        BigDecimal valor = helper.retornaValorColeta(item);

        precoTtc.setText(numberFormat.format(valor));
        descricao.setText(item.getNomeProduto());
        // Mandatory evidence is shown as S, anything else as N.
        textViewEvidenciaObrigatoria.setText(item.isColetaEvidenciaObrigatoria() ? "S" : "N");
    }
}
