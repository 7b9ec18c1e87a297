/*
 * Models one line of a sales order: a product or combo with its quantities, prices, discounts,
 * financial surcharge (valorAdicionalFinanceiro) and the split of a bonus between client and
 * seller. Most members are plain accessors, but several BigDecimal getters replace a null field
 * with zero on first read. Items form a tree: a combo item holds its children in
 * itensProdutoCombo, and each child points back to its parent through itemCombo, which
 * adicionarItemProdutoCombo sets. Changes to valorAdicionalFinanceiro are copied into the owning
 * Pedido's running total and passed up to the parent combo item. incluir writes the item, then its
 * applied actions, then its children, through the repositories.
 */
package br.com.tortara.vendas.domain;

import android.util.Pair;

import br.com.tortara.vendas.domain.valoresvalidos.TipoOrigemHistoricoProduto;
import br.com.tortara.vendas.domain.valoresvalidos.TipoProduto;
import br.com.tortara.vendas.repositories.AcaoAplicadaProdutoRepository;
import br.com.tortara.vendas.repositories.IItemPedidoRepository;
import br.com.tortara.vendas.repositories.ItemPedidoRepository;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.utils.CollectionUtils;
import br.com.tortara.vendas.utils.NumberUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Mutable order line; the copy constructor below copies most fields, and the setters store the
 * references they are given.
 */
public class ItemPedido {

    private int codigo;
    private Pedido pedido;
    private Integer codigoProduto;
    /**
     * When non-null, isCombo returns true and setValorAdicionalFinanceiro stops copying this
     * item's surcharge into the Pedido total.
     */
    private Integer codigoCombo;
    private String origemProduto; //TipoOrigemHistoricoProduto
    private int quantidade;
    private int quantidadeAvulsa;
    /**
     * Not updated by the setters for price or quantity; calcularValorTotal must be called to bring
     * it up to date.
     */
    private BigDecimal valorTotal;
    private BigDecimal valorVenda;
    private BigDecimal valorCheio;
    private BigDecimal valorSugerido;
    /**
     * Any change made through the setter is also applied to pedido's running total, unless pedido
     * is null or codigoCombo is set.
     */
    private BigDecimal valorAdicionalFinanceiro;
    private BigDecimal valorBonificacaoCliente;
    private BigDecimal valorBonificacaoVendedor;
    private Integer quantidadeBonificacaoCliente;
    private Integer quantidadeBonificacaoVendedor;
    private BigDecimal valorItemBonificacao;
    private Integer codigoTroca;
    private Integer quantidadeTroca;
    private Integer quantidadeVasilhame;
    private Integer quantidadeAvulsaVasilhame;
    private Integer codigoMotivador;
    private Integer codigoAssociacao;
    private Integer diasAcrescimo;
    private int quantidadeMinima;
    private boolean contabilizaSaldoAcaoCobertura;
    private boolean sugerido;
    private String descontoAlgDisponivel;
    private List<Integer> diasSemanaSugerido;
    private String descontoAlgAutomatico;
    /**
     * Written by incluirAcaoAplicada under the order's codigo; the getter returns this same list,
     * not a copy.
     */
    private List<AcaoAplicadaProduto> codigosAcoesAplicadas;
    /**
     * Amount per unit: getTotalDescontoInteligenteDado multiplies it by quantidade.
     */
    private BigDecimal descontoInteligenteDado;
    private BigDecimal descontoInteligenteDadoSemAdf;
    private BigDecimal valorAdfProdutoPrazo;
    private BigDecimal fatorAdfProdutoPrazo;
    /**
     * Filled by incluir with the parent combo item's codigo on each child before the child is
     * inserted.
     */
    private Integer codigoItemPedidoAgrupador;
    private Integer codigoProdutoOriginal;
    private Integer codigoNaturezaOperacao;
    /**
     * Back-reference to the combo item that holds this one, so surcharge increments can be passed
     * up the tree.
     */
    private ItemPedido itemCombo;
    private List<ItemPedido> itensProdutoCombo;
    private String tipoValorSugerido;
    /**
     * Read through getQuantidadeUnidade, which turns null into 1; it is the divisor for the
     * loose-unit price and the multiplier in getTotalQuantidadeAvulsa.
     */
    private Integer quantidadeUnidade;
    private BigDecimal descontoAlgoritmo;
    private int quantidadeSugerida;
    private Integer tipoProdutoDesconto;
    private Integer ordemExibicao;
    private Integer codigoFaixaRemuneracao;
    private Integer pesoRemuneracao;
    private String descricaoRemuneracao;
    
