/*
 * Lists products from an adhesion upload and fills only rows whose data is valid. It keeps its own
 * itens list, which getItemCount and onBindViewHolder read, instead of the base items field. A row
 * is bound only when the product is not out of range and
 * AdesaoPrecoProdutoHelper.validaValorColetado accepts it; otherwise its price, description and
 * mandatory-evidence views are hidden and bind is skipped.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.helper.AdesaoPrecoProdutoHelper;
import br.com.tortara.vendas.migracao.model.AdesaoPrecoProduto;
import br.com.tortara.vendas.migracao.view.adapter.holder.ProdutoAderidoHolder;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import java.util.List;

public class ProdutoAderidoAdapter extends AbstractAdapter<AdesaoPrecoProduto, ProdutoAderidoHolder> {


    private List<AdesaoPrecoProduto> itens;
    private AdesaoPrecoProdutoHelper helper = new AdesaoPrecoProdutoHelper();

    public ProdutoAderidoAdapter(List<AdesaoPrecoProduto> itens, OnItemClickListener<AdesaoPrecoProduto> listener) {
        super(listener);
        this.itens = itens;

    }


    @Override
    public ProdutoAderidoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_adesao_upload_produtos, parent, false);
        return new ProdutoAderidoHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ProdutoAderidoHolder holder, int position) {
        final AdesaoPrecoProduto adesaoPrecoProduto = itens.get(position);

        // Visibility is set in both branches because holders are recycled: a row hidden for one
        // product must be shown again when reused for a valid one.
        if(!adesaoPrecoProduto.isForaDoRange() && helper.validaValorColetado(adesaoPrecoProduto)){
            holder.precoTtc.setVisibility(View.VISIBLE);
            holder.descricao.setVisibility(View.VISIBLE);
            holder.textViewEvidenciaObrigatoria.setVisibility(View.VISIBLE);
            holder.bind(adesaoPrecoProduto);
        }else {
            holder.precoTtc.setVisibility(View.GONE);
            holder.descricao.setVisibility(View.GONE);
            holder.textViewEvidenciaObrigatoria.setVisibility(View.GONE);

        }


    }

    @Override
    public int getItemCount() {
        return itens.size();
    }
}
