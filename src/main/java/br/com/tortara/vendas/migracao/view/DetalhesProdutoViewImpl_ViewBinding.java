/*
 * Binds the product details screen's views. The constructors find each view by id under a root and
 * store it in DetalhesProdutoViewImpl's fields, including the non-public toolbar field. unbind
 * nulls them again and can succeed only once.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DetalhesProdutoViewImpl_ViewBinding implements Unbinder {
  private DetalhesProdutoViewImpl target;

  public DetalhesProdutoViewImpl_ViewBinding(DetalhesProdutoViewImpl target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public DetalhesProdutoViewImpl_ViewBinding(DetalhesProdutoViewImpl target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing, and casts the
    // found view to the stated class.
    target.codigoValor = Utils.findRequiredViewAsType(source, R.id.codigoValor, "field 'codigoValor'", TextView.class);
    target.descValor = Utils.findRequiredViewAsType(source, R.id.descValor, "field 'descValor'", TextView.class);
    target.qtdValor = Utils.findRequiredViewAsType(source, R.id.qtdValor, "field 'qtdValor'", TextView.class);
    target.qtdAvulsaValor = Utils.findRequiredViewAsType(source, R.id.qtdAvulsaValor, "field 'qtdAvulsaValor'", TextView.class);
    target.valorUnit = Utils.findRequiredViewAsType(source, R.id.valorUnit, "field 'valorUnit'", TextView.class);
    target.valorAvulso = Utils.findRequiredViewAsType(source, R.id.valorAvulso, "field 'valorAvulso'", TextView.class);
    target.recyclerDetalhes = Utils.findRequiredViewAsType(source, R.id.recyclerDetalhes, "field 'recyclerDetalhes'", RecyclerView.class);
    target.layoutSemInformacao = Utils.findRequiredViewAsType(source, R.id.layout_sem_informacao, "field 'layoutSemInformacao'", ConstraintLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_top, "field 'toolbar'", Toolbar.class);
    target.imagemGarrefeira = Utils.findRequiredViewAsType(source, R.id.imagemGarrafeira, "field 'imagemGarrefeira'", ImageView.class);
  }

  @Override
  public void unbind() {
    DetalhesProdutoViewImpl target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten view fields are nulled, so the activity keeps no reference to these views.
    target.codigoValor = null;
    target.descValor = null;
    target.qtdValor = null;
    target.qtdAvulsaValor = null;
    target.valorUnit = null;
    target.valorAvulso = null;
    target.recyclerDetalhes = null;
    target.layoutSemInformacao = null;
    target.toolbar = null;
    target.imagemGarrefeira = null;
  }
}
