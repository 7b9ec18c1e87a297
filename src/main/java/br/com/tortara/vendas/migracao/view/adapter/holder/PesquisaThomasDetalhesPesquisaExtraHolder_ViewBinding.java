/*
 * Connects the holder's three view fields to views in the row layout and releases them on unbind.
 * The constructor looks up each id and fails if a view is missing or of another type; unbind
 * clears the fields and can run only once.
 */
package br.com.tortara.vendas.migracao.view.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PesquisaThomasDetalhesPesquisaExtraHolder_ViewBinding implements Unbinder {
  private PesquisaThomasDetalhesPesquisaExtraHolder target;

  public PesquisaThomasDetalhesPesquisaExtraHolder_ViewBinding(
      PesquisaThomasDetalhesPesquisaExtraHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view cannot be cast, and names
    // the field in its message.
    target.textviewPergunta = Utils.findRequiredViewAsType(source, R.id.textview_pergunta_pesquisa_thomas_extra, "field 'textviewPergunta'", TextView.class);
    target.textviewResposta = Utils.findRequiredViewAsType(source, R.id.textview_resposta_pesquisa_thomas_extra, "field 'textviewResposta'", TextView.class);
    target.layoutEditar = Utils.findRequiredViewAsType(source, R.id.layout_responder_pesquisa_thomas_extra, "field 'layoutEditar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PesquisaThomasDetalhesPesquisaExtraHolder target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewPergunta = null;
    target.textviewResposta = null;
    target.layoutEditar = null;
  }
}
