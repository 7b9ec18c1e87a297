/*
 * Connects the adhered-product holder's three text fields to the row layout by resource id, and
 * clears them on unbind.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProdutoAderidoHolder_ViewBinding implements Unbinder {

    private ProdutoAderidoHolder target;

    public ProdutoAderidoHolder_ViewBinding(ProdutoAderidoHolder target, View source) {
        this.target = target;

        // Each view must exist with this id and be a TextView, or the lookup fails with an error
        // naming the field.
        target.descricao = Utils.findRequiredViewAsType(source, R.id.desc_prod_aderido, "field 'descricao'", TextView.class);
        target.precoTtc = Utils.findRequiredViewAsType(source, R.id.preco_ttc, "field 'precoTtc'", TextView.class);
        target.textViewEvidenciaObrigatoria = Utils.findRequiredViewAsType(source, R.id.row_adesao_upload_produtos_textview_evidencia_obrigatoria, "field 'textViewEvidenciaObrigatoria'", TextView.class);
    }

    @Override
    public void unbind() {
        ProdutoAderidoHolder target = this.target;
        // Unbinding twice throws, because the first call sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.descricao = null;
        target.precoTtc = null;
        target.textViewEvidenciaObrigatoria = null;
    }
}
