/*
 * Butter Knife binding that finds the pie chart, placeholder layout and toolbar of the
 * non-positivation screen and stores them in the activity's fields. Each lookup uses
 * Utils.findRequiredViewAsType, which throws when a view is missing from the source tree or has
 * the wrong type. unbind clears the three fields.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;

public class NaoPositivacaoViewImpl_ViewBinding implements Unbinder {
  private NaoPositivacaoViewImpl target;

  public NaoPositivacaoViewImpl_ViewBinding(NaoPositivacaoViewImpl target) {
    // With no source view given, the search runs over the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NaoPositivacaoViewImpl_ViewBinding(NaoPositivacaoViewImpl target, View source) {
    this.target = target;

    target.pieChart = Utils.findRequiredViewAsType(source, R.id.piechart_nao_positivacao, "field 'pieChart'", PieChart.class);
    target.layoutSemInformacao = Utils.findRequiredViewAsType(source, R.id.layout_sem_informacao_nao_positivacao, "field 'layoutSemInformacao'", ConstraintLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_top, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    NaoPositivacaoViewImpl target = this.target;
    // Unbind may run only once; target is nulled first, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pieChart = null;
    target.layoutSemInformacao = null;
    target.toolbar = null;
  }
}
