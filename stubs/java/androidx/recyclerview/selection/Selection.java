// Stands in for androidx.recyclerview:recyclerview-selection, which no registry here serves.
package androidx.recyclerview.selection;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The keys selected at one moment, in the order they were selected. Read only.
 */
public class Selection<K> implements Iterable<K> {

    private final Set<K> keys;

    Selection(Set<K> keys) {
        // Holds a frozen copy, while the library's tracker hands out its live Selection, which
        // later changes show through.
        this.keys = Collections.unmodifiableSet(new LinkedHashSet<>(keys));
    }

    public boolean contains(K key) {
        return keys.contains(key);
    }

    public int size() {
        return keys.size();
    }

    public boolean isEmpty() {
        return keys.isEmpty();
    }

    @Override
    public Iterator<K> iterator() {
        return keys.iterator();
    }
}
