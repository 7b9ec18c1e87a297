/*
 * Shows one order item as a row of the order-closing list. The annotated fields are the row's
 * TextViews, and bind copies the item's code, description, quantity and two currency amounts into
 * them. Both format helpers follow one pattern: they put "R$ " in front of the item's value,
 * formatted to two decimal places by NumberUtils.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.IOrderItem;
import br.com.tortara.vendas.utils.NumberUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

public class FinalizarPedidoProdutoHolder extends AbstractHolder<IOrderItem> {

    @BindView(R.id.textview_codigo_produto_finalizar_pedido)
    TextView textViewCodigoProduto;
    @BindView(R.id.textview_descricao_produto_finalizar_pedido)
    TextView textViewDescricaoProduto;
    @BindView(R.id.textview_quantidade_produto_finalizar_pedido)
    TextView textViewQuantidadeProduto;
    @BindView(R.id.textview_valor_sem_desconto_produto_finalizar_pedido)
    TextView textViewValorSemDescontoProduto;
    @BindView(R.id.textview_valor_total_produto_finalizar_pedido)
    TextView textViewTotalProduto;

    public FinalizarPedidoProdutoHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(itemView);
    }

    /**
     * Called once per item. All five TextViews are overwritten, so a recycled row keeps nothing
     * from the item it showed before.
     */
    @Override
    public void bind(IOrderItem produto) {
        textViewCodigoProduto.setText(String.valueOf(produto.getCodigo()));
        textViewDescricaoProduto.setText(produto.getDescricao());
        textViewQuantidadeProduto.setText(String.valueOf(produto.getQuantidade()));
        textViewValorSemDescontoProduto.setText(formatarValorProdutoSemDesconto(produto));
        textViewTotalProduto.setText(formatarValorProduto(produto));
    }

    private String formatarValorProduto(IOrderItem produto) {
        return "R$ ".concat(NumberUtils.formataDecimal(produto.getValorTotal(), 2));
    }

    /**
     * Uses the same format as the total, but reads the amount before discount, so the row can show
     * both figures side by side.
     */
    private String formatarValorProdutoSemDesconto(IOrderItem produto) {
        return "R$ ".concat(NumberUtils.formataDecimal(produto.getValorTotalSemDesconto(), 2));
    }
}
