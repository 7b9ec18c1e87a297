/*
 * Shows a ProdutoFoco as one row: the product code joined to its short description with " - ", and
 * its objective value or a question mark.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.ProdutoFoco;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import butterknife.BindView;

public class ProdutosFocoPdvHolder extends AbstractHolder<ProdutoFoco> {

  @BindView(R.id.textview_produto_produtos_foco_pdv)
  TextView textViewProduto;

  @BindView(R.id.textview_obj_produtos_foco_pdv)
  TextView textViewObjReal;

  public ProdutosFocoPdvHolder(View view, OnItemClickListener<ProdutoFoco> clickListener) {
    super(view, clickListener);
  }

  @Override
  public void bind(ProdutoFoco produtoFoco) {
    this.textViewProduto.setText(String.valueOf(produtoFoco.getCodigo()).concat(" - ").concat(produtoFoco.getDescricaoResumida()));
    // intValue drops any fraction, so a value of 0.5 prints as ? just like 0, while 1.5 prints in
    // full; a null value would throw here.
    this.textViewObjReal.setText(produtoFoco.getValorObjetivo().intValue() == 0 ? "?" : String.valueOf(produtoFoco.getValorObjetivo()));
  }
}
