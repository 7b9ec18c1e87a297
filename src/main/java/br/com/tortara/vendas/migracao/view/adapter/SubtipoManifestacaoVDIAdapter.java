/*
 * Lists VDI2SubTipo options in a RecyclerView and binds each row to the subtype at its position.
 * Along with the click listener, each SubtipoManifestacaoVDIHolder receives the full option list
 * and the list of selected subtypes, so the holders and the caller share these two lists by
 * reference and the adapter does not track selection itself.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.vdi2.VDI2SubTipo;
import br.com.tortara.vendas.migracao.view.adapter.holder.SubtipoManifestacaoVDIHolder;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import java.util.List;

public class SubtipoManifestacaoVDIAdapter extends AbstractAdapter<VDI2SubTipo, SubtipoManifestacaoVDIHolder> {

    /**
     * Public so the caller can read the selection through it; it is the same object passed to the
     * constructor and to every holder.
     */
    public List<VDI2SubTipo> listaSelecionados;
    private List<VDI2SubTipo> lista;

    public SubtipoManifestacaoVDIAdapter(List<VDI2SubTipo> lista,
                                         List<VDI2SubTipo> listaSelecionados,
                                         OnItemClickListener<VDI2SubTipo> listener) {
        super(listener);
        this.lista = lista;
        this.listaSelecionados = listaSelecionados;
    }

    @Override
    public int getItemCount() {
        // Counts options only; the selected list does not change how many rows are shown.
        return lista.size();
    }

    @NonNull
    @Override
    public SubtipoManifestacaoVDIHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.row_recyclerview_subtipo_manifestacao_vdi, parent, false);
        return new SubtipoManifestacaoVDIHolder(view, listener, lista, listaSelecionados);
    }

    @Override
    public void onBindViewHolder(@NonNull SubtipoManifestacaoVDIHolder holder, int position) {
        holder.bind(lista.get(position));
    }
}
