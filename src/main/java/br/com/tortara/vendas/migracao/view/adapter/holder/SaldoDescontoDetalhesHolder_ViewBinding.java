/*
 * Connects a SaldoDescontoDetalhesHolder to its detail row with ButterKnife: the constructor finds
 * the PDV, delivery date, invoice value and discount TextViews by id and assigns them to the
 * holder, and unbind nulls them.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SaldoDescontoDetalhesHolder_ViewBinding implements Unbinder {
  private SaldoDescontoDetalhesHolder target;

  public SaldoDescontoDetalhesHolder_ViewBinding(SaldoDescontoDetalhesHolder target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the id is missing from the row or
    // the view is not a TextView, so all four ids must exist.
    target.textViewPdv = Utils.findRequiredViewAsType(source, R.id.textview_pdv_saldo_desconto, "field 'textViewPdv'", TextView.class);
    target.textViewDataEntrega = Utils.findRequiredViewAsType(source, R.id.textview_data_entrega_saldo_desconto, "field 'textViewDataEntrega'", TextView.class);
    target.textViewValorNota = Utils.findRequiredViewAsType(source, R.id.textview_valor_nota_saldo_desconto, "field 'textViewValorNota'", TextView.class);
    target.textViewDesconto = Utils.findRequiredViewAsType(source, R.id.textview_valor_desc_detalhe_saldo_desconto, "field 'textViewDesconto'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing the stored target before the fields means a second unbind throws
    // IllegalStateException rather than acting on a released holder.
    SaldoDescontoDetalhesHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewPdv = null;
    target.textViewDataEntrega = null;
    target.textViewValorNota = null;
    target.textViewDesconto = null;
  }
}
