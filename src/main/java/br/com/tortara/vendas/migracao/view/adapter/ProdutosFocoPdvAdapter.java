/*
 * Shows a list of ProdutoFoco items in a RecyclerView. Each row is inflated from the produtos-foco
 * layout into a ProdutosFocoPdvHolder that gets the constructor's click listener, and is then
 * bound to the item at its position. The item count is not overridden here and is left to
 * AbstractAdapter.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.ProdutoFoco;
import br.com.tortara.vendas.migracao.view.adapter.holder.ProdutosFocoPdvHolder;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import java.util.List;

public class ProdutosFocoPdvAdapter extends AbstractAdapter<ProdutoFoco, ProdutosFocoPdvHolder> {

    public ProdutosFocoPdvAdapter(List<ProdutoFoco> items, OnItemClickListener<ProdutoFoco> listener) {
        super(listener);
        // The caller's list is stored without a copy, so changes to it appear on screen only after
        // the adapter is notified.
        this.items = items;
    }

    @NonNull
    @Override
    public ProdutosFocoPdvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while
        // still applying the parent's layout params.
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.row_recyclerview_produtos_foco_pdv, parent, false);

        return new ProdutosFocoPdvHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ProdutosFocoPdvHolder holder, int position) {
        holder.bind(items.get(position));
    }
}
