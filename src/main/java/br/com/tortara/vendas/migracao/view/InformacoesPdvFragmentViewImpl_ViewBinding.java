/*
 * Binds the pager, progress bar, visit buttons, phone icon and phone-visit layout of the PDV info
 * fragment to their views from the inflated source, and nulls them in unbind. unbind may be called
 * only once per binding.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InformacoesPdvFragmentViewImpl_ViewBinding implements Unbinder {
  private InformacoesPdvFragmentViewImpl target;

  public InformacoesPdvFragmentViewImpl_ViewBinding(InformacoesPdvFragmentViewImpl target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, so the fragment
    // layout must contain all six ids.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_informacoes_pdv_viewpager, "field 'viewPager'", ViewPager.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.fragment_informacoes_pdv_progressbar, "field 'progressBar'", ProgressBar.class);
    target.buttonVisitar = Utils.findRequiredViewAsType(source, R.id.activity_informacoes_pdv_textview_visitar, "field 'buttonVisitar'", TextView.class);
    target.buttonVoltarPedido = Utils.findRequiredViewAsType(source, R.id.activity_informacoes_pdv_voltar_pedido, "field 'buttonVoltarPedido'", TextView.class);
    target.buttonVisitarTelefone = Utils.findRequiredViewAsType(source, R.id.activity_informacoes_pdv_button_telefone, "field 'buttonVisitarTelefone'", ImageView.class);
    target.linearLayoutVoltarPedido = Utils.findRequiredViewAsType(source, R.id.activity_informacoes_pdv_visitar_telefone, "field 'linearLayoutVoltarPedido'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InformacoesPdvFragmentViewImpl target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.progressBar = null;
    target.buttonVisitar = null;
    target.buttonVoltarPedido = null;
    target.buttonVisitarTelefone = null;
    target.linearLayoutVoltarPedido = null;
  }
}
