/*
 * Binds PesquisaThomasListarPilaresViewImpl to its layout by storing the recyclerView,
 * layoutSemInformacao and toolbar views in the activity. There are no click bindings, so unbind
 * only nulls those three fields.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PesquisaThomasListarPilaresViewImpl_ViewBinding implements Unbinder {
    private PesquisaThomasListarPilaresViewImpl target;

    public PesquisaThomasListarPilaresViewImpl_ViewBinding(PesquisaThomasListarPilaresViewImpl target) {
        // Binds against the activity's decor view; each required lookup throws if its id is absent
        // or the view has a different type.
        this(target, target.getWindow().getDecorView());
    }

    public PesquisaThomasListarPilaresViewImpl_ViewBinding(PesquisaThomasListarPilaresViewImpl target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_pilares, "field 'recyclerView'", RecyclerView.class);
        target.layoutSemInformacao = Utils.findRequiredViewAsType(source, R.id.layout_sem_informacao, "field 'layoutSemInformacao'", ConstraintLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_top, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        PesquisaThomasListarPilaresViewImpl target = this.target;
        // A second unbind throws because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.layoutSemInformacao = null;
        target.toolbar = null;
    }
}
