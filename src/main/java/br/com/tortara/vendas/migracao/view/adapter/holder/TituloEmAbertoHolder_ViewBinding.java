/*
 * Links the six text view fields of TituloEmAbertoHolder to views in a row and clears them again.
 * The constructor looks up each id under the given source view and stores the view in the holder's
 * field; unbind drops the holder reference and nulls those fields, and may run only once.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TituloEmAbertoHolder_ViewBinding implements Unbinder {
  private TituloEmAbertoHolder target;

  public TituloEmAbertoHolder_ViewBinding(TituloEmAbertoHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not a TextView; the
    // quoted text names the field in that error.
    target.textViewNumeroTitulo = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_titulos_textview_numero_titulo, "field 'textViewNumeroTitulo'", TextView.class);
    target.textViewEspecie = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_titulos_textview_especie, "field 'textViewEspecie'", TextView.class);
    target.textViewDataEmissao = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_titulos_textview_data_emissao, "field 'textViewDataEmissao'", TextView.class);
    target.textViewDataVencimento = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_titulos_textview_data_vencimento, "field 'textViewDataVencimento'", TextView.class);
    target.textViewValorTitulo = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_titulos_textview_valor_titulo, "field 'textViewValorTitulo'", TextView.class);
    target.textViewNumeroDiasEmAberto = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_titulos_textview_numero_dias_em_aberto, "field 'textViewNumeroDiasEmAberto'", TextView.class);
  }

  @Override
  public void unbind() {
    TituloEmAbertoHolder target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the row views be released while the holder object lives on.
    target.textViewNumeroTitulo = null;
    target.textViewEspecie = null;
    target.textViewDataEmissao = null;
    target.textViewDataVencimento = null;
    target.textViewValorTitulo = null;
    target.textViewNumeroDiasEmAberto = null;
  }
}
