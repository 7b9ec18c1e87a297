/*
 * Assigns ClientesRotaHolder's seven annotated views from the row by id: status icon, name line,
 * address, territory, both percentages and the menu icon. unbind releases them again. Each lookup
 * throws if its id is absent or of another type. unbind nulls the target first, so a second call
 * throws IllegalStateException, then clears all seven fields.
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

public class ClientesRotaHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; null means the bindings are already cleared.
   */
  private ClientesRotaHolder target;

  @UiThread
  public ClientesRotaHolder_ViewBinding(ClientesRotaHolder target, View source) {
    this.target = target;

    // Runs from the base constructor's ButterKnife.bind call, before the subclass constructor
    // body. The annotated fields have no initializers, so nothing overwrites them, and they are
    // ready by the first bind.
    target.imageViewPdv = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_clientes_rota_imageview_pdv, "field 'imageViewPdv'", ImageView.class);
    target.textViewPdv = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_clientes_rota_textview_pdv, "field 'textViewPdv'", TextView.class);
    target.textViewEndereco = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_clientes_rota_textview_endereco, "field 'textViewEndereco'", TextView.class);
    target.textViewTerritorio = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_clientes_rota_textview_territorio, "field 'textViewTerritorio'", TextView.class);
    target.textViewPorcentagemDia = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_clientes_rota_textview_porcentagem_dia, "field 'textViewPorcentagemDia'", TextView.class);
    target.textViewPorcentagemMes = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_clientes_rota_textview_porcentagem_mes, "field 'textViewPorcentagemMes'", TextView.class);
    target.imageViewMore = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_clientes_rota_imageview_more, "field 'imageViewMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientesRotaHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewPdv = null;
    target.textViewPdv = null;
    target.textViewEndereco = null;
    target.textViewTerritorio = null;
    target.textViewPorcentagemDia = null;
    target.textViewPorcentagemMes = null;
    target.imageViewMore = null;
  }
}
