/*
 * Shows a ComodatoItem's description and quantity in a row. It has no listener, so a tap runs the
 * inherited handler, which does nothing.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.ComodatoItem;

import butterknife.BindView;

public class ConsultarComodatosDetalheHolder extends AbstractHolder<ComodatoItem> {

    @BindView(R.id.textview_descricao_consultar_comodatos_detalhe)
    TextView textViewDescricao;

    @BindView(R.id.textview_quantidade_consultar_comodatos_detalhe)
    TextView textViewQuantidade;

    public ConsultarComodatosDetalheHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(ComodatoItem comodatoItem) {
        textViewDescricao.setText(comodatoItem.getDescricao());
        // String.valueOf makes setText receive text; an int passed directly would select the
        // resource-id overload.
        textViewQuantidade.setText(String.valueOf(comodatoItem.getQuantidade()));
    }
}
