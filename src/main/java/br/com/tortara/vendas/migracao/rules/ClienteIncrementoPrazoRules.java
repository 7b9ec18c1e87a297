/*
 * Works out the extra payment days a client's prazo increment grants and applies the matching ADF
 * to an order. calcularIncrementoPrazo drives the flow: it takes the delivery date and the
 * client's default payment from Session, adds the increment days and sets the due date. Depending
 * on the increment type, it then zeroes the ADF or builds a factor and has OrderRules recompute
 * each plain product item. The factor formulas match those of AdicionalFinanceiroRules but take
 * the prazo days as an argument.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.domain.AdicionalFinanceiroEscalonado;
import br.com.tortara.vendas.domain.ClienteIncrementoPrazo;
import br.com.tortara.vendas.domain.FormaPagamento;
import br.com.tortara.vendas.domain.IOrderItem;
import br.com.tortara.vendas.domain.IncrementoPrazo;
import br.com.tortara.vendas.domain.Order;
import br.com.tortara.vendas.domain.valoresvalidos.TipoIncrementoPrazo;
import br.com.tortara.vendas.domain.valoresvalidos.TipoIncrementoVencimento;
import br.com.tortara.vendas.migracao.dao_impl.ClienteIncrementoPrazoDao;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.NumberUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;

/**
 * Regras para acessar dados relacionados ao prazo do clientes.
 */
public class ClienteIncrementoPrazoRules extends BaseRules<ClienteIncrementoPrazoDao> {

    /**
     * Turns prazo days into the factor's exponent; 60 days give 2.
     */
    private static final int QTD_DIA_MES_PADRAO = 30;

    private IncrementoPrazoRules incrementoPrazoRules;
    private AdicionalFinanceiroEscalonadoRules adicionalFinanceiroEscalonadoRules;

    public ClienteIncrementoPrazoRules() {
        super(new ClienteIncrementoPrazoDao());
        incrementoPrazoRules = new IncrementoPrazoRules();
        adicionalFinanceiroEscalonadoRules = new AdicionalFinanceiroEscalonadoRules();
    }

    /**
     * Verifica se o cliente possui incremento de prazo.
     *
     * @param codigoCliente id do cliente
     * @return true, se possuir. Caso contrario false
     */
    public boolean clientePossuiIncrementoPrazo(int codigoCliente) {
        // A code above zero means an increment is assigned to the client.
        return getDao()
                .getClienteIncrementoPrazo(codigoCliente)
                .getCodigoIncrementoPrazo() > 0;
    }

    /**
     * Returns 0 unless the client has an increment, it is found, today lies inside its vigência
     * window with both ends included, and it is of the fixed-day type. A prazoDias of 0 falls back
     * to prazoAjuste.
     */
    public int buscarDiasIncrementoPrazo(int codigoCliente, int prazoDias, int prazoAjuste) {
        ClienteIncrementoPrazo clienteIncrementoPrazo = getDao().getClienteIncrementoPrazo(codigoCliente);
        if (clienteIncrementoPrazo.getCodigoIncrementoPrazo() > 0) {
            IncrementoPrazo incremento = incrementoPrazoRules.getIncrementoPrazo(
                    clienteIncrementoPrazo.getCodigoIncrementoPrazo());
            if (incremento.getCodigo() > 0) {
                Date dataAtual = new Date();
                //verifica se o incremento está vigente.
                if (dataAtual.getTime() >= incremento.getDataInicioVigencia().getTime()
                        && dataAtual.getTime() <= incremento.getDataFimVigencia().getTime()) {
                    if (incremento.getTipoIncrementoVencimento().equals(TipoIncrementoVencimento.DATA_FIXA_PRAZO)) {
                        return calcularDiasIncrementoPrazo(dataAtual, incremento.getNumeroDias(),
                                prazoDias == 0 ? prazoAjuste : prazoDias);
                    }
                }
            }
        }
        return 0;
    }

