/*
 * Binds the two buttons and the list of a SolicitarComodatoDialog to views found by id under a
 * root view, failing at once if a view is missing or has another type. unbind sets them to null so
 * the fragment drops those references.
 */
package br.com.tortara.vendas.migracao.view.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SolicitarComodatoDialog_ViewBinding implements Unbinder {
  private SolicitarComodatoDialog target;

  @UiThread
  public SolicitarComodatoDialog_ViewBinding(SolicitarComodatoDialog target, View source) {
    this.target = target;

    target.buttonFechar = Utils.findRequiredViewAsType(source, R.id.button_fechar_dialog_solicitar_comodato, "field 'buttonFechar'", Button.class);
    target.buttonAbrir = Utils.findRequiredViewAsType(source, R.id.button_confirmar_dialog_solicitar_comodato, "field 'buttonAbrir'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_opcoes_dialog_solicitar_comodato, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SolicitarComodatoDialog target = this.target;
    // A repeated unbind throws, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonFechar = null;
    target.buttonAbrir = null;
    target.recyclerView = null;
  }
}
