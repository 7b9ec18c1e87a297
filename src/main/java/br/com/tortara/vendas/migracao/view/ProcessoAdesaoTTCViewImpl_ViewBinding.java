/*
 * Butter Knife binding for the membership activity. The constructor looks up six views by their
 * IDs and assigns them to the activity's package-private fields. unbind sets those fields back to
 * null.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProcessoAdesaoTTCViewImpl_ViewBinding implements Unbinder {
    private ProcessoAdesaoTTCViewImpl target;

    public ProcessoAdesaoTTCViewImpl_ViewBinding(ProcessoAdesaoTTCViewImpl target) {
        // Uses the window's decor view as the root, so the lookups search the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public ProcessoAdesaoTTCViewImpl_ViewBinding(ProcessoAdesaoTTCViewImpl target, View source) {
        this.target = target;

        // Each lookup throws an exception that names the field if the view is missing or has the
        // wrong type, so a layout change fails here rather than later.
        target.constraintRoot = Utils.findRequiredViewAsType(source, R.id.acitivity_processo_adesao_constraint_root, "field 'constraintRoot'", ConstraintLayout.class);
        target.topMenuFragment = Utils.findRequiredViewAsType(source, R.id.adesao_ttc_top_menu_fragment, "field 'topMenuFragment'", ConstraintLayout.class);
        target.constraintLayoutExplicacao = Utils.findRequiredViewAsType(source, R.id.fragment_processo_adesao_constraint_explicacao, "field 'constraintLayoutExplicacao'", ConstraintLayout.class);
        target.recyclerViewProdutoAdesao = Utils.findRequiredViewAsType(source, R.id.activity_processo_adesao_recyclerview_produtos_adesao, "field 'recyclerViewProdutoAdesao'", RecyclerView.class);
        target.buttonNaoAderir = Utils.findRequiredViewAsType(source, R.id.activity_processo_adecsao_ttc_botao_nao_aderir, "field 'buttonNaoAderir'", Button.class);
        target.buttonProsseguirAdesao = Utils.findRequiredViewAsType(source, R.id.activity_processo_adecsao_ttc_botao_prosseguir, "field 'buttonProsseguirAdesao'", Button.class);
    }

    @Override
    public void unbind() {
        ProcessoAdesaoTTCViewImpl target = this.target;
        // Unbinding works only once; a second call throws, because the target reference is cleared
        // before the fields are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.constraintRoot = null;
        target.topMenuFragment = null;
        target.constraintLayoutExplicacao = null;
        target.recyclerViewProdutoAdesao = null;
        target.buttonNaoAderir = null;
        target.buttonProsseguirAdesao = null;
    }
}
