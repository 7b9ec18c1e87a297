/*
 * Connects a PesquisaNgeViewImpl activity to its layout. The constructor looks up the toolbar and
 * the finish button in the given root view, stores the toolbar in the activity, and routes button
 * clicks to onClickFinalizar. unbind undoes both so the activity's views can be released.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PesquisaNgeViewImpl_ViewBinding implements Unbinder {
    private PesquisaNgeViewImpl target;

    private View view7f090100;

    public PesquisaNgeViewImpl_ViewBinding(PesquisaNgeViewImpl target) {
        // Uses the window's decor view as the root, so the activity's content must already be set
        // when this runs or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public PesquisaNgeViewImpl_ViewBinding(final PesquisaNgeViewImpl target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_top, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.activity_pesquisa_nge_fab_finalizar, "method 'onClickFinalizar'");
        view7f090100 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFinalizar();
            }
        });
    }

    @Override
    public void unbind() {
        PesquisaNgeViewImpl target = this.target;
        // A second unbind call fails here because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;

        view7f090100.setOnClickListener(null);
        view7f090100 = null;
    }
}
