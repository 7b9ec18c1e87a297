/*
 * Lists the items of a return, one row per DevolucaoItem, with no click listener, since the base
 * adapter is given null. Rows and count come from its own lista field rather than the base items
 * field, and holders are created from the view alone.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.DevolucaoItem;
import br.com.tortara.vendas.migracao.view.adapter.holder.ProdutosDevolucaoHolder;

import java.util.List;

public class ProdutosDevolucaoAdapter extends AbstractAdapter<List<DevolucaoItem>, ProdutosDevolucaoHolder> {

    private List<DevolucaoItem> lista;

    public ProdutosDevolucaoAdapter(List<DevolucaoItem> lista) {
        super(null);
        this.lista = lista;
    }

    @Override
    public ProdutosDevolucaoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recyclerview_detalhe_produto_devolucao, parent, false);
        return new ProdutosDevolucaoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProdutosDevolucaoHolder holder, int position) {
        // Binds the single DevolucaoItem at this position; lista must be non-null because
        // getItemCount reads its size.
        holder.bind(lista.get(position));
    }

    @Override
    public int getItemCount() {
        return lista.size();
    }
}
