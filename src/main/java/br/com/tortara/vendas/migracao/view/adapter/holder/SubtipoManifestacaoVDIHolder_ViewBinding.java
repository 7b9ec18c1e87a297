/*
 * Binds the row layout and the checkable description of SubtipoManifestacaoVDIHolder from the row
 * view into its fields. unbind sets both to null and refuses a second call.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SubtipoManifestacaoVDIHolder_ViewBinding implements Unbinder {
  private SubtipoManifestacaoVDIHolder target;

  @UiThread
  public SubtipoManifestacaoVDIHolder_ViewBinding(SubtipoManifestacaoVDIHolder target,
      View source) {
    this.target = target;

    // The layout must be a ConstraintLayout and the description a CheckedTextView; otherwise the
    // lookup fails with an error naming the field.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout_row_subtipo_manifestacao_vdi, "field 'layout'", ConstraintLayout.class);
    target.textViewDescricao = Utils.findRequiredViewAsType(source, R.id.textview_subtipo_manifestacao_vdi, "field 'textViewDescricao'", CheckedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubtipoManifestacaoVDIHolder target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.textViewDescricao = null;
  }
}
