/*
 * Lists products in a RecyclerView and narrows them by a typed query through Android's Filter.
 * produtosOriginal keeps the full list, and produtos holds what is shown. Filtering runs on a
 * background thread over the full list, then publishResults swaps the shown list and refreshes; an
 * empty query restores the full list.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.migracao.view.adapter.holder.NovoProdutoHolder;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class NovoProdutoAdapter extends AbstractAdapter<Produto, NovoProdutoHolder> implements Filterable {

    private List<Produto> produtos;
    /**
     * The full list that every filter pass searches; it is never replaced, so each new query
     * starts from all products instead of narrowing the last result.
     */
    private List<Produto> produtosOriginal;

    public NovoProdutoAdapter(List<Produto> produtos, OnItemClickListener<Produto> listener) {
        super(listener);
        this.produtos = produtos;
        // Both fields start as the same list object.
        this.produtosOriginal = produtos;
    }

    @Override
    public NovoProdutoHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View row = inflater.inflate(R.layout.row_recyclerview_novo_produto, parent, false);
        return new NovoProdutoHolder(row, listener);
    }

    @Override
    public void onBindViewHolder(NovoProdutoHolder holder, int position) {
        Produto item = produtos.get(position);
        holder.bind(item);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return produtos != null ? produtos.size() : 0;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String filtro = charSequence.toString();
                List<Produto> resultado = produtosOriginal;
                // Empty text brings back the whole list.
                if (filtro.isEmpty()) {
                    resultado = produtosOriginal;
                } else {
                    List<Produto> listaProduto = new ArrayList<>();
                    for (Produto item : produtosOriginal) {
                        // Matches when the code's digits contain the query or the short
                        // description contains the query in upper case; for example, '12' matches
                        // code 4120, and 'cafe' matches a description holding 'CAFE'. The
                        // description itself is not case-folded.
                        if(String.valueOf(item.getCodigo()).contains(filtro) || item.getDescricaoReduzida().contains(filtro.toUpperCase())) {
                            listaProduto.add(item);
                        }
                        // With an empty full list the loop never runs, and resultado stays the
                        // empty original list.
                        resultado = listaProduto;
                    }
                }
                FilterResults filteredResults = new FilterResults();
                filteredResults.values = resultado;
                return filteredResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread, so replacing produtos and notifying here keeps the shown
                // list and the RecyclerView in step.
                produtos = (ArrayList<Produto>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever filtering changes the list.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView reuses a holder only for the
        // position it was created for.
        return position;
    }
}
