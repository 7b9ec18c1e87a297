/*
 * Fills the three view fields of TelefonesPdvViewImpl from a given root view and wires the
 * add-phone layout to onClickAdicionar. unbind nulls the fields and removes that click listener,
 * and it can run only once.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TelefonesPdvViewImpl_ViewBinding implements Unbinder {
  private TelefonesPdvViewImpl target;

  /**
   * The clickable view is kept so unbind can remove its listener later.
   */
  private View view7f0a023e;

  @UiThread
  public TelefonesPdvViewImpl_ViewBinding(final TelefonesPdvViewImpl target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_telefones_pdv, "field 'recyclerView'", RecyclerView.class);
    target.editTextTelefone = Utils.findRequiredViewAsType(source, R.id.edittext_adicionar_telefone_pdv, "field 'editTextTelefone'", EditText.class);
    target.layoutTituloLista = Utils.findRequiredViewAsType(source, R.id.layout_titulo_lista_telefones_pdv, "field 'layoutTituloLista'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_adicionar_telefone, "method 'onClickAdicionar'");
    view7f0a023e = view;
    // ButterKnife's DebouncingOnClickListener lets only one click through until the main thread's
    // next pass, so a fast double tap calls onClickAdicionar once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdicionar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TelefonesPdvViewImpl target = this.target;
    // A second unbind finds the target already nulled below and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.editTextTelefone = null;
    target.layoutTituloLista = null;

    // The listener's inner class refers to the target, so clearing it stops the view from keeping
    // the fragment reachable.
    view7f0a023e.setOnClickListener(null);
    view7f0a023e = null;
  }
}
