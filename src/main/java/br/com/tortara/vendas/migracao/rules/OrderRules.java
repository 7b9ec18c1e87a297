/*
 * Runs the business rules behind the sales order screens. It builds product and combo suggestions
 * and works out monthly goal progress, checking the quantities being typed against what has
 * already been achieved. It checks discounts against minimum prices and reads the customer's
 * overdue titles to decide whether an order is free, restricted or blocked. It saves an order by
 * first writing cloned orders for the deferred-payment ("prazo") combo and product items and then
 * the remaining items, with their financial surcharges and linked loan ("comodato") requests. It
 * also reloads a stored order for review, computes volumes, delivery dates and bonus balances.
 * Shared state comes from Session (current order, customer and system configuration), and the
 * collaborating rules objects are built once per instance.
 */
package br.com.tortara.vendas.migracao.rules;

import android.util.Pair;
import android.util.SparseArray;

import br.com.tortara.vendas.apresentacao.models.ClienteInformacoesExecucao;
import br.com.tortara.vendas.apresentacao.models.ClienteResumo;
import br.com.tortara.vendas.apresentacao.models.SolicitacaoComodatoQuantidade;
import br.com.tortara.vendas.domain.AcaoDescontoTabela;
import br.com.tortara.vendas.domain.ClienteTituloAberto;
import br.com.tortara.vendas.domain.Combo;
import br.com.tortara.vendas.domain.IOrderItem;
import br.com.tortara.vendas.domain.MatrizCdp;
import br.com.tortara.vendas.domain.NaturezaOperacao;
import br.com.tortara.vendas.domain.NegociacaoCdp;
import br.com.tortara.vendas.domain.Order;
import br.com.tortara.vendas.domain.Pedido;
import br.com.tortara.vendas.domain.Preco;
import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.domain.ProdutoCombo;
import br.com.tortara.vendas.domain.ProdutoMaterialPreco;
import br.com.tortara.vendas.domain.TtvMinimoAlgoritmo;
import br.com.tortara.vendas.domain.comodato2.SolicitacaoComodatoProduto;
import br.com.tortara.vendas.domain.critica.CriticaPrecoMinimo;
import br.com.tortara.vendas.domain.valoresvalidos.TipoPreco;
import br.com.tortara.vendas.enuns.TipoProduto;
import br.com.tortara.vendas.migracao.Util;
import br.com.tortara.vendas.migracao.dao_impl.GarrafeiraDao;
import br.com.tortara.vendas.migracao.dao_impl.NaturezaOperacaoDao;
import br.com.tortara.vendas.migracao.dao_impl.OrderDao;
import br.com.tortara.vendas.migracao.dao_impl.ProdutoDao;
import br.com.tortara.vendas.migracao.model.ClienteInadimplente;
import br.com.tortara.vendas.migracao.model.MetaMensalCliente;
import br.com.tortara.vendas.migracao.model.ProdutoMetaMensal;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.migracao.view.model_view.MessageModelView;
import br.com.tortara.vendas.questionario.daoImpl.MetaDaoImpl;
import br.com.tortara.vendas.questionario.helper.CalculoMetaHelper;
import br.com.tortara.vendas.questionario.helper.MetaCliente;
import br.com.tortara.vendas.questionario.helper.MetaClienteProdutoDia;
import br.com.tortara.vendas.questionario.helper.MetaClienteProdutoMes;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.DiaSemana;
import br.com.tortara.vendas.utils.Log;
import br.com.tortara.vendas.utils.NumberUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Persistence goes through getDao(), which serves the OrderDao handed to the base class. Every
 * other collaborator is a field created in the constructor and reused by all calls on the same
 * instance.
 */
public class OrderRules extends BaseRules<OrderDao> {

    private ProdutoRules produtoRules;
    private CriticaRules criticaRules;
    private ClienteRules clienteRules;
    private ComboRules comboRules;
    private SugestaoRules sugestaoRules;
    private MetaDaoImpl metaDao;
    private AlgDescontoRules algDescontoRules;
    private SolicitacaoComodatoProdutoRules solicitacaoComodatoProdutoRules;
    private ClienteTituloAbertoRules clienteTituloAbertoRules;
    private MatrizCdpRules matrizCdpRules;
    private AdicionalFinanceiroRules adicionalFinanceiroRules;
    private ComodatoRules comodatoRules;

    /**
     * Every collaborator is instantiated eagerly here, so each OrderRules owns its own set and
     * nothing is shared between instances except what Session holds.
     */
    public OrderRules() {
        super(new OrderDao());
        produtoRules = new ProdutoRules();
        criticaRules = new CriticaRules();
        clienteRules = new ClienteRules();
        comboRules = new ComboRules();
        sugestaoRules = new SugestaoRules();
        metaDao = new MetaDaoImpl();
        algDescontoRules = new AlgDescontoRules();
        solicitacaoComodatoProdutoRules = new SolicitacaoComodatoProdutoRules();
        clienteTituloAbertoRules = new ClienteTituloAbertoRules();
        matrizCdpRules = new MatrizCdpRules();
        adicionalFinanceiroRules = new AdicionalFinanceiroRules();
        comodatoRules = new ComodatoRules();
    }

    /**
     * A null selected day falls back to the default day, so diaSemanaPadrao must then be non-null
     * because equals is called on the result. exibirFaltantes is true only when a day other than
     * the default is chosen: default MONDAY and selected TUESDAY give true, and no selection gives
     * false.
     */
    public List<Produto> buscarSugestaoProdutos(int codigoCliente, DiaSemana diaSemanaSelecionada, DiaSemana
        diaSemanaPadrao) {
        if (Util.isNull(diaSemanaSelecionada)) {
            diaSemanaSelecionada = diaSemanaPadrao;
        }

        boolean exibirFaltantes = !diaSemanaSelecionada.equals(diaSemanaPadrao);

        return sugestaoRules.getListaSugestaoProdutos(codigoCliente, diaSemanaSelecionada.getCodigo(), exibirFaltantes);
    }

    /**
     * Pure delegation; the date is passed unchanged to the combo suggestion rules.
     */
    public List<Combo> buscarSugestaoCombos(int codigoCliente, Date data) {
        return comboRules.getListaSugestaoCombos(codigoCliente, data);
    }

