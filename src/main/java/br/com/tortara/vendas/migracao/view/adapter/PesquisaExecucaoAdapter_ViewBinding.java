/*
 * Connects PesquisaExecucaoAdapter's two view fields to the views of one row, and disconnects them
 * again. The constructor looks up each id in source and assigns the result, failing when a view is
 * absent or of another type. unbind sets both fields back to null and can run only once.
 */
package br.com.tortara.vendas.migracao.view.adapter;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PesquisaExecucaoAdapter_ViewBinding implements Unbinder {
  private PesquisaExecucaoAdapter target;

  @UiThread
  public PesquisaExecucaoAdapter_ViewBinding(PesquisaExecucaoAdapter target, View source) {
    this.target = target;

    target.textViewPergunta = Utils.findRequiredViewAsType(source, R.id.row_recyclerview_perguntas_pesquisa_execucao_textview_pergunta, "field 'textViewPergunta'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.row_recycler_perguntas_pesquisa_execucao_radiogroup, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PesquisaExecucaoAdapter target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewPergunta = null;
    target.radioGroup = null;
  }
}
