/*
 * Shows one order item in the payment-term list: the product as code and description, the
 * quantity, the total in reais and a term in days. The term is not read from the item. It is
 * passed once to the constructor and kept in diasPrazo, so every item bound through one holder
 * instance shows the same term.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.IOrderItem;
import br.com.tortara.vendas.utils.NumberUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

public class FinalizarPedidoProdutoPrazoHolder extends AbstractHolder<IOrderItem> {

    @BindView(R.id.row_textview_produto_prazo_produto_finalizar_pedido)
    TextView textViewProduto;
    @BindView(R.id.row_textview_produto_prazo_prazo_finalizar_pedido)
    TextView textViewPrazo;
    @BindView(R.id.row_textview_produto_prazo_qtd_finalizar_pedido)
    TextView textViewQuantidade;
    @BindView(R.id.row_textview_produto_prazo_total_finalizar_pedido)
    TextView textViewTotal;

    private Integer diasPrazo;

    public FinalizarPedidoProdutoPrazoHolder(View itemView, Integer diasPrazo) {
        super(itemView);

        ButterKnife.bind(itemView);

        this.diasPrazo = diasPrazo;
    }

    @Override
    public void bind(IOrderItem produto) {
        textViewProduto.setText(formatarDescricaoProduto(produto));
        textViewQuantidade.setText(String.valueOf(produto.getQuantidade()));
        textViewPrazo.setText(formatarPrazo(this.diasPrazo));
        textViewTotal.setText(formatarValorProduto(produto));
    }

    private String formatarDescricaoProduto(IOrderItem produto) {
        // Joins the code and description with " - ". For example, code 105 and description "Agua"
        // give "105 - Agua".
        return String.valueOf(produto.getCodigo()).concat(" - ").concat(produto.getDescricao());
    }

    private String formatarValorProduto(IOrderItem produto) {
        return "R$ ".concat(NumberUtils.formataDecimal(produto.getValorTotal(), 2));
    }

    /**
     * Adds a plus sign in front of the number, so 30 gives "+30". A null term gives "+null",
     * because String.valueOf prints a null object as the text null.
     */
    private String formatarPrazo(Integer dias) {
        return "+".concat(String.valueOf(dias));
    }
}