    /**
     * Merges stored month goals with the quantities currently being ordered. Each goal product
     * takes its in-progress quantity from the first list entry whose code equals the product code
     * or the grouping code. That quantity is capped so achieved plus in-progress never exceeds the
     * goal, and the capped points are added to the running totals. Session.getCliente() must be
     * non-null for the header text.
     */
    public MetaMensalCliente calcularMetaMensal(int codigoCliente, DiaSemana diaSemanaSelecionada, DiaSemana
        diaSemanaPadrao, final List<Produto> listaProdutos) {

        List<MetaClienteProdutoMes> metaClienteProdutoMes = metaDao.getMetaClienteMes(codigoCliente);
        MetaCliente metaCliente = buscarValoresMetaMensal(codigoCliente, diaSemanaSelecionada, diaSemanaPadrao);

        MetaMensalCliente metaMensalCliente = new MetaMensalCliente();
        metaMensalCliente.setInfoCliente(String.valueOf(codigoCliente).concat("-").concat(Session.getCliente().getNome
            ()));

        // One ProdutoMetaMensal is produced per stored goal row, whether or not the product is in
        // listaProdutos; products not found contribute zero quantity.
        for (MetaClienteProdutoMes produtoMes : metaClienteProdutoMes) {

            boolean produtoEncontrado = false;
            int qtdEmAndamento = 0;

            // The search stops at the first match, so if two products match the same goal row only
            // the earlier one's quantity counts.
            for (Produto produto : listaProdutos) {
                if (produto.getCodigo() == produtoMes.getCodigoProduto()) {
                    qtdEmAndamento = produto.getQuantidade();
                    produtoEncontrado = true;
                    break;
                } else if (produto.getCodigo() == produtoMes.getCodigoProdutoAgrupador()) {
                    qtdEmAndamento = produto.getQuantidade();
                    produtoEncontrado = true;
                    break;
                }
            }

            int qtdGerada = produtoMes.getQuantidadeMetaMensalReal();

            // Example: goal 10, already generated 7, typed 5 gives 12 > 10, so the in-progress
            // quantity becomes 10 - 7 = 3.
            if ((qtdGerada + qtdEmAndamento) > produtoMes.getQuantidadeMetaMensal()) {
                qtdEmAndamento = produtoMes.getQuantidadeMetaMensal() - qtdGerada;
            }

            // If generated already exceeds the goal (say 12 of 10), the cap above yields -2, which
            // is clamped to 0 so nothing is subtracted from the achieved quantity.
            if (qtdEmAndamento < 0) {
                qtdEmAndamento = 0;
            }

            // The stored goal row is mutated: its real quantity now includes the in-progress
            // amount and the gap is recomputed from it. Example: goal 10, generated 7, in progress
            // 3 gives real 10 and gap 0.
            produtoMes.setQuantidadeMetaMensalReal(qtdGerada + qtdEmAndamento);
            produtoMes.setQuantidadeFaltante(produtoMes.getQuantidadeMetaMensal() - produtoMes
                .getQuantidadeMetaMensalReal());

            // With generated 12 of 10 the gap would be -2; it is floored at 0 so the product shows
            // no remaining gap.
            if (produtoMes.getQuantidadeFaltante() < 0) {
                produtoMes.setQuantidadeFaltante(0);
            }

            // Points are accumulated only for products present in the current list, so goal rows
            // with nothing being ordered leave the totals as loaded by buscarValoresMetaMensal.
            if (produtoEncontrado) {
                BigDecimal pontuacaoRealAndamento = produtoMes.getPontuacao().multiply(BigDecimal.valueOf
                    (qtdEmAndamento));

                metaCliente.setPontuacaoMetaMensalReal(metaCliente.getPontuacaoMetaMensalReal().add
                    (pontuacaoRealAndamento));
                // The percentage is recomputed on every iteration from the running totals, so the
                // value left after the loop reflects all products.
                metaCliente.setPorcentagemMetaMensal(getPorcentagem(metaCliente.getPontuacaoMetaMensalReal(),
                    metaCliente.getPontuacaoMetaMensal()));

                // Only CERVEJA and NAB products feed the per-type subtotals; any other type counts
                // only toward the overall points.
                if (produtoMes.getTipoProduto() == TipoProduto.CERVEJA) {
                    metaCliente.setPontuacaoMetaMensalRealCerveja(metaCliente.getPontuacaoMetaMensalRealCerveja().add
                        (pontuacaoRealAndamento));
                    metaCliente.setPorcentagemMetaMensalCerveja(getPorcentagem(metaCliente
                        .getPontuacaoMetaMensalRealCerveja(), metaCliente.getPontuacaoMetaMensalCerveja()));
                }

                if (produtoMes.getTipoProduto() == TipoProduto.NAB) {
                    metaCliente.setPontuacaoMetaMensalRealNab(metaCliente.getPontuacaoMetaMensalRealNab().add
                        (pontuacaoRealAndamento));
                    metaCliente.setPorcentagemMetaMensalNab(getPorcentagem(metaCliente
                        .getPontuacaoMetaMensalRealNab(), metaCliente.getPontuacaoMetaMensalNab()));
                }
            }

            ProdutoMetaMensal produtoMetaMensal = preencherProdutoMetaMensal(produtoMes, qtdEmAndamento);
            metaMensalCliente.getProdutos().add(produtoMetaMensal);
            // Overwritten on every row, so the reference text shown is the last row's date; with
            // no goal rows it is never set.
            metaMensalCliente.setDataPontos("Ref. ".concat(produtoMes.getDataPontos()));
        }

        // Sorting must precede the summary step only for display order; the summary itself reads
        // metaCliente, not the product list.
        ordernarListaMetaMensalCliente(metaMensalCliente);
        setInformacoesMetaMensalCliente(metaMensalCliente, metaCliente);

        return metaMensalCliente;
    }

    /**
     * The product's points are points per unit times the remaining gap, rounded half-even to two
     * decimals. For example, 0.125 x 3 = 0.375 becomes 0.38. gapMeta is simply that double turned
     * into text.
     */
    private ProdutoMetaMensal preencherProdutoMetaMensal(MetaClienteProdutoMes produtoMes, int qtdEmAndamento) {

        ProdutoMetaMensal produtoMetaMensal = new ProdutoMetaMensal();
        produtoMetaMensal.setCodigo(produtoMes.getCodigoProduto());
        produtoMetaMensal.setDescReduzida(produtoMes.getDescricaoReduzida());
        produtoMetaMensal.setMetaMes(produtoMes.getQuantidadeMetaMensal());
        produtoMetaMensal.setQtdEmAndamento(qtdEmAndamento);
        produtoMetaMensal.setGapQtd(produtoMes.getQuantidadeFaltante());
        produtoMetaMensal.setPontuacao(produtoMes.getPontuacao().multiply(BigDecimal.valueOf(produtoMes
            .getQuantidadeFaltante())).setScale(2, RoundingMode.HALF_EVEN).doubleValue());
        produtoMetaMensal.setGapMeta(String.valueOf(produtoMetaMensal.getPontuacao()));

        return produtoMetaMensal;
    }

    /**
     * Unlike buscarSugestaoProdutos there is no fallback for a null selected day here, so
     * diaSemanaSelecionada must be non-null or equals throws.
     */
    private MetaCliente buscarValoresMetaMensal(int codigoCliente, DiaSemana diaSemanaSelecionada, DiaSemana
        diaSemanaPadrao) {
        boolean exibirFaltantes = !diaSemanaSelecionada.equals(diaSemanaPadrao);
        return new CalculoMetaHelper().calcularMetaCliente(codigoCliente, diaSemanaSelecionada.getCodigo(), exibirFaltantes);
    }

    /**
     * The comparator compares second against first, giving descending order by points, so the
     * products with the largest remaining points come first.
     */
    private void ordernarListaMetaMensalCliente(MetaMensalCliente metaMensalCliente) {
        Collections.sort(metaMensalCliente.getProdutos(), (first, second) -> BigDecimal.valueOf(second.getPontuacao())
            .compareTo(BigDecimal.valueOf(first.getPontuacao())));
    }

    /**
     * Copies the totals into the view model as two-decimal strings rounded half-even, then derives
     * the ideal-store gap text.
     */
    private void setInformacoesMetaMensalCliente(MetaMensalCliente metaMensalCliente, MetaCliente metaCliente) {

        metaMensalCliente.setAdesao(metaCliente.getPorcentagemMetaMensal().setScale(2, RoundingMode.HALF_EVEN)
            .toString());
        metaMensalCliente.setAdesaoCerveja(metaCliente.getPorcentagemMetaMensalCerveja().setScale(2, RoundingMode
            .HALF_EVEN).toString());
        metaMensalCliente.setAdesaoNab(metaCliente.getPorcentagemMetaMensalNab().setScale(2, RoundingMode.HALF_EVEN)
            .toString());
        metaMensalCliente.setPtoMeta(metaCliente.getPontuacaoMetaMensal().setScale(2, RoundingMode.HALF_EVEN)
            .toString());
        metaMensalCliente.setPtoReal(metaCliente.getPontuacaoMetaMensalReal().setScale(2, RoundingMode
            .HALF_EVEN).toString());
        metaMensalCliente.setPtoRealCerveja(metaCliente.getPontuacaoMetaMensalRealCerveja().setScale(2, RoundingMode
            .HALF_EVEN).toString());
        metaMensalCliente.setPtoRealNab(metaCliente.getPontuacaoMetaMensalRealNab().setScale(2, RoundingMode
            .HALF_EVEN).toString());
        metaMensalCliente.setPtoTotalCerveja(metaCliente.getPontuacaoMetaMensalCerveja().setScale(2, RoundingMode
            .HALF_EVEN).toString());
        metaMensalCliente.setPtoTotalNab(metaCliente.getPontuacaoMetaMensalNab().setScale(2, RoundingMode.HALF_EVEN)
            .toString());

        // Pontuação que ainda falta para atingir o PDV Ideal configurado.
        BigDecimal atingimentoIdeal = BigDecimal.valueOf(Session.getConfiguracaoSistema().getAtingPDVIdeal()).divide
            (NumberUtils.BD_CEM, 2, RoundingMode.HALF_EVEN);
        // Goal points times the configured fraction, minus achieved points, truncated toward
        // negative infinity at two decimals. Example: target fraction 0.80, goal 1000, real 650
        // gives 800 - 650 = 150.00. With real 900 the result is -100 and the next branch applies.
        BigDecimal gapPdvIdeal = metaCliente.getPontuacaoMetaMensal().multiply(atingimentoIdeal).subtract(metaCliente
            .getPontuacaoMetaMensalReal()).multiply(NumberUtils.BD_CEM).divide(NumberUtils.BD_CEM, 2,
            RoundingMode.FLOOR);
        // A gap of zero or less means the ideal level is reached; the zero amount is written as
        // the literal text "0,00", while the other branch uses BigDecimal.toString.
        if (gapPdvIdeal.compareTo(BigDecimal.ZERO) <= 0) {
            metaMensalCliente.setTextoGapPDVIdeal("PDV Ideal!");
            metaMensalCliente.setPdvIdeal("0,00");
        } else {
            metaMensalCliente.setTextoGapPDVIdeal("Gap para PDv Ideal (".concat(String.valueOf(Session
                .getConfiguracaoSistema().getAtingPDVIdeal())).concat("%)"));
            metaMensalCliente.setPdvIdeal(gapPdvIdeal.toString());
        }
    }

