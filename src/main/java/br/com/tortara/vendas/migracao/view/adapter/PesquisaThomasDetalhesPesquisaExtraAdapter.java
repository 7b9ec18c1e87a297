/*
 * Shows the extra questions of one survey, one row per PesquisaThomasPerguntaExtra, using the
 * inherited items list as the data source. Every holder is built with the same listener and the
 * same control object, so answers entered in any row go to that shared object. The base class
 * supplies the item count, because this class does not override it.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.PesquisaThomasControleRespostaExtra;
import br.com.tortara.vendas.domain.PesquisaThomasPerguntaExtra;
import br.com.tortara.vendas.migracao.view.adapter.holder.PesquisaThomasDetalhesPesquisaExtraHolder;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnPesquisaThomasExtraListener;

import java.util.List;

public class PesquisaThomasDetalhesPesquisaExtraAdapter extends AbstractAdapter<PesquisaThomasPerguntaExtra, PesquisaThomasDetalhesPesquisaExtraHolder> {

    public PesquisaThomasControleRespostaExtra controleRespostaExtra;
    private OnPesquisaThomasExtraListener listenerPesquisaExtra;

    public PesquisaThomasDetalhesPesquisaExtraAdapter(PesquisaThomasControleRespostaExtra controleRespostaExtra, List<PesquisaThomasPerguntaExtra> items, OnPesquisaThomasExtraListener listenerPesquisa) {
        // Replaces the base class's items with the caller's list reference. onBindViewHolder reads
        // from it, and later changes to the caller's list show up after a notification.
        this.items = items;
        this.controleRespostaExtra = controleRespostaExtra;
        this.listenerPesquisaExtra = listenerPesquisa;
    }

    @NonNull
    @Override
    public PesquisaThomasDetalhesPesquisaExtraHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recyclerview_pesquisa_thomas_pergunta_extra, parent, false);
        // Every holder receives the same controleRespostaExtra, so it is the single place all rows
        // record their answers.
        return new PesquisaThomasDetalhesPesquisaExtraHolder(itemView, listenerPesquisaExtra, controleRespostaExtra);
    }

    @Override
    public void onBindViewHolder(@NonNull PesquisaThomasDetalhesPesquisaExtraHolder holder, int position) {
        PesquisaThomasPerguntaExtra pergunta = items.get(position);
        holder.bind(pergunta);
    }

    /**
     * Gives each question position its own view type, so a holder built for one question is never
     * rebound to another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
