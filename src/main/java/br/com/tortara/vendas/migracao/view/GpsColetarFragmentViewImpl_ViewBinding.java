/*
 * Connects the six widgets of a GPS collection screen to fields of GpsColetarFragmentViewImpl and
 * later releases them. The constructor looks up each id under the given root view and stores the
 * cast widget, and unbind clears the same fields once.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GpsColetarFragmentViewImpl_ViewBinding implements Unbinder {
  private GpsColetarFragmentViewImpl target;

  /**
   * Every lookup is required. ButterKnife's Utils throws IllegalStateException naming the field
   * when an id is missing from view or belongs to another widget type, so the layout must contain
   * all six.
   */
  public GpsColetarFragmentViewImpl_ViewBinding(GpsColetarFragmentViewImpl target, View view) {
    this.target = target;

    target.coordenadas = Utils.findRequiredViewAsType(view, R.id.textview_coordenadas_gps_coletar, "field 'coordenadas'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(view, R.id.progressBar_gps_coletar, "field 'progressBar'", ProgressBar.class);
    target.imageViewStatus = Utils.findRequiredViewAsType(view, R.id.imageview_status_gps_coletar, "field 'imageViewStatus'", ImageView.class);
    target.textStatus = Utils.findRequiredViewAsType(view, R.id.textview_status_gps_coletar, "field 'textStatus'", TextView.class);
    target.tentarNovamente = Utils.findRequiredViewAsType(view, R.id.btn_tentar_novamente_gps_coletar, "field 'tentarNovamente'", Button.class);
    target.confirmar = Utils.findRequiredViewAsType(view, R.id.btn_confirmar_gps_coletar, "field 'confirmar'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GpsColetarFragmentViewImpl target = this.target;
    // Clearing this.target before nulling the fields makes a second unbind fail here instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordenadas = null;
    target.progressBar = null;
    target.imageViewStatus = null;
    target.textStatus = null;
    target.tentarNovamente = null;
    target.confirmar = null;
  }
}
