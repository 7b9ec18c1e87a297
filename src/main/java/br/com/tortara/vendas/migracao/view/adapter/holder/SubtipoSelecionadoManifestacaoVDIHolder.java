/*
 * Shows one chosen VDI2SubTipo with a delete area. A click on that area removes the bound item
 * from the shared listaSelecionados, then passes it to the item listener, if one was given. The
 * list belongs to the caller and is changed in place.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.vdi2.VDI2SubTipo;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import butterknife.BindView;

import java.util.List;

public class SubtipoSelecionadoManifestacaoVDIHolder extends AbstractHolder<VDI2SubTipo> {

    @BindView(R.id.layout_excluir_subtipo_selecionado_manifestacao_vdi)
    LinearLayout layout;

    @BindView(R.id.textview_subtipo_selecionado_manifestacao_vdi)
    TextView textViewDescricao;

    private VDI2SubTipo selecionado;

    /**
     * Public and shared with the caller, so a removal here is seen by everything holding the same
     * list.
     */
    public List<VDI2SubTipo> listaSelecionados;

    public SubtipoSelecionadoManifestacaoVDIHolder(@NonNull View itemView, OnItemClickListener<VDI2SubTipo> listener, List<VDI2SubTipo> listaSelecionados) {
        super(itemView, listener);

        this.listaSelecionados = listaSelecionados;
    }

    @Override
    public void bind(VDI2SubTipo subTipo) {
        selecionado = subTipo;

        textViewDescricao.setText(subTipo.descricao);

        layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.layout_excluir_subtipo_selecionado_manifestacao_vdi) {
            excluirSelecionado();
        }
    }

    private void excluirSelecionado() {
        // List.remove(Object) matches with VDI2SubTipo.equals and removes only the first equal
        // entry. SubtipoManifestacaoVDIHolder matches by descricao instead.
        listaSelecionados.remove(selecionado);

        // The removal runs before the callback, so the listener sees the list without the item.
        if (listener != null) {
            listener.onItemClick(selecionado);
        }
    }

}
