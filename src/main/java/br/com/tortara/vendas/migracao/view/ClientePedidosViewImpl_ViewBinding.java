/*
 * Finds the four views of ClientePedidosViewImpl by id and stores them in its @BindView fields
 * when ButterKnife.bind(this) runs in BaseActivity.onCreate; unbind clears them again.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ClientePedidosViewImpl_ViewBinding implements Unbinder {
  private ClientePedidosViewImpl target;

  public ClientePedidosViewImpl_ViewBinding(ClientePedidosViewImpl target) {
    // Searches from the decor view, which contains the content view set just before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ClientePedidosViewImpl_ViewBinding(ClientePedidosViewImpl target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has the wrong class, and
    // the quoted field name is used in that error.
    target.constraintLayoutMessagem = Utils.findRequiredViewAsType(source, R.id.activity_cliente_pedidos_constraint_layout_sem_pedidos, "field 'constraintLayoutMessagem'", ConstraintLayout.class);
    target.recyclerViewClientePedidos = Utils.findRequiredViewAsType(source, R.id.activity_cliente_pedidos_recyclerview_pedidos, "field 'recyclerViewClientePedidos'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_rever_pedidos, "field 'progressBar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_top, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ClientePedidosViewImpl target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.constraintLayoutMessagem = null;
    target.recyclerViewClientePedidos = null;
    target.progressBar = null;
    target.toolbar = null;
  }
}
