/*
 * Lists the options of a multiple-choice extra question, one row per PesquisaThomasPerguntaOpcao.
 * Every holder gets the full option list and the list of selected answers. Because that list is
 * passed by reference, all rows and the caller share one selection state. The item listener goes
 * to the base class, and holders receive it through the inherited listener field.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.PesquisaThomasPerguntaOpcao;
import br.com.tortara.vendas.domain.PesquisaThomasResposta;
import br.com.tortara.vendas.migracao.view.adapter.holder.PesquisaThomasExtraMultiplaEscolhaHolder;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import java.util.List;

public class PesquisaThomasExtraMultiplaEscolhaAdapter extends AbstractAdapter<PesquisaThomasPerguntaOpcao, PesquisaThomasExtraMultiplaEscolhaHolder> {

    private List<PesquisaThomasPerguntaOpcao> listaOpcoes;
    /**
     * Public and shared by reference with every holder, so a selection made in one row is visible
     * to the others and to the caller.
     */
    public List<PesquisaThomasResposta> listaSelecionados;

    public PesquisaThomasExtraMultiplaEscolhaAdapter(List<PesquisaThomasPerguntaOpcao> listaOpcoes, List<PesquisaThomasResposta> listaSelecionados, OnItemClickListener<PesquisaThomasPerguntaOpcao> listenerTipoPesquisaExtra) {
        // Hands the item-click listener to the base class. onCreateViewHolder reads it back
        // through the inherited listener field.
        super(listenerTipoPesquisaExtra);
        this.listaOpcoes = listaOpcoes;
        this.listaSelecionados = listaSelecionados;
    }

    @NonNull
    @Override
    public PesquisaThomasExtraMultiplaEscolhaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recyclerview_multipla_escolha_pesquisa_thomas_extra, parent, false);
        // A holder receives whole lists rather than just its own option, so it can check its
        // option against the shared selections.
        return new PesquisaThomasExtraMultiplaEscolhaHolder(itemView, listaOpcoes, listaSelecionados, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull PesquisaThomasExtraMultiplaEscolhaHolder holder, int position) {
        // The row count and each option come from listaOpcoes, not from the base items.
        PesquisaThomasPerguntaOpcao opcao = listaOpcoes.get(position);
        holder.bind(opcao);
    }

    @Override
    public int getItemCount() {
        return listaOpcoes.size();
    }
}
