/*
 * Shows products in a price-adhesion process and tracks which ones the user has adhered to. The
 * constructor empties the two static lists and refills ITENS_ADERIDOS with each item that
 * AdesaoPrecoProdutoRules.ehAderidoUsuario accepts; nothing in this class adds to
 * ITENS_FORA_DO_RANGE_ADESAO. Each holder receives the full item list plus both shared lists, and
 * the getters return those same list objects, so whatever a holder or caller adds to them is seen
 * by every other holder and caller.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.model.AdesaoPrecoProduto;
import br.com.tortara.vendas.migracao.rules.AdesaoPrecoProdutoRules;
import br.com.tortara.vendas.migracao.view.adapter.holder.ProcessoAdesaoProdutoTtcViewHolder;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ProcessoAdesaoProdutosAdapter extends AbstractAdapter<AdesaoPrecoProduto, ProcessoAdesaoProdutoTtcViewHolder> {

    /**
     * Both lists are static, so every instance of this adapter shares them. Each new adapter
     * clears them before adding its own adhered items.
     */
    private static final List<AdesaoPrecoProduto> ITENS_ADERIDOS = new ArrayList<>();
    private static final List<AdesaoPrecoProduto> ITENS_FORA_DO_RANGE_ADESAO = new ArrayList<>();

    public ProcessoAdesaoProdutosAdapter(List<AdesaoPrecoProduto> items, OnItemClickListener<AdesaoPrecoProduto> listener) {
        super(listener);
        // items must be assigned before verificaItensAderidoBase, which reads it.
        this.items = items;
        ITENS_ADERIDOS.clear();
        ITENS_FORA_DO_RANGE_ADESAO.clear();
        verificaItensAderidoBase();
    }

    private void verificaItensAderidoBase(){
        // A null list adds nothing to the shared lists.
        if(items == null){
            return;
        }

        final AdesaoPrecoProdutoRules rules = new AdesaoPrecoProdutoRules();

        for (AdesaoPrecoProduto adesaoPrecoProduto : items ){
            // An item listed twice in items and accepted by the rules is added twice.
            if(rules.ehAderidoUsuario(adesaoPrecoProduto)){
                ITENS_ADERIDOS.add(adesaoPrecoProduto);
            }
        }

    }

    @Override
    public ProcessoAdesaoProdutoTtcViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recyclerview_produto_adesao, parent, false);
        return new ProcessoAdesaoProdutoTtcViewHolder(view, listener, items, ITENS_ADERIDOS, ITENS_FORA_DO_RANGE_ADESAO);
    }

    @Override
    public void onBindViewHolder(@NonNull ProcessoAdesaoProdutoTtcViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    /**
     * Returns the shared static list itself, not a copy.
     */
    public List<AdesaoPrecoProduto> getItensAderidos() {
        return ITENS_ADERIDOS;
    }

    public List<AdesaoPrecoProduto> getItensForaDoRangeAdesao() {
        return ITENS_FORA_DO_RANGE_ADESAO;
    }

    public List<AdesaoPrecoProduto> getItens() {
        return items;
    }
}
