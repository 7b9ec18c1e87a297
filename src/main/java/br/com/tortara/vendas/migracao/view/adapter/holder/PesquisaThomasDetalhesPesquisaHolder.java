/*
 * Shows one decimal-answer survey item: a product/brand label set by the caller, the current
 * answer text, and a tap area that passes the answer, the label and the control record to the
 * listener. The caller must call setDescricaoProdutoMarca and setPesquisaThomasControleResposta
 * before bind, because bind and the click handler read the label and control record from fields
 * rather than from the bound item.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.PesquisaThomasControleResposta;
import br.com.tortara.vendas.domain.PesquisaThomasResposta;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnPesquisaThomasClickListener;

import butterknife.BindView;

public class PesquisaThomasDetalhesPesquisaHolder extends AbstractHolder<PesquisaThomasResposta> {

    @BindView(R.id.codigo_item)
    TextView textViewCodigo;
    @BindView(R.id.desc_item)
    TextView editTextDescricao;
    @BindView(R.id.layout_responder_pesquisa_thomas)
    ConstraintLayout layout;

    /**
     * The click handler passes whatever this field holds at the moment the row is tapped.
     */
    public PesquisaThomasControleResposta pesquisaThomasControleResposta;
    private OnPesquisaThomasClickListener pesquisaThomasClickListener;
    private String descricaoProdutoMarca;

    private View view;

    public PesquisaThomasDetalhesPesquisaHolder(View view, final OnPesquisaThomasClickListener listener) {
        super(view);
        this.view = view;
        this.pesquisaThomasClickListener = listener;
    }

    @Override
    public void bind(final PesquisaThomasResposta pesquisaThomasResposta) {
        // String.valueOf turns an unset label into the text "null" rather than throwing.
        textViewCodigo.setText(String.valueOf(getDescricaoProdutoMarca()));
        // A null answer clears the previous text.
        if (pesquisaThomasResposta.getResposta() != null) {
            editTextDescricao.setText(pesquisaThomasResposta.getResposta());
        } else {
            editTextDescricao.setText("");
        }

        // The label and control record are read at tap time, not at bind time, so values set after
        // bind are the ones reported.
        layout.setOnClickListener((v) -> pesquisaThomasClickListener.setTipoRespostaDecimal(pesquisaThomasResposta, getDescricaoProdutoMarca(), pesquisaThomasControleResposta));
    }

    public void setDescricaoProdutoMarca(String descricaoProdutoMarca) {
        this.descricaoProdutoMarca = descricaoProdutoMarca;
    }

    public String getDescricaoProdutoMarca() {
        return descricaoProdutoMarca;
    }

    public void setPesquisaThomasControleResposta(PesquisaThomasControleResposta pesquisaThomasControleResposta) {
        this.pesquisaThomasControleResposta = pesquisaThomasControleResposta;
    }
}