    /**
     * A zero total returns zero instead of letting divide throw ArithmeticException. divide(total,
     * RoundingMode) keeps the scale of parcial, so the quotient is rounded to that many decimals
     * before being scaled by NumberUtils.BD_CEM. For example, 12.50 over 50.00 gives 0.25 before
     * the scaling.
     */
    private BigDecimal getPorcentagem(BigDecimal parcial, BigDecimal total) {
        if (total.compareTo(BigDecimal.ZERO) == 0) {
            return BigDecimal.ZERO;
        }

        return parcial.divide(total, RoundingMode.HALF_EVEN).multiply(NumberUtils.BD_CEM);
    }

    /**
     * Delegates to the product rules; the same values are exposed here for screens that only hold
     * an OrderRules.
     */
    public Double getMetaReal() {
        return produtoRules.getMetaReal();
    }

    public Double getMetaTotal() {
        return produtoRules.getMetaTotal();
    }

    /**
     * Returns a message for the UI when the typed price breaks a minimum, or null when nothing is
     * to be shown. In the no-points suggestion mode, prices are checked only when the session
     * order still has available discount and the product has an algorithm minimum record.
     * Otherwise the product's discount is simply added to the session order.
     */
    public MessageModelView verificarDescontoAplicado(Produto produto) {
        Pedido pedido = Session.getPedido();
        ProdutoDao produtoDao = new ProdutoDao();

        if (Session.getConfiguracaoSistema().isProjetoSugestaoSemPontuacao()) {
            TtvMinimoAlgoritmo ttvMinimoAlgoritmo = produtoDao.getTtvMinimoProduto(produto.getCodigo());

            if (pedido.getDescontoDisponivel().compareTo(BigDecimal.ZERO) > 0 && ttvMinimoAlgoritmo != null) {
                // The checks run in a fixed order and the first failure wins: discount not
                // allowed, zero algorithm minimum, price below algorithm minimum, then price below
                // segment/network minimum.
                if (!ttvMinimoAlgoritmo.permiteDesconto()) {
                    return new MessageModelView("TTV Mínimo Algoritmo", "Este produto não permite desconto do " +
                                                                        "algoritmo");
                } else {

                    // A customer without a segment (code 0) is given segment 73 directly on the
                    // session customer, so the change persists for later calls in the same
                    // session.
                    if (Session.getCliente().getCodigoSegmento() == 0) {
                        Session.getCliente().setCodigoSegmento(73);
                    }

                    CriticaPrecoMinimo criticaPrecoMinimo = criticaRules.getDao().getPrecoMinimoSegmento(Session
                        .getCliente().getCodigoSegmento(), produto.getCodigo());

                    // A zero algorithm minimum always returns the segment message, whatever the
                    // price. The amount is left blank when no segment minimum exists.
                    if (ttvMinimoAlgoritmo.getPrecoMinimo().compareTo(BigDecimal.ZERO) == 0) {
                        return new MessageModelView("TTV Mínimo segmento/rede", String.format("TTV Mín Seg/Rede - %s",
                            criticaPrecoMinimo != null ? Util.formataValorPreco(criticaPrecoMinimo.getPrecoMinimo()) :
                                ""));
                    } else if (produto.getPrecoSelecionado().getValor().compareTo(ttvMinimoAlgoritmo
                        .getPrecoMinimo()) < 0) {
                        return new MessageModelView("Ajustar valor", String.format("'TTV Min algoritmo - %s\nTTV Mín " +
                                                                                   "Seg/Rede -" +
                                                                                   " %s", Util.formataValorPreco
                            (ttvMinimoAlgoritmo.getPrecoMinimo()), criticaPrecoMinimo != null ? Util
                            .formataValorPreco(criticaPrecoMinimo.getPrecoMinimo()) : ""));
                    } else if (criticaPrecoMinimo != null
                               && produto.getPrecoSelecionado().getValor().compareTo(criticaPrecoMinimo.getPrecoMinimo()) <
                               0) {
                        return new MessageModelView("TTV Mínimo", String.format("'Preço informado é menor que o TTV " +
                                                                                "Mínimo - %s", Util.formataValorPreco
                            (criticaPrecoMinimo.getPrecoMinimo())));
                    }

                    if (pedido.getDescontoAplicado().compareTo(pedido.getDescontoDisponivel()) < 0) {
                        verificarDescontoGpro();
                    }
                }
            }

        } else {
            // Outside the no-points mode no validation happens; the discount is recorded and null
            // is returned.
            adicionarDescontoAplicado(produto);
        }

        return null;
    }

    private void verificarDescontoGpro() {
    }

    /**
     * A new DAO is created per call; both lookups read directly from it without caching.
     */
    public List<NaturezaOperacao> getListaNaturezasOperacao() {
        return new NaturezaOperacaoDao().getListaNaturezaOperacao();
    }

    public NaturezaOperacao getNaturezasOperacao(int codigo) {
        return new NaturezaOperacaoDao().getNaturezaOperacao(codigo);
    }

    /**
     * The discount value comes from produtoRules comparing the product's policy price with its
     * selected price, and is handed to the session order's addDescontoAplicado.
     */
    private void adicionarDescontoAplicado(Produto produto) {
        Session.getPedido().addDescontoAplicado(produtoRules.getDesconto(produto.getPrecoPolitica(), produto
            .getPrecoSelecionado().getValor()));
    }

    public ArrayList<AcaoDescontoTabela> getFaixasDesconto() {
        return algDescontoRules.carregarFaixasDesconto();
    }

