/*
 * Chooses which order total to use from the kind of order and a reference date from the scheduling
 * date or the system's route date. It then asks the DAO for the client's band that covers that
 * total in that date's week of the month. A scheduled order's date is moved back to the day it
 * would be placed, skipping Sunday.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.domain.AdicionalFinanceiroEscalonado;
import br.com.tortara.vendas.domain.Order;
import br.com.tortara.vendas.migracao.dao_impl.AdicionalFinanceiroEscalonadoDao;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.DiaSemana;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Finds the client's escalonated financial additional band for the order value and week of the
 * month, as CalculoValorAdicionalPedido does.
 */
public class AdicionalFinanceiroEscalonadoRules extends BaseRules<AdicionalFinanceiroEscalonadoDao> {

    public AdicionalFinanceiroEscalonadoRules() {
        super(new AdicionalFinanceiroEscalonadoDao());
    }

    /**
     * The value is the total of the part of the order being paid: combo prazo items, prazo
     * products or the rest. Returns null when no band matches.
     */
    public AdicionalFinanceiroEscalonado getAdfEscalonado(Order pedido, boolean isPedidoDePrazo, boolean isPedidoProdutoPrazo) {
        BigDecimal valorPedido;

        // Combo prazo wins when both flags are true.
        if (isPedidoDePrazo) {
            valorPedido = pedido.getValorTotalPedidoComboPrazo();
        } else if (isPedidoProdutoPrazo) {
            valorPedido = pedido.getValorTotalPedidoProdutoPrazo();
        } else {
            valorPedido = pedido.getValorTotalPedido();
        }

        // Without scheduling, the route date from the system configuration, read through
        // BaseRules, is used.
        final Date data = pedido.getDataAgendamento() != null
                ? calcularDataPedidoPelaDataAgendamento(pedido.getDataAgendamento())
                : getConfiguracaoSistema().getDataRota();

        return getDao().getAdfClienteFaixaValor(pedido.getCodigoCliente(), valorPedido, Data.getSemanaDoMes(data));
    }

    /**
     * The day before scheduling, one more day back when that day is Sunday.
     */
    private Date calcularDataPedidoPelaDataAgendamento(Date dataAgendamento) {
        // A Monday schedule gives Sunday, which moves back to Saturday; a Wednesday schedule gives
        // Tuesday.
        Date dataPedido = Data.incremetarDia(dataAgendamento, -1);

        if (Data.getDiaDaSemana(dataPedido) == DiaSemana.DOMINGO.getCodigo()) {
            dataPedido = Data.incremetarDia(dataPedido, -1);
        }

        return dataPedido;
    }
}
