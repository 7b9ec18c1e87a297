/*
 * Finds the six TextViews of DetalhesProdutoHolder by id in the source view and assigns them to
 * the holder's public fields, and unbind sets them back to null. A missing id or a wrong view type
 * makes findRequiredViewAsType throw with the field name in its message.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DetalhesProdutoHolder_ViewBinding implements Unbinder {
  private DetalhesProdutoHolder target;

  public DetalhesProdutoHolder_ViewBinding(DetalhesProdutoHolder target, View source) {
    this.target = target;

    target.data = Utils.findRequiredViewAsType(source, R.id.data_item, "field 'data'", TextView.class);
    target.dia = Utils.findRequiredViewAsType(source, R.id.dia_item, "field 'dia'", TextView.class);
    target.preco = Utils.findRequiredViewAsType(source, R.id.preco_item, "field 'preco'", TextView.class);
    target.qtd = Utils.findRequiredViewAsType(source, R.id.qtd_item, "field 'qtd'", TextView.class);
    target.estoque = Utils.findRequiredViewAsType(source, R.id.estoque_item, "field 'estoque'", TextView.class);
    target.giro = Utils.findRequiredViewAsType(source, R.id.giro_item, "field 'giro'", TextView.class);
  }

  @Override
  public void unbind() {
    DetalhesProdutoHolder target = this.target;
    // Only the first unbind gets past this check, because target is set to null right after it, so
    // a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.data = null;
    target.dia = null;
    target.preco = null;
    target.qtd = null;
    target.estoque = null;
    target.giro = null;
  }
}
