/*
 * Binds a ResumoVolumeHolder to its row using ButterKnife: the constructor resolves the product,
 * quantity, average value and positivacao TextViews by id and stores them in the holder, and
 * unbind reverses that.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ResumoVolumeHolder_ViewBinding implements Unbinder {
  private ResumoVolumeHolder target;

  public ResumoVolumeHolder_ViewBinding(ResumoVolumeHolder target, View source) {
    this.target = target;

    // Lookups run in order and the first missing or wrongly typed view throws, leaving the later
    // fields unset.
    target.textViewProduto = Utils.findRequiredViewAsType(source, R.id.textview_produto_resumo_volume, "field 'textViewProduto'", TextView.class);
    target.textViewQtd = Utils.findRequiredViewAsType(source, R.id.textview_qtd_resumo_volume, "field 'textViewQtd'", TextView.class);
    target.textViewValorMedio = Utils.findRequiredViewAsType(source, R.id.textview_valor_medio_resumo_volume, "field 'textViewValorMedio'", TextView.class);
    target.textViewPositivacao = Utils.findRequiredViewAsType(source, R.id.textview_positivacao_resumo_volume, "field 'textViewPositivacao'", TextView.class);
  }

  @Override
  public void unbind() {
    // unbind may run once; the target is nulled first so a repeat call throws
    // IllegalStateException.
    ResumoVolumeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewProduto = null;
    target.textViewQtd = null;
    target.textViewValorMedio = null;
    target.textViewPositivacao = null;
  }
}
