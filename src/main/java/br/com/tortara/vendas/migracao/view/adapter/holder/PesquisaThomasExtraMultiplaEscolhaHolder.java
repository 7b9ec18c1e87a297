/*
 * Renders one option of a multiple-choice extra question as a checkable row and toggles it in a
 * list of selected answers shared with the caller. Each entry in that list holds an option code as
 * text, and a row is checked when any entry with non-null text parses to this row's code. A tap
 * adds a new answer with that code or removes the first matching one. It then reads the list again
 * to set the check mark, so every row built on the same list sees the same selection.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.PesquisaThomasPerguntaOpcao;
import br.com.tortara.vendas.domain.PesquisaThomasResposta;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import butterknife.BindView;

import java.util.List;

public class PesquisaThomasExtraMultiplaEscolhaHolder extends AbstractHolder<PesquisaThomasPerguntaOpcao> {
    @BindView(R.id.layout_row_multipla_escolha_pesquisa_thomas_extra)
    ConstraintLayout layout;
    @BindView(R.id.textview_opcao_pesquisa_thomas_extra)
    CheckedTextView textViewOpcao;

    private PesquisaThomasPerguntaOpcao selecionado;
    private List<PesquisaThomasPerguntaOpcao> listaOpcoes;
    /**
     * Held by reference and changed in place, so the caller can read the chosen codes from it.
     */
    private List<PesquisaThomasResposta> listaSelecionados;

    public PesquisaThomasExtraMultiplaEscolhaHolder(View view, List<PesquisaThomasPerguntaOpcao> listaOpcoes, List<PesquisaThomasResposta> selecionados, OnItemClickListener<PesquisaThomasPerguntaOpcao> listener) {
        super(view, listener);
        this.listaOpcoes = listaOpcoes;
        this.listaSelecionados = selecionados;
    }

    @Override
    public void bind(PesquisaThomasPerguntaOpcao pesquisaThomasPerguntaOpcao) {
        // The bound option is kept because the click path reads it later; a recycled row replaces
        // it on each bind.
        selecionado = pesquisaThomasPerguntaOpcao;
        textViewOpcao.setText(selecionado.getDescricao());
        textViewOpcao.setChecked(verificarLista());
        // Routes taps on the row to this holder's onClick below.
        layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Filters by id, since the same onClick could receive other views.
        if (v.getId() == R.id.layout_row_multipla_escolha_pesquisa_thomas_extra) {
            selecionar();
        }
    }

    private void selecionar() {
        atualizarLista();
        // Checking again after the update keeps the mark in step with the list: for option 4 with
        // ["4"] the tap removes "4" and unchecks; with [] it adds "4" and checks.
        textViewOpcao.setChecked(verificarLista());
    }

    private void atualizarLista() {
        if (verificarLista()) {
            removerSelecionado();
        } else {
            listaSelecionados.add(adicionarNovaResposta());
        }
    }

    private PesquisaThomasResposta adicionarNovaResposta() {
        PesquisaThomasResposta novaResposta = new PesquisaThomasResposta();
        novaResposta.setResposta(String.valueOf(selecionado.getCodigoOpcao()));
        return novaResposta;
    }

    private void removerSelecionado() {
        for (PesquisaThomasResposta item : listaSelecionados) {
            if (item.getResposta() != null) {
                if (Integer.parseInt(item.getResposta()) == selecionado.getCodigoOpcao()) {
                    listaSelecionados.remove(item);
                    // Stops right after the removal, so the for-each iterator is not advanced over
                    // the changed list, and only one entry is removed even if the code appears
                    // twice.
                    break;
                }
            }
        }
    }

    private boolean verificarLista() {
        boolean contains = false;
        for (PesquisaThomasResposta item : listaSelecionados) {
            if (item.getResposta() != null) {
                // A non-numeric stored answer makes Integer.parseInt throw NumberFormatException.
                if (Integer.parseInt(item.getResposta()) == selecionado.getCodigoOpcao()) {
                    contains = true;
                    break;
                }
            }
        }
        return contains;
    }
}
