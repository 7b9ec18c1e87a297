/*
 * Inflates the fixed loading layout as a fragment's view, with no arguments or state of its own.
 */
package br.com.tortara.vendas.migracao.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import br.com.tortara.vendas.R;

public class LoadingFragment extends Fragment {

    public LoadingFragment() {}

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment host; container only supplies
        // layout parameters.
        return inflater.inflate(R.layout.loading_layout, container, false);
    }
}
