/*
 * Connects AdesaoUploadlViewImpl to its layout. It looks up the two grids and the progress bar by
 * id, writes them into the activity's fields, and attaches click listeners that call the
 * activity's three button handlers. unbind undoes all of this, and it can run only once.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdesaoUploadlViewImpl_ViewBinding implements Unbinder {
  private AdesaoUploadlViewImpl target;

  /**
   * These three fields keep the clickable buttons so unbind can detach their listeners.
   */
  private View view7f0a0096;

  private View view7f0a0097;

  private View view7f0a00a1;

  @UiThread
  public AdesaoUploadlViewImpl_ViewBinding(AdesaoUploadlViewImpl target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdesaoUploadlViewImpl_ViewBinding(final AdesaoUploadlViewImpl target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field.
    target.recyclerFachada = Utils.findRequiredViewAsType(source, R.id.recyclerFachada, "field 'recyclerFachada'", RecyclerView.class);
    target.recyclerExecucao = Utils.findRequiredViewAsType(source, R.id.recyclerExecucao, "field 'recyclerExecucao'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_adesao_upload, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.botao_confirmar_adesao, "method 'onClickConfirmar'");
    view7f0a0096 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so one quick double tap cannot confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirmar();
      }
    });
    view = Utils.findRequiredView(source, R.id.botao_nao_aderir_foto_view, "method 'onClickNaoAderir'");
    view7f0a0097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNaoAderir();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnListaProdutos, "method 'onClickListaProdutos'");
    view7f0a00a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListaProdutos();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdesaoUploadlViewImpl target = this.target;
    // A second call throws. target is cleared first so the binding no longer references the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerFachada = null;
    target.recyclerExecucao = null;
    target.progressBar = null;

    // Listeners are removed so the buttons no longer hold the activity through the anonymous
    // classes.
    view7f0a0096.setOnClickListener(null);
    view7f0a0096 = null;
    view7f0a0097.setOnClickListener(null);
    view7f0a0097 = null;
    view7f0a00a1.setOnClickListener(null);
    view7f0a00a1 = null;
  }
}
