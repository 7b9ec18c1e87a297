/*
 * Turns the day's visits without a sale, grouped by reason, into pie chart data and hands it to a
 * listener on the calling thread. The reasons are read through ControleVisitaRules' DAO rather
 * than this class's own DAO.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.apresentacao.models.VisitaNaoPositivada;
import br.com.tortara.vendas.migracao.dao_impl.NaoPositivacaoDao;
import br.com.tortara.vendas.migracao.shared.CarregarNaoPositivacaoListener;
import br.com.tortara.vendas.utils.DiaSemana;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class NaoPositivacaoRules extends BaseRules<NaoPositivacaoDao> {

	private ControleVisitaRules controleVisitaRules = new ControleVisitaRules();

	public NaoPositivacaoRules() { super(new NaoPositivacaoDao()); }

	public void carregarNaoPositivacao(final CarregarNaoPositivacaoListener listener, DiaSemana diaSemana) {

		List<VisitaNaoPositivada> listaNaoPositivacao = controleVisitaRules.getDao().getListaVisitasNaoPositivadas(diaSemana);
		List<PieEntry> graficoNaoPositivacao = new ArrayList<>();

		int totalVisitas = 0;
		for (VisitaNaoPositivada naoPositivada : listaNaoPositivacao) {
			totalVisitas += naoPositivada.getQuantidade();
		}

		// An empty list and a list whose quantities add up to 0 both end in onEmpty, which also
		// keeps porcentagemVisitas from dividing by zero.
		if (totalVisitas == 0) {
			listener.onEmpty();
		} else {
			for (VisitaNaoPositivada naoPositivada : listaNaoPositivacao) {
				// Each slice keeps the raw quantity as its value, and only the label carries the
				// percentage.
				graficoNaoPositivacao.add(new PieEntry( naoPositivada.getQuantidade(), naoPositivada.getMotivo().concat(porcentagemVisitas(naoPositivada.getQuantidade(), totalVisitas)) ));
			}
			final PieDataSet dataSet = new PieDataSet(graficoNaoPositivacao, "");
			final PieData data = new PieData(dataSet);
			listener.onLoad(dataSet, data, totalVisitas);
		}
	}

	private String porcentagemVisitas(double quantidade, double totalVisitas){
		double percentual = (quantidade / totalVisitas) * 100;
		// For example, 3 of 12 visits gives 25, shown after the reason as " (25.00%)", with
		// separators taken from the default locale.
		return MessageFormat.format(" ({0,number,###,##0.00}%)", percentual);
	}
}