    /**
     * Saves the order in split form. Combo-prazo items go to a cloned order first, then
     * product-prazo items to another clone, and the remaining items to this order, followed by
     * loan requests. If nothing remains outside the prazo items, the method returns before saving
     * this order or its loan requests.
     */
    public void incluirOuAlterar(Order order) {
        if (order.isExisteComboPrazoSelecionado()) {
            incluirOuAlterarPedidoComboPrazo(order);
        }

        if (order.isPedidoProdutoPrazo()) {
            incluirOuAlterarPedidoProdutoPrazo(order);

            // The increment days are zeroed only after the product-prazo clone was saved, so that
            // clone keeps the original value while this order is saved with zero.
            if (!order.isAceiteIncrementoPrazo()) {
                order.setQuantidadeDiasIncrementoPrazo(0);
            }
        }

        // An order made only of prazo items stops here, so salvarSolicitacoesComodato is not
        // reached for it.
        if (order.getOrderItemsSemProdutoPrazoComboPrazo().isEmpty()) {
            return;
        }

        // Items are replaced, not merged: the header is saved, every stored item for its code is
        // deleted and the current items are inserted again. Re-saving therefore never leaves stale
        // items, but excluirOrderItens needs getCodigo() to be non-null after the header save.
        getDao().incluirOuAlterar(order);
        getDao().excluirOrderItens(order.getCodigo().intValue());

        for (IOrderItem orderItem : order.getOrderItemsSemProdutoPrazoComboPrazo()) {

            if (orderItem.getOrderItemtOrigem() == IOrderItem.OrderItemtOrigem.PRODUTO) {
                // Single products get the payment surcharge only when the customer did not accept
                // the deadline increment; otherwise their stored surcharge is left as it is.
                if (!order.isAceiteIncrementoPrazo()) {
                    calcularAdicionalFinanceiroItemPedido(orderItem,
                        order.getFormaPagamentoSelecionada().getFatorAdicionalFinanceiro());
                }

                getDao().incluirOrderItemProduto(order, orderItem.getProduto());
            } else if (orderItem.getOrderItemtOrigem() == IOrderItem.OrderItemtOrigem.COMBO) {

                // The combo row is inserted first because its returned code links each child
                // product row inserted below.
                long codOrderItemCombo = getDao().incluirOrderItemCombo(order, orderItem.getCombo());

                for (ProdutoCombo produtoCombo : orderItem.getCombo().getProdutos()) {
                    // Combo products always get the surcharge, regardless of
                    // aceiteIncrementoPrazo, using the main order's selected payment factor.
                    calcularAdicionalFinanceiroItemProdutoCombo(produtoCombo, order
                        .getFormaPagamentoSelecionada().getFatorAdicionalFinanceiro(), orderItem.getCombo());

                    getDao().incluirOrderItemProdutoCombo(order, produtoCombo, codOrderItemCombo);
                }
            }
        }

        salvarSolicitacoesComodato(order);
    }

    /**
     * Writes the combo-prazo items as a separate order cloned from the main one. The clone carries
     * its own payment method and total, and code -1 unless the order is being reviewed. A clone
     * failure is only logged, and incluirOuAlterar goes on saving the rest.
     */
    private void incluirOuAlterarPedidoComboPrazo(Order order) {
        try {
            Order orderComboPrazo = (Order) order.clone();

            if (orderComboPrazo != null) {
                if (!order.isReverPedido()) {
                    // se não for reverPedido deixa o código igual a -1;
                    orderComboPrazo.setCodigo(-1L);
                }

                // The payment method is swapped before items are written so the surcharge factor
                // read below comes from the combo-prazo payment, not the main one.
                orderComboPrazo.setCodigoFormaPagamento(order.getCodigoFormaPagamentoComboPrazo());
                orderComboPrazo.setFormaPagamentoSelecionada(order.getFormaPagamentoComboPrazoSelecionada());
                orderComboPrazo.setValorTotalPedido(order.getValorTotalPedidoComboPrazo());

                getDao().incluirOuAlterar(orderComboPrazo);
                getDao().excluirOrderItens(orderComboPrazo.getCodigo().intValue());

                // Only the combo-prazo items of the clone are written, after its previous items
                // were deleted, so each save fully replaces this order's items.
                for (IOrderItem orderItem : orderComboPrazo.getOrderItemsComboPrazo()) {

                    long codOrderItemCombo = getDao().incluirOrderItemCombo(orderComboPrazo, orderItem.getCombo());

                    for (ProdutoCombo produtoCombo : orderItem.getCombo().getProdutos()) {
                        calcularAdicionalFinanceiroItemProdutoCombo(produtoCombo, orderComboPrazo
                            .getFormaPagamentoSelecionada().getFatorAdicionalFinanceiro(), orderItem.getCombo());

                        getDao().incluirOrderItemProdutoCombo(orderComboPrazo, produtoCombo, codOrderItemCombo);
                    }
                }
            }
        } catch (CloneNotSupportedException e) {
            Log.e(this.getClass().getName(), e.getMessage());
        }
    }

    /**
     * Same flow as the combo-prazo save, but for product-prazo items. The local variable named
     * orderComboPrazo here holds the product-prazo clone, with its own payment method and total.
     */
    private void incluirOuAlterarPedidoProdutoPrazo(Order order) {
        try {
            Order orderComboPrazo = (Order) order.clone();

            if (orderComboPrazo != null) {
                if (!order.isReverPedido()) {
                    // se não for reverPedido deixa o código igual a -1;
                    orderComboPrazo.setCodigo(-1L);
                }

                orderComboPrazo.setCodigoFormaPagamento(order.getCodigoFormaPagamentoProdutoPrazo());
                orderComboPrazo.setFormaPagamentoSelecionada(order.getFormaPagamentoProdutoPrazoSelecionada());
                orderComboPrazo.setValorTotalPedido(order.getValorTotalPedidoProdutoPrazo());

                getDao().incluirOuAlterar(orderComboPrazo);
                getDao().excluirOrderItens(orderComboPrazo.getCodigo().intValue());

                // Every product-prazo item gets the surcharge from the product-prazo payment
                // factor, with no aceiteIncrementoPrazo check, unlike the main order's products.
                for (IOrderItem orderItem : orderComboPrazo.getOrderItemsProdutoPrazo()) {
                    calcularAdicionalFinanceiroItemPedido(orderItem, orderComboPrazo
                        .getFormaPagamentoSelecionada().getFatorAdicionalFinanceiro());
                    getDao().incluirOrderItemProduto(orderComboPrazo, orderItem.getProduto());
                }
            }
        } catch (CloneNotSupportedException e) {
            Log.e(this.getClass().getName(), e.getMessage());
        }
    }

    /**
     * Runs only with the comodato2 project on. It loads the requests stored with a null order code
     * and matches them to this order's non-combo items by product code. A request larger than the
     * ordered quantity is split: a new request for the ordered quantity is linked to this order
     * and the original keeps the remainder. Otherwise the whole request is linked.
     */
    private void salvarSolicitacoesComodato(Order order) {
        if (Session.getConfiguracaoSistema().isProjetoComodato2()) {
            List<SolicitacaoComodatoProduto> solicitacoesCadastradas = solicitacaoComodatoProdutoRules
                .listarSolicitacaoComodatoProdutoPorCodPedido(null);

            for (SolicitacaoComodatoProduto solicitacao : solicitacoesCadastradas) {
                // getOrderItems() includes prazo items too, and each match is linked to this
                // order's code, not to a prazo clone's code.
                for (IOrderItem orderItem : order.getOrderItems()) {

                    if (orderItem.getOrderItemtOrigem() == IOrderItem.OrderItemtOrigem.COMBO) {
                        continue;
                    }

                    if (orderItem.getProduto().getCodigo() == solicitacao.getCodigoProduto()) {
                        // Example: request 10 and item 4 give 6 > 0, so a request of 4 is created
                        // for this order and the original drops to 6. Request 3 and item 5 give
                        // -2, so the original request is linked as a whole.
                        int novaQuantidadeSolicitacao = solicitacao.getQuantidade() - orderItem.getProduto()
                            .getQuantidade();

                        if (novaQuantidadeSolicitacao > 0) {
                            SolicitacaoComodatoProduto newSolicitacaoComodato = new SolicitacaoComodatoProduto(order
                                .getCodigoCliente(), solicitacao.getCodigoEmbalagem(), orderItem.getProduto()
                                .getQuantidade(), orderItem.getProduto().getCodigo(), solicitacao.getNomeProduto());
                            newSolicitacaoComodato.setCodigoPedido(order.getCodigo().intValue());

                            solicitacaoComodatoProdutoRules
                                .incluirSolicitacaoComodatoProdutoNaFinalizacaoPedido(newSolicitacaoComodato);

                            // The in-memory quantity is updated too, so a second item with the
                            // same product in the same loop is compared against the remainder.
                            solicitacao.setQuantidade(novaQuantidadeSolicitacao);

                            solicitacaoComodatoProdutoRules
                                .updateQuantidadeSolicitacaoComodatoProduto(solicitacao, solicitacao.getQuantidade());
                        } else {
                            solicitacaoComodatoProdutoRules
                                .incluirCodigoPedido(solicitacao.getId(), order.getCodigo().intValue());
                        }
                    }
                }
            }
        }
    }

