/*
 * Connects the adhesion details screen to its layout. The constructors look up each view by id
 * under a root view and store it in the matching field of DetalhesAdesaoViewImpl, and unbind
 * clears those fields again. Binding must happen before the activity touches any of those fields,
 * and unbind can succeed only once per binding.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DetalhesAdesaoViewImpl_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private DetalhesAdesaoViewImpl target;

  /**
   * Uses the window's decor view as the root, so every id is searched for across the whole
   * activity window.
   */
  public DetalhesAdesaoViewImpl_ViewBinding(DetalhesAdesaoViewImpl target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any other root view can be supplied, and each lookup is made inside it.
   */
  public DetalhesAdesaoViewImpl_ViewBinding(DetalhesAdesaoViewImpl target, View source) {
    this.target = target;

    // The lookup fails with an exception naming the field given as the third argument when the id
    // is not found under source. The found view is cast to the given class.
    target.textViewDiasCarencia = Utils.findRequiredViewAsType(source, R.id.datalhes_adesao_content_textview_carencia, "field 'textViewDiasCarencia'", TextView.class);
    target.cabecalhoProduto = Utils.findRequiredViewAsType(source, R.id.cabecalho_produto, "field 'cabecalhoProduto'", TextView.class);
    target.ttcAderidoUnitario = Utils.findRequiredViewAsType(source, R.id.ttc_aderido_unitario, "field 'ttcAderidoUnitario'", TextView.class);
    target.textViewTtcColetado = Utils.findRequiredViewAsType(source, R.id.detalhes_adesao_textview_ttc_coletado, "field 'textViewTtcColetado'", TextView.class);
    target.textViewTtvAderido = Utils.findRequiredViewAsType(source, R.id.detalhes_adesao_textview_ttv_aderido, "field 'textViewTtvAderido'", TextView.class);
    target.ttvPoliticaUnitario = Utils.findRequiredViewAsType(source, R.id.ttv_politica_unitario, "field 'ttvPoliticaUnitario'", TextView.class);
    target.ttvPoliticaCaixa = Utils.findRequiredViewAsType(source, R.id.ttv_politica_caixa, "field 'ttvPoliticaCaixa'", TextView.class);
    target.markUp = Utils.findRequiredViewAsType(source, R.id.mark_up, "field 'markUp'", TextView.class);
    target.dataAdesao = Utils.findRequiredViewAsType(source, R.id.data_adesao, "field 'dataAdesao'", TextView.class);
    target.proximaPesquisa = Utils.findRequiredViewAsType(source, R.id.proxima_pesquisa, "field 'proximaPesquisa'", TextView.class);
    target.tabelaPrecoAderido = Utils.findRequiredViewAsType(source, R.id.tabela_preco_aderido, "field 'tabelaPrecoAderido'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.auditadoEm = Utils.findRequiredViewAsType(source, R.id.auditado_em, "field 'auditadoEm'", TextView.class);
    target.auditadoPor = Utils.findRequiredViewAsType(source, R.id.auditado_por, "field 'auditadoPor'", TextView.class);
    target.resultado = Utils.findRequiredViewAsType(source, R.id.resultado, "field 'resultado'", TextView.class);
    target.observacaoAuditoria = Utils.findRequiredViewAsType(source, R.id.observacao_auditoria, "field 'observacaoAuditoria'", TextView.class);
    target.motivo = Utils.findRequiredViewAsType(source, R.id.motivo, "field 'motivo'", TextView.class);
    target.inseridoPor = Utils.findRequiredViewAsType(source, R.id.inserido_por, "field 'inseridoPor'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.dataVigenciaInicial = Utils.findRequiredViewAsType(source, R.id.data_vigencia_inicial, "field 'dataVigenciaInicial'", TextView.class);
    target.dataVigenciaFinal = Utils.findRequiredViewAsType(source, R.id.data_vigencia_final, "field 'dataVigenciaFinal'", TextView.class);
    // The two cards are looked up as CardView, so the layout must declare them with that type for
    // the cast to succeed.
    target.cardBlackList = Utils.findRequiredViewAsType(source, R.id.cardBlackList, "field 'cardBlackList'", CardView.class);
    target.cardAuditoria = Utils.findRequiredViewAsType(source, R.id.cardAuditoria, "field 'cardAuditoria'", CardView.class);
  }

  @Override
  public void unbind() {
    DetalhesAdesaoViewImpl target = this.target;
    // A binding can be cleared only once: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binder no longer holds the
    // activity.
    this.target = null;

    // All 23 view fields are set to null, so the activity stops referencing views of its layout.
    // None of them may be used after this point.
    target.textViewDiasCarencia = null;
    target.cabecalhoProduto = null;
    target.ttcAderidoUnitario = null;
    target.textViewTtcColetado = null;
    target.textViewTtvAderido = null;
    target.ttvPoliticaUnitario = null;
    target.ttvPoliticaCaixa = null;
    target.markUp = null;
    target.dataAdesao = null;
    target.proximaPesquisa = null;
    target.tabelaPrecoAderido = null;
    target.status = null;
    target.auditadoEm = null;
    target.auditadoPor = null;
    target.resultado = null;
    target.observacaoAuditoria = null;
    target.motivo = null;
    target.inseridoPor = null;
    target.score = null;
    target.dataVigenciaInicial = null;
    target.dataVigenciaFinal = null;
    target.cardBlackList = null;
    target.cardAuditoria = null;
  }
}
