// Stands in for androidx.recyclerview:recyclerview-selection, which no registry here serves.
package androidx.recyclerview.selection;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the set of selected keys of a RecyclerView. Taps on rows select and deselect them (see
 * {@link Builder#build()}); observers hear every change, and the adapter is told to rebind the
 * rows whose state changed.
 */
public class SelectionTracker<K> {

    private final Set<K> selection = new LinkedHashSet<>();
    private final List<SelectionObserver<K>> observers = new ArrayList<>();
    private final SelectionPredicate<K> predicate;

    SelectionTracker(SelectionPredicate<K> predicate) {
        this.predicate = predicate;
    }

    public void addObserver(SelectionObserver<K> observer) {
        observers.add(observer);
    }

    public boolean hasSelection() {
        return !selection.isEmpty();
    }

    public Selection<K> getSelection() {
        return new Selection<>(selection);
    }

    public boolean isSelected(K key) {
        return key != null && selection.contains(key);
    }

    /**
     * Returns false when the key was already selected or the predicate refuses it. Without
     * multiple selection, the keys selected before are deselected first.
     */
    public boolean select(@NonNull K key) {
        if (selection.contains(key) || !predicate.canSetStateForKey(key, true)) {
            return false;
        }
        if (!predicate.canSelectMultiple()) {
            for (K other : new ArrayList<>(selection)) {
                selection.remove(other);
                notifyItemStateChanged(other, false);
            }
        }
        selection.add(key);
        notifyItemStateChanged(key, true);
        notifySelectionChanged();
        return true;
    }

    public boolean deselect(@NonNull K key) {
        if (!selection.contains(key) || !predicate.canSetStateForKey(key, false)) {
            return false;
        }
        selection.remove(key);
        notifyItemStateChanged(key, false);
        notifySelectionChanged();
        return true;
    }

    /**
     * Returns false when nothing was selected.
     */
    public boolean clearSelection() {
        if (selection.isEmpty()) {
            return false;
        }
        List<K> removed = new ArrayList<>(selection);
        selection.clear();
        for (K key : removed) {
            notifyItemStateChanged(key, false);
        }
        notifySelectionChanged();
        return true;
    }

    private void notifyItemStateChanged(K key, boolean selected) {
        for (SelectionObserver<K> observer : new ArrayList<>(observers)) {
            observer.onItemStateChanged(key, selected);
        }
    }

    private void notifySelectionChanged() {
        for (SelectionObserver<K> observer : new ArrayList<>(observers)) {
            observer.onSelectionChanged();
        }
    }

    /**
     * Hears selection changes.
     */
    public abstract static class SelectionObserver<K> {

        public void onItemStateChanged(@NonNull K key, boolean selected) {
        }

        public void onSelectionChanged() {
        }
    }

    /**
     * Decides which keys and positions may change state and whether more than one may be
     * selected.
     */
    public abstract static class SelectionPredicate<K> {

        public abstract boolean canSetStateForKey(@NonNull K key, boolean nextState);

        public abstract boolean canSetStateAtPosition(int position, boolean nextState);

        public abstract boolean canSelectMultiple();
    }

    public static final class Builder<K> {

        private final RecyclerView recyclerView;
        private final ItemKeyProvider<K> keyProvider;
        private final ItemDetailsLookup<K> detailsLookup;
        private SelectionPredicate<K> predicate = new SelectionPredicate<K>() {
            @Override
            public boolean canSetStateForKey(@NonNull K key, boolean nextState) {
                return true;
            }

            @Override
            public boolean canSetStateAtPosition(int position, boolean nextState) {
                return true;
            }

            @Override
            public boolean canSelectMultiple() {
                return true;
            }
        };

        /**
         * The RecyclerView must already have its adapter.
         */
        public Builder(@NonNull String selectionId, @NonNull RecyclerView recyclerView,
                @NonNull ItemKeyProvider<K> keyProvider, @NonNull ItemDetailsLookup<K> detailsLookup,
                @NonNull StorageStrategy<K> storage) {
            // selectionId and storage are ignored here. There is no check that the id is non-blank
            // and no saving or restoring of the selection, both of which the library does.
            if (recyclerView.getAdapter() == null) {
                throw new IllegalArgumentException("RecyclerView sem adapter");
            }
            this.recyclerView = recyclerView;
            this.keyProvider = keyProvider;
            this.detailsLookup = detailsLookup;
        }

        public Builder<K> withSelectionPredicate(@NonNull SelectionPredicate<K> predicate) {
            this.predicate = predicate;
            return this;
        }

        /**
         * Builds the tracker and attaches it to the RecyclerView: a row whose state changes is
         * rebound through the adapter, a tap on a row toggles its key (once something is
         * selected, or when the tap is in the row's selection hotspot), and a long press selects
         * it.
         */
        public SelectionTracker<K> build() {
            final SelectionTracker<K> tracker = new SelectionTracker<>(predicate);
            final RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            tracker.addObserver(new SelectionObserver<K>() {
                @Override
                public void onItemStateChanged(@NonNull K key, boolean selected) {
                    int position = keyProvider.getPosition(key);
                    if (position != RecyclerView.NO_POSITION) {
                        // Rebinds with no payload, while the library passes
                        // SELECTION_CHANGED_MARKER so an adapter can rebind only the selection
                        // state.
                        adapter.notifyItemChanged(position);
                    }
                }
            });
            // Only taps and long presses are handled here, while the library also wires band
            // selection and drag-to-extend gestures.
            recyclerView.addOnItemTouchListener(new TouchHandler<>(recyclerView, detailsLookup, tracker, predicate));
            return tracker;
        }
    }

    private static final class TouchHandler<K> extends GestureDetector.SimpleOnGestureListener
            implements RecyclerView.OnItemTouchListener {

        private final ItemDetailsLookup<K> detailsLookup;
        private final SelectionTracker<K> tracker;
        private final SelectionPredicate<K> predicate;
        private final GestureDetector detector;

        TouchHandler(RecyclerView recyclerView, ItemDetailsLookup<K> detailsLookup,
                SelectionTracker<K> tracker, SelectionPredicate<K> predicate) {
            this.detailsLookup = detailsLookup;
            this.tracker = tracker;
            this.predicate = predicate;
            this.detector = new GestureDetector(recyclerView.getContext(), this);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            ItemDetailsLookup.ItemDetails<K> details = detailsLookup.getItemDetails(e);
            if (details == null || details.getSelectionKey() == null) {
                return false;
            }
            if (!tracker.hasSelection() && !details.inSelectionHotspot(e)) {
                return false;
            }
            K key = details.getSelectionKey();
            boolean next = !tracker.isSelected(key);
            if (!predicate.canSetStateAtPosition(details.getPosition(), next)) {
                return false;
            }
            return next ? tracker.select(key) : tracker.deselect(key);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            ItemDetailsLookup.ItemDetails<K> details = detailsLookup.getItemDetails(e);
            if (details == null || details.getSelectionKey() == null
                    || tracker.isSelected(details.getSelectionKey())
                    || !predicate.canSetStateAtPosition(details.getPosition(), true)) {
                return;
            }
            tracker.select(details.getSelectionKey());
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            // Only watches the gesture; the rows still get their own clicks.
            detector.onTouchEvent(e);
            return false;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
