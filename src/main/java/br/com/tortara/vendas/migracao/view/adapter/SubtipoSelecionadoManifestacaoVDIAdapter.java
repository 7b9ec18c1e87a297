/*
 * Shows the VDI2SubTipo entries in lista, each row bound to the subtype at its position, using
 * holders that receive the listener and the same list. updateData moves every entry of lista into
 * the most recently bound holder's selected list and empties lista, which leaves the view with no
 * rows.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.vdi2.VDI2SubTipo;
import br.com.tortara.vendas.migracao.view.adapter.holder.SubtipoSelecionadoManifestacaoVDIHolder;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SubtipoSelecionadoManifestacaoVDIAdapter extends AbstractAdapter<VDI2SubTipo, SubtipoSelecionadoManifestacaoVDIHolder> {

    private List<VDI2SubTipo> lista;
    // Last bound holder; its selection list is read by getSelecionados and updateData
    private SubtipoSelecionadoManifestacaoVDIHolder holder;

    public SubtipoSelecionadoManifestacaoVDIAdapter(List<VDI2SubTipo> lista,
                                                    OnItemClickListener<VDI2SubTipo> listener) {
        super(listener);
        this.lista = lista;
    }

    @Override
    public int getItemCount() {
        return lista.size();
    }

    @NonNull
    @Override
    public SubtipoSelecionadoManifestacaoVDIHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.row_recyclerview_subtipo_selecionado_manifestacao_vdi, parent, false);
        return new SubtipoSelecionadoManifestacaoVDIHolder(view, listener, lista);
    }

    @Override
    public void onBindViewHolder(@NonNull SubtipoSelecionadoManifestacaoVDIHolder holder, int position) {
        // The holder is recorded before binding, so getSelecionados and updateData work only after
        // at least one row has been bound.
        this.holder = holder;
        holder.bind(lista.get(position));
    }

    /**
     * Before any bind this returns a new empty list each time, so additions to it are not kept.
     */
    public List<VDI2SubTipo> getSelecionados() {
        if (holder != null)
            return holder.listaSelecionados;
        return new ArrayList<>();
    }

    /**
     * If no row was ever bound, the entries are dropped rather than moved, because lista is
     * cleared either way. Example: with three entries and a bound holder, that holder's selected
     * list grows by three and getItemCount then returns 0.
     */
    public void updateData() {
        if (holder != null)
            holder.listaSelecionados.addAll(lista);
        lista.clear();

        notifyDataSetChanged();
    }
}
