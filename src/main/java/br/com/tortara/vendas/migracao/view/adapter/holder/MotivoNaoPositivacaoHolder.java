/*
 * Row holder for a MotivoNaoPositivacao. bind shows the description in one TextView and stores the
 * item, so that a click on the row reports that same item to the listener.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.MotivoNaoPositivacao;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import butterknife.BindView;

public class MotivoNaoPositivacaoHolder extends AbstractHolder<MotivoNaoPositivacao> {

  @BindView(R.id.texto)
  public TextView texto;

  private MotivoNaoPositivacao motivoSelecionado;

  public MotivoNaoPositivacaoHolder(View itemView, OnItemClickListener<MotivoNaoPositivacao> listener) {
    super(itemView, listener);
  }

  @Override
  public void bind(MotivoNaoPositivacao motivoNaoPositivacao) {
    // Stored here because onClick has no other way to know which item this reused holder currently
    // shows.
    this.motivoSelecionado = motivoNaoPositivacao;
    texto.setText(motivoNaoPositivacao.getDescricao());
  }

  @Override
  public void onClick(View view) {
    listener.onItemClick(motivoSelecionado);
  }
}
