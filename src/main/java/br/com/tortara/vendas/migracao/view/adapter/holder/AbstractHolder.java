/*
 * Base row holder for RecyclerView lists. The constructor binds the subclass's annotated view
 * fields through ButterKnife and makes the whole row clickable. A tap forwards the object field to
 * the optional listener, so it carries only what the subclass's bind assigned.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import butterknife.ButterKnife;

public abstract class AbstractHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Set by subclasses in bind; onClick forwards it as it stands, null if never assigned.
     */
    protected T object;
    protected OnItemClickListener<T> listener;

    public AbstractHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    public AbstractHolder(View view, OnItemClickListener<T> listener) {
        this(view);
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onItemClick(object);
        }
    }

    public abstract void bind(T object);
}
