/*
 * Binds the nine views of DevolucoesHolder: the constructor looks each one up by id in source
 * through findRequiredViewAsType and writes it into the holder's package-visible field, and unbind
 * reverses this. A lookup fails at once, naming the field, if the row layout lacks an id or holds
 * another view type there. The holder's other fields (listaSelecionados, selecionado,
 * adapterDetalhe and view) are not touched here, because the holder's constructor and bind set
 * them.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DevolucoesHolder_ViewBinding implements Unbinder {
  private DevolucoesHolder target;

  public DevolucoesHolder_ViewBinding(DevolucoesHolder target, View source) {
    this.target = target;

    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.expandibleView = Utils.findRequiredViewAsType(source, R.id.expandible_view, "field 'expandibleView'", ConstraintLayout.class);
    target.textViewNotaFiscal = Utils.findRequiredViewAsType(source, R.id.n_fiscal_valor, "field 'textViewNotaFiscal'", TextView.class);
    target.textViewEmissao = Utils.findRequiredViewAsType(source, R.id.emissao_valor, "field 'textViewEmissao'", TextView.class);
    target.textViewValor = Utils.findRequiredViewAsType(source, R.id.valor_valor, "field 'textViewValor'", TextView.class);
    target.textViewMotivo = Utils.findRequiredViewAsType(source, R.id.motivo_valor, "field 'textViewMotivo'", TextView.class);
    target.arrowDown = Utils.findRequiredViewAsType(source, R.id.arrowDown, "field 'arrowDown'", ImageView.class);
    target.arrowUp = Utils.findRequiredViewAsType(source, R.id.arrowUp, "field 'arrowUp'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.nova_devolucao_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DevolucoesHolder target = this.target;
    // A second unbind throws, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the row views be collected even while the holder stays
    // referenced.
    target.cardView = null;
    target.expandibleView = null;
    target.textViewNotaFiscal = null;
    target.textViewEmissao = null;
    target.textViewValor = null;
    target.textViewMotivo = null;
    target.arrowDown = null;
    target.arrowUp = null;
    target.recyclerView = null;
  }
}