    /**
     * Computes the item's surcharge from its product and the given payment factor, and overwrites
     * the product's stored surcharge value. Public so screens can recompute it before saving.
     */
    public void calcularAdicionalFinanceiroItemPedido(IOrderItem orderItem, BigDecimal
        fatorFormaPagamentoSelecionada) {
        BigDecimal valorAdicionalFinanceiro = adicionalFinanceiroRules.calcularValorProduto(orderItem
            .getProduto(), fatorFormaPagamentoSelecionada);
        orderItem.getProduto().setValorAdicionalFinanceiro(valorAdicionalFinanceiro);
    }

    /**
     * Combo variant: the combo itself is passed along so the surcharge rules can use combo data,
     * and the result is stored on the combo product.
     */
    private void calcularAdicionalFinanceiroItemProdutoCombo(ProdutoCombo produtoCombo, BigDecimal
        fatorFormaPagamentoSelecionada, Combo combo) {
        BigDecimal valorAdicionalFinanceiro = adicionalFinanceiroRules.calcularValorProdutoCombo(produtoCombo,
            fatorFormaPagamentoSelecionada, combo);
        produtoCombo.setValorAdicionalFinanceiro(valorAdicionalFinanceiro);
    }

    /**
     * Returns the applicable credit limit when it is below the order total, otherwise zero, so
     * zero means the order fits. Only the no-points suggestion mode with limit checking enabled
     * can return non-zero. Example: smallest limit 800 and order 1000 return 800; order 700
     * returns zero.
     */
    public BigDecimal valorLimiteCreditoExcedido(Order pedido) {

        ClienteInformacoesExecucao cliInfoLimiteCredito = clienteRules.getInformacoesLimiteCredito(pedido
            .getCodigoCliente());

        if (cliInfoLimiteCredito != null) {

            double valorTotalPedidosRealizados = clienteRules.getValorTotalPedidosRealizados(pedido
                .getCodigoCliente(), pedido.getCodigo());

            if (criticaRules.isCriticarLimite()) {
                if (Session.getConfiguracaoSistema().isProjetoSugestaoSemPontuacao()) {
                    // The registered limit is cut to whole units by intValue() before comparison,
                    // so 1500.75 is treated as 1500.
                    BigDecimal valorLimiteComCriticaItauBcsf = criticaRules
                        .getMenorLimite(
                            BigDecimal.valueOf(cliInfoLimiteCredito.getValorLimiteCredito().intValue()),
                            cliInfoLimiteCredito.getValorTitulosPendentes(),
                            cliInfoLimiteCredito.getValorAbsolutoEstouro(),
                            cliInfoLimiteCredito.getValorPercentualEstouro(),
                            BigDecimal.valueOf(valorTotalPedidosRealizados),
                            Session.getConfiguracaoSistema().getVendedor().isCadastradorGcad());

                    // A null result from getMenorLimite means no limit applies, and the method
                    // falls through to zero.
                    if (valorLimiteComCriticaItauBcsf != null &&
                        valorLimiteComCriticaItauBcsf.compareTo(pedido.getValorTotalPedido()) < 0) {
                        return valorLimiteComCriticaItauBcsf;
                    }
                }
            }
        }

        return BigDecimal.ZERO;
    }

    /**
     * Sums the volume of single products and of every product inside each combo; other item
     * origins add nothing. The sum is kept in a double and converted once at the end.
     */
    public BigDecimal getVolumeOrder(Order order) {
        double volumeTotal = 0;

        for (IOrderItem orderItem : order.getOrderItems()) {

            if (orderItem.getOrderItemtOrigem() == IOrderItem.OrderItemtOrigem.PRODUTO) {
                volumeTotal += getVolumeItem(orderItem);
            } else if (orderItem.getOrderItemtOrigem() == IOrderItem.OrderItemtOrigem.COMBO) {

                for (ProdutoCombo produtoCombo : orderItem.getCombo().getProdutos()) {
                    volumeTotal += getVolumeProdutoCombo(produtoCombo);
                }
            }
        }

        return BigDecimal.valueOf(volumeTotal);
    }

    /**
     * Without loose units the item volume is item quantity times unit volume, but zero product
     * quantity returns 0 first. With loose units that check is skipped. Example: quantity 2 with
     * volume 12.0, plus 3 loose at 0.35, gives 24 + 1.05 = 25.05.
     */
    private double getVolumeItem(IOrderItem orderItem) {
        if (orderItem.getProduto().getQuantidadeAvulsa().intValue() == 0) {
            if (orderItem.getProduto().getQuantidade() == 0) {
                return 0;
            }

            return (orderItem.getQuantidade() * orderItem.getProduto().getVolume().doubleValue());
        }

        return (orderItem.getQuantidade() * orderItem.getProduto().getVolume().doubleValue()) +
               (orderItem.getProduto().getQuantidadeAvulsa().intValue() * orderItem.getProduto()
                    .getVolumeAvulso().doubleValue());
    }

    /**
     * Combo products always add both terms; the loose count comes from the underlying product
     * while the main quantity comes from the combo entry.
     */
    private double getVolumeProdutoCombo(ProdutoCombo produtoCombo) {
        return (produtoCombo.getQuantidade() * produtoCombo.getProduto().getVolume().doubleValue()) + (produtoCombo
            .getProduto().getQuantidadeAvulsa().intValue() * produtoCombo.getProduto().getVolumeAvulso()
            .doubleValue());
    }

    /**
     * Builds the delivery date choices shown to the user. The first loaded date is always dropped,
     * and "Nenhuma" is put in front only when at least one date remains, so no dates give an empty
     * list. For delinquent customers under the negotiation project, the list is shortened by how
     * late their payments are.
     */
    public ArrayList<String> getDatasEntregaPedido(int codigoCliente, ClienteInadimplente
        clienteInadimplente) {
        ArrayList<String> periodos = new ArrayList<>();

        final List<Date> datasEntrega = clienteRules.carregarDatasEntrega(codigoCliente);

        if (!datasEntrega.isEmpty()) {
            datasEntrega.remove(0);
        }

        final ClienteResumo clienteResumo = clienteRules.getInformacoesNegociacao(codigoCliente);

        int x = 0;
        for (Iterator<Date> it = datasEntrega.iterator(); it.hasNext(); ) {

            Date dt = it.next();

            // Added inside the loop so an empty date list never produces a lone "Nenhuma" entry.
            if (periodos.isEmpty()) {
                periodos.add("Nenhuma");
            }

            if (Session.getConfiguracaoSistema().isProjetoCdpNegociacaoInadimplencia()) {
                if (clienteInadimplente != null) {
                    int qtdeAtrasoBoleto = clienteInadimplente.getDiasInadimplencia();

                    // Date number x (counting from 0) is kept when x <= allowed sale days - late
                    // days - 1, or when the customer has zero late days. Example: allowed 10, late
                    // 7 gives x <= 2, so the first three dates remain. clienteResumo must be
                    // non-null in this branch.
                    if ((x <= (clienteResumo.getDiasInadimplenciaVenda() - qtdeAtrasoBoleto - 1)) || (qtdeAtrasoBoleto
                                                                                                      == 0)) {
                        periodos.add(Data.formataDataDiaMesAno(dt));
                    }

                    x = x + 1;

                } else {
                    periodos.add(Data.formataDataDiaMesAno(dt));

                }
            } else {
                periodos.add(Data.formataDataDiaMesAno(dt));
            }
        }

        return periodos;
    }


    public boolean existeSolicitacoesComodato() {
        return solicitacaoComodatoProdutoRules.existeSolicitacoesComodato();
    }

