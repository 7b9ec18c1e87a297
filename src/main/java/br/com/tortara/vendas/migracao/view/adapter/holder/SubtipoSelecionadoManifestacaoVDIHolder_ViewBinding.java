/*
 * Binds the description text and the delete layout of SubtipoSelecionadoManifestacaoVDIHolder from
 * the row view into its fields. unbind releases both and throws if the bindings were already
 * cleared.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SubtipoSelecionadoManifestacaoVDIHolder_ViewBinding implements Unbinder {
  private SubtipoSelecionadoManifestacaoVDIHolder target;

  @UiThread
  public SubtipoSelecionadoManifestacaoVDIHolder_ViewBinding(
      SubtipoSelecionadoManifestacaoVDIHolder target, View source) {
    this.target = target;

    // The description must be a TextView and the delete area a LinearLayout; otherwise the lookup
    // fails with an error naming the field.
    target.textViewDescricao = Utils.findRequiredViewAsType(source, R.id.textview_subtipo_selecionado_manifestacao_vdi, "field 'textViewDescricao'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout_excluir_subtipo_selecionado_manifestacao_vdi, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubtipoSelecionadoManifestacaoVDIHolder target = this.target;
    // From here on the binding holds no target, so any later unbind throws above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewDescricao = null;
    target.layout = null;
  }
}
