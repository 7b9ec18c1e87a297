/*
 * Connects a DetalhesProdutoQuantidadeAvulsa to the views of its layout by id and later releases
 * those references. The constructor resolves each of the seven view fields from a source view and
 * fails immediately if an id is missing or the view has another type. unbind clears all seven
 * fields and forgets the target, so the dialog no longer holds its views.
 */
package br.com.tortara.vendas.migracao.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DetalhesProdutoQuantidadeAvulsa_ViewBinding implements Unbinder {
  private DetalhesProdutoQuantidadeAvulsa target;

  @UiThread
  public DetalhesProdutoQuantidadeAvulsa_ViewBinding(DetalhesProdutoQuantidadeAvulsa target) {
    // With no explicit source, the lookup searches the dialog window's decor view, which holds the
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetalhesProdutoQuantidadeAvulsa_ViewBinding(DetalhesProdutoQuantidadeAvulsa target,
      View source) {
    this.target = target;

    target.quantidadeRemover5 = Utils.findRequiredViewAsType(source, R.id.imageview_quantidate_remover_5_detalhes_produto_quantidade_avulsa, "field 'quantidadeRemover5'", ImageView.class);
    target.quantidadeRemover = Utils.findRequiredViewAsType(source, R.id.imageview_quantidate_remover_detalhes_produto_quantidade_avulsa, "field 'quantidadeRemover'", ImageView.class);
    target.quantidade = Utils.findRequiredViewAsType(source, R.id.editext_quantidate_detalhes_produto_quantidade_avulsa, "field 'quantidade'", EditText.class);
    target.quantidadeAdicionar = Utils.findRequiredViewAsType(source, R.id.imageview_quantidate_adicionar_detalhes_produto_quantidade_avulsa, "field 'quantidadeAdicionar'", ImageView.class);
    target.quantidadeAdicionar5 = Utils.findRequiredViewAsType(source, R.id.imageview_quantidate_adicionar_5_detalhes_produto_quantidade_avulsa, "field 'quantidadeAdicionar5'", ImageView.class);
    target.confirmar = Utils.findRequiredViewAsType(source, R.id.btn_confirmar_detalhes_produto_quantidade_avulsa, "field 'confirmar'", Button.class);
    target.titulo = Utils.findRequiredViewAsType(source, R.id.textview_titulo_detalhes_produto_quantidade_avulsa, "field 'titulo'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this implementation so these fields are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    DetalhesProdutoQuantidadeAvulsa target = this.target;
    // target is set to null on the first call, so this check throws on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quantidadeRemover5 = null;
    target.quantidadeRemover = null;
    target.quantidade = null;
    target.quantidadeAdicionar = null;
    target.quantidadeAdicionar5 = null;
    target.confirmar = null;
    target.titulo = null;
  }
}
