/*
 * Binds the activity's four views (toolbar, chart, empty-state layout and percentage text) to its
 * fields and nulls them on unbind. The one-argument constructor searches the activity's window
 * decor view, so it must run after the content view is set. unbind is allowed only once.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;

public class VisitasDiaViewImpl_ViewBinding implements Unbinder {
  private VisitasDiaViewImpl target;

  public VisitasDiaViewImpl_ViewBinding(VisitasDiaViewImpl target) {
    // The decor view is the root of the whole window, so the ids set in the activity's layout are
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public VisitasDiaViewImpl_ViewBinding(VisitasDiaViewImpl target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type, and it names the field
    // in the message.
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barchart_visitas_dia, "field 'barChart'", BarChart.class);
    target.layoutSemInformacoes = Utils.findRequiredViewAsType(source, R.id.layout_sem_informacao_visitas_dia, "field 'layoutSemInformacoes'", ConstraintLayout.class);
    target.textViewPorcentagemPositivacao = Utils.findRequiredViewAsType(source, R.id.textview_porcentagem_positivacao_visitas_dia, "field 'textViewPorcentagemPositivacao'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_top, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    VisitasDiaViewImpl target = this.target;
    // Clearing target first makes a second unbind throw here rather than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barChart = null;
    target.layoutSemInformacoes = null;
    target.textViewPorcentagemPositivacao = null;
    target.toolbar = null;
  }
}
