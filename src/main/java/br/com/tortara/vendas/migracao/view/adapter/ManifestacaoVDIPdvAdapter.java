/*
 * Lists VDI2Manifestacao entries, one row per item. Each holder gets the click listener when it is
 * created and the manifestation at its position when it is bound.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.vdi2.VDI2Manifestacao;
import br.com.tortara.vendas.migracao.view.adapter.holder.ManifestacaoVDIPdvHolder;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import java.util.List;

public class ManifestacaoVDIPdvAdapter extends AbstractAdapter<VDI2Manifestacao, ManifestacaoVDIPdvHolder> {

    public ManifestacaoVDIPdvAdapter(List<VDI2Manifestacao> itens, OnItemClickListener<VDI2Manifestacao> listener) {
        super(listener);
        // Unlike the other adapters in this package, this one takes the list as the first
        // constructor argument; the list is stored by reference in the inherited items field.
        this.items = itens;
    }

    @Override
    public ManifestacaoVDIPdvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_recyclerview_manifestacao_vdi_pdv, parent, false);
        return new ManifestacaoVDIPdvHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(ManifestacaoVDIPdvHolder holder, int position) {
        VDI2Manifestacao item = this.items.get(position);
        holder.bind(item);
    }
}
