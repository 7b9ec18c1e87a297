/*
 * Row holder that shows a discount trigger's product code, description and quantity. The
 * constructor binds the annotated text views through ButterKnife, and bind writes straight into
 * those fields, so bind only works after construction.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.AcaoDescGatilho;

import butterknife.BindView;
import butterknife.ButterKnife;

public class OrderProdutoAcoesDescontosExibirProdutoConteudoHolder extends RecyclerView.ViewHolder {


  @BindView(R.id.row_textview_produto_codigo_order_produto_acao_desconto_exibir)
  TextView codigo;

  @BindView(R.id.row_textview_produto_descricao_order_produto_acao_desconto_exibir)
  TextView descricao;

  @BindView(R.id.row_textview_produto_quantidade_order_produto_acao_desconto_exibir)
  TextView quantidade;


  public OrderProdutoAcoesDescontosExibirProdutoConteudoHolder(View view) {
    super(view);
    ButterKnife.bind(this, view);
  }


  /**
   * Both numbers pass through Integer.toString without grouping, so a trigger with code 1234 and
   * quantity 6 shows "1234" and "6".
   */
  public void bind(AcaoDescGatilho gatilho) {
    codigo.setText(Integer.toString(gatilho.getCodigoProduto()));
    descricao.setText(gatilho.getProdutoDescricao());
    quantidade.setText(Integer.toString(gatilho.getQuantidade()));
  }


}
