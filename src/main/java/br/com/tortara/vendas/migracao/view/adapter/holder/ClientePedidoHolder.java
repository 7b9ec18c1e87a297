/*
 * Fills an order-summary row with the formatted order number, operation-nature description, full,
 * discount and total amounts, order date and scheduling date, each built from a string resource
 * and the order's getters. Row taps and the delete icon both go to an OnReverClickListener; the
 * base listener is never set here. One Calendar per holder is reset on every bind to compute the
 * fallback scheduling date.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.PedidoResumo;
import br.com.tortara.vendas.migracao.Util;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnReverClickListener;
import br.com.tortara.vendas.utils.Data;

import butterknife.BindView;

import java.util.Calendar;
import java.util.Date;

public class ClientePedidoHolder extends AbstractHolder<PedidoResumo> {

    @BindView(R.id.row_recyclerview_pedidos_imageview_delete)
    ImageView imageViewDelete;
    @BindView(R.id.row_recyclerview_pedidos_textview_pedido)
    TextView textViewPedido;
    @BindView(R.id.row_recyclerview_pedidos_textview_valor_total_cheio)
    TextView textViewValorCheioTotal;
    @BindView(R.id.row_recyclerview_pedidos_textview_valor_desconto)
    TextView textViewValorDesconto;
    @BindView(R.id.row_recyclerview_pedidos_textview_valor_total)
    TextView textViewValorTotal;
    @BindView(R.id.row_recyclerview_pedidos_textview_data_pedido)
    TextView textViewDataPedido;
    @BindView(R.id.row_recyclerview_pedidos_textview_data_agendamento)
    TextView textViewDataAgendamento;
    @BindView(R.id.row_recyclerview_pedidos_textview_descricao_no)
    TextView textViewDescricaoNaturezaOperacao;

    private OnReverClickListener<PedidoResumo> reverClickListener;
    /**
     * Reused across binds; each bind resets it to now before adding a day, so no offset carries
     * over from an earlier row.
     */
    private Calendar calendar;

    public ClientePedidoHolder(View itemView, OnReverClickListener<PedidoResumo> reverClickListener) {
        super(itemView);
        this.reverClickListener = reverClickListener;
        this.calendar = Calendar.getInstance();
    }

    @Override
    public void bind(PedidoResumo pedido) {
        this.object = pedido;

        Resources resources = this.itemView.getResources();

        calendar.setTime(new Date());
        // The fallback is tomorrow at the current time. For example, a bind on the 31st yields the
        // 1st of the next month, because Calendar.add rolls the month over.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        Date ultimoDiaUtil = calendar.getTime();

        String numeroVenda = String.format(resources.getString(R.string.pedido_numero), pedido.getId());
        String descricaoNaturezaOperacao = String.format(resources.getString(R.string.descricao_natureza_operacao), pedido.getDescricaoNaturezaOperacao());
        String valorCheio = String.format(resources.getString(R.string.valor_cheio), Util.formataCurrency(pedido.getValorCheioTotal()));
        String valorDesconto = String.format(resources.getString(R.string.valor_desconto), Util.formataCurrency(pedido.getValorDesconto()));
        String valorTotal = String.format(resources.getString(R.string.valor_total), Util.formataCurrency(pedido.getValorTotal()));
        // Orders without a scheduling date show the fallback date instead of an empty field.
        String dataAgendamento = Data.formataDataDiaMesAno((pedido.getDataAgendamento() != null) ? pedido.getDataAgendamento() : ultimoDiaUtil);
        String dataPedido = Data.formataDataDiaMesAnoHoraMinuto(pedido.getDataPedido());

        this.textViewPedido.setText(numeroVenda);
        this.textViewDescricaoNaturezaOperacao.setText(descricaoNaturezaOperacao);
        this.textViewValorCheioTotal.setText(valorCheio);
        this.textViewValorDesconto.setText(valorDesconto);
        this.textViewValorTotal.setText(valorTotal);
        this.textViewDataAgendamento.setText(dataAgendamento);
        this.textViewDataPedido.setText(dataPedido);

        // Listeners are set on every bind, so a recycled row acts on the order it now shows.
        this.imageViewDelete.setOnClickListener(v -> reverClickListener.onReverClickDelete(pedido));

        // Replaces the click listener that the base constructor installed, so
        // AbstractHolder.onClick does not run for this row.
        this.itemView.setOnClickListener(v -> reverClickListener.onReverClick(pedido));
    }
}
