/*
 * Shows one extra-survey entry: its description, a marker that appears only once the entry is
 * answered, and a tap on the description that reports the entry to the listener. bind resets the
 * text, the listener and the icon visibility each time, so a recycled row keeps nothing from its
 * previous item.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.PesquisaThomasControleRespostaExtra;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnPesquisaThomasExtaClickListener;

import butterknife.BindView;

public class PesquisaThomasExtraHolder extends AbstractHolder<PesquisaThomasControleRespostaExtra> {

    @BindView(R.id.textview_descricao_pesquisa_extra)
    TextView textViewDescricao;
    @BindView(R.id.imageview_respondida_pesquisa_thomas_extra)
    ImageView imageViewRespondida;

    private OnPesquisaThomasExtaClickListener listenerPesquisaExtra;

    public PesquisaThomasExtraHolder(View itemView, final OnPesquisaThomasExtaClickListener listenerPesquisaExtra) {
        super(itemView);
        this.listenerPesquisaExtra = listenerPesquisaExtra;
    }

    @Override
    public void bind(final PesquisaThomasControleRespostaExtra controleRespostaExtra) {
        textViewDescricao.setText(controleRespostaExtra.getDescricao());
        textViewDescricao.setOnClickListener((v) -> {
            listenerPesquisaExtra.onPesquisaThomasExtraClick(controleRespostaExtra);
        });
        // GONE removes the icon's space when the entry is not answered.
        imageViewRespondida.setVisibility(controleRespostaExtra.isRespondida() ? View.VISIBLE : View.GONE);
    }
}
