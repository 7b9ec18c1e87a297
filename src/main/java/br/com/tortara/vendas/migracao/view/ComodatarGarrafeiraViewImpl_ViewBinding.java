/*
 * Binds the views of a ComodatarGarrafeiraViewImpl activity into its fields and wires three
 * clickable layouts to its handler methods, then undoes all of it in unbind. The constructor looks
 * up each required view under a root view, which is the window's decor view when only the activity
 * is passed, and writes it into the target. It also keeps the three clickable views so that unbind
 * can detach their listeners. Call unbind once, after construction; a second call throws
 * IllegalStateException.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ComodatarGarrafeiraViewImpl_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how unbind detects a repeated call.
   */
  private ComodatarGarrafeiraViewImpl target;

  /**
   * The clicked layouts are kept here only so unbind can remove their listeners, since the target
   * has no fields for them.
   */
  private View selecionarMaterialView;
  private View garrafaMaterialView;
  private View confirmarView;

  @UiThread
  public ComodatarGarrafeiraViewImpl_ViewBinding(ComodatarGarrafeiraViewImpl activity) {
    // Uses the activity's whole decor view as the search root, so an ID is found anywhere in the
    // activity's layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ComodatarGarrafeiraViewImpl_ViewBinding(final ComodatarGarrafeiraViewImpl target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the ID is missing or the view has
    // another type. A layout change that drops or retypes any of these views therefore fails here
    // when the view is bound.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_top, "field 'toolbar'", Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_comodatar_garrafeira, "field 'progressBar'", ProgressBar.class);
    target.layoutGarrafeira = Utils.findRequiredViewAsType(source, R.id.layout_selecionar_garrafeira, "field 'layoutGarrafeira'", CardView.class);
    target.editTextQuantidade = Utils.findRequiredViewAsType(source, R.id.edittext_quantidade_comodatar_garrafeira, "field 'editTextQuantidade'", EditText.class);
    target.textViewMaterial = Utils.findRequiredViewAsType(source, R.id.textview_material_comodatar_garrafeira, "field 'textViewMaterial'", TextView.class);
    target.textViewGarrafa = Utils.findRequiredViewAsType(source, R.id.textview_garrafa_comodatar_garrafeira, "field 'textViewGarrafa'", TextView.class);
    target.textViewQuantidadeGarrafa = Utils.findRequiredViewAsType(source, R.id.textview_quantidade_garrafa_comodatar_garrafeira, "field 'textViewQuantidadeGarrafa'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_selecionar_material_comodatar_garrafeira, "method 'onClickSelecionarMaterial'");
    selecionarMaterialView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives right after another
    // one, so a fast double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelecionarMaterial();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_selecionar_garrafa_comodatar_garrafeira, "method 'onClickGarrafaMaterial'");
    garrafaMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGarrafaMaterial();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_confirmar_comodatar_garrafeira, "method 'onClickConfirmar'");
    confirmarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirmar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComodatarGarrafeiraViewImpl target = this.target;
    // Clearing this.target before the fields makes a second unbind hit the null check and fail
    // fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.progressBar = null;
    target.layoutGarrafeira = null;
    target.editTextQuantidade = null;
    target.textViewMaterial = null;
    target.textViewGarrafa = null;
    target.textViewQuantidadeGarrafa = null;

    // Removing the listener drops the anonymous class that refers to the target activity, so the
    // view no longer keeps the activity reachable.
    selecionarMaterialView.setOnClickListener(null);
    selecionarMaterialView = null;
    garrafaMaterialView.setOnClickListener(null);
    garrafaMaterialView = null;
    confirmarView.setOnClickListener(null);
    confirmarView = null;
  }
}
