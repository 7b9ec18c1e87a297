/*
 * Lets the user tick subtypes of a VDI2Tipo in a list and returns the ticked ones to the hosting
 * activity on confirm; cancel closes without reporting. The type comes from the fragment arguments
 * as a Serializable under "tipo", and any earlier selection comes as a JSON list under
 * "selecionados". Both feed the adapter, whose listaSelecionados is read at confirm time. onAttach
 * takes the host context as the listener, and onCreateDialog wires the buttons, loads the data and
 * returns an AlertDialog with a transparent background.
 */
package br.com.tortara.vendas.migracao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.vdi2.VDI2SubTipo;
import br.com.tortara.vendas.domain.vdi2.VDI2Tipo;
import br.com.tortara.vendas.migracao.view.adapter.SubtipoManifestacaoVDIAdapter;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SubtiposManifestacaoVDIDialog extends DialogFragment implements OnItemClickListener<VDI2SubTipo> {
    @BindView(R.id.dialog_subtipos_manifestacao_button_cancelar)
    LinearLayout buttonCancelar;
    @BindView(R.id.dialog_subtipos_manifestacao_button_confirmar)
    LinearLayout buttonConfirmar;
    @BindView(R.id.recyclerview_subtipos_manifestacao_vdi)
    RecyclerView recyclerView;
    private SubtipoManifestacaoVDIAdapter adapter;
    private SubtiposListener listener;
    /**
     * Starting selection handed to the adapter. It is empty unless the "selecionados" argument
     * supplies one.
     */
    private List<VDI2SubTipo> listaSelecionados;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_subtipos_manifestacao_vdi, null);
        ButterKnife.bind(this, view);
        initListeners();
        initData();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        Dialog dialog = builder.create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().getDecorView().getBackground().setAlpha(0);
        }
        return dialog;
    }

    private void initListeners() {
        buttonConfirmar.setOnClickListener(v -> {
            // Reports the adapter's listaSelecionados as it stands at the moment of the click,
            // then closes.
            listener.applyList(adapter.listaSelecionados);
            dismiss();
        });
        buttonCancelar.setOnClickListener(v -> dismiss());
    }

    private void initData() {
        // Without a "tipo" argument nothing is loaded and no adapter is set, so the list shows
        // nothing.
        if (getArguments() != null && getArguments().containsKey("tipo")) {
            VDI2Tipo tipo = (VDI2Tipo) getArguments().getSerializable("tipo");
            listaSelecionados = new ArrayList<>();
            // The TypeToken keeps the list's element type at runtime, so Gson builds VDI2SubTipo
            // objects. When the key is missing, the empty list from the previous line is kept.
            if (getArguments().containsKey("selecionados"))
                listaSelecionados = new Gson().fromJson(getArguments().getString("selecionados"), new TypeToken<List<VDI2SubTipo>>() {
                }.getType());
            adapter = new SubtipoManifestacaoVDIAdapter(tipo.subTipos, listaSelecionados, this);
            this.recyclerView.setAdapter(adapter);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            // Sorting runs after the adapter is built and reorders tipo.subTipos in place; that is
            // the same list object passed to the adapter.
            ordenarLista(tipo.subTipos);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement SubtiposListener, or this cast throws
        // ClassCastException.
        listener = (SubtiposListener) context;
    }

    public interface SubtiposListener {
        void applyList(List<VDI2SubTipo> subTipos);
    }

    /**
     * Sorts in place, ascending by each subtype's descricao using its compareTo. A null descricao
     * on the left side of a comparison throws NullPointerException.
     */
    private void ordenarLista(List<VDI2SubTipo> lista) {
        Collections.sort(lista, new Comparator<VDI2SubTipo>() {
            @Override
            public int compare(VDI2SubTipo objeto1, VDI2SubTipo objeto2) {
                return objeto1.descricao.compareTo(objeto2.descricao);
            }
        });
    }

    @Override
    public void onItemClick(VDI2SubTipo subTipo, int position) {
    }

    @Override
    public void onItemClick(VDI2SubTipo subTipo) {
    }
}
