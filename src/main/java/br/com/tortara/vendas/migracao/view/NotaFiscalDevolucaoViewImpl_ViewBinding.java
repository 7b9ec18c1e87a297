/*
 * Butter Knife binding for the return invoice screen. It finds four text views, the product list
 * and the toolbar, and stores each in the activity field of the same name. Each lookup uses
 * Utils.findRequiredViewAsType, which throws when the id is missing from the tree or the view has
 * the wrong type, so the layout must contain all six. unbind nulls the fields.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NotaFiscalDevolucaoViewImpl_ViewBinding implements Unbinder {
  private NotaFiscalDevolucaoViewImpl target;

  public NotaFiscalDevolucaoViewImpl_ViewBinding(NotaFiscalDevolucaoViewImpl target) {
    // With no source view given, the search runs over the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NotaFiscalDevolucaoViewImpl_ViewBinding(NotaFiscalDevolucaoViewImpl target, View source) {
    this.target = target;

    target.nroNotaFiscal = Utils.findRequiredViewAsType(source, R.id.textview_nota_fiscal_val, "field 'nroNotaFiscal'", TextView.class);
    target.emissao = Utils.findRequiredViewAsType(source, R.id.textview_emissao_val, "field 'emissao'", TextView.class);
    target.valor = Utils.findRequiredViewAsType(source, R.id.textview_valor_val, "field 'valor'", TextView.class);
    target.motivo = Utils.findRequiredViewAsType(source, R.id.textview_motivo_val, "field 'motivo'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_produtos_nota, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_top, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    NotaFiscalDevolucaoViewImpl target = this.target;
    // Unbind may run only once; target is nulled first, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nroNotaFiscal = null;
    target.emissao = null;
    target.valor = null;
    target.motivo = null;
    target.recyclerView = null;
    target.toolbar = null;
  }
}
