/*
 * A spinner adapter for VDI2Tipo values that shows each type's descricao in a custom layout, both
 * in the closed spinner and in its dropdown. It reads from its own list instead of the
 * ArrayAdapter's storage: super is given no objects, so getCount and getItem are overridden to
 * read lista.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.vdi2.VDI2Tipo;

import java.util.List;

public class TipoManifestacaoVDIAdapter extends ArrayAdapter<VDI2Tipo> {

    private List<VDI2Tipo> lista;

    public TipoManifestacaoVDIAdapter(@NonNull Context context,
                                      int resource,
                                      @NonNull List<VDI2Tipo> lista) {
        // The resource id is passed up, but getView and getDropDownView never use it, since both
        // inflate the spinner item layout themselves.
        super(context, resource);

        this.lista = lista;
    }

    @Override
    public int getCount() {
        return lista.size();
    }

    @NonNull
    @Override
    public VDI2Tipo getItem(int position) {
        return lista.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, parent);
    }

    /**
     * Inflates a new view on every call, ignoring any recycled convertView, and fills only the
     * text from the descricao field.
     */
    private View getCustomView(int position, ViewGroup parent) {
        VDI2Tipo tipo = lista.get(position);

        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.spinner_item_tipo_manifestacao_vdi, parent, false);

        TextView textView = view.findViewById(R.id.textview_spinner_tipo_manifestacao_vdi);
        textView.setText(tipo.descricao);

        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, parent);
    }
}