    /**
     * dataPrazo is the base date plus prazoAjuste days (setDate rolls into the next month), and
     * data is the increment's day in the base month. The result is 0 if the base date is on or
     * after that day, or that day is the next one; otherwise it is the whole days from dataPrazo
     * to data. Base day 5, increment day 20 and prazoAjuste 7 give 8; prazoAjuste 20 gives -5.
     */
    private int calcularDiasIncrementoPrazo(Date dataAtual, int numeroDiaIncremento, Integer prazoAjuste) {
        Date dataPrazo = new Date(dataAtual.getTime());
        dataPrazo.setDate(dataAtual.getDate() + prazoAjuste);
        Date data = new Date(dataAtual.getTime());
        data.setDate(numeroDiaIncremento);
        int diasPulado = data.getDate() - dataAtual.getDate();

        dataAtual = dataAtual.compareTo(data) >= 0 || diasPulado == 1 ? dataPrazo : data;

        long diferenca = dataAtual.getTime() - dataPrazo.getTime();
        return (int) (diferenca / (1000 * 60 * 60 * 24));
    }

    public ClienteIncrementoPrazo getIncrementoPrazoVigente(int codigoCliente) {
        return getDao().getIncrementoPrazoVigente(codigoCliente);
    }

    public void calcularIncrementoPrazo(ClienteIncrementoPrazo incremento, Order pedido) {

        // Scheduled orders use the date derived from the scheduling; others use the route date
        // from the session configuration.
        Date dataEntrega = pedido.getDataAgendamento() != null ?
                pedido.calcularDataPedidoPelaDataAgendamento(pedido.getDataAgendamento()) :
                Session.getConfiguracaoSistema().getDataRota();

        pedido.setCodigoIncrementoPrazo(incremento.getCodigoIncrementoPrazo());
        IncrementoPrazo incrementoPrazo = incremento.getIncrementoPrazo();

        FormaPagamento formaPagamentoPadrao = Session.getCliente().getFormaPagamentoPadrao();
        int prazoDias = formaPagamentoPadrao.getDiasPagamentoPrazo();
        // prazoDias becomes the default payment's term plus the increment and serves both as the
        // due-date offset and as the factor's exponent.
        int diasIncremento = calcularDiasIncrementoPrazoDataFixa(incrementoPrazo, pedido, formaPagamentoPadrao);
        prazoDias += diasIncremento;
        // Stores the increment's raw numeroDias, not diasIncremento, and the two differ for
        // fixed-day increments.
        pedido.setQuantidadeDiasIncrementoPrazo(incrementoPrazo.getNumeroDias());

        //altera data de incremento de prazo.
        pedido.setVencimentoIncrementoPrazo(Data.incremetarDia(dataEntrega, prazoDias));

        TipoIncrementoPrazo tipoIncrementoPrazo = incrementoPrazo.getTipoIncrementoPrazo();

        // The item pass with a null factor sets the order's ADF value to null, so it is
        // overwritten with zero afterwards.
        if (tipoIncrementoPrazo == TipoIncrementoPrazo.NAO_COBRAR_ADF) {
            //altera valor de ADF para 0.
            pedido.setFatorAdicionalFinanceiro(BigDecimal.ZERO);
            cobrarAdicionalFinanceiroIncrementoPrazo(pedido, null);
            pedido.setValorAdicionalFinanceiro(BigDecimal.ZERO);
            return;
        }
        // Without a scaled table the due date is still set, but no ADF is changed.
        AdicionalFinanceiroEscalonado adfEscalonado = adicionalFinanceiroEscalonadoRules.getAdfEscalonado(pedido, false, false);

        if (adfEscalonado == null) {
            return;
        }

        switch (tipoIncrementoPrazo) {
            case COBRAR_ADF: {
                // With a null payment and no cobrança check, both the scaled rate and the fixed
                // table rate enter the factor.
                BigDecimal fatorAdfPrazo = this.calcularFatorADFPrazo(adfEscalonado, null, prazoDias, false);
                pedido.setFatorAdicionalFinanceiro(fatorAdfPrazo);
                cobrarAdicionalFinanceiroIncrementoPrazo(pedido, fatorAdfPrazo);
                break;
            }

            case MANTER_DO_CLIENTE:
                // Uses the default payment, so its own positive rate replaces the table's fixed
                // rate; the order changes only when the factor is above zero.
                BigDecimal fatorAdfPrazo = this.calcularFatorADFPrazo(adfEscalonado,
                        formaPagamentoPadrao, prazoDias, false);
                if (fatorAdfPrazo != null && fatorAdfPrazo.compareTo(BigDecimal.ZERO) > 0) {
                    pedido.setFatorAdicionalFinanceiro(fatorAdfPrazo);
                    cobrarAdicionalFinanceiroIncrementoPrazo(pedido, fatorAdfPrazo);
                }
                break;
            default:
                break;
        }
    }

