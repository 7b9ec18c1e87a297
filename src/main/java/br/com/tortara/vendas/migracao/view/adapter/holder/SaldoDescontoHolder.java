/*
 * Shows one product type's discount balance: description, initial balance, discount used and final
 * balance in R$, plus an inner vertical list of per-PDV PdvSaldoDesconto rows when the type has
 * any. The nested list is built inside bind with a fresh SaldoDescontoDetalheAdapter, and the
 * holder keeps its root view to supply the Context for that list's layout manager.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.PdvSaldoDesconto;
import br.com.tortara.vendas.domain.TipoProdutoSaldoDesconto;
import br.com.tortara.vendas.migracao.Util;
import br.com.tortara.vendas.migracao.view.adapter.SaldoDescontoDetalheAdapter;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;
import br.com.tortara.vendas.utils.CollectionUtils;

import butterknife.BindView;

public class SaldoDescontoHolder extends AbstractHolder<TipoProdutoSaldoDesconto<PdvSaldoDesconto>> {

  /**
   * Root row view, kept only for its Context when the nested list's layout manager is created.
   */
  private View view;

  @BindView(R.id.textview_produto_saldo_desconto)
  TextView textViewProduto;

  @BindView(R.id.textview_saldo_inicial_saldo_desconto)
  TextView textViewSaldoInicial;

  @BindView(R.id.textview_desconto_praticado_saldo_desconto)
  TextView textViewDescontoPraticado;

  @BindView(R.id.textview_saldo_final_saldo_desconto)
  TextView textViewSaldoFinal;

  @BindView(R.id.layout_detalhe_saldo_desconto)
  LinearLayout layoutDetalhe;

  @BindView(R.id.recycler_detalhe_saldo_desconto)
  RecyclerView recyclerViewDetalhe;

  /**
   * Replaced with a new adapter on each bind that has detail entries and left as it was otherwise.
   */
  private SaldoDescontoDetalheAdapter adapterDetalhe;

  public SaldoDescontoHolder(View view, OnItemClickListener<TipoProdutoSaldoDesconto<PdvSaldoDesconto>> clickListener) {
    super(view, clickListener);
    this.view = view;
  }

  @Override
  public void bind(TipoProdutoSaldoDesconto<PdvSaldoDesconto> tipoProdutoSaldoDesconto) {
    this.textViewProduto.setText(tipoProdutoSaldoDesconto.getDescricao());
    this.textViewSaldoInicial.setText(String.format("%s " + Util.formataCurrency(tipoProdutoSaldoDesconto.getSaldoInicial()), "R$"));
    this.textViewDescontoPraticado.setText(String.format("%s " + Util.formataCurrency(tipoProdutoSaldoDesconto.getDescontoPraticado()), "R$"));
    this.textViewSaldoFinal.setText(String.format("%s " + Util.formataCurrency(tipoProdutoSaldoDesconto.getSaldoFinal()), "R$"));

    // Hiding first matters because the holder is reused across rows: without it a row with no
    // details would still show the previous row's list.
    this.layoutDetalhe.setVisibility(View.GONE);
    // A null or empty conteudo keeps the detail section hidden; the explicit null check runs
    // before CollectionUtils.isNotEmpty.
    if (tipoProdutoSaldoDesconto.getConteudo() != null && CollectionUtils.isNotEmpty(tipoProdutoSaldoDesconto.getConteudo())) {
      this.layoutDetalhe.setVisibility(View.VISIBLE);
      adapterDetalhe = new SaldoDescontoDetalheAdapter(tipoProdutoSaldoDesconto.getConteudo());
      recyclerViewDetalhe.setAdapter(adapterDetalhe);
      recyclerViewDetalhe.setLayoutManager(new LinearLayoutManager(this.view.getContext(), LinearLayoutManager.VERTICAL, false));
    }
  }
}
