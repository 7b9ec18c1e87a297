/*
 * Connects PesquisarClientesHolder's two TextView fields to the views of the row layout and later
 * releases them. The constructor looks each view up by id inside source. unbind drops its own
 * target reference before clearing the fields, so a second unbind throws IllegalStateException.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PesquisarClientesHolder_ViewBinding implements Unbinder {
    private PesquisarClientesHolder target;

    public PesquisarClientesHolder_ViewBinding(PesquisarClientesHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not a TextView, and
        // names the field in the message.
        target.descricao = Utils.findRequiredViewAsType(source, R.id.textview_descricao_pesquisar_clientes, "field 'descricao'", TextView.class);
        target.endereco = Utils.findRequiredViewAsType(source, R.id.textview_endereco_pesquisar_clientes, "field 'endereco'", TextView.class);
    }

    @Override
    public void unbind() {
        PesquisarClientesHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.descricao = null;
        target.endereco = null;
    }
}
