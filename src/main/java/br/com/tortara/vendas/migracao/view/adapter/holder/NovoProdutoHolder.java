/*
 * Row holder for a Produto that shows its code and short description. bind stores the item in the
 * inherited object field. A separate selected product and a selected flag are kept through getters
 * and setters that bind itself never touches.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import butterknife.BindView;

public class NovoProdutoHolder extends AbstractHolder<Produto> {

  @BindView(R.id.textview_codigo_novo_produto)
  public TextView codigo;

  @BindView(R.id.textview_descricao_novo_produto)
  public TextView descricao;

  private Produto produtoSelecionado;
  private boolean selected;

  public NovoProdutoHolder(View itemView, OnItemClickListener<Produto> listener) {
    super(itemView, listener);
  }

  @Override
  public void bind(Produto object) {
    this.object = object;
    // String.valueOf turns the code into text before it reaches setText, so it is shown as a value
    // and not used as a resource id.
    codigo.setText(String.valueOf(object.getCodigo()));
    descricao.setText(object.getDescricaoReduzida());
  }

  public void setProdutoSelecionado(Produto produtoSelecionado) {
    this.produtoSelecionado = produtoSelecionado;
  }

  public Produto getProdutoSelecionado(){
    return produtoSelecionado;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }
}
