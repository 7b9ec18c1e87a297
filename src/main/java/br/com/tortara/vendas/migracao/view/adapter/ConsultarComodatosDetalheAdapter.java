/*
 * Read-only list of ComodatoItem rows. No click listener is set, and each
 * ConsultarComodatosDetalheHolder is built from the view alone and bound to the item at its
 * position.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.ComodatoItem;
import br.com.tortara.vendas.migracao.view.adapter.holder.ConsultarComodatosDetalheHolder;

import java.util.List;

public class ConsultarComodatosDetalheAdapter extends AbstractAdapter<ComodatoItem, ConsultarComodatosDetalheHolder> {

    public ConsultarComodatosDetalheAdapter(List<ComodatoItem> items) {
        // A null listener leaves rows without click handling from this adapter. The base keeps the
        // list by reference without sending a notification.
        super(items, null);
    }

    @NonNull
    @Override
    public ConsultarComodatosDetalheHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recyclerview_consultar_comodatos_detalhe, parent, false);
        return new ConsultarComodatosDetalheHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ConsultarComodatosDetalheHolder holder, int position) {
        holder.bind(items.get(position));
    }

}
