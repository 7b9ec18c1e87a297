/*
 * Shows one VDI2SubTipo as a checkable row and toggles its place in a selection list shared with
 * the caller. bind records the item and checks the box when any entry in listaSelecionados has the
 * same descricao. A click on the row layout adds or removes the item, then reads the check state
 * again from the list. Matching is by descricao string, not by object identity. The shared list is
 * changed in place, so the caller sees the result without a callback.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.vdi2.VDI2SubTipo;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;

import butterknife.BindView;

import java.util.List;

public class SubtipoManifestacaoVDIHolder extends AbstractHolder<VDI2SubTipo> {

    @BindView(R.id.layout_row_subtipo_manifestacao_vdi)
    ConstraintLayout layout;

    @BindView(R.id.textview_subtipo_manifestacao_vdi)
    CheckedTextView textViewDescricao;

    /**
     * Item shown by this row; it is replaced on each bind, so clicks act on the current item.
     */
    private VDI2SubTipo selecionado;

    private List<VDI2SubTipo> listaTodos;
    /**
     * Selection list owned by the caller and changed in place by every holder that shares it.
     */
    private List<VDI2SubTipo> listaSelecionados;

    public SubtipoManifestacaoVDIHolder(@NonNull View itemView, OnItemClickListener<VDI2SubTipo> listener, List<VDI2SubTipo> listaTodos, List<VDI2SubTipo> listaSelecionados) {
        super(itemView, listener);

        this.listaTodos = listaTodos;
        this.listaSelecionados = listaSelecionados;
    }

    @Override
    public void bind(VDI2SubTipo subTipo) {
        selecionado = subTipo;

        textViewDescricao.setText(subTipo.descricao);
        textViewDescricao.setChecked(verificarLista());

        // The holder is the click listener, and onClick filters by the layout id.
        layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.layout_row_subtipo_manifestacao_vdi) {
            selecionar();
        }
    }

    private void selecionar() {
        // The list is updated first and the check is then recomputed from it, so the box always
        // mirrors the list.
        atualizarLista();

        textViewDescricao.setChecked(verificarLista());
    }

    private void atualizarLista() {
        if (verificarLista()) {
            removerSelecionado();
        } else {
            // Reached only when no entry has this descricao, so this add cannot create a duplicate
            // by descricao.
            listaSelecionados.add(selecionado);
        }
    }

    private void removerSelecionado() {
        for (VDI2SubTipo s : listaSelecionados) {
            if (s.descricao.equals(selecionado.descricao)) {
                // Removing inside the for-each works because the loop breaks at once. Carrying on
                // after remove would make a fail-fast iterator, such as ArrayList's, throw
                // ConcurrentModificationException.
                listaSelecionados.remove(s);
                break;
            }
        }
    }

    private boolean verificarLista() {
        for (VDI2SubTipo s : listaSelecionados) {
            // Returns on the first match, e.g. for a list holding "A" and "B" with "B" bound, it
            // returns true on the second pass.
            if (selecionado.descricao.equals(s.descricao)) {
                return true;
            }
        }

        return false;
    }

}
