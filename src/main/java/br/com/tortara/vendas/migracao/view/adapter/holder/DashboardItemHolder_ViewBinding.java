/*
 * Connects DashboardItemHolder to its layout: the constructor finds each of the nine views by id
 * in source and assigns it to the holder's package-visible field, and unbind sets them back to
 * null. The class sits in the holder's package because it writes those fields directly.
 * findRequiredViewAsType stops with an error naming the field when an id is missing from the row
 * or holds another view type. A layout mismatch therefore shows up when the binding is created,
 * not later as a null view inside bind.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DashboardItemHolder_ViewBinding implements Unbinder {
  private DashboardItemHolder target;

  public DashboardItemHolder_ViewBinding(DashboardItemHolder target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_card_meta_progressbar, "field 'progressBar'", ProgressBar.class);
    target.textViewPorcentagem = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_card_meta_textview_porcentagem, "field 'textViewPorcentagem'", TextView.class);
    target.textViewTitulo = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_card_meta_textview_titulo, "field 'textViewTitulo'", TextView.class);
    target.textViewPrimeiroValor = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_card_meta_textview_primeiro_valor, "field 'textViewPrimeiroValor'", TextView.class);
    target.textViewPrimeiraLegenda = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_card_meta_textview_primeira_legenda, "field 'textViewPrimeiraLegenda'", TextView.class);
    target.textViewSegundoValor = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_card_meta_textview_segundo_valor, "field 'textViewSegundoValor'", TextView.class);
    target.textViewSegundaLegenda = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_card_meta_textview_segunda_legenda, "field 'textViewSegundaLegenda'", TextView.class);
    target.textViewTerceiroValor = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_card_meta_textview_terceiro_valor, "field 'textViewTerceiroValor'", TextView.class);
    target.textViewTerceiraLegenda = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_card_meta_textview_terceira_legenda, "field 'textViewTerceiraLegenda'", TextView.class);
  }

  @Override
  public void unbind() {
    DashboardItemHolder target = this.target;
    // A second unbind throws instead of passing silently, because target is cleared before the
    // fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the nine views, so they can be freed
    // while the holder object itself is still reachable.
    target.progressBar = null;
    target.textViewPorcentagem = null;
    target.textViewTitulo = null;
    target.textViewPrimeiroValor = null;
    target.textViewPrimeiraLegenda = null;
    target.textViewSegundoValor = null;
    target.textViewSegundaLegenda = null;
    target.textViewTerceiroValor = null;
    target.textViewTerceiraLegenda = null;
  }
}
