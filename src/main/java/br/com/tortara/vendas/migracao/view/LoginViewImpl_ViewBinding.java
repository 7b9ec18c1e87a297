/*
 * Attaches the login screen's views and click handlers to a LoginViewImpl, and later detaches
 * them. The constructor looks up each required view by id in the given root, stores it in the
 * target's fields, and installs debounced listeners that forward clicks to onClickData,
 * onClickEntrar and onClickCargaDescarga. The three clickable views are also kept here so that
 * unbind can remove their listeners. unbind clears the target's fields and those listeners, and
 * may run only once.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginViewImpl_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private LoginViewImpl target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View layoutDataView;

  private View entrarButtonView;

  private View cargaDescargaButtonView;

  /**
   * Uses the activity window's decor view as the search root, so every id must exist somewhere in
   * the activity's layout.
   */
  public LoginViewImpl_ViewBinding(LoginViewImpl target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginViewImpl_ViewBinding(final LoginViewImpl target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and the quoted text
    // names the field in that error.
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.login_content, "field 'bottomSheet'", CoordinatorLayout.class);
    target.nome = Utils.findRequiredViewAsType(source, R.id.textView_nome_login, "field 'nome'", TextView.class);
    target.unidade = Utils.findRequiredViewAsType(source, R.id.textview_unidade_login, "field 'unidade'", TextView.class);
    target.setor = Utils.findRequiredViewAsType(source, R.id.textview_setor_login, "field 'setor'", TextView.class);
    // A single lookup serves both the layoutData field and the onClickData handler, so the view is
    // found once and then cast.
    view = Utils.findRequiredView(source, R.id.layout_data_login, "field 'layoutData' and method 'onClickData'");
    target.layoutData = Utils.castView(view, R.id.layout_data_login, "field 'layoutData'", LinearLayout.class);
    layoutDataView = view;
    // The debouncing listener ignores clicks that come in quick succession, so a double tap calls
    // onClickData once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickData();
      }
    });
    target.data = Utils.findRequiredViewAsType(source, R.id.textview_data_login, "field 'data'", TextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom_login, "field 'layoutBottom'", LinearLayout.class);
    target.layoutAdicional = Utils.findRequiredViewAsType(source, R.id.layout_adicional_login, "field 'layoutAdicional'", LinearLayout.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.textview_version_name_login, "field 'version'", TextView.class);
    // This view has a click handler but no field on the target, so it is only stored locally for
    // unbind.
    view = Utils.findRequiredView(source, R.id.layout_entrar_login, "method 'onClickEntrar'");
    entrarButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEntrar();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_carga_descarga_login, "method 'onClickCargaDescarga'");
    cargaDescargaButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCargaDescarga();
      }
    });
  }

  @Override
  public void unbind() {
    LoginViewImpl target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomSheet = null;
    target.nome = null;
    target.unidade = null;
    target.setor = null;
    target.layoutData = null;
    target.data = null;
    target.layoutBottom = null;
    target.layoutAdicional = null;
    target.version = null;

    // Removing the listeners stops the views from keeping a reference to the target through the
    // anonymous classes.
    layoutDataView.setOnClickListener(null);
    layoutDataView = null;
    entrarButtonView.setOnClickListener(null);
    entrarButtonView = null;
    cargaDescargaButtonView.setOnClickListener(null);
    cargaDescargaButtonView = null;
  }
}
