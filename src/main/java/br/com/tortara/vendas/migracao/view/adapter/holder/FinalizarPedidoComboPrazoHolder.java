/*
 * Fills one combo row of the order-finishing list from an IOrderItem. The row shows "code -
 * description", the quantity, a payment-method cell emptied on each bind, and the total as "R$ "
 * followed by the value with two decimals.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.IOrderItem;
import br.com.tortara.vendas.utils.NumberUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

public class FinalizarPedidoComboPrazoHolder extends AbstractHolder<IOrderItem> {

    @BindView(R.id.textview_combo_prazo_combo_finalizar_pedido)
    TextView textViewCombo;

    @BindView(R.id.textview_combo_prazo_qtd_combo_finalizar_pedido)
    TextView textViewQuantidade;

    @BindView(R.id.textview_combo_prazo_forma_pgto_finalizar_pedido)
    TextView textViewFormaPgto;

    @BindView(R.id.textview_combo_prazo_total_combo_finalizar_pedido)
    TextView textViewTotal;

    public FinalizarPedidoComboPrazoHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(itemView);
    }

    @Override
    public void bind(IOrderItem iOrderItem) {
        textViewCombo.setText(formatarDescricaoCombo(iOrderItem));
        textViewQuantidade.setText(String.valueOf(iOrderItem.getQuantidade()));
        // The payment-method text is cleared on every bind, so nothing from an item shown earlier
        // stays in a reused row.
        textViewFormaPgto.setText("");
        textViewTotal.setText(formatarValorCombo(iOrderItem));
    }

    private String formatarDescricaoCombo(IOrderItem iOrderItem) {
        // For example, code 15 with description "Combo A" gives "15 - Combo A".
        return String.valueOf(iOrderItem.getCodigo())
                .concat(" - ")
                .concat(iOrderItem.getDescricao());
    }

    private String formatarValorCombo(IOrderItem iOrderItem) {
        // Two decimal places are passed to NumberUtils.formataDecimal, and the separator used is
        // whatever that helper produces.
        return "R$ ".concat(NumberUtils.formataDecimal(iOrderItem.getValorTotal(), 2));
    }
}