    private TipoProduto tipoProduto;

    public ItemPedido() {
    }

    /**
     * The source's diasSemanaSugerido, codigosAcoesAplicadas and itensProdutoCombo must be
     * non-null, because each is passed to the ArrayList copy constructor. Those lists are new, but
     * they hold the same element objects. BigDecimal and String fields are shared, which is
     * harmless because both types are immutable.
     */
    public ItemPedido(ItemPedido itemPedido) {
        this.codigo = itemPedido.codigo;
        this.pedido = new Pedido(itemPedido.pedido);
        this.codigoProduto = itemPedido.codigoProduto;
        this.codigoCombo = itemPedido.codigoCombo;
        this.origemProduto = itemPedido.origemProduto;
        this.quantidade = itemPedido.quantidade;
        this.quantidadeAvulsa = itemPedido.quantidadeAvulsa;
        this.valorTotal = itemPedido.valorTotal;
        this.valorVenda = itemPedido.valorVenda;
        this.valorCheio = itemPedido.valorCheio;
        this.valorSugerido = itemPedido.valorSugerido;
        this.valorAdicionalFinanceiro = itemPedido.valorAdicionalFinanceiro;
        this.valorBonificacaoCliente = itemPedido.valorBonificacaoCliente;
        this.valorBonificacaoVendedor = itemPedido.valorBonificacaoVendedor;
        this.quantidadeBonificacaoCliente = itemPedido.quantidadeBonificacaoCliente;
        this.quantidadeBonificacaoVendedor = itemPedido.quantidadeBonificacaoVendedor;
        this.valorItemBonificacao = itemPedido.valorItemBonificacao;
        this.codigoTroca = itemPedido.codigoTroca;
        this.quantidadeTroca = itemPedido.quantidadeTroca;
        this.quantidadeVasilhame = itemPedido.quantidadeVasilhame;
        this.quantidadeAvulsaVasilhame = itemPedido.quantidadeAvulsaVasilhame;
        this.codigoMotivador = itemPedido.codigoMotivador;
        this.codigoAssociacao = itemPedido.codigoAssociacao;
        this.diasAcrescimo = itemPedido.diasAcrescimo;
        this.quantidadeMinima = itemPedido.quantidadeMinima;
        this.contabilizaSaldoAcaoCobertura = itemPedido.contabilizaSaldoAcaoCobertura;
        this.sugerido = itemPedido.sugerido;
        this.descontoAlgDisponivel = itemPedido.descontoAlgDisponivel;
        this.diasSemanaSugerido = new ArrayList<>(itemPedido.diasSemanaSugerido);
        this.descontoAlgAutomatico = itemPedido.descontoAlgAutomatico;
        this.codigosAcoesAplicadas = new ArrayList<>(itemPedido.codigosAcoesAplicadas);
        this.descontoInteligenteDado = itemPedido.descontoInteligenteDado;
        this.descontoInteligenteDadoSemAdf = itemPedido.descontoInteligenteDadoSemAdf;
        this.valorAdfProdutoPrazo = itemPedido.valorAdfProdutoPrazo;
        this.fatorAdfProdutoPrazo = itemPedido.fatorAdfProdutoPrazo;
        this.codigoItemPedidoAgrupador = itemPedido.codigoItemPedidoAgrupador;
        this.codigoProdutoOriginal = itemPedido.codigoProdutoOriginal;
        this.codigoNaturezaOperacao = itemPedido.codigoNaturezaOperacao;
        // itemCombo is copied recursively, so the copy gets its own parent object. That parent's
        // child list still holds the original children, so the recursion stops after one level.
        if (itemPedido.itemCombo != null) {
            this.itemCombo = new ItemPedido(itemPedido.itemCombo);
        }

        this.itensProdutoCombo = new ArrayList<>(itemPedido.itensProdutoCombo);
        this.tipoValorSugerido = itemPedido.tipoValorSugerido;
        this.quantidadeUnidade = itemPedido.quantidadeUnidade;
        this.descontoAlgoritmo = itemPedido.descontoAlgoritmo;
        this.quantidadeSugerida = itemPedido.quantidadeSugerida;
        this.tipoProdutoDesconto = itemPedido.tipoProdutoDesconto;
        this.ordemExibicao = itemPedido.ordemExibicao;
    }

