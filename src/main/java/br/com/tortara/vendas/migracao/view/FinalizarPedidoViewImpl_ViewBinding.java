/*
 * Links FinalizarPedidoViewImpl's eight view fields to views under a root. It also wires three
 * clickable layouts (container button, continue button, delivery date) to the activity's handlers
 * through debouncing click listeners. The clickable views are kept in their own fields so that
 * unbind can remove their listeners. unbind clears every field and listener, and a second call
 * throws.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class FinalizarPedidoViewImpl_ViewBinding implements Unbinder {
  private FinalizarPedidoViewImpl target;

  /**
   * These three references exist only so unbind can remove the click listeners. viewDataEntrega is
   * the only reference to the date layout, since the activity has no field for it.
   */
  private View viewVasilhame;

  private View viewProsseguir;

  private View viewDataEntrega;

  @UiThread
  public FinalizarPedidoViewImpl_ViewBinding(FinalizarPedidoViewImpl target) {
    // The activity window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinalizarPedidoViewImpl_ViewBinding(final FinalizarPedidoViewImpl target, View source) {
    this.target = target;

    // One local variable is reused for each clickable view before it is stored in its matching
    // field.
    View view;
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading_finalizar_pedido, "field 'loading'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_finalizar_pedido, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_finalizar_pedido, "field 'viewPager'", ViewPager.class);
    target.textViewDataEntrega = Utils.findRequiredViewAsType(source, R.id.texview_data_entrega_finalizar_pedido, "field 'textViewDataEntrega'", TextView.class);
    target.imageViewPedidoAgendado = Utils.findRequiredViewAsType(source, R.id.imageview_pedido_agendado_finalizar_pedido, "field 'imageViewPedidoAgendado'", ImageView.class);
    // The field is a plain View, so findRequiredView needs no type check. The message names both
    // the field and the click method, for the error when the id is missing.
    view = Utils.findRequiredView(source, R.id.layout_vasilhame_finalizar_pedido, "field 'btnVasilhame' and method 'onClickComodatarAG'");
    target.btnVasilhame = view;
    viewVasilhame = view;
    // Butterknife's debouncing listener drops rapid repeat clicks, so a double tap calls
    // onClickComodatarAG once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickComodatarAG();
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_finalizar_pedido, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_button_prosseguir_finalizar_pedido, "field 'layoutButtonFinalizar' and method 'onClickProsseguir'");
    // castView checks that the same view found for the listener is a LinearLayout before it is
    // stored in layoutButtonFinalizar.
    target.layoutButtonFinalizar = Utils.castView(view, R.id.layout_button_prosseguir_finalizar_pedido, "field 'layoutButtonFinalizar'", LinearLayout.class);
    viewProsseguir = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProsseguir();
      }
    });
    // This id binds only a method, with no field, so the message mentions only onClickDataEntrega.
    view = Utils.findRequiredView(source, R.id.layout_data_entrega_finalizar_pedido, "method 'onClickDataEntrega'");
    viewDataEntrega = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDataEntrega();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FinalizarPedidoViewImpl target = this.target;
    // The target is nulled first, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.toolbar = null;
    target.viewPager = null;
    target.textViewDataEntrega = null;
    target.imageViewPedidoAgendado = null;
    target.btnVasilhame = null;
    target.tabLayout = null;
    target.layoutButtonFinalizar = null;

    // The anonymous listeners hold the final target. Removing them stops the views from keeping
    // the activity reachable after unbind.
    viewVasilhame.setOnClickListener(null);
    viewVasilhame = null;
    viewProsseguir.setOnClickListener(null);
    viewProsseguir = null;
    viewDataEntrega.setOnClickListener(null);
    viewDataEntrega = null;
  }
}
