/*
 * Shows one survey pillar: its title and a nested vertical list. If the pillar has extra-survey
 * entries, they fill the list through the extra adapter. Otherwise its packaging survey items fill
 * it through the packaging adapter, and with neither the list is emptied. Each of the two
 * listeners goes to the matching nested adapter, so taps inside the nested rows reach the caller
 * directly.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.PesquisaThomasPilar;
import br.com.tortara.vendas.migracao.view.adapter.PesquisaThomasEmbalagemAdapter;
import br.com.tortara.vendas.migracao.view.adapter.PesquisaThomasExtraAdapter;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnPesquisaThomasClickListener;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnPesquisaThomasExtaClickListener;

import butterknife.BindView;

public class PesquisaThomasListarPilaresHolder extends AbstractHolder<PesquisaThomasPilar> {

    @BindView(R.id.titulo)
    TextView textViewMotivo;
    @BindView(R.id.list_embalagem_recycler)
    RecyclerView recyclerView;

    private OnPesquisaThomasClickListener listenerPesquisaThomas;
    private OnPesquisaThomasExtaClickListener listenerPesquisaThomasExtra;

    private View view;

    public PesquisaThomasListarPilaresHolder(View itemView, OnPesquisaThomasClickListener listenerPesquisaThomas, OnPesquisaThomasExtaClickListener listenerPesquisaExtra) {
        super(itemView);
        this.view = itemView;
        this.listenerPesquisaThomas = listenerPesquisaThomas;
        this.listenerPesquisaThomasExtra = listenerPesquisaExtra;
    }

    @Override
    public void bind(PesquisaThomasPilar pilar) {
        textViewMotivo.setText(pilar.getDescricao());

        // Extra entries win when both lists are present; a pillar with two extra entries and five
        // packaging items shows only the two extra entries.
        if (pilar.getPesquisaExtra() != null && !pilar.getPesquisaExtra().isEmpty()) {
            PesquisaThomasExtraAdapter adapter = new PesquisaThomasExtraAdapter(pilar.getPesquisaExtra(), listenerPesquisaThomasExtra);
            recyclerView.setAdapter(adapter);
        } else if (pilar.getPesquisa() != null && !pilar.getPesquisa().isEmpty()) {
            PesquisaThomasEmbalagemAdapter adapter = new PesquisaThomasEmbalagemAdapter(pilar.getPesquisa(), listenerPesquisaThomas);
            recyclerView.setAdapter(adapter);
        } else {
            // Clearing the adapter keeps a recycled row from showing the previous pillar's items.
            recyclerView.setAdapter(null);
        }

        // A new layout manager is created on every bind, built with the item view's context.
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false));
    }
}
