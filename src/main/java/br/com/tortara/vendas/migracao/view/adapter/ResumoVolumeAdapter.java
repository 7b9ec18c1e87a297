/*
 * Binds ResumoVolume items to RecyclerView rows. Each row is inflated from the resumo-volume
 * layout into a ResumoVolumeHolder carrying the shared click listener, then bound to the item at
 * its position. The adapter keeps its own list reference instead of the inherited items field and
 * reports that list's size as the item count.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.ResumoVolume;
import br.com.tortara.vendas.migracao.view.adapter.holder.ResumoVolumeHolder;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import java.util.List;

public class ResumoVolumeAdapter extends AbstractAdapter<ResumoVolume, ResumoVolumeHolder> {

    /**
     * Held by reference, not copied; it must not be null, because getItemCount reads its size.
     */
    private List<ResumoVolume> list;

    public ResumoVolumeAdapter(List<ResumoVolume> list,
                               OnItemClickListener<ResumoVolume> listener) {
        super(listener);
        this.list = list;
    }

    @NonNull
    @Override
    public ResumoVolumeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.row_recyclerview_resumo_volume, parent, false);
        return new ResumoVolumeHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ResumoVolumeHolder holder, int position) {
        holder.bind(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
