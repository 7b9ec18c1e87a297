// Stands in for androidx.recyclerview:recyclerview-selection, which no registry here serves.
package androidx.recyclerview.selection;

import android.view.MotionEvent;

import androidx.annotation.NonNull;

/**
 * Tells which item, if any, lies under a touch.
 */
public abstract class ItemDetailsLookup<K> {

    /**
     * Returns the details of the item under the event, or null when there is none.
     */
    public abstract ItemDetails<K> getItemDetails(@NonNull MotionEvent e);

    /**
     * Position and key of one item.
     */
    public abstract static class ItemDetails<K> {

        public abstract int getPosition();

        public abstract K getSelectionKey();

        /**
         * True when a tap at this point may start a selection on this item.
         */
        public boolean inSelectionHotspot(@NonNull MotionEvent e) {
            return false;
        }
    }
}
