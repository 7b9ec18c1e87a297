/*
 * Binds the list and the confirm and cancel layouts of a SubtiposManifestacaoVDIDialog to views
 * found by id under a root view, failing at once if one is missing or has another type. unbind
 * sets them to null once and rejects any further call.
 */
package br.com.tortara.vendas.migracao.view.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SubtiposManifestacaoVDIDialog_ViewBinding implements Unbinder {
  private SubtiposManifestacaoVDIDialog target;

  @UiThread
  public SubtiposManifestacaoVDIDialog_ViewBinding(SubtiposManifestacaoVDIDialog target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_subtipos_manifestacao_vdi, "field 'recyclerView'", RecyclerView.class);
    // The cancel and confirm controls are LinearLayout views used as clickable areas, so they are
    // looked up with that type.
    target.buttonCancelar = Utils.findRequiredViewAsType(source, R.id.dialog_subtipos_manifestacao_button_cancelar, "field 'buttonCancelar'", LinearLayout.class);
    target.buttonConfirmar = Utils.findRequiredViewAsType(source, R.id.dialog_subtipos_manifestacao_button_confirmar, "field 'buttonConfirmar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubtiposManifestacaoVDIDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.buttonCancelar = null;
    target.buttonConfirmar = null;
  }
}