    public Integer getCodigoFaixaRemuneracao() {
        return codigoFaixaRemuneracao;
    }

    public TipoProduto getTipoProduto() {
        return tipoProduto;
    }

    public void setCodigoFaixaRemuneracao(Integer codigoFaixaRemuneracao) {
        this.codigoFaixaRemuneracao = codigoFaixaRemuneracao;
    }

    public Integer getPesoRemuneracao() {
        return pesoRemuneracao;
    }

    public void setPesoRemuneracao(Integer pesoRemuneracao) {
        this.pesoRemuneracao = pesoRemuneracao;
    }

    public String getDescricaoRemuneracao() {
        return descricaoRemuneracao;
    }

    public void setDescricaoRemuneracao(String descricaoRemuneracao) {
        this.descricaoRemuneracao = descricaoRemuneracao;
    }

    public void setTipoProduto(TipoProduto tipoProduto) {
        this.tipoProduto = tipoProduto;
    }

    public boolean isSugerido() {
        return sugerido;
    }

    public void setSugerido(boolean sugerido) {
        this.sugerido = sugerido;
    }

    public void setItensProdutoCombo(List<ItemPedido> itensProdutoCombo) {
        this.itensProdutoCombo = itensProdutoCombo;
    }

    public List<AcaoAplicadaProduto> getCodigosAcoesAplicadas() {
        return codigosAcoesAplicadas;
    }

    public void setCodigosAcoesAplicadas(List<AcaoAplicadaProduto> codigosAcoesAplicadas) {
        this.codigosAcoesAplicadas = codigosAcoesAplicadas;
    }


    /**
     * Reading this getter writes ZERO into a null field, so the field stays non-null after the
     * first read.
     */
    public BigDecimal getDescontoInteligenteDado() {
        if (this.descontoInteligenteDado == null) {
            this.descontoInteligenteDado = BigDecimal.ZERO;
        }
        return descontoInteligenteDado;
    }


    public BigDecimal getDescontoInteligenteDadoSemAdf() {
        if (this.descontoInteligenteDadoSemAdf == null) {
            this.descontoInteligenteDadoSemAdf = BigDecimal.ZERO;
        }
        return descontoInteligenteDadoSemAdf;
    }

    /**
     * Per-unit discount times the unit count, e.g. 0.50 with quantidade 4 gives 2.00.
     */
    public BigDecimal getTotalDescontoInteligenteDado() {
        return NumberUtils.multiplicar(getDescontoInteligenteDado(), getQuantidade());
    }

    /**
     * Uses the suggested price as the base; valorSugerido has no zero default, so it is passed as
     * stored.
     */
    public BigDecimal getPercentualDescontoInteligenteDado() {
        return NumberUtils.calcularPercentual(getValorSugerido(), getDescontoInteligenteDado());
    }

    public void setDescontoInteligenteDado(BigDecimal descontoInteligenteDado) {
        this.descontoInteligenteDado = descontoInteligenteDado;
    }

    public void setDescontoInteligenteDadoSemAdf(BigDecimal descontoInteligenteDadoSemAdf) {
        this.descontoInteligenteDadoSemAdf = descontoInteligenteDadoSemAdf;
    }

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public Pedido getPedido() {
        return pedido;
    }

    public void setPedido(Pedido pedido) {
        this.pedido = pedido;
    }

    public void setItemCombo(ItemPedido itemCombo) {
        this.itemCombo = itemCombo;
    }

    public ItemPedido getItemCombo() {
        return this.itemCombo;
    }

    public Integer getCodigoProduto() {
        return codigoProduto;
    }

    public void setCodigoProduto(Integer codigoProduto) {
        this.codigoProduto = codigoProduto;
    }

    public Integer getCodigoCombo() {
        return codigoCombo;
    }

    public void setCodigoCombo(Integer codigoCombo) {
        this.codigoCombo = codigoCombo;
    }

    public int getQuantidade() {
        return quantidade;
    }

    /**
     * Counts everything in loose units, e.g. 3 packs of 12 plus 5 loose gives 3*12+5 = 41; with no
     * unit count set, 3*1+5 = 8.
     */
    public int getTotalQuantidadeAvulsa() {
        return (getQuantidade() * getQuantidadeUnidade()) + getQuantidadeAvulsa();
    }

    public void setQuantidade(int quantidade) {
        this.quantidade = quantidade;
    }

