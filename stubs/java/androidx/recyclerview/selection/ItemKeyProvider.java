// Stands in for androidx.recyclerview:recyclerview-selection, which no registry here serves.
package androidx.recyclerview.selection;

import androidx.annotation.NonNull;

/**
 * Maps adapter positions to selection keys and back.
 */
public abstract class ItemKeyProvider<K> {

    /** Every key and position can be asked for, whether or not its row is on screen. */
    public static final int SCOPE_MAPPED = 0;

    private final int scope;

    /**
     * Any scope is kept here without a check, while the library's constructor accepts only its two
     * scope constants.
     */
    protected ItemKeyProvider(int scope) {
        this.scope = scope;
    }

    public abstract K getKey(int position);

    public abstract int getPosition(@NonNull K key);
}
