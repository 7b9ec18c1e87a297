/*
 * Display-only row holder for a DevolucaoItem that shows the product name and quantity; it is
 * built without a click listener.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.DevolucaoItem;

import butterknife.BindView;

public class NotaFiscalDevolucaoHolder extends AbstractHolder<DevolucaoItem> {

  @BindView(R.id.textview_nf_produto)
  TextView nomeProduto;

  @BindView(R.id.textview_nf_quantidade_prd)
  TextView quantidade;

  public NotaFiscalDevolucaoHolder(View view) {
    super(view);
  }

  @Override
  public void bind(DevolucaoItem devolucaoItem) {
    nomeProduto.setText(devolucaoItem.getNomeProduto());
    // Converting to String first keeps a numeric quantity from reaching the setText overload that
    // takes a resource id.
    quantidade.setText(String.valueOf(devolucaoItem.getQuantidadeProduto()));
  }
}