    public int getQuantidadeAvulsa() {
        return quantidadeAvulsa;
    }

    public void setQuantidadeAvulsa(int quantidadeAvulsa) {
        this.quantidadeAvulsa = quantidadeAvulsa;
    }

    /**
     * Same lazy zero default as the other monetary getters, so callers such as getValorTotalGeral
     * never see null.
     */
    public BigDecimal getValorTotal() {
        if (valorTotal == null) {
            valorTotal = BigDecimal.ZERO;
        }
        return valorTotal;
    }

    public void setContabilizaSaldoAcaoCobertura(boolean contabilizaSaldoAcaoCobertura) {
        this.contabilizaSaldoAcaoCobertura = contabilizaSaldoAcaoCobertura;
    }

    public boolean isContabilizaSaldoAcaoCobertura() {
        return contabilizaSaldoAcaoCobertura;
    }

    public void setValorTotal(BigDecimal valorTotal) {
        this.valorTotal = valorTotal;
    }

    public BigDecimal getValorTotalGeral() {
        return getValorTotalGeral(2);
    }

    /**
     * Adds the surcharge and rounds half-up, e.g. valorTotal 10.004 plus surcharge 0.001 gives
     * 10.005, which becomes 10.01 with two decimals.
     */
    public BigDecimal getValorTotalGeral(int casasDecimais) {
        return getValorTotal().add(getValorAdicionalFinanceiro()).setScale(casasDecimais, RoundingMode.HALF_UP);
    }

    public BigDecimal getValorCheio() {
        if (valorCheio == null) {
            valorCheio = BigDecimal.ZERO;
        }
        return valorCheio;
    }

    public void setValorCheio(BigDecimal valorCheio) {
        this.valorCheio = valorCheio;
    }

    public Integer getDiasAcrescimo() {
        return diasAcrescimo;
    }

    public void setDiasAcrescimo(Integer diasAcrescimo) {
        this.diasAcrescimo = diasAcrescimo;
    }

    /**
     * getQuantidadeUnidade never returns null, so only the zero case keeps the full valorVenda,
     * e.g. 24.00 with a unit count of 12 gives 24.00/12 through NumberUtils.dividir.
     */
    public BigDecimal getValorUnitarioAvulso() {
        return getQuantidadeUnidade() == null
                || getQuantidadeUnidade().intValue() == 0
                ? getValorVenda()
                : NumberUtils.dividir(getValorVenda(), getQuantidadeUnidade().intValue());
    }

    /**
     * A null or zero multiplier returns valorVenda unchanged rather than zero; zero is detected
     * with compareTo, so 0.00 counts as zero too.
     */
    public BigDecimal getValorUnitario(BigDecimal multiplicador) {
        return multiplicador == null
                || BigDecimal.ZERO.compareTo(multiplicador) == 0
                ? getValorVenda()
                : NumberUtils.multiplicar(getValorVenda(), multiplicador);
    }

    public BigDecimal getValorVenda() {
        if (valorVenda == null) {
            valorVenda = BigDecimal.ZERO;
        }
        return valorVenda;
    }

    public void setValorVenda(BigDecimal valorVenda) {
        this.valorVenda = valorVenda;
    }

    /**
     * Discount per unit; negative when valorVenda is above valorCheio, e.g. cheio 10.00 and venda
     * 8.00 give 2.00.
     */
    public BigDecimal getValorDesconto() {
        return getValorCheio().subtract(getValorVenda());
    }

    /**
     * e.g. a per-unit discount of 2.00 with quantidade 5 gives 10.00.
     */
    public BigDecimal getValorDescontoTotal() {
        return NumberUtils.multiplicar(getValorDesconto(), getQuantidade());
    }

    /**
     * Passes valorCheio as the base and the per-unit discount as the part to
     * NumberUtils.calcularPercentual.
     */
    public BigDecimal getPercentualDesconto() {
        return NumberUtils.calcularPercentual(getValorCheio(), getValorDesconto());
    }

    public BigDecimal getValorAdicionalFinanceiro() {
        if (valorAdicionalFinanceiro == null) {
            valorAdicionalFinanceiro = BigDecimal.ZERO;
        }
        return valorAdicionalFinanceiro;
    }

