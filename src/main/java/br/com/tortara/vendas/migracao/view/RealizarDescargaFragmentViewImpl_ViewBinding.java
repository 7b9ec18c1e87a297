/*
 * Connects the five annotated status views of RealizarDescargaFragmentViewImpl to their views
 * inside a given root, such as the view the fragment inflates, and clears them again on unbind.
 * Each lookup fails with an exception naming the field if a view is missing or of another class.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RealizarDescargaFragmentViewImpl_ViewBinding implements Unbinder {
  private RealizarDescargaFragmentViewImpl target;

  public RealizarDescargaFragmentViewImpl_ViewBinding(RealizarDescargaFragmentViewImpl target,
      View source) {
    this.target = target;

    target.imageviewStatus = Utils.findRequiredViewAsType(source, R.id.imageview_status_realizar_descarga, "field 'imageviewStatus'", ImageView.class);
    target.textStatus = Utils.findRequiredViewAsType(source, R.id.textview_status_realizar_descarga, "field 'textStatus'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_realizar_descarga, "field 'progressBar'", ProgressBar.class);
    target.enviarDescarga = Utils.findRequiredViewAsType(source, R.id.btn_enviar_descarga_realizar_descarga, "field 'enviarDescarga'", Button.class);
    target.confirmar = Utils.findRequiredViewAsType(source, R.id.btn_confirmar_realizar_descarga, "field 'confirmar'", Button.class);
  }

  @Override
  public void unbind() {
    RealizarDescargaFragmentViewImpl target = this.target;
    // Unbinding twice fails; afterwards the fragment's view fields are null, so its setViewStatus
    // methods must not run after this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageviewStatus = null;
    target.textStatus = null;
    target.progressBar = null;
    target.enviarDescarga = null;
    target.confirmar = null;
  }
}
