/*
 * Lists upload items in a RecyclerView, one status row each, passing row clicks to the given
 * listener through each holder.
 */
package br.com.tortara.vendas.migracao.view.adapter.listener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.model.UploadItem;
import br.com.tortara.vendas.migracao.view.adapter.AbstractAdapter;
import br.com.tortara.vendas.migracao.view.adapter.holder.StatusUploadItemHolder;

import java.util.List;

public class StatusUploadItemAdapter extends AbstractAdapter<UploadItem, StatusUploadItemHolder> {

    public StatusUploadItemAdapter(List<UploadItem> items, OnItemClickListener<UploadItem> listener) {
        super(listener);

        // The list is handed to the base adapter's setItems; onBindViewHolder later reads items by
        // position.
        setItems(items);
    }

    @Override
    public StatusUploadItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the parent supply layout params while
        // RecyclerView itself attaches the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recyclerview_uploaditem_status, parent, false);
        return new StatusUploadItemHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(StatusUploadItemHolder holder, int position) {
        holder.bind(items.get(position));
    }

}
