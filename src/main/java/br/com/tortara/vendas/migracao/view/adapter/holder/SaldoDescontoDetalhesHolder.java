/*
 * Shows one PdvSaldoDesconto as a detail row: PDV code, delivery date formatted by
 * Data.formataDataDiaMesAno, and the invoice and discount values prefixed with R$.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.PdvSaldoDesconto;
import br.com.tortara.vendas.migracao.Util;
import br.com.tortara.vendas.utils.Data;

import butterknife.BindView;

public class SaldoDescontoDetalhesHolder extends AbstractHolder<PdvSaldoDesconto> {

  @BindView(R.id.textview_pdv_saldo_desconto)
  TextView textViewPdv;

  @BindView(R.id.textview_data_entrega_saldo_desconto)
  TextView textViewDataEntrega;

  @BindView(R.id.textview_valor_nota_saldo_desconto)
  TextView textViewValorNota;

  @BindView(R.id.textview_valor_desc_detalhe_saldo_desconto)
  TextView textViewDesconto;

  public SaldoDescontoDetalhesHolder(View view) {
    // Passes null as the click listener, so no listener is supplied to the superclass for these
    // rows.
    super(view, null);
  }

  @Override
  public void bind(PdvSaldoDesconto pdvSaldoDesconto) {
    this.textViewPdv.setText(String.valueOf(pdvSaldoDesconto.getCodPdv()));
    this.textViewDataEntrega.setText(Data.formataDataDiaMesAno(pdvSaldoDesconto.getDataEntrega()));
    // Both money fields follow one pattern: the formatted amount is appended to the format string
    // and %s becomes R$, producing R$, a space, then the amount.
    this.textViewValorNota.setText(String.format("%s " + Util.formataCurrency(pdvSaldoDesconto.getValorNota()), "R$"));
    this.textViewDesconto.setText(String.format("%s " + Util.formataCurrency(pdvSaldoDesconto.getDesconto()), "R$"));
  }
}
