/*
 * Shows one DevolucaoItem as a row of three TextViews holding its product code, product name and
 * quantity; the view fields are assigned by ProdutosDevolucaoHolder_ViewBinding.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.DevolucaoItem;

import butterknife.BindView;

public class ProdutosDevolucaoHolder extends AbstractHolder<DevolucaoItem> {

  @BindView(R.id.codigo_item)
  TextView textViewCodigo;

  @BindView(R.id.desc_item)
  TextView textViewDescricao;

  @BindView(R.id.qtd_item)
  TextView textViewQuantidade;

  public ProdutosDevolucaoHolder(View view) {
    super(view);
  }

  @Override
  public void bind(DevolucaoItem devolucaoItem) {
    // String.valueOf turns each value into text, so a null object value such as a missing name
    // shows as the text null rather than failing.
    this.textViewCodigo.setText(String.valueOf(devolucaoItem.getCodigoProduto()));
    this.textViewDescricao.setText(String.valueOf(devolucaoItem.getNomeProduto()));
    this.textViewQuantidade.setText(String.valueOf(devolucaoItem.getQuantidadeProduto()));
  }

}
