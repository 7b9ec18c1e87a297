/*
 * Binds PesquisaThomasDetalhesPesquisaExtraViewImpl to its layout. The constructor fills the
 * recyclerView, toolbar and loading fields and attaches debounced click listeners that call
 * onClickSair, onClickNaoPesquisa and onClickFinalizar. The three button views are kept in fields
 * so unbind can detach their listeners. unbind also nulls the activity's fields, and the binder
 * cannot be used again after that.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PesquisaThomasDetalhesPesquisaExtraViewImpl_ViewBinding implements Unbinder {
    private PesquisaThomasDetalhesPesquisaExtraViewImpl target;

    private View view7f090093;
    private View view7f090091;
    private View view7f09008e;

    public PesquisaThomasDetalhesPesquisaExtraViewImpl_ViewBinding(PesquisaThomasDetalhesPesquisaExtraViewImpl target) {
        this(target, target.getWindow().getDecorView());
    }

    public PesquisaThomasDetalhesPesquisaExtraViewImpl_ViewBinding(final PesquisaThomasDetalhesPesquisaExtraViewImpl target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or, for typed lookups, if the
        // view has another type; the quoted text names the member in that error.
        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_pesquisa_thomas_extra, "field 'recyclerView'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_top, "field 'toolbar'", Toolbar.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading_detalhes_pesquisa_extra, "field 'loading'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.btn_sair_pesquisa_thomas_extra, "method 'onClickSair'");
        view7f090093 = view;
        // DebouncingOnClickListener ignores further clicks until the main loop re-enables it, so a
        // quick double tap calls the action once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSair();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_nao_pesquisa_thomas_extra, "method 'onClickNaoPesquisa'");
        view7f090091 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNaoPesquisa();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_finalizar_pesquisa_thomas_extra, "method 'onClickFinalizar'");
        view7f09008e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFinalizar();
            }
        });
    }

    @Override
    public void unbind() {
        PesquisaThomasDetalhesPesquisaExtraViewImpl target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so that a second unbind call trips the check above.
        this.target = null;

        target.recyclerView = null;
        target.toolbar = null;
        target.loading = null;

        view7f090093.setOnClickListener(null);
        view7f090093 = null;
        view7f090091.setOnClickListener(null);
        view7f090091 = null;
        view7f09008e.setOnClickListener(null);
        view7f09008e = null;
    }
}
