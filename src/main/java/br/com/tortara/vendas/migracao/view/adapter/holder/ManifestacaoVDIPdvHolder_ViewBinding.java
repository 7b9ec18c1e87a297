/*
 * Connects a ManifestacaoVDIPdvHolder to its row layout. The constructor finds the type and date
 * TextViews in the source view and assigns them to the holder's package-visible fields, and unbind
 * sets both back to null.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ManifestacaoVDIPdvHolder_ViewBinding implements Unbinder {
  private ManifestacaoVDIPdvHolder target;

  public ManifestacaoVDIPdvHolder_ViewBinding(ManifestacaoVDIPdvHolder target, View source) {
    this.target = target;

    target.textViewTipo = Utils.findRequiredViewAsType(source, R.id.textview_tipo_manifestacao_vdi_pdv, "field 'textViewTipo'", TextView.class);
    target.textViewData = Utils.findRequiredViewAsType(source, R.id.textview_data_manifestacao_vdi_pdv, "field 'textViewData'", TextView.class);
  }

  @Override
  public void unbind() {
    ManifestacaoVDIPdvHolder target = this.target;
    // Clearing target first makes a repeated unbind throw instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTipo = null;
    target.textViewData = null;
  }
}
