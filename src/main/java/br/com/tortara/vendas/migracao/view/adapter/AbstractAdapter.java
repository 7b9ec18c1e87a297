/*
 * Base RecyclerView adapter that holds a list of items and an optional click listener, which
 * subclasses hand to their view holders. getItemCount reads the list, and subclasses bind each row
 * from the item at its position. Lists passed to the constructors or to setItems(List) are kept by
 * reference. setItems(Collection) copies its argument.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class AbstractAdapter<T, H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<H> {

    protected List<T> items = new ArrayList<>();

    /**
     * Null when the no-argument constructor is used, so holders that receive it must accept null.
     */
    protected final OnItemClickListener<T> listener;

    public AbstractAdapter() {
        listener = null;
    }

    public AbstractAdapter(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    public AbstractAdapter(OnItemClickListener<T> listener, List<T> items) {
        this.listener = listener;
        // With a List argument this calls setItems(List), not the Collection overload, so the
        // caller's list is kept directly and a change notification is sent.
        setItems(items);
    }

    public AbstractAdapter(List<T> items, OnItemClickListener<T> listener) {
        this.listener = listener;
        // Assigns the list without going through setItems, so no change notification is sent.
        this.items = items;
    }

    public void setItems(Collection<T> items) {
        // A null argument clears the list held now, in place, rather than replacing it. After
        // setItems(List), that is the caller's own list.
        if(items == null) { this.items.clear(); } else { this.items = new ArrayList<>(items); }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
