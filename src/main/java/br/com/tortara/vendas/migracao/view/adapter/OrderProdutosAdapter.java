/*
 * Lists Produto objects in a RecyclerView and delegates each row to OrderProdutosHolder. The
 * listener, the review and sale flags and the order code are copied into every holder at creation.
 * The product list is held by reference, so the caller's later edits need an adapter notification
 * before they are shown.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.migracao.view.adapter.holder.OrderProdutosHolder;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnOrderProdutoClickListener;

import java.util.List;

public class OrderProdutosAdapter extends AbstractAdapter<Produto, OrderProdutosHolder> {

    public List<Produto> listaProdutos;
    private OnOrderProdutoClickListener produtoClickListener;
    private boolean isReverPedido;
    /**
     * Public, but each holder receives its value only when it is created. Changing it afterwards
     * affects only holders built later, not rows already on screen.
     */
    public boolean isVenda;
    private int codigoPedido;

    public OrderProdutosAdapter(List<Produto> produto, OnOrderProdutoClickListener listener,
                                boolean isReverPedido, boolean isVenda, int codigoPedido) {
        listaProdutos = produto;
        produtoClickListener = listener;
        this.isReverPedido = isReverPedido;
        this.isVenda = isVenda;
        this.codigoPedido = codigoPedido;
    }

    @NonNull
    @Override
    public OrderProdutosHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_recyclerview_order_produtos, parent, false);

        // Every holder gets the same five constructor values. The per-row product comes only
        // through bind in onBindViewHolder.
        return new OrderProdutosHolder(itemView, produtoClickListener, isReverPedido, isVenda, codigoPedido);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderProdutosHolder holder, int position) {
        Produto produto = listaProdutos.get(position);
        holder.bind(produto);
    }

    @Override
    public int getItemCount() {
        return listaProdutos.size();
    }

    /**
     * Makes the view type equal to the position, so RecyclerView never moves a holder to another
     * row. A list of five products therefore keeps five separate holder pools.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
