/*
 * Connects the dialog fragment's annotated view fields to views in its inflated layout, and clears
 * them again on unbind. The constructor finds each view by id; a missing id makes the lookup fail
 * rather than leaving the field null. Click handling is not set up here; the fragment attaches its
 * own listeners once loading ends.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OrderComboEditarFragmentViewImpl_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null marks the bindings as already cleared.
   */
  private OrderComboEditarFragmentViewImpl target;

  public OrderComboEditarFragmentViewImpl_ViewBinding(OrderComboEditarFragmentViewImpl target,
      View source) {
    this.target = target;

    // Fields typed as a concrete widget use the AsType lookup, which casts to the given class; the
    // description string names the field in any failure message.
    target.titulo = Utils.findRequiredViewAsType(source, R.id.textview_titulo_order_combo_editar, "field 'titulo'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_order_combo_editar, "field 'progressBar'", ProgressBar.class);
    // Fields declared as plain View need no cast, so the untyped lookup is used.
    target.scrollviewConteudo = Utils.findRequiredView(source, R.id.scrollview_conteudo_order_combo_editar, "field 'scrollviewConteudo'");
    target.btnRemover5 = Utils.findRequiredView(source, R.id.imageview_quantidate_remover_5_order_combo_editar, "field 'btnRemover5'");
    target.btnRemover = Utils.findRequiredView(source, R.id.imageview_quantidate_remover_order_combo_editar, "field 'btnRemover'");
    target.btnAdicionar5 = Utils.findRequiredView(source, R.id.imageview_quantidate_adicionar_5_order_combo_editar, "field 'btnAdicionar5'");
    target.btnAdicionar = Utils.findRequiredView(source, R.id.imageview_quantidate_adicionar_order_combo_editar, "field 'btnAdicionar'");
    target.quantidade = Utils.findRequiredViewAsType(source, R.id.editext_quantidate_order_combo_editar, "field 'quantidade'", EditText.class);
    target.quantidadeMin = Utils.findRequiredViewAsType(source, R.id.textview_quantidade_minima_order_combo_editar, "field 'quantidadeMin'", TextView.class);
    target.volumeMax = Utils.findRequiredViewAsType(source, R.id.textview_volume_maxima_order_combo_editar, "field 'volumeMax'", TextView.class);
    target.tabelaConteudoProdutos = Utils.findRequiredViewAsType(source, R.id.linearLayout_tabela_conteudo_produtos_order_combo_editar, "field 'tabelaConteudoProdutos'", LinearLayout.class);
    target.valor = Utils.findRequiredViewAsType(source, R.id.textview_valor_order_combo_editar, "field 'valor'", TextView.class);
    target.confirmar = Utils.findRequiredViewAsType(source, R.id.btn_confirmar_order_combo_editar, "field 'confirmar'", Button.class);
  }

  @Override
  public void unbind() {
    OrderComboEditarFragmentViewImpl target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every reference stops the fragment from holding the old view hierarchy; the views
    // must be bound again before they are used.
    target.titulo = null;
    target.progressBar = null;
    target.scrollviewConteudo = null;
    target.btnRemover5 = null;
    target.btnRemover = null;
    target.btnAdicionar5 = null;
    target.btnAdicionar = null;
    target.quantidade = null;
    target.quantidadeMin = null;
    target.volumeMax = null;
    target.tabelaConteudoProdutos = null;
    target.valor = null;
    target.confirmar = null;
  }
}