    /**
     * Keeps Pedido's running total in step by taking out the old value before assigning the new
     * one and adding the new one afterwards, e.g. old 2 and new 5 send -2 then +5, so the net
     * change is +3. The negate must run before the assignment so that it reads the old value. A
     * null argument becomes ZERO through the getter, so the order receives +0.
     */
    public void setValorAdicionalFinanceiro(BigDecimal valorAdicionalFinanceiro) {
        if (this.pedido != null && this.codigoCombo == null) {
            this.pedido.somarAoValorAdicionalFinanceiro(getValorAdicionalFinanceiro().negate());
        }
        this.valorAdicionalFinanceiro = valorAdicionalFinanceiro;
        if (this.pedido != null && this.codigoCombo == null) {
            this.pedido.somarAoValorAdicionalFinanceiro(getValorAdicionalFinanceiro());
        }
    }

    /**
     * value must be non-null. A zero increment returns before anything changes, so it is not
     * passed to the parent. Otherwise the same increment is added here, goes through
     * setValorAdicionalFinanceiro (which updates the Pedido), and is then added recursively to
     * each combo ancestor through itemCombo.
     */
    public void somarAoValorAdicionalFinanceiro(BigDecimal value) {
        if (value.compareTo(BigDecimal.ZERO) == 0) {
            return;
        }
        setValorAdicionalFinanceiro(getValorAdicionalFinanceiro().add(value));
        if (this.itemCombo != null) {
            this.itemCombo.somarAoValorAdicionalFinanceiro(value);
        }
    }

    public BigDecimal getValorSugerido() {
        return valorSugerido;
    }

    public void setValorSugerido(BigDecimal valorSugerido) {
        this.valorSugerido = valorSugerido;
    }

    public Integer getCodigoTroca() {
        return codigoTroca;
    }

    public void setCodigoTroca(Integer codigoTroca) {
        this.codigoTroca = codigoTroca;
    }

    public Integer getQuantidadeTroca() {
        return quantidadeTroca;
    }

    public void setQuantidadeTroca(Integer quantidadeTroca) {
        this.quantidadeTroca = quantidadeTroca;
    }

    public String getOrigemProduto() {
        return origemProduto;
    }

    public void setOrigemProduto(String origemProduto) {
        this.origemProduto = origemProduto;
    }

    public Integer getCodigoItemPedidoAgrupador() {
        return codigoItemPedidoAgrupador;
    }

    public void setCodigoItemPedidoAgrupador(Integer codigoItemPedidoAgrupador) {
        this.codigoItemPedidoAgrupador = codigoItemPedidoAgrupador;
    }

    public Integer getCodigoProdutoOriginal() {
        return codigoProdutoOriginal;
    }

    public void setCodigoProdutoOriginal(Integer codigoProdutoOriginal) {
        this.codigoProdutoOriginal = codigoProdutoOriginal;
    }

    public Integer getCodigoNaturezaOperacao() {
        return codigoNaturezaOperacao;
    }

    public void setCodigoNaturezaOperacao(Integer codigoNaturezaOperacao) {
        this.codigoNaturezaOperacao = codigoNaturezaOperacao;
    }

    public String getTipoValorSugerido() {
        return tipoValorSugerido;
    }

    public void setTipoValorSugerido(String tipoValorSugerido) {
        this.tipoValorSugerido = tipoValorSugerido;
    }

    /**
     * Lazily creates an empty list, so adicionarItemProdutoCombo, incluir and
     * zerarValoresAdicionais can iterate and add without null checks.
     */
    public List<ItemPedido> getItensProdutoCombo() {
        if (itensProdutoCombo == null) {
            itensProdutoCombo = new ArrayList<>();
        }
        return itensProdutoCombo;
    }

    public void setQuantidadeUnidade(Integer quantidadeUnidade) {
        this.quantidadeUnidade = quantidadeUnidade;
    }

    /**
     * null reads as 1, so item quantities and prices act as single units when no unit count is
     * stored.
     */
    public Integer getQuantidadeUnidade() {
        return quantidadeUnidade == null ? 1 : quantidadeUnidade;
    }

    public Integer getQuantidadeVasilhame() {
        return quantidadeVasilhame;
    }

    public void setQuantidadeVasilhame(Integer quantidadeVasilhame) {
        this.quantidadeVasilhame = quantidadeVasilhame;
    }

    public Integer getQuantidadeAvulsaVasilhame() {
        return quantidadeAvulsaVasilhame;
    }

    public void setQuantidadeAvulsaVasilhame(Integer quantidadeAvulsaVasilhame) {
        this.quantidadeAvulsaVasilhame = quantidadeAvulsaVasilhame;
    }

