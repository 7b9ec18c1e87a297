/*
 * Read-only list of ComodatoCliente rows. No click listener is set, and each
 * ConsultarComodatosHolder is built from the view alone and bound to the item at its position.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.model.ComodatoCliente;
import br.com.tortara.vendas.migracao.view.adapter.holder.ConsultarComodatosHolder;

import java.util.List;

public class ConsultarComodatosAdapter extends AbstractAdapter<ComodatoCliente, ConsultarComodatosHolder> {

    public ConsultarComodatosAdapter(List<ComodatoCliente> items) {
        // A null listener means this adapter adds no click handling to rows. The list is kept by
        // reference and no change notification is sent.
        super(items, null);
    }

    @NonNull
    @Override
    public ConsultarComodatosHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recyclerview_consultar_comodatos, parent, false);
        return new ConsultarComodatosHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ConsultarComodatosHolder holder, int position) {
        holder.bind(items.get(position));
    }

}
