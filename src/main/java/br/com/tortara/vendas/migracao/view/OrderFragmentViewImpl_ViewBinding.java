/*
 * Binds the order screen's widgets to fields of an OrderFragmentViewImpl, wires two buttons to its
 * click handlers, and undoes both in unbind. The constructor must run against the inflated root
 * view before the fragment touches any of these fields, since each lookup assigns straight into
 * the target. unbind is the counterpart for when that view goes away: it nulls every field it set
 * and detaches both listeners. It may be called only once per binding.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class OrderFragmentViewImpl_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the fragment. The first unbind sets it to null, which is how a second
   * call is detected.
   */
  private OrderFragmentViewImpl target;

  /**
   * Raw views of the two clickable buttons, kept only so unbind can remove their listeners after
   * the fragment fields are cleared.
   */
  private View btnNegativarView;

  private View btnResumoView;

  public OrderFragmentViewImpl_ViewBinding(OrderFragmentViewImpl target, View source) {
    this.target = target;

    View view;
    // Each lookup finds the view by id under source and checks its class. A missing id or a wrong
    // type ends in an exception whose message names the field from the description string, so the
    // layout and the field must change together.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading_order_view, "field 'loading'", ProgressBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_produtos_order_view, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_order_view, "field 'tabLayout'", TabLayout.class);
    target.textViewPontuacaoSelecionados = Utils.findRequiredViewAsType(source, R.id.textview_pontos_selecionado_order_view, "field 'textViewPontuacaoSelecionados'", TextView.class);
    target.textViewPontuacaoMetaDiaria = Utils.findRequiredViewAsType(source, R.id.textview_pontos_total_meta_order_view, "field 'textViewPontuacaoMetaDiaria'", TextView.class);
    target.textViewPercentualAdesaoMetaDia = Utils.findRequiredViewAsType(source, R.id.textview_perc_total_order_view, "field 'textViewPercentualAdesaoMetaDia'", TextView.class);
    target.progressBarMetaDia = Utils.findRequiredViewAsType(source, R.id.progressbar_pontos_dia_order_view, "field 'progressBarMetaDia'", ProgressBar.class);
    target.textViewPercentualAdesaoMetaDiaCerveja = Utils.findRequiredViewAsType(source, R.id.textview_perc_cerveja_order_view, "field 'textViewPercentualAdesaoMetaDiaCerveja'", TextView.class);
    target.progressBarMetaDiaCerveja = Utils.findRequiredViewAsType(source, R.id.progressbar_perc_cerveja_order_view, "field 'progressBarMetaDiaCerveja'", ProgressBar.class);
    target.textViewPercentualAdesaoMetaDiaNab = Utils.findRequiredViewAsType(source, R.id.textview_perc_nab_order_view, "field 'textViewPercentualAdesaoMetaDiaNab'", TextView.class);
    target.progressBarMetaDiaNab = Utils.findRequiredViewAsType(source, R.id.progressbar_perc_nab_order_view, "field 'progressBarMetaDiaNab'", ProgressBar.class);
    target.textViewValorTotalPedido = Utils.findRequiredViewAsType(source, R.id.textview_resumo_valor_total_order_view, "field 'textViewValorTotalPedido'", TextView.class);
    target.constraintLayoutResumoDesconto = Utils.findRequiredViewAsType(source, R.id.layout_resumo_total_desconto_order_view, "field 'constraintLayoutResumoDesconto'", ConstraintLayout.class);
    target.textViewValorTotalDesconto = Utils.findRequiredViewAsType(source, R.id.textview_valor_desconto_aplicado_total_order_view, "field 'textViewValorTotalDesconto'", TextView.class);
    // The description names both the field and the click method because this one view serves both.
    // The same view is then cast to Button for the field.
    view = Utils.findRequiredView(source, R.id.btnNegativar, "field 'btnNegativar' and method 'onClickNegativarPdv'");
    target.btnNegativar = Utils.castView(view, R.id.btnNegativar, "field 'btnNegativar'", Button.class);
    btnNegativarView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap does not reach onClickNegativarPdv twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNegativarPdv();
      }
    });
    target.layoutProgessDesconto = Utils.findRequiredViewAsType(source, R.id.layout_progress_desconto_order_view, "field 'layoutProgessDesconto'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btnResumo, "field 'btnResumo' and method 'onClickFinalizarPedido'");
    // Bound as TextView rather than Button. The click wiring below depends only on the raw view,
    // not on this cast type.
    target.btnResumo = Utils.castView(view, R.id.btnResumo, "field 'btnResumo'", TextView.class);
    btnResumoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFinalizarPedido();
      }
    });
  }

  @Override
  public void unbind() {
    OrderFragmentViewImpl target = this.target;
    // Clearing target before the field loop makes any repeated unbind fail here instead of
    // touching a fragment whose views are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.textViewPontuacaoSelecionados = null;
    target.textViewPontuacaoMetaDiaria = null;
    target.textViewPercentualAdesaoMetaDia = null;
    target.progressBarMetaDia = null;
    target.textViewPercentualAdesaoMetaDiaCerveja = null;
    target.progressBarMetaDiaCerveja = null;
    target.textViewPercentualAdesaoMetaDiaNab = null;
    target.progressBarMetaDiaNab = null;
    target.textViewValorTotalPedido = null;
    target.constraintLayoutResumoDesconto = null;
    target.textViewValorTotalDesconto = null;
    target.btnNegativar = null;
    target.layoutProgessDesconto = null;
    target.btnResumo = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the button
    // views no longer reference it.
    btnNegativarView.setOnClickListener(null);
    btnNegativarView = null;
    btnResumoView.setOnClickListener(null);
    btnResumoView = null;
  }
}
