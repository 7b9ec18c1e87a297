/*
 * Displays an AcaoDescontoEspecialPDV row: a status icon chosen by whether the item is
 * contemplado, its description, and its fixed order value as currency.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.AcaoDescontoEspecialPDV;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import butterknife.BindView;

import java.text.NumberFormat;

public class SlotsHolder extends AbstractHolder<AcaoDescontoEspecialPDV> {

  @BindView(R.id.row_recyclerview_slots_imgv_status)
  ImageView imageViewStatus;

  @BindView(R.id.row_recyclerview_slots_textview_descricao)
  TextView textViewDescricao;

  @BindView(R.id.row_recyclerview_slots_textview_ordem)
  TextView textViewOrdem;

  @BindView(R.id.row_recyclerview_slots_textview_valor_desconto)
  TextView textViewValorDesconto;

  public SlotsHolder(View view, OnItemClickListener<AcaoDescontoEspecialPDV> itemClickListener) {
    super(view, itemClickListener);
  }

  @Override
  public void bind(AcaoDescontoEspecialPDV item) {
    // A contemplado item gets the green check icon; any other item gets the grey error icon.
    this.imageViewStatus.setImageResource(item.isContemplado() ? R.drawable.icon_check_green : R.drawable.ic_error_grey_24dp);
    this.textViewDescricao.setText(item.getDescricao());
    // NumberFormat.getCurrencyInstance uses the device's default locale, so the symbol and
    // separators follow the phone's settings rather than a fixed R$ prefix.
    this.textViewValorDesconto.setText(NumberFormat.getCurrencyInstance().format(item.getValorFixoPedido()));
  }

}
