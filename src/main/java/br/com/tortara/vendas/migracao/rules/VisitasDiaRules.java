/*
 * Builds a day's route visit summary for a bar chart. carregarVisitasDia loads every recorded
 * visit and the route for the given weekday range, and calls onEmpty when the route has no
 * clients. Otherwise montarDadosRota tallies only today's visits against the route's clients. The
 * totals become chart bars and a positivation percentage string, which are handed to the listener
 * through onLoad.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.apresentacao.models.ClienteResumo;
import br.com.tortara.vendas.domain.ControleVisita;
import br.com.tortara.vendas.domain.DadosRota;
import br.com.tortara.vendas.domain.Rota;
import br.com.tortara.vendas.migracao.dao_impl.VisitasDiaDao;
import br.com.tortara.vendas.migracao.shared.CarregarVisitasDiaListener;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.DiaSemana;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VisitasDiaRules extends BaseRules<VisitasDiaDao> {

    private ClienteRules clienteRules = new ClienteRules();
    private ControleVisitaRules controleVisitaRules = new ControleVisitaRules();

    public VisitasDiaRules() {
        super(new VisitasDiaDao());
    }

    public void carregarVisitasDia(
        CarregarVisitasDiaListener listener,
        DiaSemana dataInicial,
        DiaSemana dataFinal
    ) {
        // Visits are fetched unfiltered and before the route; the filter to today's visits happens
        // inside montarDadosRota.
        final List<ControleVisita> visitas = controleVisitaRules.getDao()
            .listarTodasVisitas();

        Rota rota = clienteRules.getDao().carregarRota(
            dataInicial,
            dataFinal
        );

        // The listener gets exactly one of the two callbacks: onEmpty here, or onLoad at the end.
        if (rota.getClientes().isEmpty()) {
            listener.onEmpty();
            return;
        }

        final DadosRota dadosRota = montarDadosRota(visitas, rota);
        final int totalRota = dadosRota.getTotalRota();
        final int totalVisitasRota = dadosRota.getTotalVisitasRota();
        final int totalPositivados = dadosRota.getTotalPositivados();
        final int totalNegativados = dadosRota.getTotalNegativados();

        final List<BarEntry> entradas = new ArrayList<>();

        // X positions 1 to 4 fix the bar order: route size, in-route visits, positivated,
        // negativated. The out-of-route visit count from montarDadosRota is not charted.
        entradas.add(new BarEntry(1, totalRota));
        entradas.add(new BarEntry(2, totalVisitasRota));
        entradas.add(new BarEntry(3, totalPositivados));
        entradas.add(new BarEntry(4, totalNegativados));

        final BarDataSet barDataSet = new BarDataSet(entradas, "");
        final BarData data = new BarData(barDataSet);

        // Multiplying by 100.0 forces floating-point division. For example, 3 positivated over a
        // route total of 12 gives 3 * 100.0 / 12 = 25.0, shown with two decimals and digit
        // grouping in the default locale.
        String percentualPositivacao = MessageFormat.format(
            "Positivação: {0,number,###,##0.00}%",
            totalPositivados *  100.0 / totalRota
        );

        listener.onLoad(barDataSet, data, percentualPositivacao);
    }

    private DadosRota montarDadosRota(
        final List<ControleVisita> todasVisitasLista, Rota rota
    ) {
        final List<ClienteResumo> clientes = rota.getClientes();
        int totalClientesRota = clientes.size();
        int totalVisitasRota = 0;
        int totalVisitasForaRota = 0;
        int totalNegativados = 0;
        int totalPositivados = 0;
        for (ControleVisita visita : todasVisitasLista) {
            // verifica se a data da visita é ígual a data atual
            if (Data.removerHorario(visita.getDataFimAtendimento())
                .equals(Data.removerHorario(new Date()))
            ) {
                // Counts route clients matching this visit's client code. A visit matching none is
                // counted only as out of route and changes neither positivated nor the route
                // total.
                int visitasEncontradas = 0;

                for (ClienteResumo cliente : clientes) {
                    if (visita.getCodigoCliente() == cliente.getCodigo()) {
                        visitasEncontradas++;
                        // For example, in a route of 10 clients, a visit to one client flagged out
                        // of route ends with a route total of 9 and that visit counted as
                        // positivated, whatever its non-positivation reason.
                        if (cliente.isForaRota()) {
                            totalVisitasForaRota++;
                            totalPositivados++; // todos clientes foras de rota são positivados
                            totalClientesRota--;
                        } else {
                            totalVisitasRota++;
                            // Any non-null reason code makes an in-route visit negativated, so
                            // positivated in-route visits plus negativated equals
                            // totalVisitasRota.
                            if (visita.getCodigoMotivoNaoPositivacao() != null) {
                                totalNegativados++;
                            } else {
                                totalPositivados++;
                            }
                        }
                    }
                }

                if (visitasEncontradas == 0) {
                    totalVisitasForaRota++;
                }
            }
        }

        final DadosRota dadosRota = new DadosRota();
        dadosRota.setTotalRota(totalClientesRota);
        dadosRota.setTotalVisitasRota(totalVisitasRota);
        dadosRota.setTotalVisitasForaRota(totalVisitasForaRota);
        dadosRota.setTotalNegativados(totalNegativados);
        dadosRota.setTotalPositivados(totalPositivados);
        return dadosRota;
    }

}