    /**
     * Decides whether an order is free, restricted to cash payment code 2, or blocked, from the
     * customer's overdue titles. With the negotiation project on and no overdue titles it returns
     * null. In every other case it returns an object whose flags and messages describe the
     * outcome.
     */
    public ClienteInadimplente validarClienteInadimplente(Order pedido) {
        ClienteInadimplente clienteInadimplente = new ClienteInadimplente();

        if (Session.getConfiguracaoSistema().isProjetoCdpNegociacaoInadimplencia()) {

            List<ClienteTituloAberto> titulos = clienteTituloAbertoRules.listarTitulosVencidos(pedido
                .getCodigoCliente(), true);
            float valorTotal = 0;

            if (titulos.isEmpty()) {
                return null;
            }

            double valorTotalPedidosRealizados = clienteRules.getValorTotalPedidosRealizados(pedido
                .getCodigoCliente(), pedido.getCodigo());
            boolean flagTitulosNegociados = clienteTituloAbertoRules.isTodosTitulosNegociados(pedido
                .getCodigoCliente());
            Date dataAtual = new Date();

            ClienteTituloAberto tituloNegociado = null;
            // The reference title is the first one with a negotiation code above zero, else the
            // first in the list. Its due date alone gives the day count used by every check below.
            for (ClienteTituloAberto titulo : titulos) {
                if (titulo.getNegociacao().getCodigo() > 0) {
                    tituloNegociado = titulo;
                    break;
                }
            }

            ClienteTituloAberto tituloReferencia = tituloNegociado == null ? titulos.get(0) : tituloNegociado;
            // toDays truncates, so a due date 5 days and 20 hours ago counts as 5 days.
            int diasInadimplencia = (int) TimeUnit.MILLISECONDS.toDays(dataAtual.getTime() - tituloReferencia
                .getDataVencimento().getTime());

            if (flagTitulosNegociados) {
                final double maxValueVenda;

                // When the overdue days exceed the customer's configured limit, the ceiling comes
                // from the matrix row for those days; otherwise the customer's own maximum sale is
                // used.
                if (clienteRules.getMaxDiasInadimplenciaVenda(pedido.getCodigoCliente()) < diasInadimplencia) {
                    final MatrizCdp matrizCdp = matrizCdpRules.buscarMatrizBoleto(diasInadimplencia);
                    maxValueVenda = matrizCdp.getValorMaxVendaNegociado();
                } else {
                    maxValueVenda = clienteRules.getMaxVenda(pedido.getCodigoCliente());
                }

                // A zero order total falls back to the value of orders already placed, so even an
                // empty order is blocked when the remaining allowance is below that value.
                double valorOrder = pedido.getValorTotalPedido().doubleValue() == 0 ? valorTotalPedidosRealizados :
                    pedido.getValorTotalPedido().doubleValue();

                // Example: ceiling 1000 and 700 already ordered leave 300; an order of 400 is
                // blocked with a message offering up to 300 in cash.
                Double valorVendaDisponivel = maxValueVenda - valorTotalPedidosRealizados;

                if (valorVendaDisponivel < valorOrder) {
                    clienteInadimplente.setPedidoBloqueado(true);

                    clienteInadimplente.setMensagemPedidoBloqueado("Cliente com negociação em andamento. Venda " +
                                                                   "permitida até " +
                                                                   NumberFormat.getCurrencyInstance(new Locale("pt",
                                                                       "BR")).format(valorVendaDisponivel) +
                                                                   " somente em dinheiro.");
                }

                clienteInadimplente.setInadimplente(true);
                clienteInadimplente.setPedidoComRestricao(true);
                clienteInadimplente.setCodigoPgtoDinheiro(2);
            } else {
                clienteInadimplente.setInadimplente(true);
                // Each title due before now is checked with the reference title's day count
                // against that title's own allowed days. Its message replaces the previous
                // title's, so the last title processed decides the texts.
                for (ClienteTituloAberto titulo : titulos) {
                    Date dtVencimento = titulo.getDataVencimento();
                    if (dataAtual.after(dtVencimento)) {
                        MatrizCdp matrizCdp = matrizCdpRules.buscarMatrizBoleto(diasInadimplencia);
                        double valorOrder = pedido.getValorTotalPedido().doubleValue();

                        if (diasInadimplencia > clienteInadimplente.getDiasInadimplencia()) {
                            clienteInadimplente.setDiasInadimplencia(diasInadimplencia);
                        }

                        ClienteResumo resumoCliente = clienteRules.getInformacoesNegociacao(pedido.getCodigoCliente());

                        NegociacaoCdp.Negociacao negociacao = null;
                        if (resumoCliente != null && resumoCliente.getTipoNegociacao() != null) {
                            negociacao = NegociacaoCdp.Negociacao.getByCodigo(resumoCliente.getTipoNegociacao());
                        }

                        // More days than the title allows, with no negotiation in place, blocks
                        // the order outright and skips the value accumulation.
                        if (diasInadimplencia > titulo.getDiasInadimplencia() && negociacao == null) {
                            clienteInadimplente.setPedidoBloqueado(true);
                            clienteInadimplente.setMensagemPedidoBloqueado(
                                "Cliente inadimplente\u00a0há " + diasInadimplencia + " dias. \n" +
                                "Para realizar o pedido, negocie os títulos em aberto.");
                        } else {
                            valorTotal += titulo.getValor().floatValue();
                            // Without a negotiation, or under amortization, the order is also
                            // restricted to cash payment code 2; other negotiation types leave
                            // payment free.
                            if (negociacao == null || negociacao == NegociacaoCdp.Negociacao.AMORTIZACAO) {
                                clienteInadimplente.setPedidoComRestricao(true);
                                clienteInadimplente.setCodigoPgtoDinheiro(2);
                            }

                            // The ceiling is the title's own maximum sale without a negotiation,
                            // and the matrix's negotiated maximum with one. The order is blocked
                            // when placed orders plus this order exceed it.
                            final Double valorMaxVendaAtribuido = negociacao == null ? titulo.getValorMaxVenda() :
                                matrizCdp.getValorMaxVendaNegociado();

                            if ((valorTotalPedidosRealizados + valorOrder) > valorMaxVendaAtribuido) {
                                clienteInadimplente.setPedidoBloqueado(true);
                            }

                            String mensagemExibida = new StringBuilder().append("Cliente inadimplente há ")
                                .append(diasInadimplencia).append(" dias.\n").append("Venda permitida até R$")
                                .append(String.format("%.2f",
                                    valorMaxVendaAtribuido - valorTotalPedidosRealizados))
                                .append(" somente em dinheiro.").toString();

                            // With a negotiation in place the "only in cash" sentence is dropped
                            // from the message.
                            if (negociacao != null) {
                                mensagemExibida = new StringBuilder().append("Cliente inadimplente há ")
                                    .append(diasInadimplencia).append(" dias.\n")
                                    .append("Venda permitida até R$")
                                    .append(String.format("%.2f", valorMaxVendaAtribuido - valorTotalPedidosRealizados))
                                    .toString();
                            }

                            clienteInadimplente.setMensagemPedidoBloqueado(mensagemExibida);

                            clienteInadimplente.setMensagemPedidoComRestricao(
                                "Cliente inadimplente\u00a0há " + diasInadimplencia + " dias no valor total\u00a0" +
                                "de " + String.format("%.2f", valorTotal) + ".");
                        }
                    }

                    // Runs on every iteration, so the total is the sum of the titles accepted so
                    // far.
                    clienteInadimplente.setTotal(BigDecimal.valueOf(valorTotal));
                }
            }
        } else {
            int diasInadimplencia;
            float valorTotal = 0;
            Date dataAtual;
            List<ClienteTituloAberto> titulos = clienteTituloAbertoRules.listarTitulosVencidos(pedido
                .getCodigoCliente(), false);

            // Without the project, any listed title marks the customer delinquent, even if all are
            // too recent to restrict anything.
            if (!titulos.isEmpty()) {
                clienteInadimplente.setInadimplente(true);
            }

            dataAtual = new Date();
            for (ClienteTituloAberto titulo : titulos) {
                Date dtVencimento = titulo.getDataVencimento();

                if (dataAtual.after(dtVencimento)) {
                    diasInadimplencia = (int) TimeUnit.MILLISECONDS.toDays(dataAtual.getTime() - dtVencimento.getTime());

                    // Titles overdue 4 days or more count toward the total. Up to 30 days
                    // restricts to cash, and more than 30 blocks. Example: titles at 10 and 45
                    // days worth 100 and 200 give total 300, both flags set, 45 days, and the
                    // blocked message.
                    if (diasInadimplencia >= 4) {
                        valorTotal += titulo.getValor().floatValue();
                        if (diasInadimplencia <= 30) {
                            clienteInadimplente.setPedidoComRestricao(true);
                            clienteInadimplente.setCodigoPgtoDinheiro(2);
                        } else {
                            clienteInadimplente.setPedidoBloqueado(true);
                        }
                        if (diasInadimplencia > clienteInadimplente.getDiasInadimplencia()) {
                            clienteInadimplente.setDiasInadimplencia(diasInadimplencia);
                        }

                    }
                }
            }

            clienteInadimplente.setTotal(BigDecimal.valueOf(valorTotal));

            // The blocked message takes precedence; when blocked, the restriction message is not
            // filled even if that flag is also set.
            if (clienteInadimplente.isPedidoBloqueado()) {
                clienteInadimplente.setMensagemPedidoBloqueado(
                    "Cliente inadimplente\u00a0há " + clienteInadimplente.getDiasInadimplencia() + " dias no " +
                    "valor total\u00a0de R$" + String.format("%.2f", valorTotal) +
                    ".\nNão é permitido pedidos para clientes inadimplentes há mais de 30 dias.");
            } else if (clienteInadimplente.isPedidoComRestricao()) {
                clienteInadimplente.setMensagemPedidoComRestricao(
                    "Cliente inadimplente\u00a0há " + clienteInadimplente.getDiasInadimplencia() + " dias no " +
                    "valor total\u00a0de R$" + String.format("%.2f", valorTotal) +
                    ".\nPedido somente pode ser feito na condição de pagamento\u00a0Dinheiro.");
            }
        }

        return clienteInadimplente;
    }

