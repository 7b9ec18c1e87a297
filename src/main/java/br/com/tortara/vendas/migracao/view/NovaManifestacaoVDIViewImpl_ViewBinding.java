/*
 * Butter Knife binding that connects the VDI manifestation form to its layout. It stores the
 * message field, type spinner, subtype section and recycler in the activity's fields. It routes
 * spinner selections to onItemChanged and the cancel, view-subtypes and save buttons to their
 * click methods. The spinner and the buttons are also kept in this object's own fields, so that
 * unbind can detach their listeners after the activity's fields are cleared. Each lookup throws
 * when the id is missing from the source tree, so the layout must contain all seven views.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NovaManifestacaoVDIViewImpl_ViewBinding implements Unbinder {
  private NovaManifestacaoVDIViewImpl target;

  /**
   * These fields keep the views that carry listeners, so that unbind can detach them.
   */
  private View spinnerTipoView;
  private View buttonCancelarView;
  private View buttonVerSubtiposView;
  private View buttonSalvarView;

  public NovaManifestacaoVDIViewImpl_ViewBinding(NovaManifestacaoVDIViewImpl target) {
    // With no source view given, the search runs over the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NovaManifestacaoVDIViewImpl_ViewBinding(final NovaManifestacaoVDIViewImpl target, View source) {
    this.target = target;

    View view;
    target.editTextMensagem = Utils.findRequiredViewAsType(source, R.id.edittext_mensagem_manifestacao_vdi, "field 'editTextMensagem'", EditText.class);
    // The spinner is looked up once and the same view both fills the field and receives the
    // selection listener.
    view = Utils.findRequiredView(source, R.id.spinner_tipo_manifestacao_vdi, "field 'spinnerTipo' and method 'onItemChanged'");
    target.spinnerTipo = Utils.castView(view, R.id.spinner_tipo_manifestacao_vdi, "field 'spinnerTipo'", Spinner.class);
    spinnerTipoView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // The selected index is forwarded as is; onNothingSelected does nothing, so position keeps
        // its last value.
        target.onItemChanged(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.layoutSubtipos = Utils.findRequiredViewAsType(source, R.id.layout_subtipo_manifestacao_vdi, "field 'layoutSubtipos'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_subtipos_selecionados_manifestacao_vdi, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.button_cancelar_manifestacao_vdi, "method 'onClickCancelar'");
    buttonCancelarView = view;
    // DebouncingOnClickListener suppresses rapid repeated taps before calling the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancelar();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_ver_subtipos_manifestacao_vdi, "method 'onClickVerSubtipos'");
    buttonVerSubtiposView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVerSubtipos();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_salvar_manifestacao_vdi, "method 'onClickSalvar'");
    buttonSalvarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSalvar();
      }
    });
  }

  @Override
  public void unbind() {
    NovaManifestacaoVDIViewImpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Unbind may run only once; target is nulled first, so a second call throws
    // IllegalStateException.
    this.target = null;

    // The activity's fields are cleared first. Then each listener is removed from its stored view
    // and the reference is dropped, so those views no longer call back into the activity.
    target.editTextMensagem = null;
    target.spinnerTipo = null;
    target.layoutSubtipos = null;
    target.recyclerView = null;

    ((AdapterView<?>) spinnerTipoView).setOnItemSelectedListener(null);
    spinnerTipoView = null;
    buttonCancelarView.setOnClickListener(null);
    buttonCancelarView = null;
    buttonVerSubtiposView.setOnClickListener(null);
    buttonVerSubtiposView = null;
    buttonSalvarView.setOnClickListener(null);
    buttonSalvarView = null;
  }
}
