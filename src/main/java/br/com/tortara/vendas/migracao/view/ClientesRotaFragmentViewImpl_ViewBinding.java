/*
 * Binds the widgets of the client-route screen to fields of a ClientesRotaFragmentViewImpl, and
 * clears them again later. The constructor finds each view by id under the given root and stores
 * it straight into the target's fields. The target's fields therefore only hold views once this
 * object has been built. unbind drops the same fields and the target reference, and after that
 * this binder cannot be used again. The bound views are the message container, the progress bar,
 * the client list, the two dashboard meters with their texts, and the three floating menu buttons.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ClientesRotaFragmentViewImpl_ViewBinding implements Unbinder {
  /**
   * Holds the bound object until unbind runs. A null value here marks this binder as already
   * cleared.
   */
  private ClientesRotaFragmentViewImpl target;

  /**
   * Every lookup is required. If the id is missing under source, or the view is not of the given
   * class, findRequiredViewAsType throws an exception whose message names the field. So a layout
   * change that drops or retypes one of these ids fails right at binding, instead of leaving a
   * null field to fail later.
   */
  public ClientesRotaFragmentViewImpl_ViewBinding(ClientesRotaFragmentViewImpl target,
      View source) {
    this.target = target;

    target.containerMensagem = Utils.findRequiredViewAsType(source, R.id.fragment_clientes_rota_constraintlayout_mensagem, "field 'containerMensagem'", ConstraintLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.fragment_clientes_rota_progressbar, "field 'progressBar'", ProgressBar.class);
    target.recyclerViewClientes = Utils.findRequiredViewAsType(source, R.id.fragment_clientes_rota_recyclerview_clientes, "field 'recyclerViewClientes'", RecyclerView.class);
    target.layoutDashboardRota = Utils.findRequiredViewAsType(source, R.id.layout_dashboard_clientes_rota, "field 'layoutDashboardRota'", ConstraintLayout.class);
    target.progressBarMetaDia = Utils.findRequiredViewAsType(source, R.id.progressbar_dashboard_pontos_dia_clientes_rota, "field 'progressBarMetaDia'", ProgressBar.class);
    target.textViewMetaDiaReal = Utils.findRequiredViewAsType(source, R.id.textview_meta_dia_real_clientes_rota, "field 'textViewMetaDiaReal'", TextView.class);
    target.textViewMetaDia = Utils.findRequiredViewAsType(source, R.id.textview_meta_dia_clientes_rota, "field 'textViewMetaDia'", TextView.class);
    target.textViewPercMetaDia = Utils.findRequiredViewAsType(source, R.id.textview_perc_meta_dia_clientes_rota, "field 'textViewPercMetaDia'", TextView.class);
    target.progressBarPdvIdeal = Utils.findRequiredViewAsType(source, R.id.progressbar_dashboard_pdv_ideal_clientes_rota, "field 'progressBarPdvIdeal'", ProgressBar.class);
    target.textViewQtdPdvIdeal = Utils.findRequiredViewAsType(source, R.id.textview_pdv_ideal_clientes_rota, "field 'textViewQtdPdvIdeal'", TextView.class);
    target.textViewTotalPdv = Utils.findRequiredViewAsType(source, R.id.textview_total_pdvs_clientes_rota, "field 'textViewTotalPdv'", TextView.class);
    target.textViewPercPdvIdeal = Utils.findRequiredViewAsType(source, R.id.textview_perc_pdv_ideal_clientes_rota, "field 'textViewPercPdvIdeal'", TextView.class);
    // The three menu buttons are looked up without a class check, so a view of any type under
    // these ids is accepted.
    target.fabMenu = Utils.findRequiredView(source, R.id.fragment_clientes_rota_fab_menu, "field 'fabMenu'");
    target.fabMenuDescarga = Utils.findRequiredView(source, R.id.fragment_clientes_rota_fab_menu_descarga, "field 'fabMenuDescarga'");
    target.fabMenuSincronizar = Utils.findRequiredView(source, R.id.fragment_clientes_rota_fab_menu_sincronizar, "field 'fabMenuSincronizar'");
  }

  @Override
  public void unbind() {
    // The target is read and cleared before anything else, so a second unbind throws instead of
    // silently repeating. The fields are then nulled so the target stops referencing widgets of a
    // view that is gone.
    ClientesRotaFragmentViewImpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerMensagem = null;
    target.progressBar = null;
    target.recyclerViewClientes = null;
    target.layoutDashboardRota = null;
    target.progressBarMetaDia = null;
    target.textViewMetaDiaReal = null;
    target.textViewMetaDia = null;
    target.textViewPercMetaDia = null;
    target.progressBarPdvIdeal = null;
    target.textViewQtdPdvIdeal = null;
    target.textViewTotalPdv = null;
    target.textViewPercPdvIdeal = null;
    target.fabMenu = null;
    target.fabMenuDescarga = null;
    target.fabMenuSincronizar = null;
  }
}