    public Order getInformacoesReverPedido(Order order) {
        return getDao().getInformacoesReverPedido(order);
    }

    /**
     * Reloads the products of a stored order for review and restores each one's selected price,
     * daily goal, vessel prices and smart discount. The list is sorted with the suggestion
     * ordering before returning.
     */
    public List<Produto> getProdutosReverPedido(Order order) {
        List<MetaClienteProdutoDia> listaMetaDoDia = metaDao.getMetaDiariaCliente(order.getCodigoCliente(), Data
            .getDiaDaSemana(order.getDataPedido()));
        List<Produto> listaProdutos = getDao().getProdutosReverPedido(order.getCodigo().intValue());

        for (Produto itemSugestao : listaProdutos) {
            // Read before the suggestion loaders run, so a typed price is restored from the value
            // the stored order returned.
            BigDecimal precoCheioTabelaPreco = itemSugestao.getValor();
            MetaClienteProdutoDia metaDoDia;
            sugestaoRules.carregarInformacoesProdutoReverPedido(itemSugestao);
            sugestaoRules.carregarPrecosProduto(itemSugestao, order.getCodigoCliente());

            if (itemSugestao.getTipoValorSugerido() != null) {
                // For table prices the option whose code matches the stored one is marked
                // selected; a typed price is re-added as a new option instead.
                if (!itemSugestao.getTipoValorSugerido().equals(TipoPreco.PRECO_DIGITADO.getSigla())) {
                    for (Preco preco : itemSugestao.getOpcoesPreco()) {
                        if (itemSugestao.getTipoValorSugerido().equals(preco.getSigla())) {
                            preco.setSeleciondo(true);
                            itemSugestao.setPrecoSelecionado(preco);
                            break;
                        }
                    }
                } else {
                    itemSugestao.adicionarPrecoDigitado(precoCheioTabelaPreco);
                }
            }

            // The daily goal list is loaded once for the order's weekday; products missing from it
            // get their goal loaded individually.
            metaDoDia = sugestaoRules.buscaMetaDoProduto(listaMetaDoDia, itemSugestao.getCodigo());
            itemSugestao.setMeta(metaDoDia);

            if (itemSugestao.getMeta() == null) {
                sugestaoRules.carregarMetaProduto(itemSugestao);
            }

            if (itemSugestao.getTotalQuantidadeVasilhames() > 0) {
                carregarPrecosGarrafeirasVasilhames(itemSugestao);
            }

            // Recomputed as policy price minus selected price, floored at zero, and stored in both
            // discount fields. Example: policy 10.00 and selected 9.20 give 0.80; selected 10.50
            // gives 0.
            if (itemSugestao.getDescontoInteligenteSemAdf() != null && itemSugestao.getDescontoInteligenteSemAdf()
                .doubleValue() > 0) {
                final BigDecimal precoSelecionadoValor = itemSugestao.getPrecoSelecionado().getValor();
                final BigDecimal descontoInteligente = itemSugestao.getPrecoPolitica().subtract
                    (precoSelecionadoValor);
                final BigDecimal valorDesconto = descontoInteligente.doubleValue() < 0 ? BigDecimal.ZERO :
                    descontoInteligente;
                itemSugestao.setDescontoInteligente(valorDesconto);
                itemSugestao.setDescontoInteligenteSemAdf(valorDesconto);
            }
        }

        sugestaoRules.ordenarSugestaoProdutos(listaProdutos);
        return listaProdutos;
    }

    /**
     * Leaves both prices unchanged when no material price record exists for the product.
     */
    private void carregarPrecosGarrafeirasVasilhames(Produto itemSugestao) {
        GarrafeiraDao garrafeiraDao = new GarrafeiraDao();
        ProdutoMaterialPreco produtoMaterialPreco = garrafeiraDao.carregarProdutoMaterialPreco(itemSugestao.getCodigo
            ());
        if (produtoMaterialPreco != null) {
            itemSugestao.setPrecoGarrafeira(produtoMaterialPreco.getPrecoCheioGarrafeira());
            itemSugestao.setPrecoVasilhame(produtoMaterialPreco.getPrecoCheioGarrafa());
        }
    }

    /**
     * For combos with a maximum volume, the quantity already ordered is taken from the DAO totals
     * when present and subtracted from the maximum. Example: maximum 50 and 12 ordered leave 38.
     * Combos without a maximum are returned untouched.
     */
    public List<Combo> getCombosReverPedido(Order order) {
        List<Combo> listaCombos = getDao().getCombosReverPedido(order.getCodigo().intValue());
        HashMap<Integer, Integer> quantidadeComboPorCodigo = getDao().listarQtdPedidoTotalPorCombo
            (order.getCodigoCliente(), order.getCodigo());

        for (Combo combo : listaCombos) {
            if (combo.getVolumeMaximo() != null) {
                if (quantidadeComboPorCodigo.containsKey(combo.getCodigo())) {
                    combo.setQuantidadePedido(quantidadeComboPorCodigo.get(combo.getCodigo()));
                }

                combo.setVolumeMaximo(combo.getVolumeMaximo() - combo.getQuantidadePedido());
            }
        }

        return listaCombos;
    }

    public boolean existePositivacao(int codigoCliente) {
        return getDao().existePositivacao(codigoCliente);
    }

    /**
     * Available bonus per product is read from the bonus rules, then reduced in place by what the
     * DAO reports as already used. The same SparseArray is returned.
     */
    public SparseArray<Integer> buscarSaldoBonificacaoDisponivel(Integer codigoMotivador, Integer codigoAssociacao,
        int codigoCliente, int codigoNaturezaOperacao, List<Integer> codigosProdutos, long codigoPedido, int tipoBonificacao) {
        BonificacaoRules bonificacaoRules = new BonificacaoRules();

        SparseArray<Integer> saldoDisponivelProdutos = bonificacaoRules.buscarSaldoClienteVendedorPorProduto
            (codigoMotivador, codigoAssociacao, codigoCliente, codigoNaturezaOperacao, codigosProdutos);

        SparseArray<BigDecimal> saldoBonificacaoUtilizado = getDao().buscarSaldoBonificacaoUtilizado
            (codigoMotivador, codigoAssociacao, codigoCliente, codigoNaturezaOperacao, codigosProdutos, codigoPedido, tipoBonificacao);
        subtrairSaldoUtilizadoDoSaldoDeBonificacaoDisponivel(codigosProdutos, saldoDisponivelProdutos,
            saldoBonificacaoUtilizado);

        return saldoDisponivelProdutos;
    }

