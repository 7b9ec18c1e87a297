/*
 * Describes one list item to the selection library as an adapter position plus the open title
 * whose number, turned into a string, is its key. Callers set the title and the position through
 * the setters before the library reads them, and setTitulo must come before getSelectionKey, which
 * reads the title.
 */
package br.com.tortara.vendas.migracao.tracker;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.selection.ItemDetailsLookup;

import br.com.tortara.vendas.domain.ClienteTituloAberto;

public class ClienteTituloDetails extends ItemDetailsLookup.ItemDetails<String> {
        /**
         * -1 is RecyclerView.NO_POSITION, which getPosition reports until setAdapterPosition is
         * called.
         */
        private int adapterPosition = -1;
        private ClienteTituloAberto titulo;
        @Override
        public int getPosition() {
            return adapterPosition;
        }
        @Override
        public String getSelectionKey() {
            return String.valueOf(titulo.getNumeroTitulo());
        }
        public void setTitulo(ClienteTituloAberto titulo) {
            this.titulo = titulo;
        }

    public ClienteTituloAberto getTitulo() {
        return titulo;
    }

    public void setAdapterPosition(int adapterPosition) {
        this.adapterPosition = adapterPosition;
    }

    /**
     * Returning true makes a touch anywhere on the item a selection hotspot, so a tap can select
     * the item even while nothing is selected yet.
     */
    @Override
    public boolean inSelectionHotspot(@NonNull MotionEvent e) {
        return true;
    }
}
