/*
 * Shows PdvSaldoDesconto detail rows. Rows are inflated from the detail layout into
 * SaldoDescontoDetalhesHolder and bound to the entry at their position, and the count comes from
 * the constructor's list. No click listener is involved: super receives null and the holder is
 * built without one.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.PdvSaldoDesconto;
import br.com.tortara.vendas.migracao.view.adapter.holder.SaldoDescontoDetalhesHolder;

import java.util.List;

public class SaldoDescontoDetalheAdapter extends AbstractAdapter<List<PdvSaldoDesconto>, SaldoDescontoDetalhesHolder> {

    private List<PdvSaldoDesconto> list;

    public SaldoDescontoDetalheAdapter(List<PdvSaldoDesconto> list) {
        super(null);
        this.list = list;
    }

    @NonNull
    @Override
    public SaldoDescontoDetalhesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.row_recyclerview_detalhe_saldo_desconto, parent, false);

        return new SaldoDescontoDetalhesHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SaldoDescontoDetalhesHolder holder, int position) {
        // Each holder is bound to a single PdvSaldoDesconto, one element of the list.
        holder.bind(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
