/*
 * Renders a ResumoVolume row: description, quantity, average value per unit in reais, and
 * positivacao shown as a percentage.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.ResumoVolume;
import br.com.tortara.vendas.migracao.Util;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;
import br.com.tortara.vendas.utils.NumberUtils;

import butterknife.BindView;

public class ResumoVolumeHolder extends AbstractHolder<ResumoVolume> {

  @BindView(R.id.textview_produto_resumo_volume)
  TextView textViewProduto;

  @BindView(R.id.textview_qtd_resumo_volume)
  TextView textViewQtd;

  @BindView(R.id.textview_positivacao_resumo_volume)
  TextView textViewPositivacao;

  @BindView(R.id.textview_valor_medio_resumo_volume)
  TextView textViewValorMedio;

  public ResumoVolumeHolder(View view, OnItemClickListener<ResumoVolume> clickListener) {
    super(view, clickListener);
  }

  @Override
  public void bind(ResumoVolume volume) {
    this.textViewProduto.setText(volume.getDescricao());
    this.textViewQtd.setText(String.valueOf(volume.getQuantidade()));

    // The average is valor total divided by quantidade through NumberUtils.dividir; the formatted
    // amount is joined into the format string and the single argument R$ fills %s, giving R$, a
    // space, then the amount.
    this.textViewValorMedio.setText(String.format("%s " + Util.formataCurrency(NumberUtils.dividir(volume.getValorTotal(), volume.getQuantidade())), "R$"));

    // Positivacao is multiplied by 100 before formatting; the empty argument leaves a leading
    // space, and the percent sign is appended with concat.
    this.textViewPositivacao.setText(String.format("%s " + Util.formataCurrency(NumberUtils.multiplicar(volume.getPositivacao(), 100)), "").concat("%"));
  }
}
