/*
 * Binds and releases the single ImageView of AdesaoUploadHolder. The constructor looks up
 * image_view_add_photo in the row view and assigns it to idImagem. unbind clears that field and
 * the target, so a second unbind throws IllegalStateException.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AdesaoUploadHolder_ViewBinding implements Unbinder {
  private AdesaoUploadHolder target;

  @UiThread
  public AdesaoUploadHolder_ViewBinding(AdesaoUploadHolder target, View source) {
    this.target = target;

    target.idImagem = Utils.findRequiredViewAsType(source, R.id.image_view_add_photo, "field 'idImagem'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdesaoUploadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idImagem = null;
  }
}
