/*
 * Calculates the adicional financeiro (ADF) that each payment option adds to an order and writes
 * the results onto the payments, order items and products. Both public methods pick one slice of
 * the order's items using the three order-type flags. They price each item with a factor, sum the
 * extra per payment, and set the payment's final value to that slice's total plus the sum. The
 * escalonado path builds the factor from the scaled table through calcularFatorAdfPrazo and
 * calcularFatorADFCDD, while the revenda path reads a factor the payment already holds.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.domain.AdicionalFinanceiroEscalonado;
import br.com.tortara.vendas.domain.Combo;
import br.com.tortara.vendas.domain.FormaPagamento;
import br.com.tortara.vendas.domain.IOrderItem;
import br.com.tortara.vendas.domain.Order;
import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.domain.ProdutoCombo;
import br.com.tortara.vendas.migracao.dao_impl.AdicionalFinanceiroDao;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.utils.NumberUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class AdicionalFinanceiroRules extends BaseRules<AdicionalFinanceiroDao> {

    /**
     * Month length in days; the payment's days divided by this give the factor's exponent, so 45
     * days give 1.5.
     */
    private static final int QTD_DIA_MES_PADRAO = 30;

    /**
     * Supplies the scaled ADF table for an order; a null table means neither public method prices
     * any item.
     */
    private AdicionalFinanceiroEscalonadoRules adfEscalonadoRules;

    public AdicionalFinanceiroRules() {
        super(new AdicionalFinanceiroDao());
        adfEscalonadoRules = new AdicionalFinanceiroEscalonadoRules();
    }

    public void calcularAdicionalFinanceiroEscalonado(List<FormaPagamento> pagamentos, Order pedido,
                                                      boolean isPedidoVasilhame, boolean isPedidoDePrazo,
                                                      boolean isPedidoProdutoPrazo) {
        // Read once per call; when true, calcularFatorADFCDD includes each part of the rate only
        // if the payment is flagged to charge it.
        boolean isProjetoADFDebitoConta = Session.getConfiguracaoSistema()
                .isProjetoADFDebitoConta();
        // Looked up once and shared by every payment in the list.
        AdicionalFinanceiroEscalonado adfEscalonado = adfEscalonadoRules.getAdfEscalonado(pedido,
                isPedidoDePrazo, isPedidoProdutoPrazo);

        for (FormaPagamento formaPagamento : pagamentos) {
            // Reset per payment, so a payment that gets no ADF ends with a final value equal to
            // the plain slice total.
            BigDecimal valorTotalAdfPedido = BigDecimal.ZERO;

            // Only liquid payments are priced here; the others go straight to the final value.
            if (formaPagamento.isLiquido() && adfEscalonado != null) {
                if (isPedidoProdutoPrazo) {
                    // The increment days are added to the payment in place before the factor is
                    // computed, because the exponent reads getDiasPagamento; the payment keeps the
                    // extra days afterwards.
                    formaPagamento.setDiasPagamento(formaPagamento.getDiasPagamento()
                            + pedido.getQuantidadeDiasIncrementoPrazo());
                }
                BigDecimal fatorAdfPrazo = calcularFatorAdfPrazo(adfEscalonado, formaPagamento,
                        isProjetoADFDebitoConta);
                if (fatorAdfPrazo != null) {
                    ArrayList<IOrderItem> orderItems = new ArrayList<>();

                    // Branch order decides the slice: vasilhame comes before combo prazo, which
                    // comes before produto prazo, so only one slice is priced even if several
                    // flags are true.
                    if (isPedidoVasilhame) {
                        orderItems.addAll(pedido.getOrderItemsComSolicitacaoDeVasilhame());
                    } else if (isPedidoDePrazo) {
                        orderItems.addAll(pedido.getOrderItemsComboPrazo());
                    } else if (isPedidoProdutoPrazo) {
                        orderItems.addAll(pedido.getOrderItemsProdutoPrazo());
                    } else {
                        orderItems.addAll(pedido.getOrderItemsSemProdutoPrazoComboPrazo());
                    }

                    for (IOrderItem item : orderItems) {
                        BigDecimal valor;
                        // Combo items sum the ADF of every product in the combo and keep it on the
                        // item.
                        if (item.getOrderItemtOrigem().equals(IOrderItem.OrderItemtOrigem.COMBO)) {
                            valor = aplicarAdfCombo(pedido, item, fatorAdfPrazo);
                            item.setValorAdicionalFinanceiro(valor);
                        } else {
                            // Vasilhame products only add to the payment total; their ADF is not
                            // stored on the item or the product.
                            if (isPedidoVasilhame) {
                                valor = calcularValorProdutoVasilhame(item.getProduto(), fatorAdfPrazo);
                            } else {
                                valor = calcularValorProduto(item.getProduto(), fatorAdfPrazo);
                                // This path stores the value on the product, while the revenda
                                // path stores it on the item.
                                item.getProduto().setValorAdicionalFinanceiro(valor);
                            }
                        }
                        valorTotalAdfPedido = valorTotalAdfPedido.add(valor);
                    }
                    formaPagamento.setFatorAdicionalFinanceiro(fatorAdfPrazo);
                    formaPagamento.setValorAdicionalFinanceiro(valorTotalAdfPedido);
                }
            }

            // Uses the same flag order as the item selection, so the base total and the summed ADF
            // refer to the same slice.
            if (isPedidoVasilhame) {
                formaPagamento
                        .setValorFinalPedido(pedido.getValorTotalPedidoVasilhames().add(valorTotalAdfPedido));
            } else if (isPedidoDePrazo) {
                formaPagamento
                        .setValorFinalPedido(pedido.getValorTotalPedidoComboPrazo().add(valorTotalAdfPedido));
            } else if (isPedidoProdutoPrazo) {
                formaPagamento
                        .setValorFinalPedido(pedido.getValorTotalPedidoProdutoPrazo().add(valorTotalAdfPedido));
            } else {
                formaPagamento.setValorFinalPedido(pedido.getValorTotalPedido().add(valorTotalAdfPedido));
            }
        }
    }

    /**
     * Same flow as the escalonado method, but the factor comes ready from the payment and liquid
     * status is not checked; the scaled table must still exist for any ADF to apply.
     */
    public void calcularAdicionalFinanceiroRevenda(List<FormaPagamento> pagamentos, Order pedido,
                                                   boolean isPedidoVasilhame, boolean isPedidoDePrazo,
                                                   boolean isPedidoProdutoPrazo) {

        AdicionalFinanceiroEscalonado adfEscalonado = adfEscalonadoRules.getAdfEscalonado(pedido,
                isPedidoDePrazo, isPedidoProdutoPrazo);

        for (FormaPagamento formaPagamento : pagamentos) {
            BigDecimal valorTotalAdfPedido = BigDecimal.ZERO;

            if (adfEscalonado != null) {
                if (isPedidoProdutoPrazo) {
                    formaPagamento.setDiasPagamento(formaPagamento.getDiasPagamento()
                            + pedido.getQuantidadeDiasIncrementoPrazo());
                }
                // A null factor leaves this payment without ADF values, though its final value is
                // still set below.
                BigDecimal fatorAdfPrazo = formaPagamento.getFatorAdf();
                if (fatorAdfPrazo != null) {
                    ArrayList<IOrderItem> orderItems = new ArrayList<>();

                    if (isPedidoVasilhame) {
                        orderItems.addAll(pedido.getOrderItemsComSolicitacaoDeVasilhame());
                    } else if (isPedidoDePrazo) {
                        orderItems.addAll(pedido.getOrderItemsComboPrazo());
                    } else if (isPedidoProdutoPrazo) {
                        orderItems.addAll(pedido.getOrderItemsProdutoPrazo());
                    } else {
                        orderItems.addAll(pedido.getOrderItemsSemProdutoPrazoComboPrazo());
                    }

                    for (IOrderItem item : orderItems) {
                        BigDecimal valor;
                        if (item.getOrderItemtOrigem().equals(IOrderItem.OrderItemtOrigem.COMBO)) {
                            valor = aplicarAdfCombo(pedido, item, fatorAdfPrazo);
                            item.setValorAdicionalFinanceiro(valor);
                        } else {
                            if (isPedidoVasilhame) {
                                valor = calcularValorProdutoVasilhame(item.getProduto(), fatorAdfPrazo);
                            } else {
                                valor = calcularValorProduto(item.getProduto(), fatorAdfPrazo);
                                item.setValorAdicionalFinanceiro(valor);
                            }
                        }
                        valorTotalAdfPedido = valorTotalAdfPedido.add(valor);
                    }
                    formaPagamento.setFatorAdicionalFinanceiro(fatorAdfPrazo);
                    formaPagamento.setValorAdicionalFinanceiro(valorTotalAdfPedido);
                }
            }

            if (isPedidoVasilhame) {
                formaPagamento
                        .setValorFinalPedido(pedido.getValorTotalPedidoVasilhames().add(valorTotalAdfPedido));
            } else if (isPedidoDePrazo) {
                formaPagamento
                        .setValorFinalPedido(pedido.getValorTotalPedidoComboPrazo().add(valorTotalAdfPedido));
            } else if (isPedidoProdutoPrazo) {
                formaPagamento
                        .setValorFinalPedido(pedido.getValorTotalPedidoProdutoPrazo().add(valorTotalAdfPedido));
            } else {
                formaPagamento.setValorFinalPedido(pedido.getValorTotalPedido().add(valorTotalAdfPedido));
            }
        }
    }

    /**
     * Turns the rate into a compound factor: (1 + rate / NumberUtils.BD_CEM) raised to days / 30,
     * computed in double and rounded half-up to four places. A base of 1.02 over 45 days gives
     * 1.02^1.5, about 1.03015, stored as 1.0302. A zero rate gives a factor of 1, which the
     * pricing methods treat as no charge.
     */
    private BigDecimal calcularFatorAdfPrazo(AdicionalFinanceiroEscalonado adfEscalonado,
                                             FormaPagamento formaPagamento, boolean verificarCobranca) {

        BigDecimal adfCDD = calcularFatorADFCDD(adfEscalonado, formaPagamento, verificarCobranca);

        if (adfCDD == null) {
            return null;
        }
        BigDecimal basePot = adfCDD.divide(NumberUtils.BD_CEM).add(BigDecimal.ONE);
        BigDecimal expPot = NumberUtils.dividir(
                BigDecimal.valueOf(formaPagamento.getDiasPagamento()), new BigDecimal(QTD_DIA_MES_PADRAO));

        return BigDecimal.valueOf(Math.pow(basePot.doubleValue(), expPot.doubleValue()))
                .setScale(4, RoundingMode.HALF_UP);
    }

    /**
     * Calcula o percentual de adicional financeiro sendo ele
     * (IndiceInflacionario * (1 + (PercentualSemana) * 0.01)) + CDD
     */
    private BigDecimal calcularFatorADFCDD(AdicionalFinanceiroEscalonado adfEscalonado,
                                           FormaPagamento formaPagamento, boolean verificarCobranca) {

        // The scaled part is indice plus indice times percentualSemana times 0.01; indice 2 and
        // percentualSemana 10 give 2.2. It applies when cobrança is not checked or the payment
        // charges it, and the payment has more than zero days. A positive rate on the payment
        // replaces the table's fixed rate; otherwise the fixed rate is added under the same two
        // conditions, so 2.2 + 0.5 gives 2.7.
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

    /**
     * Extra charge is the unit loose price times the factor times the total loose quantity, minus
     * the current total: price 10, factor 1.0302, quantity 3, total 30 gives 0.906. Combo-origin
     * products multiply this by their quantity. A null factor or one equal to 1 returns zero, and
     * compareTo ignores scale, so 1.0000 counts as 1.
     */
    public BigDecimal calcularValorProduto(Produto produto, BigDecimal fatorAdfPrazo) {
        if (fatorAdfPrazo != null && fatorAdfPrazo.compareTo(BigDecimal.ONE) != 0) {
            BigDecimal valorCobrarAdf = produto.getValorUnitarioAvulso().multiply(fatorAdfPrazo)
                    .multiply(BigDecimal.valueOf(produto.getTotalQuantidadeAvulsa()))
                    .subtract(produto.getValorTotal());

            if (produto.getOrderItemtOrigem().equals(IOrderItem.OrderItemtOrigem.COMBO)) {
                return valorCobrarAdf.multiply(new BigDecimal(produto.getQuantidade()));
            }
            return valorCobrarAdf;
        }
        return BigDecimal.ZERO;
    }

    /**
     * Garrafeira and vasilhame prices are each scaled by the factor and their quantities, and the
     * combined current total is subtracted.
     */
    public BigDecimal calcularValorProdutoVasilhame(Produto produto, BigDecimal fatorAdfPrazo) {
        if (fatorAdfPrazo != null && fatorAdfPrazo.compareTo(BigDecimal.ONE) != 0) {
            return produto.getPrecoGarrafeira().multiply(fatorAdfPrazo)
                    .multiply(BigDecimal.valueOf(produto.getQuantidadeGarrafeiras()))
                    .add(produto.getPrecoVasilhame().multiply(fatorAdfPrazo)
                            .multiply(BigDecimal.valueOf(produto.getTotalQuantidadeVasilhames())))
                    .subtract(produto.getValorTotalGarrafeirasVasilhames());
        }
        return BigDecimal.ZERO;
    }


    /**
     * The extra for one combo product is its value spread over its quantity, scaled by the factor
     * and rebuilt, minus the value. That extra is then multiplied by the quantity and the combos
     * selected. Value 20, quantity 2, factor 1.05 and 3 combos: 21 - 20 = 1, times 2 times 3 gives
     * 6.
     */
    public BigDecimal calcularValorProdutoCombo(ProdutoCombo produto, BigDecimal fatorAdfPrazo,
                                                Combo combo) {
        if (fatorAdfPrazo != null && fatorAdfPrazo.compareTo(BigDecimal.ONE) != 0) {
            return NumberUtils.dividir(produto.getValor(), produto.getQuantidade())
                    .multiply(fatorAdfPrazo)
                    .multiply(BigDecimal.valueOf(produto.getQuantidade()))
                    .subtract(produto.getValor())
                    .multiply(new BigDecimal(produto.getQuantidade()))
                    .multiply(new BigDecimal(combo.getQuantidadeSelecionada()));
        }
        return BigDecimal.ZERO;
    }

    /**
     * Aplica o ADF em um item de combo
     */
    private BigDecimal aplicarAdfCombo(Order pedido, IOrderItem orderItem,
                                       BigDecimal fatorAdfPrazo) {
        // Starts at zero, so a combo without products adds nothing.
        BigDecimal valorAdf = BigDecimal.ZERO;

        for (ProdutoCombo item : orderItem.getCombo().getProdutos()) {
            valorAdf = valorAdf.add(calcularValorProdutoCombo(item, fatorAdfPrazo, orderItem.getCombo()));
        }
        return valorAdf;
    }
}
