/*
 * Displays DevolucaoItem entries as rows that do not handle clicks.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.DevolucaoItem;
import br.com.tortara.vendas.migracao.view.adapter.holder.NotaFiscalDevolucaoHolder;

import java.util.List;

public class NotaFiscalDevolucaoAdapter extends AbstractAdapter<DevolucaoItem, NotaFiscalDevolucaoHolder> {

    private List<DevolucaoItem> lista;

    public NotaFiscalDevolucaoAdapter(List<DevolucaoItem> lista) {
        // Uses the base class's no-argument constructor because these rows take no click listener.
        this.lista = lista;
    }

    @Override
    public NotaFiscalDevolucaoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_recyclerview_nota_fiscal_devolucao, parent, false);
        // The holder is built from the view alone, with no listener.
        return new NotaFiscalDevolucaoHolder(view);
    }

    @Override
    public void onBindViewHolder(NotaFiscalDevolucaoHolder holder, int position) {
        holder.bind(lista.get(position));
    }

    @Override
    public int getItemCount() {
        return lista.size();
    }
}
