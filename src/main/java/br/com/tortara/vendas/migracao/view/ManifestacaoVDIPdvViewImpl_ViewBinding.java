/*
 * Binds ManifestacaoVDIPdvViewImpl's RecyclerView field and routes clicks on the new-manifestation
 * button to its onClick through a debounced listener. unbind clears the field and the listener,
 * and throws if it is called twice.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ManifestacaoVDIPdvViewImpl_ViewBinding implements Unbinder {
  private ManifestacaoVDIPdvViewImpl target;

  private View novaManifestacaoButtonView;

  /**
   * Takes an explicit root view, so the caller must pass the inflated fragment layout that
   * contains both ids.
   */
  public ManifestacaoVDIPdvViewImpl_ViewBinding(ManifestacaoVDIPdvViewImpl target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_manifestacao_vdi_pdv, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.button_nova_manifestacao_vdi_pdv, "method 'onClick'");
    novaManifestacaoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ManifestacaoVDIPdvViewImpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // The button is not a field on the target, so only its listener is removed here.
    novaManifestacaoButtonView.setOnClickListener(null);
    novaManifestacaoButtonView = null;
  }
}