    public BigDecimal getValorBonificacaoCliente() {
        return valorBonificacaoCliente;
    }

    public void setValorBonificacaoCliente(BigDecimal valorBonificacaoCliente) {
        this.valorBonificacaoCliente = valorBonificacaoCliente;
    }

    public BigDecimal getValorBonificacaoVendedor() {
        return valorBonificacaoVendedor;
    }

    public void setValorBonificacaoVendedor(BigDecimal valorBonificacaoVendedor) {
        this.valorBonificacaoVendedor = valorBonificacaoVendedor;
    }

    public Integer getCodigoMotivador() {
        return codigoMotivador;
    }

    public void setCodigoMotivador(Integer codigoMotivador) {
        this.codigoMotivador = codigoMotivador;
    }

    public Integer getCodigoAssociacao() {
        return codigoAssociacao;
    }

    public void setCodigoAssociacao(Integer codigoAssociacao) {
        this.codigoAssociacao = codigoAssociacao;
    }

    public BigDecimal getValorAdfProdutoPrazo() {
        return valorAdfProdutoPrazo;
    }

    public void setValorAdfProdutoPrazo(BigDecimal valorAdfProdutoPrazo) {
        this.valorAdfProdutoPrazo = valorAdfProdutoPrazo;
    }

    public BigDecimal getFatorAdfProdutoPrazo() {
        return fatorAdfProdutoPrazo;
    }

    public void setFatorAdfProdutoPrazo(BigDecimal fatorAdfProdutoPrazo) {
        this.fatorAdfProdutoPrazo = fatorAdfProdutoPrazo;
    }

    /**
     * Whole packs at the sale price plus loose units at the per-unit price, e.g. venda 24.00, unit
     * count 12, quantidade 2 and avulsa 3 give 48.00 + 2.00*3 = 54.00.
     */
    public void calcularValorTotal() {
        setValorTotal(getValorVenda().multiply(new BigDecimal(getQuantidade()))
                .add(getValorUnitarioAvulso().multiply(new BigDecimal(getQuantidadeAvulsa()))));
    }

    /**
     * Sets the child's back-reference before adding it, which links the two items both ways.
     * Surcharge increments on the child then reach this item through
     * somarAoValorAdicionalFinanceiro.
     */
    public void adicionarItemProdutoCombo(ItemPedido itemPedido) {
        itemPedido.setItemCombo(this);
        getItensProdutoCombo().add(itemPedido);
    }

    /**
     * This item is written before its applied actions and children. Each child gets getCodigo() as
     * its agrupador after this item's insert, so the children record whatever codigo this item
     * holds at that moment. Children are passed to the repository directly, not through their own
     * incluir, so their action lists and nested children are not written here.
     */
    public void incluir(IConectorBD repositorio) {
        IItemPedidoRepository itemPedidoRepository = new ItemPedidoRepository(repositorio);
        itemPedidoRepository.incluir(this);
        incluirAcaoAplicada(repositorio);

        for (ItemPedido item : getItensProdutoCombo()) {
            item.setCodigoItemPedidoAgrupador(getCodigo());
            itemPedidoRepository.incluir(item);
        }
    }

    public boolean isComboPrazo() {
        // equalsIgnoreCase returns false for a null origemProduto, so an item with no origin is
        // not a time-payment combo.
        return TipoOrigemHistoricoProduto.COMBO_PRAZO.getOrigem().equalsIgnoreCase(getOrigemProduto());
    }

    /**
     * True for any of the four combo origin codes, compared without regard to case, or whenever
     * codigoCombo is set, even if the origin is absent.
     */
    public boolean isCombo() {
        String origemProduto = getOrigemProduto();
        return TipoOrigemHistoricoProduto.COMBO_PRAZAO.getOrigem().equalsIgnoreCase(origemProduto)
                ||
                TipoOrigemHistoricoProduto.COMBO.getOrigem().equalsIgnoreCase(origemProduto)
                ||
                TipoOrigemHistoricoProduto.COMBO_PRAZO.getOrigem().equalsIgnoreCase(origemProduto)
                ||
                TipoOrigemHistoricoProduto.COMBO_CREDITO_ANTECIPADO.getOrigem().equalsIgnoreCase(origemProduto)
                ||
                getCodigoCombo() != null;
    }

