/*
 * Shows an order item's product data. bind takes the Produto from the item and fills four
 * TextViews: the product's reduced description, the item quantity with the product's
 * quantidadeAvulsa in parentheses, the garrafeira count with the vasilhame count in parentheses,
 * and getValorTotalGarrafeirasVasilhames in reais. Both count formatters add the bracketed part
 * only when that number is above zero.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.IOrderItem;
import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.utils.NumberUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.math.BigDecimal;

public class FinalizarPedidoVasilhameHolder extends AbstractHolder<IOrderItem> {

    @BindView(R.id.textview_vasilhame_produto_finalizar_pedido)
    TextView textViewProduto;
    @BindView(R.id.textview_vasilhame_qtd_produto_finalizar_pedido)
    TextView textViewQtdProduto;
    @BindView(R.id.textview_vasilhame_qtd_vasilhame_finalizar_pedido)
    TextView textViewQtdVasilhame;
    @BindView(R.id.textview_vasilhame_total_produto_finalizar_pedido)
    TextView textViewVTotalProduto;

    public FinalizarPedidoVasilhameHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(itemView);
    }

    @Override
    public void bind(IOrderItem item) {
        Produto produto = item.getProduto();
        textViewProduto.setText(String.valueOf(produto.getDescricaoReduzida()));
        // quantidadeAvulsa is converted with intValue before it is formatted, so a null value from
        // getQuantidadeAvulsa throws here.
        textViewQtdProduto.setText(formatarQuantidades(item.getQuantidade(), produto.getQuantidadeAvulsa().intValue()));
        textViewQtdVasilhame.setText(formatarQtdVasilhames(produto));
        // The total comes from the Produto, not from the item's own getValorTotal.
        textViewVTotalProduto.setText(formatarValorTotal(produto.getValorTotalGarrafeirasVasilhames()));
    }

    private String formatarQtdVasilhames(Produto produto) {
        // For example, 4 garrafeiras and 6 vasilhames give "4(6)". With 0 vasilhames only "4" is
        // shown.
        if(produto.getQuantidadeVasilhames() > 0) {
            return String.valueOf(produto.getQuantidadeGarrafeiras()).concat("(").concat(String.valueOf(produto.getQuantidadeVasilhames())).concat(")");
        }

        return String.valueOf(produto.getQuantidadeGarrafeiras());
    }

    private String formatarQuantidades(int quantidade, int quantidadeAvulsa) {
        // For example, quantity 10 with 2 loose units gives "10(2)". Zero or negative loose units
        // give just "10".
        if(quantidadeAvulsa > 0) {
            return String.valueOf(quantidade).concat("(").concat(String.valueOf(quantidadeAvulsa)).concat(")");
        }

        return String.valueOf(quantidade);
    }

    private String formatarValorTotal(BigDecimal valor) {
        return "R$ ".concat(NumberUtils.formataDecimal(valor, 2));
    }
}
