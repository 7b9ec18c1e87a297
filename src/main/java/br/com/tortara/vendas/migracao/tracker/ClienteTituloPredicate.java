/*
 * Selection rule that permits multiple selection and lets every key and every position be selected
 * or cleared, since all three checks return true.
 */
package br.com.tortara.vendas.migracao.tracker;

import androidx.annotation.NonNull;
import androidx.recyclerview.selection.SelectionTracker;

public class ClienteTituloPredicate extends SelectionTracker.SelectionPredicate<String>{
        @Override
        public boolean canSelectMultiple() {
            return true;
        }
        @Override
        public boolean canSetStateForKey(@NonNull String key, boolean nextState) {
            return true;
        }
        @Override
        public boolean canSetStateAtPosition(int position, boolean nextState) {
            return true;
        }
}
