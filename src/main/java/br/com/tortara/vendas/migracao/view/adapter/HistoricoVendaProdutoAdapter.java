/*
 * Lists sales history grouped by product, one card per product. A row layout is inflated for each
 * holder, and the holder gets the click listener when it is created and the product data on each
 * bind.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.apresentacao.models.HistoricoVendaAgrupadoProduto;
import br.com.tortara.vendas.migracao.view.adapter.holder.HistoricoVendasPrudutoHolder;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import java.util.List;

public class HistoricoVendaProdutoAdapter extends AbstractAdapter<HistoricoVendaAgrupadoProduto, HistoricoVendasPrudutoHolder> {

    public HistoricoVendaProdutoAdapter(OnItemClickListener<HistoricoVendaAgrupadoProduto> listener, List<HistoricoVendaAgrupadoProduto> itens) {
        super(listener);
        // The list is kept as given, not copied, so onBindViewHolder sees later edits to it once
        // the adapter is notified.
        this.items = itens;
    }

    @Override
    public HistoricoVendasPrudutoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_recyclerview_historico_vendas_produto_card, parent, false);
        return new HistoricoVendasPrudutoHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(HistoricoVendasPrudutoHolder holder, int position) {
        HistoricoVendaAgrupadoProduto item = this.items.get(position);
        holder.bind(item);
    }
}