    /**
     * For fixed-day increments the base date is the day before scheduling, or the route date, with
     * the payment's diasPagamentoPrazo as term; other types return numeroDias.
     */
    private int calcularDiasIncrementoPrazoDataFixa(IncrementoPrazo incrementoPrazo, Order pedido,
                                                    FormaPagamento formaPagamento) {

        if (incrementoPrazo.getTipoIncrementoVencimento().equals(TipoIncrementoVencimento.DATA_FIXA_PRAZO)) {
            Date dataAtual = pedido.getDataAgendamento() != null ? Data.incremetarDia(
                    pedido.getDataAgendamento(), -1) : Session.getConfiguracaoSistema().getDataRota();

            return calcularDiasIncrementoPrazo(dataAtual, incrementoPrazo.getNumeroDias(),
                    formaPagamento.getDiasPagamentoPrazo());
        }
        return incrementoPrazo.getNumeroDias();
    }


    /**
     * Only PRODUTO-origin items outside produto prazo and combo prazo are recomputed; each item's
     * ADF is read back after OrderRules sets it, then summed.
     */
    private void cobrarAdicionalFinanceiroIncrementoPrazo(Order pedido, BigDecimal fatorAdfPrazo) {
        OrderRules orderRules = new OrderRules();
        BigDecimal valorTotalAdfPedido = BigDecimal.ZERO;

        for (IOrderItem orderItem : pedido.getOrderItemsSemProdutoPrazoComboPrazo()) {
            if (orderItem.getOrderItemtOrigem() == IOrderItem.OrderItemtOrigem.PRODUTO) {
                orderRules.calcularAdicionalFinanceiroItemPedido(orderItem, fatorAdfPrazo);
                valorTotalAdfPedido = valorTotalAdfPedido.add(orderItem.getValorAdicionalFinanceiro());
            }
        }
        pedido.setValorAdicionalFinanceiro(fatorAdfPrazo == null ? null : valorTotalAdfPedido);
    }

    /**
     * Calcula o fator do adicional financeiro considerando o prazo do pedido
     */
    private BigDecimal calcularFatorADFPrazo(AdicionalFinanceiroEscalonado adfEscalonado,
                                             FormaPagamento formaPagamento, int prazoDias, boolean verificarCobranca) {

        // The exponent is prazoDias / 30, so a base of 1.02 over 60 days gives 1.02^2 = 1.0404.
        BigDecimal adfCDD = calcularFatorADFCDD(adfEscalonado, formaPagamento, verificarCobranca);

        if (adfCDD == null) {
            return null;
        }
        BigDecimal basePot = adfCDD.divide(NumberUtils.BD_CEM).add(BigDecimal.ONE);
        BigDecimal expPot = NumberUtils.dividir(BigDecimal.valueOf(prazoDias), new BigDecimal(QTD_DIA_MES_PADRAO));

        return BigDecimal.valueOf(Math.pow(basePot.doubleValue(), expPot.doubleValue()))
                .setScale(4, RoundingMode.HALF_UP);
    }

    private BigDecimal calcularFatorADFCDD(AdicionalFinanceiroEscalonado adfEscalonado,
                                           FormaPagamento formaPagamento, boolean verificarCobranca) {

        // When a payment is given, its own positive rate is added instead of the table's fixed
        // one, and both table parts require more than zero payment days.
        BigDecimal adfCDD = BigDecimal.ZERO;

        if ((!verificarCobranca || formaPagamento.isCobraAdfEscalonado())
                && (formaPagamento == null || formaPagamento.getDiasPagamento() > 0)) {
            BigDecimal indiceInflacionario = adfEscalonado.getAdicionalFinanceiroEscalonado();

            adfCDD = BigDecimal.valueOf(indiceInflacionario.doubleValue()).add(
                    indiceInflacionario.multiply(adfEscalonado.getPercentualSemana()
                            .multiply(new BigDecimal("0.01"))));
        }

        if (formaPagamento != null && formaPagamento.getAdicionalFinanceiro() != null
                && formaPagamento.getAdicionalFinanceiro().compareTo(BigDecimal.ZERO) > 0) {

            adfCDD = adfCDD.add(formaPagamento.getAdicionalFinanceiro());

        } else if ((!verificarCobranca || formaPagamento.isCobraAdfFixo())
                && (formaPagamento == null || formaPagamento.getDiasPagamento() > 0)) {

            adfCDD = adfCDD.add(adfEscalonado.getAdicionalFinanceiroFixo());
        }
        return adfCDD;
    }
}