    /**
     * Clears children first, depth-first, and then this item. Each reset goes through
     * setValorAdicionalFinanceiro, so items without codigoCombo also remove their share from the
     * Pedido total.
     */
    public void zerarValoresAdicionais() {
        for (ItemPedido innerItens : getItensProdutoCombo()) {
            innerItens.zerarValoresAdicionais();
        }
        setValorAdicionalFinanceiro(BigDecimal.ZERO);
    }

    /**
     * Splits the bonus value between client and seller, using the client's balance in
     * itemSaldo.first. It must be non-null. A difference of zero or more means the client covers
     * it all. Here the amount is valorTotal, and the seller share is null.
     */
    public void verificarPreenchimentoValorBonificacao(IConectorBD repositorio, int nCodigoRotaAtendimento, int nCodigoSetor) {
        // The pair comes back with the client balance in first; second is not read here.
        Pair<BigDecimal, BigDecimal> itemSaldo = new Bonificacao()
                .buscarSaldoClienteVendedorPorProduto(getCodigoMotivador(), getCodigoAssociacao(), repositorio, codigoProduto, nCodigoRotaAtendimento, nCodigoSetor, getCodigo());
        // Balance minus total; compareTo(...) > -1 below means the result is zero or positive.
        BigDecimal diferenca = itemSaldo.first.subtract(getValorTotal());
        if (diferenca.compareTo(BigDecimal.ZERO) > -1) {
            valorBonificacaoCliente = getValorTotal();
            valorBonificacaoVendedor = null;
        } else {
            // A negative balance gives the client nothing. The seller share is -(diferenca -
            // saldo), which equals valorTotal, e.g. saldo -5 and total 20 give diferenca -25, -25
            // - (-5) = -20, negated to 20.
            if (itemSaldo.first.compareTo(BigDecimal.ZERO) < 0) {
                valorBonificacaoCliente = BigDecimal.ZERO;
                valorBonificacaoVendedor = diferenca.subtract(itemSaldo.first).negate();
            } else {
                // A balance between zero and the total is used up, and the seller covers the rest,
                // e.g. saldo 8 and total 20 give client 8 and seller 12.
                valorBonificacaoCliente = itemSaldo.first;
                valorBonificacaoVendedor = diferenca.negate();
            }
        }
    }

