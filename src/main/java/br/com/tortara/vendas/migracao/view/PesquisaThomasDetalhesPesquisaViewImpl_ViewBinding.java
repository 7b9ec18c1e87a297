/*
 * Binds PesquisaThomasDetalhesPesquisaViewImpl to its layout. The constructor stores the
 * recyclerView, toolbar and textViewTituloDescricaoPergunta views in the activity. It also wires
 * four debounced click listeners, three on buttons and one on the layout_ajuda view, to
 * onClickSair, onClickNaoPesquisa, onClickFinalizar and onClickAjuda. unbind reverses this once by
 * nulling the activity fields and detaching every listener.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PesquisaThomasDetalhesPesquisaViewImpl_ViewBinding implements Unbinder {
    private PesquisaThomasDetalhesPesquisaViewImpl target;

    private View view7f090092;
    private View view7f090090;
    private View view7f09008d;
    private View view7f090276;

    public PesquisaThomasDetalhesPesquisaViewImpl_ViewBinding(PesquisaThomasDetalhesPesquisaViewImpl target) {
        // The single-argument form binds against the activity's decor view, so the content view
        // must already be set or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public PesquisaThomasDetalhesPesquisaViewImpl_ViewBinding(final PesquisaThomasDetalhesPesquisaViewImpl target, View source) {
        this.target = target;

        // view is reused for each clickable lookup, and each result is copied into its own field
        // right away because unbind needs every one of those views later.
        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.nova_pesquisa_thomas_recycler, "field 'recyclerView'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_top, "field 'toolbar'", Toolbar.class);
        target.textViewTituloDescricaoPergunta = Utils.findRequiredViewAsType(source, R.id.textview_titulo_descricao_pergunta_pesquisa_thomas, "field 'textViewTituloDescricaoPergunta'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_sair_pesquisa_thomas, "method 'onClickSair'");
        view7f090092 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSair();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_nao_pesquisa_thomas, "method 'onClickNaoPesquisa'");
        view7f090090 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNaoPesquisa();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_finalizar, "method 'onClickFinalizar'");
        view7f09008d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFinalizar();
            }
        });
        // The help target is looked up as a plain View, so any view type under layout_ajuda can
        // receive the click.
        view = Utils.findRequiredView(source, R.id.layout_ajuda, "method 'onClickAjuda'");
        view7f090276 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAjuda();
            }
        });
    }

    @Override
    public void unbind() {
        PesquisaThomasDetalhesPesquisaViewImpl target = this.target;
        // Calling unbind twice throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.toolbar = null;
        target.textViewTituloDescricaoPergunta = null;

        // Removing the listeners means the views no longer hold the anonymous listeners, which
        // capture target.
        view7f090092.setOnClickListener(null);
        view7f090092 = null;
        view7f090090.setOnClickListener(null);
        view7f090090 = null;
        view7f09008d.setOnClickListener(null);
        view7f09008d = null;
        view7f090276.setOnClickListener(null);
        view7f090276 = null;
    }
}
