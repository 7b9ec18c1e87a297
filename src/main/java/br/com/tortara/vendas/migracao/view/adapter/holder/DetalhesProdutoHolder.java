/*
 * Fills one sales-history row for a product from a HistoricoVenda: its date, weekday abbreviation,
 * sold quantity, stock, giro and sale price. The six views are public fields, and bind sets each
 * of them from the item on every call.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.HistoricoVenda;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.DiaSemana;

import butterknife.BindView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DetalhesProdutoHolder extends AbstractHolder<HistoricoVenda> {

  @BindView(R.id.data_item)
  public TextView data;

  @BindView(R.id.dia_item)
  public TextView dia;

  @BindView(R.id.preco_item)
  public TextView preco;

  @BindView(R.id.qtd_item)
  public TextView qtd;

  @BindView(R.id.estoque_item)
  public TextView estoque;

  @BindView(R.id.giro_item)
  public TextView giro;

  public DetalhesProdutoHolder(View itemView, OnItemClickListener<HistoricoVenda> listener) {
    super(itemView, listener);
  }

  @Override
  public void bind(HistoricoVenda historicoVenda) {

    // Pattern "0.##" prints at most two decimals and drops trailing zeros, and the US symbols
    // force a dot separator whatever the device locale. So 12.5 shows "12.5", 12.0 shows "12" and
    // 3.456 shows "3.46".
    DecimalFormat decimalFormat = new DecimalFormat( "0.##" , new DecimalFormatSymbols(Locale.US) );

    data.setText(Data.formataDataMesAno(historicoVenda.getData()));
    // getByCodigo maps the stored weekday code to a DiaSemana constant, and the abbreviation shown
    // comes from that constant.
    dia.setText(DiaSemana.getByCodigo(historicoVenda.getDiaSemana()).getAbreviacao());
    qtd.setText(String.valueOf(historicoVenda.getQuantidadeVenda()));
    estoque.setText(String.valueOf(historicoVenda.getQuantidadeEstoque()));
    giro.setText(String.valueOf(historicoVenda.getGiro()));
    preco.setText(decimalFormat.format(historicoVenda.getValorVenda()));

  }
}