    /**
     * Same split as verificarPreenchimentoValorBonificacao, but in units of quantidade.
     * itemSaldo.first must be non-null because it is unboxed for the subtraction.
     */
    public void verificarPreenchimentoQuantidadeBonificacao(IConectorBD repositorio, int nCodigoRotaAtendimento, int nCodigoSetor) {
        Pair<Integer, Integer> itemSaldo = new Bonificacao()
                .buscarSaldoQuantidadeClienteVendedorPorProduto(getCodigoMotivador(), getCodigoAssociacao(), repositorio, codigoProduto, nCodigoRotaAtendimento, nCodigoSetor, getCodigo());
        // e.g. a balance of 3 and quantidade 10 give -7, so the client gets 3 units and the seller
        // 7.
        Integer diferenca = itemSaldo.first - getQuantidade();
        if (diferenca.compareTo(0) > -1) {
            quantidadeBonificacaoCliente = getQuantidade();
            quantidadeBonificacaoVendedor = null;
        } else {
            // A negative balance makes the seller share -(diferenca - saldo), which equals
            // quantidade, e.g. saldo -2 and quantidade 10 give -12 - (-2) = -10, negated to 10.
            // intValueExact throws ArithmeticException if the result does not fit in an int.
            if(itemSaldo.first.compareTo(0) < 0) {
                quantidadeBonificacaoCliente = 0;
                quantidadeBonificacaoVendedor = (new BigDecimal(diferenca).subtract(new BigDecimal(itemSaldo.first))).negate().intValueExact();
            }else{
                quantidadeBonificacaoCliente = itemSaldo.first;
                quantidadeBonificacaoVendedor = new BigDecimal(diferenca).negate().intValueExact();
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("codigo: ").append(this.codigo).append("\n");
        sb.append("codigoProduto: ").append(this.codigoProduto).append("\n");
        sb.append("codigoCombo: ").append(this.codigoCombo).append("\n");
        sb.append("origemProduto: ").append(this.origemProduto).append("\n");
        sb.append("quantidade: ").append(this.quantidade).append("\n");
        sb.append("quantidadeAvulsa: ").append(this.quantidadeAvulsa).append("\n");
        sb.append("valorTotal: ").append(this.valorTotal).append("\n");
        sb.append("valorVenda: ").append(this.valorVenda).append("\n");
        sb.append("valorCheio: ").append(this.valorCheio).append("\n");
        sb.append("valorSugerido: ").append(this.valorSugerido).append("\n");
        sb.append("valorAdicionalFinanceiro: ").append(this.valorAdicionalFinanceiro).append("\n");
        sb.append("codigoTroca: ").append(this.codigoTroca).append("\n");
        sb.append("quantidadeTroca: ").append(this.quantidadeTroca).append("\n");
        sb.append("quantidadeVasilhame: ").append(this.quantidadeVasilhame).append("\n");
        sb.append("quantidadeAvulsaVasilhame: ").append(this.quantidadeAvulsaVasilhame).append("\n");
        return sb.toString();
    }

    public Integer getQuantidadeBonificacaoCliente() {
        return quantidadeBonificacaoCliente;
    }

    public void setQuantidadeBonificacaoCliente(Integer quantidadeBonificacaoCliente) {
        this.quantidadeBonificacaoCliente = quantidadeBonificacaoCliente;
    }

    public Integer getQuantidadeBonificacaoVendedor() {
        return quantidadeBonificacaoVendedor;
    }

    public void setQuantidadeBonificacaoVendedor(Integer quantidadeBonificaoVendedor) {
        this.quantidadeBonificacaoVendedor = quantidadeBonificaoVendedor;
    }

    public BigDecimal getValorItemBonificacao() {
        return valorItemBonificacao;
    }

    public void setValorItemBonificacao(BigDecimal valorItemBonificacao) {
        this.valorItemBonificacao = valorItemBonificacao;
    }

    public int getQuantidadeMinima() {
        return quantidadeMinima;
    }

    public void setQuantidadeMinima(int quantidadeMinima) {
        this.quantidadeMinima = quantidadeMinima;
    }

    public void setDescontoAlgoritmo(BigDecimal descontoAlgoritmo) {
        this.descontoAlgoritmo = descontoAlgoritmo;
    }

    public BigDecimal getDescontoAlgoritmo() {
        return descontoAlgoritmo;
    }

    public String getDescontoAlgDisponivel() {
        return descontoAlgDisponivel;
    }

    public void setDescontoAlgDisponivel(String descontoAlgDisponivel) {
        this.descontoAlgDisponivel = descontoAlgDisponivel;
    }

    public List<Integer> getDiasSemanaSugerido() {
        return diasSemanaSugerido;
    }

    public void setDiasSemanaSugerido(List<Integer> diasSemanaSugerido) {
        this.diasSemanaSugerido = diasSemanaSugerido;
    }

    public String getDescontoAlgAutomatico() {
        return descontoAlgAutomatico;
    }

    public void setDescontoAlgAutomatico(String descontoAlgAutomatico) {
        this.descontoAlgAutomatico = descontoAlgAutomatico;
    }

    /**
     * Only runs when the list is non-empty. The actions are stored under the order's codigo, so
     * pedido must be set by then.
     */
    public void incluirAcaoAplicada(IConectorBD repositorio) {
        if (CollectionUtils.isNotEmpty(getCodigosAcoesAplicadas())) {
            new AcaoAplicadaProdutoRepository(repositorio).incluirAcaoAplicada(getPedido().getCodigo(), getCodigosAcoesAplicadas());
        }
    }

    /**
     * The result depends only on the route and sector arguments and the connector; no field of
     * this item is used.
     */
    public List<AcaoAplicadaProduto> getAcoesAplicadasItem(ConectorWebBD repositorio, int codigoRotaAtendimento, int codigoSetor) {
        return new AcaoAplicadaProdutoRepository(repositorio).carregarAcoesAplicadaProduto(codigoRotaAtendimento, codigoSetor);
    }

    public void setQuantidadeSugerida(int quantidadeSugerida) {
        this.quantidadeSugerida = quantidadeSugerida;
    }

    public int getQuantidadeSugerida() {
        return quantidadeSugerida;
    }

    public Integer getOrdemExibicao() {
        return ordemExibicao;
    }

    public void setOrdemExibicao(Integer ordemExibicao) {
        this.ordemExibicao = ordemExibicao;
    }

    public Integer getTipoProdutoDesconto() {
        return tipoProdutoDesconto;
    }

    public void setTipoProdutoDesconto(Integer tipoProdutoDesconto) {
        this.tipoProdutoDesconto = tipoProdutoDesconto;
    }


}
