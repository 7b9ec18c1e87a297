/*
 * Binds the code text, status text and status icon of StatusUploadItemHolder from the row view
 * into its fields, and releases them in unbind. A second unbind throws instead of clearing again.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StatusUploadItemHolder_ViewBinding implements Unbinder {
  private StatusUploadItemHolder target;

  @UiThread
  public StatusUploadItemHolder_ViewBinding(StatusUploadItemHolder target, View source) {
    this.target = target;

    // The three ids use both uploaditem and photo prefixes. Each id must exist in the row layout
    // with the stated type, or the lookup fails with an error naming the field.
    target.textViewCodigo = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_uploaditem_status_textview_codigo, "field 'textViewCodigo'", TextView.class);
    target.textViewStatus = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_photo_status_textview_status, "field 'textViewStatus'", TextView.class);
    target.imgvStatus = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_photo_status_imageview_status, "field 'imgvStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatusUploadItemHolder target = this.target;
    // Reaching here with a null target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewCodigo = null;
    target.textViewStatus = null;
    target.imgvStatus = null;
  }
}
