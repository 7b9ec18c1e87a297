/*
 * Lets the RecyclerView selection library ask which item a touch event hit. It finds the child
 * view under the touch point and, when that view's holder is a TituloEmAbertoHolder, returns the
 * holder's String-keyed details.
 */
package br.com.tortara.vendas.migracao.tracker;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.migracao.view.adapter.holder.TituloEmAbertoHolder;

/**
 * Maps a touch on the open titles list to the details of the title row under it.
 */
public class DetailsLookup extends ItemDetailsLookup<String> {

    private final RecyclerView recyclerView;

    public DetailsLookup(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Nullable
    @Override
    public ItemDetails<String> getItemDetails(@NonNull MotionEvent e) {
        // Null when the touch is outside any row.
        View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (view != null) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
            // Rows with any other holder type give null, so they take no part in selection.
            if (holder instanceof TituloEmAbertoHolder) {
                return ((TituloEmAbertoHolder) holder).getItemDetails();
            }
        }
        return null;
    }
}
