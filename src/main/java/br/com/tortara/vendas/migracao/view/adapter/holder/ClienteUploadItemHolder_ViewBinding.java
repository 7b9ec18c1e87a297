/*
 * Wires ClienteUploadItemHolder's two annotated fields, the client-name TextView and the nested
 * RecyclerView, to their views by id. unbind clears both fields and the target, so any later
 * unbind throws IllegalStateException.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ClienteUploadItemHolder_ViewBinding implements Unbinder {
  private ClienteUploadItemHolder target;

  @UiThread
  public ClienteUploadItemHolder_ViewBinding(ClienteUploadItemHolder target, View source) {
    this.target = target;

    target.textViewNomeCliente = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_status_sincronizacao_pdv_textview_nome, "field 'textViewNomeCliente'", TextView.class);
    // The nested list is looked up as a RecyclerView. A layout with another view type under this
    // id therefore fails here at binding, not later in bind.
    target.recyclerViewUploadItems = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_status_sincronizacao_recyclerview_uploaditems, "field 'recyclerViewUploadItems'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClienteUploadItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewNomeCliente = null;
    target.recyclerViewUploadItems = null;
  }
}
