/*
 * Connects the four text fields of the separately listed monthly goal row to its layout by
 * resource id, and releases them again on unbind.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProdutoAvulsoMetaMensalHolder_ViewBinding implements Unbinder {
    private ProdutoAvulsoMetaMensalHolder target;

    public ProdutoAvulsoMetaMensalHolder_ViewBinding(ProdutoAvulsoMetaMensalHolder target, View source) {
        this.target = target;

        // All four lookups happen in the constructor; a missing view or one that is not a TextView
        // makes the lookup fail with an error naming the field.
        target.textViewGapPontoProdutoAvulso = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_indicador_mensal_produtos_avulsos_textview_gap_pto, "field 'textViewGapPontoProdutoAvulso'", TextView.class);
        target.textViewSkuProdutoAvulso = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_indicador_mensal_produtos_avulsos_textview_sku, "field 'textViewSkuProdutoAvulso'", TextView.class);
        target.textViewGapQtdProdutoAvulso = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_indicador_mensal_produtos_avulsos_textview_gap_qtd, "field 'textViewGapQtdProdutoAvulso'", TextView.class);
        target.textViewMetaMesProdutoAvulso = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_indicador_mensal_produtos_avulsos_textview_meta_mes, "field 'textViewMetaMesProdutoAvulso'", TextView.class);
    }

    @Override
    public void unbind() {
        ProdutoAvulsoMetaMensalHolder target = this.target;
        // A second unbind throws, because target was cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        // Drops the holder's references to the row views.
        target.textViewGapPontoProdutoAvulso = null;
        target.textViewSkuProdutoAvulso = null;
        target.textViewGapQtdProdutoAvulso = null;
        target.textViewMetaMesProdutoAvulso = null;
    }
}
