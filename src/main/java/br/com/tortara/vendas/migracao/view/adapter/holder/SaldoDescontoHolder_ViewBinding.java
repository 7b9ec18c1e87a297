/*
 * Connects a SaldoDescontoHolder to its layout with ButterKnife: the constructor finds four
 * balance TextViews, the detail LinearLayout and the nested RecyclerView by id and assigns them to
 * the holder, and unbind clears all six fields.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SaldoDescontoHolder_ViewBinding implements Unbinder {
  private SaldoDescontoHolder target;

  public SaldoDescontoHolder_ViewBinding(SaldoDescontoHolder target, View source) {
    this.target = target;

    target.textViewProduto = Utils.findRequiredViewAsType(source, R.id.textview_produto_saldo_desconto, "field 'textViewProduto'", TextView.class);
    target.textViewSaldoInicial = Utils.findRequiredViewAsType(source, R.id.textview_saldo_inicial_saldo_desconto, "field 'textViewSaldoInicial'", TextView.class);
    target.textViewDescontoPraticado = Utils.findRequiredViewAsType(source, R.id.textview_desconto_praticado_saldo_desconto, "field 'textViewDescontoPraticado'", TextView.class);
    target.textViewSaldoFinal = Utils.findRequiredViewAsType(source, R.id.textview_saldo_final_saldo_desconto, "field 'textViewSaldoFinal'", TextView.class);
    // The layout and the list are looked up with their own types, so these ids must point to a
    // LinearLayout and a RecyclerView or the lookup throws.
    target.layoutDetalhe = Utils.findRequiredViewAsType(source, R.id.layout_detalhe_saldo_desconto, "field 'layoutDetalhe'", LinearLayout.class);
    target.recyclerViewDetalhe = Utils.findRequiredViewAsType(source, R.id.recycler_detalhe_saldo_desconto, "field 'recyclerViewDetalhe'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // After the first unbind the target is null, so any later call throws; the holder's fields are
    // cleared so it stops referencing the row views.
    SaldoDescontoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewProduto = null;
    target.textViewSaldoInicial = null;
    target.textViewDescontoPraticado = null;
    target.textViewSaldoFinal = null;
    target.layoutDetalhe = null;
    target.recyclerViewDetalhe = null;
  }
}
