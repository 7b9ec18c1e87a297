/*
 * Renders one extra-survey question in a recycler row: the question text, a readable form of its
 * saved answer, and a tap area that hands the question to the listener. bind chooses how to render
 * the answer from the question's answer type. A simple-list answer holds an option code that is
 * looked up among the question's options. A multiple-choice question joins the descriptions of its
 * stored codes. Any other type shows the raw answer text. Views are injected in the constructor,
 * so they are ready before the first bind.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.PesquisaThomasControleRespostaExtra;
import br.com.tortara.vendas.domain.PesquisaThomasPerguntaExtra;
import br.com.tortara.vendas.domain.PesquisaThomasPerguntaOpcao;
import br.com.tortara.vendas.domain.PesquisaThomasResposta;
import br.com.tortara.vendas.domain.valoresvalidos.TipoRespostaPesquisaThomas;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnPesquisaThomasExtraListener;

import butterknife.BindView;
import butterknife.ButterKnife;

public class PesquisaThomasDetalhesPesquisaExtraHolder extends AbstractHolder<PesquisaThomasPerguntaExtra> {

    @BindView(R.id.textview_pergunta_pesquisa_thomas_extra)
    TextView textviewPergunta;
    @BindView(R.id.textview_resposta_pesquisa_thomas_extra)
    TextView textviewResposta;
    @BindView(R.id.layout_responder_pesquisa_thomas_extra)
    LinearLayout layoutEditar;
    private OnPesquisaThomasExtraListener pesquisaThomasExtraListener;
    private PesquisaThomasControleRespostaExtra controleRespostaExtra;

    public PesquisaThomasDetalhesPesquisaExtraHolder(View itemView, OnPesquisaThomasExtraListener pesquisaThomasExtraListener, PesquisaThomasControleRespostaExtra controleRespostaExtra) {
        super(itemView);
        // Fills the @BindView fields through the generated binding class; it must run before bind
        // touches any of the three views.
        ButterKnife.bind(this, itemView);
        this.controleRespostaExtra = controleRespostaExtra;
        this.pesquisaThomasExtraListener = pesquisaThomasExtraListener;
    }

    @Override
    public void bind(final PesquisaThomasPerguntaExtra pergunta) {
        textviewPergunta.setText(pergunta.getDescricaoPergunta());
        // Cleared first because the holder is recycled; any branch below that finds no match
        // leaves the row blank instead of showing the previous question's answer.
        textviewResposta.setText("");

        // The single answer takes priority: a multiple-choice question reaches the else-if branch
        // only when its single answer, or that answer's text, is null.
        if (pergunta.getResposta() != null && pergunta.getResposta().getResposta() != null) {
            if (pergunta.getTipoResposta().getCodigo() == TipoRespostaPesquisaThomas.LISTA_SIMPLES.getCodigo()) {
                if (!pergunta.getOpcoes().isEmpty()) {
                    for (PesquisaThomasPerguntaOpcao opcao : pergunta.getOpcoes()) {
                        // The stored answer is an option code held as text; for answer "3" the
                        // option whose code is 3 supplies the shown description. A non-numeric
                        // answer makes Integer.parseInt throw NumberFormatException.
                        if (opcao.getCodigoOpcao() == Integer.parseInt(pergunta.getResposta().getResposta())) {
                            textviewResposta.setText(opcao.getDescricao());
                            break;
                        }
                    }
                }
            } else {
                textviewResposta.setText(pergunta.getResposta().getResposta());
            }
        } else if (pergunta.getTipoResposta().getCodigo() == TipoRespostaPesquisaThomas.MULTIPLA_ESCOLHA.getCodigo()) {
            String resposta = "";
            if (!pergunta.getMultiplasRespostas().isEmpty()) {
                // Each stored code is matched to its option, and the descriptions are joined in
                // the order of the stored answers; codes "2" then "5", with option 2 "A" and
                // option 5 "B", give "A, B". Answers with null text are skipped.
                for (PesquisaThomasResposta respostaAux : pergunta.getMultiplasRespostas()) {
                    if (respostaAux.getResposta() != null) {
                        for (PesquisaThomasPerguntaOpcao opcao : pergunta.getOpcoes()) {
                            if (Integer.parseInt(respostaAux.getResposta()) == opcao.getCodigoOpcao()) {
                                if (resposta.isEmpty()) {
                                    resposta = opcao.getDescricao();
                                } else {
                                    resposta = resposta.concat(", ").concat(opcao.getDescricao());
                                }
                                // Stops at the first option with a matching code, so a code shared
                                // by several options adds only one description.
                                break;
                            }
                        }
                    }
                }
                textviewResposta.setText(resposta);
            } else {
                textviewResposta.setText("");
            }
        }

        // The listener is set again on each bind so a tap reports the question now shown, not one
        // from an earlier bind.
        layoutEditar.setOnClickListener((v) -> {
            pesquisaThomasExtraListener.onResponderPesquisaThomasExtra(pergunta);
        });
    }
}
