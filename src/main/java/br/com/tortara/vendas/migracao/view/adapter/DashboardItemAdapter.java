/*
 * Shows DashboardItem entries as cards. Each DashboardItemHolder gets the shared click listener at
 * creation and the item at its position when bound.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.model.DashboardItem;
import br.com.tortara.vendas.migracao.view.adapter.holder.DashboardItemHolder;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import java.util.List;

public class DashboardItemAdapter extends AbstractAdapter<DashboardItem, DashboardItemHolder> {

    public DashboardItemAdapter(OnItemClickListener<DashboardItem> listener, List<DashboardItem> items) {
        // The base constructor passes the list through setItems(List), so the caller's list is
        // kept by reference and a change notification is sent.
        super(listener, items);
    }

    @NonNull
    @Override
    public DashboardItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recyclerview_card_meta, parent, false);
        return new DashboardItemHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull DashboardItemHolder holder, int position) {
        holder.bind(items.get(position));
    }
}
