/*
 * Lists ClienteTituloAberto entries in a RecyclerView, creating TituloEmAbertoHolder rows that
 * receive the click listener and a SelectionTracker keyed by String. Items are set through the
 * base setItems, and the tracker is attached later through setTracker.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.selection.SelectionTracker;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.ClienteTituloAberto;
import br.com.tortara.vendas.migracao.view.adapter.holder.TituloEmAbertoHolder;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import java.util.List;

public class TituloEmAbertoAdapter extends AbstractAdapter<ClienteTituloAberto, TituloEmAbertoHolder> {

    private SelectionTracker<String> tracker;

    public TituloEmAbertoAdapter(OnItemClickListener<ClienteTituloAberto> listener,
                                 List<ClienteTituloAberto> list) {
        super(listener);
        setItems(list);
    }

    @NonNull
    @Override
    public TituloEmAbertoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_recyclerview_titulos_em_aberto, parent, false);

        // The tracker is read when the holder is created, so setTracker must run before the first
        // holders are made; holders created while it is still null keep null.
        return new TituloEmAbertoHolder(view, listener, tracker);
    }

    @Override
    public void onBindViewHolder(@NonNull TituloEmAbertoHolder holder, int position) {
        holder.bind(items.get(position));
    }

    public void setTracker(SelectionTracker<String> tracker) {
        this.tracker = tracker;
    }
}
