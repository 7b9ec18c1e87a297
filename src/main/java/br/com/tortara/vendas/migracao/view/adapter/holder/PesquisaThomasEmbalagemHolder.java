/*
 * Shows one packaging row of a pillar's survey list: the product type and packaging family, a
 * marker for answered items, and a tap on the text that opens that item through the listener.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.PesquisaThomasControleResposta;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnPesquisaThomasClickListener;

import butterknife.BindView;

public class PesquisaThomasEmbalagemHolder extends AbstractHolder<PesquisaThomasControleResposta> {

    @BindView(R.id.desc_embalagem)
    TextView textViewDescricao;
    @BindView(R.id.row_recycler)
    ConstraintLayout row;
    @BindView(R.id.imageview_respondida_pesquisa_thomas)
    ImageView imageView;

    private OnPesquisaThomasClickListener listenerPesquisa;

    public PesquisaThomasEmbalagemHolder(View itemView, final OnPesquisaThomasClickListener listenerPesquisa) {
        super(itemView);
        this.listenerPesquisa = listenerPesquisa;
    }

    @Override
    public void bind(final PesquisaThomasControleResposta controleResposta) {
        // For product type "X" and family "Y" the text is "X - Y", or "* X - Y" when
        // isPesquisavelViaPedido is true. Both objects must be non-null, or getDescricao on them
        // throws.
        textViewDescricao.setText(String.format("%s - %s", controleResposta.isPesquisavelViaPedido() ? "* ".
                concat(controleResposta.getTipoProduto().getDescricao()) :
                controleResposta.getTipoProduto().getDescricao(), controleResposta.getFamiliaEmbalagem().getDescricao()));

        // Only the text view takes taps; the row layout is bound but gets no listener here.
        textViewDescricao.setOnClickListener((v) -> {
            listenerPesquisa.onPesquisaThomasClick(controleResposta);
        });

        // GONE rather than INVISIBLE, so an unanswered row leaves no space for the icon.
        imageView.setVisibility(controleResposta.isRespondida() ? View.VISIBLE : View.GONE);
    }
}
