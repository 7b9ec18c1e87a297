/*
 * Connects AvaliacaoCreditoViewImpl to its layout by looking up eighteen views by id and writing
 * them into the activity's fields: the toolbar, the gauge chart, the risk and pending text views,
 * six pointer images and two cards. It attaches no listeners, and unbind clears every field it
 * set.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;

public class AvaliacaoCreditoViewImpl_ViewBinding implements Unbinder {
  /**
   * The activity whose fields receive the views. It becomes null after unbind, which marks the
   * binding as cleared.
   */
  private AvaliacaoCreditoViewImpl target;

  @UiThread
  public AvaliacaoCreditoViewImpl_ViewBinding(AvaliacaoCreditoViewImpl target) {
    // Uses the window's decor view as the lookup root, so it must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AvaliacaoCreditoViewImpl_ViewBinding(AvaliacaoCreditoViewImpl target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of another class, throws with the field
    // name in the message. The layout and the fields must therefore stay in step.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_top, "field 'toolbar'", Toolbar.class);
    target.pieChartFaixa = Utils.findRequiredViewAsType(source, R.id.activity_avaliacao_credito_piechar_faixa, "field 'pieChartFaixa'", PieChart.class);
    target.classRisco = Utils.findRequiredViewAsType(source, R.id.textview_classe_risco, "field 'classRisco'", TextView.class);
    target.pendenciasBancarias = Utils.findRequiredViewAsType(source, R.id.textview_pendencias_bancarias, "field 'pendenciasBancarias'", TextView.class);
    target.pendenciasCheques = Utils.findRequiredViewAsType(source, R.id.textview_pendencias_cheques, "field 'pendenciasCheques'", TextView.class);
    target.pendenciasComerciais = Utils.findRequiredViewAsType(source, R.id.pendencias_comerciais, "field 'pendenciasComerciais'", TextView.class);
    target.pendenciasJudiciais = Utils.findRequiredViewAsType(source, R.id.pendencias_judiciais, "field 'pendenciasJudiciais'", TextView.class);
    target.pendenciasTortaRa = Utils.findRequiredViewAsType(source, R.id.textview_pendencias_tortara_text, "field 'pendenciasTortaRa'", TextView.class);
    target.dataSerasa = Utils.findRequiredViewAsType(source, R.id.textview_dados_de, "field 'dataSerasa'", TextView.class);
    target.pendenciasPdv = Utils.findRequiredViewAsType(source, R.id.textview_pendencias_pdv, "field 'pendenciasPdv'", TextView.class);
    // The six pointer images are bound one by one, and getValores makes at most one of them
    // visible.
    target.ponteiroVermelho = Utils.findRequiredViewAsType(source, R.id.ponteiro_vermelho, "field 'ponteiroVermelho'", ImageView.class);
    target.ponteiroLaranjaEscuro = Utils.findRequiredViewAsType(source, R.id.ponteiro_laranja_escuro, "field 'ponteiroLaranjaEscuro'", ImageView.class);
    target.ponteiroLaranjaClaro = Utils.findRequiredViewAsType(source, R.id.ponteiro_laranja_claro, "field 'ponteiroLaranjaClaro'", ImageView.class);
    target.ponteiroAmarelo = Utils.findRequiredViewAsType(source, R.id.ponteiro_amarelo, "field 'ponteiroAmarelo'", ImageView.class);
    target.ponteiroVerdeClaro = Utils.findRequiredViewAsType(source, R.id.ponteiro_verde_claro, "field 'ponteiroVerdeClaro'", ImageView.class);
    target.ponteiroVerdeEscuro = Utils.findRequiredViewAsType(source, R.id.ponteiro_verde_escuro, "field 'ponteiroVerdeEscuro'", ImageView.class);
    // Both cards are bound as CardView; the activity only toggles their visibility.
    target.pendenciasExternas = Utils.findRequiredViewAsType(source, R.id.cardview_pendencias, "field 'pendenciasExternas'", CardView.class);
    target.pendenciasExternasTortara = Utils.findRequiredViewAsType(source, R.id.cardview_pendencias_tortara, "field 'pendenciasExternasTortara'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AvaliacaoCreditoViewImpl target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled, so the activity keeps no view references after
    // unbinding.
    target.toolbar = null;
    target.pieChartFaixa = null;
    target.classRisco = null;
    target.pendenciasBancarias = null;
    target.pendenciasCheques = null;
    target.pendenciasComerciais = null;
    target.pendenciasJudiciais = null;
    target.pendenciasTortaRa = null;
    target.dataSerasa = null;
    target.pendenciasPdv = null;
    target.ponteiroVermelho = null;
    target.ponteiroLaranjaEscuro = null;
    target.ponteiroLaranjaClaro = null;
    target.ponteiroAmarelo = null;
    target.ponteiroVerdeClaro = null;
    target.ponteiroVerdeEscuro = null;
    target.pendenciasExternas = null;
    target.pendenciasExternasTortara = null;
  }
}
