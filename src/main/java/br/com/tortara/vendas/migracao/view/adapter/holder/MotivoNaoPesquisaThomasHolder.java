/*
 * Row holder for a MotivoNaoPesquisa. bind shows the reason's description and keeps the item, and
 * onClick passes that kept item to the listener received in the constructor.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.MotivoNaoPesquisa;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import butterknife.BindView;

public class MotivoNaoPesquisaThomasHolder extends AbstractHolder<MotivoNaoPesquisa> {

  @BindView(R.id.textview_motivo_nao_pesquisa_thomas)
  public TextView texto;

  private MotivoNaoPesquisa motivoSelecionado;

  public MotivoNaoPesquisaThomasHolder(View itemView, OnItemClickListener<MotivoNaoPesquisa> listener) {
    super(itemView, listener);
  }

  @Override
  public void bind(MotivoNaoPesquisa motivoNaoPesquisa) {
    this.motivoSelecionado = motivoNaoPesquisa;
    texto.setText(motivoNaoPesquisa.getDescricao());
  }

  @Override
  public void onClick(View view) {
    // Reports the item from the latest bind, since the holder is reused across rows.
    listener.onItemClick(motivoSelecionado);
  }
}
