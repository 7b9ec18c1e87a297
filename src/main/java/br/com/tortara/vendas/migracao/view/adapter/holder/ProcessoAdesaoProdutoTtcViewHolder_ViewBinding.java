/*
 * Connects the five view fields of the TTC entry holder to the row layout by resource id, and
 * clears them again on unbind. The constructor does all lookups at once, so the holder's fields
 * are usable as soon as it returns.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProcessoAdesaoProdutoTtcViewHolder_ViewBinding implements Unbinder {

    private ProcessoAdesaoProdutoTtcViewHolder target;

    public ProcessoAdesaoProdutoTtcViewHolder_ViewBinding(
        ProcessoAdesaoProdutoTtcViewHolder target, View source) {
        this.target = target;

        // Each lookup requires a view with this id and type in the row, and otherwise fails with
        // an error that names the field.
        target.imgvStatus = Utils
            .findRequiredViewAsType(source, R.id.row_recyclerview_protudo_adesao_imgv_status,
                "field 'imgvStatus'", ImageView.class);
        target.textViewNome = Utils.findRequiredViewAsType(source,
            R.id.row_recyclerview_protudo_adesao_tv_product_name, "field 'textViewNome'", TextView.class);
        target.textViewTccAderido = Utils.findRequiredViewAsType(source,
            R.id.row_recyclerview_protudo_adesao_tv_ttc_aderido, "field 'textViewTccAderido'", TextView.class);
        target.textViewTtvAderido = Utils.findRequiredViewAsType(source,
            R.id.row_recyclerview_protudo_adesao_tv_ttv_aderido, "field 'textViewTtvAderido'", TextView.class);
        target.edtColetaTtc = Utils.findRequiredViewAsType(source,
            R.id.row_recyclerview_protudo_adesao_edt_coleta_tcc, "field 'edtColetaTtc'", EditText.class);
    }

    @Override
    public void unbind() {
        ProcessoAdesaoProdutoTtcViewHolder target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Drops the holder's references to the row views.
        target.imgvStatus = null;
        target.textViewNome = null;
        target.textViewTccAderido = null;
        target.textViewTtvAderido = null;
        target.edtColetaTtc = null;
    }
}