    /**
     * Only products present in both arrays are adjusted; others keep their available balance as
     * loaded. intValue truncates, so 10 - 2.5 stores 7.
     */
    private void subtrairSaldoUtilizadoDoSaldoDeBonificacaoDisponivel(List<Integer> listaCodProdutos,
        SparseArray<Integer> saldoDisponivelProdutos, SparseArray<BigDecimal> saldoBonificacaoUtilizado) {

        for (Integer codProduto : listaCodProdutos) {

            Integer saldo = saldoDisponivelProdutos.get(codProduto);
            BigDecimal saldoDisponivel = saldo != null ? BigDecimal.valueOf(saldo) : null;
            BigDecimal bonificacaoOrderAtual = saldoBonificacaoUtilizado.get(codProduto);

            boolean utilizarSaldoOrder = (saldoDisponivel != null) && (bonificacaoOrderAtual != null);

            if (utilizarSaldoOrder) {
                BigDecimal saldoBonificacaoAtualizado = saldoDisponivel.subtract(bonificacaoOrderAtual);

                // When the key is not greater than every existing key, SparseArray.append falls
                // back to put and so replaces the existing entry for that product.
                saldoDisponivelProdutos.append(codProduto, saldoBonificacaoAtualizado.intValue());
            }
        }
    }

    public boolean mostrarComodatoAG() {
        return comodatoRules.isProjetoComodato2EAtivoVinculoPedido();
    }

    public void excluirComodatosPedidoNulo() {
        solicitacaoComodatoProdutoRules.excluirComodatosPedidoNulo();
    }

    /**
     * Collects the packaging code of each product allowed on loan, duplicates included, and asks
     * the loan rules for the requests still open for the customer.
     */
    public List<SolicitacaoComodatoQuantidade> listarSolicitacoesRestantes(Order order) {
        List<Integer> listaCodigoEmbalagem = new ArrayList<>();

        for (Produto produto : order.getProdutosPermitidoComodato()) {
            listaCodigoEmbalagem.add(produto.getCodigoEmbalagem());
        }

        return comodatoRules.listarSolicitacoesRestantes(order.getCodigoCliente(), listaCodigoEmbalagem);
    }

    /**
     * True when at least one loan request is stored with this order code.
     */
    public boolean existeSolicitacoesComodatoProdutoNoPedido(Integer codigoOrder) {
        List<SolicitacaoComodatoProduto> listaSolicitacoesComodato = solicitacaoComodatoProdutoRules
            .listarSolicitacaoComodatoProdutoPorCodPedido(codigoOrder);

        return !listaSolicitacoesComodato.isEmpty();
    }

    public void excluirSolicitacaoComodatoProdutoReverPedido(int codigoProduto, Integer codigoPedido) {
        solicitacaoComodatoProdutoRules.excluirSolicitacaoComodatoProdutoReverPedido(codigoProduto,
            codigoPedido);
    }

    public boolean existeMotivadoresDeBonificacao() {
        return new BonificacaoRules().existeMotivadores();
    }

    /**
     * Copies stored child products into the combos by position: the i-th stored child overwrites
     * code, description and quantity of the combo's i-th product. Combos with no stored entry are
     * skipped, and a combo with fewer products than stored children throws
     * IndexOutOfBoundsException.
     */
    public void atualizarCombosComProdutosDoPedido(Long codigoOrder, List<Combo> comboList) {
        OrderDao orderDao = getDao();
        // chave: código do combo; valor: lista de (código do produto filho, (descrição reduzida, quantidade)).
        HashMap<Integer, List<Pair<Integer, Pair<String, Integer>>>> comboProdutos = orderDao
            .getProdutosComboReverPedido(codigoOrder);

        for (Combo combo : comboList) {
            List<Pair<Integer, Pair<String, Integer>>> produtosFilhos = comboProdutos.get(combo.getCodigo());
            if (produtosFilhos == null) continue;
            for (int i = 0; i < produtosFilhos.size(); i++) {
                ProdutoCombo produtoCombo = combo.getProdutos().get(i);
                Pair<Integer, Pair<String, Integer>> produtoFilho = produtosFilhos.get(i);
                produtoCombo.setCodigoProdutoFilho(produtoFilho.first);
                produtoCombo.setDescricaoReduzida(produtoFilho.second.first);
                produtoCombo.setQuantidade(produtoFilho.second.second);
            }
        }

    }

    /**
     * Sends the codes of the items that are not prazo items to the DAO and returns its (product
     * code, deadline) pairs for this customer.
     */
    private List<Pair<Integer, Integer>> obterListaProdutoPrazo(Order pedido) {
        List<Integer> codigosSelecionados = new ArrayList<>();

        for (IOrderItem item : pedido.getOrderItemsSemProdutoPrazoComboPrazo()) {
            codigosSelecionados.add(item.getCodigo());
        }

        return getDao().getListaProdutoPrazo(pedido.getCodigoCliente(), codigosSelecionados);
    }

    /**
     * Any exception during the lookup is treated as "no prazo product", so this returns false
     * rather than propagating the error.
     */
    public boolean isExisteProdutoPrazoSelecionado(Order pedidoAtivo) {
        List<Pair<Integer, Integer>> produtoPrazo = null;

        try {
            produtoPrazo = obterListaProdutoPrazo(pedidoAtivo);
        } catch (Exception e) {
            return false;
        }

        return !produtoPrazo.isEmpty();
    }

    /**
     * Returns the non-prazo order products that qualify for prazo, with the deadline taken from
     * the first pair returned by the DAO. No qualifying code yields an empty list and deadline 0.
     */
    public Pair<List<Produto>, Integer> getListaProdutoPrazo(Order pedido) {
        Integer prazoProduto = 0;
        List<Produto> produtos = new ArrayList<>();

        List<Integer> codigosSelecionados = listarCodigosProdutosSelecionados(pedido.getOrderItems());
        List<Pair<Integer, Integer>> produtoPrazo = getDao().getListaProdutoPrazo(pedido
            .getCodigoCliente(), codigosSelecionados);

        if (produtoPrazo.isEmpty()) {
            return new Pair<>(produtos, prazoProduto);
        }

        prazoProduto = produtoPrazo.get(0).second;

        List<Integer> codigosSelecionadosPrazo = new ArrayList<>();

        // Keeps the selected codes that the DAO returned. A code selected twice is kept twice, and
        // each matching item below is then added twice.
        for (Pair<Integer, Integer> pair : produtoPrazo) {
            for (Integer codigoSelecionado : codigosSelecionados) {
                if (codigoSelecionado.equals(pair.first)) {
                    codigosSelecionadosPrazo.add(codigoSelecionado);
                }
            }
        }

        // Products are taken only from items outside the prazo groups, even though all item codes
        // were sent to the DAO.
        for (IOrderItem item : pedido.getOrderItemsSemProdutoPrazoComboPrazo()) {
            for (Integer variavel : codigosSelecionadosPrazo) {
                if (item.getCodigo() == variavel.intValue()) {
                    produtos.add(item.getProduto());
                }
            }
        }

        return new Pair<>(produtos, prazoProduto);
    }

    /**
     * Codes are collected in item order without removing duplicates.
     */
    private List<Integer> listarCodigosProdutosSelecionados(List<IOrderItem> orderItens) {
        List<Integer> codigosSelecionados = new ArrayList<>();

        for (IOrderItem item : orderItens) {
            codigosSelecionados.add(item.getCodigo());
        }

        return codigosSelecionados;
    }
}
