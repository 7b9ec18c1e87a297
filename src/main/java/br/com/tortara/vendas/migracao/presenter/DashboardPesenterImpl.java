/*
 * Builds the sales dashboard. onViewReady shows the loading state and hands this presenter to an
 * AsyncDatabase as its OnWorkDatabase. execute asks MetaRules for the seller's goals and turns
 * them into five DashboardItem cards. postExecute hides the loading state and gives the view an
 * adapter over those cards. The card list is shared between execute and postExecute, so execute
 * has to run first for the adapter to have content, and both weekday setters must be called before
 * loading starts because execute reads both fields.
 */
package br.com.tortara.vendas.migracao.presenter;

import br.com.tortara.vendas.migracao.database.AsyncDatabase;
import br.com.tortara.vendas.migracao.model.DashboardItem;
import br.com.tortara.vendas.migracao.model.MetaVendedor;
import br.com.tortara.vendas.migracao.rules.MetaRules;
import br.com.tortara.vendas.migracao.shared.OnWorkDatabase;
import br.com.tortara.vendas.migracao.shared.view.DashboardView;
import br.com.tortara.vendas.migracao.view.adapter.DashboardItemAdapter;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;
import br.com.tortara.vendas.utils.DiaSemana;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DashboardPesenterImpl
        extends BasePresenterImpl<DashboardView, MetaRules>
        implements OnWorkDatabase,  OnItemClickListener<DashboardItem> {

    /**
     * Both weekday fields stay null until their setters run; execute passes them to
     * getMetaVendedor with the selected route day first and the current day second.
     */
    private DiaSemana diaSemanaAtual;
    private DiaSemana diaSemanaRotaSelecionado;
    /**
     * Cards for the adapter: execute appends to this list, postExecute wraps it, and nothing in
     * this class clears it between loads.
     */
    private List<DashboardItem> dashboardItems = new ArrayList<>();

    public DashboardPesenterImpl(DashboardView view){
        super(view, new MetaRules());
    }

    @Override
    public void onViewReady() {
        super.onViewReady();

        // Loading is shown before the work starts and hidden again in postExecute, whatever the
        // success flag says.
        view.showLoading();
        AsyncDatabase async = new AsyncDatabase(this);
        async.execute();
    }

    @Override
    public void execute(Boolean... params) {
        MetaVendedor metaVendedor = getRule().getMetaVendedor(diaSemanaRotaSelecionado, diaSemanaAtual);

        // The order of these calls is the display order handed to the adapter. The three route
        // cards come back blank when the goal has no route data, but they are still added, so each
        // call appends exactly five entries.
        dashboardItems.add(getAdesaoPontosDia(metaVendedor));
        dashboardItems.add(getPedidoIdealDia(metaVendedor));
        dashboardItems.add(getPdvIdealMesRota(metaVendedor));
        dashboardItems.add(getAdesaoPontosMesItem(metaVendedor));
        dashboardItems.add(getPdvIdealMes(metaVendedor));
    }

    @Override
    public void postExecute(boolean success) {
        // The success flag is not read; the adapter is built from whatever cards are in the list.
        view.hideLoading();

        DashboardItemAdapter adapter = new DashboardItemAdapter(this, dashboardItems);
        view.setAdapter(adapter);
    }

    private DashboardItem getAdesaoPontosDia(MetaVendedor metaVendedor){
        DashboardItem item = new DashboardItem();

        // Without route data the card is returned with no fields set, so its contents are whatever
        // DashboardItem holds after construction.
        if(metaVendedor.getMetaRota() != null){
            item.setTitulo("Adesão Pontos Dia");
            item.setPorcentagemProgresso(metaVendedor.getMetaRota().getPorcentagemMetaDiaria());
            item.setPrimeiraLegenda("META DIA");
            item.setPrimeiroValor(metaVendedor.getMetaRota().getPontuacaoMetaDiaria());
            item.setSegundaLegenda("REAL DIA");
            item.setSegundoValor(metaVendedor.getMetaRota().getPontuacaoMetaDiariaReal());
            item.setVisualizarTerceiroValor(false);
        }

        return item;
    }

    private DashboardItem getPedidoIdealDia(MetaVendedor metaVendedor){
        DashboardItem item = new DashboardItem();

        if(metaVendedor.getMetaRota() != null){
            item.setTitulo("Pedido Ideal Dia");
            item.setPorcentagemProgresso(metaVendedor.getMetaRota().getPorcentagemPdvIdeal());
            item.setPrimeiraLegenda("TOTAL DIA");
            // Route counts are wrapped as BigDecimal and marked with the integer setters, unlike
            // the point values in the daily points card.
            item.setPrimeiroValor(BigDecimal.valueOf(metaVendedor.getMetaRota().getQuantidadePdvRota()));
            item.setPrimeiroValorTipoInteiro(true);
            item.setSegundaLegenda("IDEAL DIA");
            item.setSegundoValor(BigDecimal.valueOf(metaVendedor.getMetaRota().getQuantidadePdvIdeal()));
            item.setSegundoValorTipoInteiro(true);
            item.setVisualizarTerceiroValor(false);
        }

        return item;
    }

    private DashboardItem getPdvIdealMesRota(MetaVendedor metaVendedor){
        DashboardItem item = new DashboardItem();

        if(metaVendedor.getMetaRota() != null){
            item.setTitulo("PDV Ideal Rota do dia");
            // Mixes sources: the progress and ideal-route totals come from the goal itself, while
            // the PDV count comes from its route data; the third value is flagged as a whole
            // count, not a percentage.
            item.setPorcentagemProgresso(metaVendedor.getPorcentagemPdvIdealMesRota());
            item.setPrimeiraLegenda("PDVs ROTA");
            item.setPrimeiroValor(BigDecimal.valueOf(metaVendedor.getMetaRota().getQuantidadePdvRota()));
            item.setPrimeiroValorTipoInteiro(true);
            item.setSegundaLegenda("PDVs IDEAL ROTA");
            item.setSegundoValor(BigDecimal.valueOf(metaVendedor.getTotalPdvIdealMesRota()));
            item.setSegundoValorTipoInteiro(true);
            item.setTerceiraLegenda("IDEAL DIA");
            item.setTerceiroValor(BigDecimal.valueOf(metaVendedor.getTotalPdvIdealMesDia()));
            item.setTerceiroValorTipoInteiro(true);
            item.setTerceiroValorPorcentagem(false);
        }

        return item;
    }

    private DashboardItem getAdesaoPontosMesItem(MetaVendedor metaVendedor){
        DashboardItem item = new DashboardItem();

        // There is no route-data check here, so the two monthly cards are filled from the goal's
        // own fields even when the route cards are blank; the third slot gets
        // getPorcentagemRealMensalDia with no integer or percentage flag set.
        item.setTitulo("Adesão Pontos Mês");
        item.setPorcentagemProgresso(metaVendedor.getPorcentagemMetaMensal());
        item.setPrimeiraLegenda("META MÊS");
        item.setPrimeiroValor(metaVendedor.getPontuacaoMetaMensal());
        item.setSegundaLegenda("REAL MÊS");
        item.setSegundoValor(metaVendedor.getPontuacaoRealMensal());
        item.setTerceiraLegenda("REAL DIA");
        item.setTerceiroValor(metaVendedor.getPorcentagemRealMensalDia());

        return item;
    }

    private DashboardItem getPdvIdealMes(MetaVendedor metaVendedor){
        DashboardItem item = new DashboardItem();

        item.setTitulo("PDV Ideal Mês");
        item.setPorcentagemProgresso(metaVendedor.getPorcentagemPdvIdealMes());
        item.setPrimeiraLegenda("TOTAL PDVs");
        // The PDV totals are marked as integers, while the third slot takes a BigDecimal
        // percentage without setting any flag.
        item.setPrimeiroValor(BigDecimal.valueOf(metaVendedor.getTotalPdvComMetaMensal()));
        item.setPrimeiroValorTipoInteiro(true);
        item.setSegundaLegenda("PDVs IDEAL MÊS");
        item.setSegundoValor(BigDecimal.valueOf(metaVendedor.getTotalPdvIdealMes()));
        item.setSegundoValorTipoInteiro(true);
        item.setTerceiraLegenda("IDEAL DIA");
        item.setTerceiroValor(metaVendedor.getPorcentagemPdvIdealMesDia());

        return item;
    }

    /**
     * Must be set before onViewReady, because execute reads this field during the load.
     */
    public void setDiaSemanaAtual(DiaSemana diaSemana) {
        this.diaSemanaAtual = diaSemana;
    }

    public void setDiaSemanaRotaSelecionado(DiaSemana diaSemanaRotaSelecionado) {
        this.diaSemanaRotaSelecionado = diaSemanaRotaSelecionado;
    }

    @Override
    public void onItemClick(DashboardItem item) {

    }

    @Override
    public void onItemClick(DashboardItem item, int position) {

    }

}
