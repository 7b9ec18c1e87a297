/*
 * Holds one sales order: the customer and operation codes, the payment-method codes for four item
 * groups, the suggested, selected and term ("prazo") products, and the suggested combos. The
 * preencher methods rebuild the cached score, percentage and money totals from those lists, and
 * the getters only return the stored values, so callers must run the matching preencher method
 * after changing a list. preencherPontuacaoProdutosSugestao must run before
 * preencherPontuacaoProdutosSelecionados, because the percentages divide by the suggestion totals.
 * The reverPedido flag, fixed at construction, changes which combos count as added and whether
 * unselected products are kept. The order crosses Android component boundaries as a Parcel,
 * written and read field by field in one shared order.
 */
package br.com.tortara.vendas.domain;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.tortara.vendas.domain.valoresvalidos.TipoPedidoCreditoAntecipado;
import br.com.tortara.vendas.enuns.TipoProduto;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.DiaSemana;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Order implements Parcelable, Cloneable {

    /**
     * Sentinel -1 is the default for codigo and for the payment-method and association codes. The
     * payment-method setters store it in place of null, and getCodigoFormaPagamentoVasilhameOuNull
     * turns it back into null.
     */
    public static final int ID_NOVO_REGISTRO = -1;

    /**
     * Number of decimal places, applied with FLOOR, that getPontuacaoMetaDiaria and
     * getPontuacaoMetaDiariaSelecionada use to cut their results.
     */
    private static int scaleBigDecimal = 2;
    private Long codigo = Long.valueOf(ID_NOVO_REGISTRO);
    private int codigoCliente;
    private Date dataPedido;
    private int codigoNaturezaOperacao;
    /**
     * writeToParcel unboxes this field with writeInt, so it must be non-null whenever the order is
     * parcelled; the same holds for codigoAssociacao and the four payment-method codes.
     */
    private Integer codigoBonificacaoMotivador = ID_NOVO_REGISTRO;

    private NaturezaOperacao naturezaOperacao;
    private Integer codigoFormaPagamento = ID_NOVO_REGISTRO;
    private Integer codigoFormaPagamentoVasilhame = ID_NOVO_REGISTRO;
    private Integer codigoFormaPagamentoComboPrazo = ID_NOVO_REGISTRO;
    private Integer codigoFormaPagamentoProdutoPrazo = ID_NOVO_REGISTRO;
    private FormaPagamento formaPagamentoSelecionada;
    private FormaPagamento formaPagamentoVasilhamesSelecionada;
    private FormaPagamento formaPagamentoComboPrazoSelecionada;
    private FormaPagamento formaPagamentoProdutoPrazoSelecionada;
    private boolean foraRota = false;
    private Integer codigoIncrementoPrazo;
    private Integer quantidadeDiasIncrementoPrazo = 0;
    private Date vencimentoIncrementoPrazo;
    private Integer codigoAssociacao = ID_NOVO_REGISTRO;

    /**
     * Products in produtosPrazo are left out of valorTotalPedido and out of the non-term item
     * list. This list, the four FormaPagamento objects, codigoIncrementoPrazo and
     * vencimentoIncrementoPrazo are not written to the parcel, so an order rebuilt from a Parcel
     * does not carry them.
     */
    private List<Produto> produtosSugestao;
    private List<Produto> produtosSelecionados;
    private List<Produto> produtosPrazo;
    private List<Combo> combosSugestao;
    /**
     * Target scores built from the suggested products: the overall total plus the beer and NAB
     * slices. They are the divisors for the percentages below.
     */
    private BigDecimal pontuacaoMetaDiaria = BigDecimal.ZERO;
    private BigDecimal pontuacaoMetaDiariaCerveja = BigDecimal.ZERO;
    private BigDecimal pontuacaoMetaDiariaNab = BigDecimal.ZERO;
    /**
     * Scores reached by the selected products, in the same three slices as the targets above.
     */
    private BigDecimal pontuacaoMetaDiariaSelecionada = BigDecimal.ZERO;
    private BigDecimal pontuacaoMetaDiariaCervejaSelecionada = BigDecimal.ZERO;
    private BigDecimal pontuacaoMetaDiariaNabSelecionado = BigDecimal.ZERO;
    /**
     * Percentages of each target reached, at scale 2, rebuilt by
     * preencherPontuacaoProdutosSelecionados.
     */
    private BigDecimal porcentagemMetaDiaria = BigDecimal.ZERO;
    private BigDecimal porcentagemCervejaSelecionada = BigDecimal.ZERO;
    private BigDecimal porcentagemNabSelecionado = BigDecimal.ZERO;
    /**
     * Stays null unless a Parcel sets it. isDescontoHabilitado treats null as enabled.
     * writeToParcel stores null as 0, so a restored copy reports discount disabled where the
     * source had null.
     */
    private BigDecimal valorDescontoDisponivelTotal;
    /**
     * Null until preencherValorTotalDesconto, the setter or a parcel restore sets it.
     * getValorCheioTotal subtracts it, so it must be filled first.
     */
    private BigDecimal valorDescontoAplicadoTotal;
    private BigDecimal valorTotalPedido = BigDecimal.ZERO;
    private BigDecimal valorTotalPedidoVasilhames = BigDecimal.ZERO;
    private BigDecimal valorTotalPedidoComboPrazo = BigDecimal.ZERO;
    private BigDecimal valorTotalPedidoProdutoPrazo = BigDecimal.ZERO;
    private boolean pedidoExcecao = false;
    private Date dataAgendamento;
    private String priorizadoReservado = "N";
    private boolean reverPedido = false;
    private boolean aceiteIncrementoPrazo;
    private boolean possuiIncrementoPrazo;
    private BigDecimal valorAdicionalFinanceiro;
    private BigDecimal fatorAdicionalFinanceiro;
    private boolean isPedidoProdutoPrazo;

    /**
     * The only public constructor and the only place reverPedido is set. dataPedido,
     * valorDescontoDisponivelTotal and valorDescontoAplicadoTotal remain null here, and
     * writeToParcel calls dataPedido.getTime(), so a date must be set before the order is
     * parcelled.
     */
    public Order(boolean reverPedido) {
        this.pontuacaoMetaDiaria = BigDecimal.ZERO;
        this.pontuacaoMetaDiariaCerveja = BigDecimal.ZERO;
        this.pontuacaoMetaDiariaNab = BigDecimal.ZERO;
        this.pontuacaoMetaDiariaSelecionada = BigDecimal.ZERO;
        this.pontuacaoMetaDiariaCervejaSelecionada = BigDecimal.ZERO;
        this.pontuacaoMetaDiariaNabSelecionado = BigDecimal.ZERO;
        this.porcentagemMetaDiaria = BigDecimal.ZERO;
        this.porcentagemCervejaSelecionada = BigDecimal.ZERO;
        this.porcentagemNabSelecionado = BigDecimal.ZERO;
        this.valorTotalPedido = BigDecimal.ZERO;
        this.valorTotalPedidoVasilhames = BigDecimal.ZERO;
        this.valorTotalPedidoComboPrazo = BigDecimal.ZERO;
        this.valorTotalPedidoProdutoPrazo = BigDecimal.ZERO;
        this.pedidoExcecao = false;
        this.reverPedido = reverPedido;
        this.aceiteIncrementoPrazo = false;
        this.valorAdicionalFinanceiro = BigDecimal.ZERO;
        this.fatorAdicionalFinanceiro = BigDecimal.ZERO;
        this.isPedidoProdutoPrazo = false;
        this.possuiIncrementoPrazo = false;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side without the other shifts every later value. Money and score fields
     * travel as doubles, so scale is lost, for example 10.50 comes back as 10.5, and a field that
     * was null comes back as zero.
     */
    private Order(Parcel in) {
        codigo = in.readLong();
        codigoCliente = in.readInt();
        dataPedido = new Date(in.readLong());
        codigoNaturezaOperacao = in.readInt();
        codigoBonificacaoMotivador = in.readInt();
        codigoAssociacao = in.readInt();
        codigoFormaPagamento = in.readInt();
        codigoFormaPagamentoVasilhame = in.readInt();
        codigoFormaPagamentoComboPrazo = in.readInt();
        codigoFormaPagamentoProdutoPrazo = in.readInt();
        // Booleans travel as a single byte: 1 for true, 0 for false.
        foraRota = in.readByte() == 1;

        produtosSugestao = new ArrayList<>();
        in.readTypedList(produtosSugestao, Produto.CREATOR);

        produtosSelecionados = new ArrayList<>();
        in.readTypedList(produtosSelecionados, Produto.CREATOR);

        combosSugestao = new ArrayList<>();
        in.readTypedList(combosSugestao, Combo.CREATOR);

        // BigDecimal.valueOf(double) uses the double's shortest decimal form, so 0.1 returns as
        // exactly 0.1 rather than its binary expansion.
        pontuacaoMetaDiaria = BigDecimal.valueOf(in.readDouble());
        pontuacaoMetaDiariaCerveja = BigDecimal.valueOf(in.readDouble());
        pontuacaoMetaDiariaNab = BigDecimal.valueOf(in.readDouble());
        pontuacaoMetaDiariaSelecionada = BigDecimal.valueOf(in.readDouble());
        pontuacaoMetaDiariaCervejaSelecionada = BigDecimal.valueOf(in.readDouble());
        pontuacaoMetaDiariaNabSelecionado = BigDecimal.valueOf(in.readDouble());
        porcentagemMetaDiaria = BigDecimal.valueOf(in.readDouble());
        porcentagemCervejaSelecionada = BigDecimal.valueOf(in.readDouble());
        porcentagemNabSelecionado = BigDecimal.valueOf(in.readDouble());
        valorDescontoDisponivelTotal = BigDecimal.valueOf(in.readDouble());
        valorDescontoAplicadoTotal = BigDecimal.valueOf(in.readDouble());
        valorTotalPedido = BigDecimal.valueOf(in.readDouble());
        valorTotalPedidoVasilhames = BigDecimal.valueOf(in.readDouble());
        valorTotalPedidoComboPrazo = BigDecimal.valueOf(in.readDouble());
        valorTotalPedidoProdutoPrazo = BigDecimal.valueOf(in.readDouble());
        pedidoExcecao = in.readByte() == 1;
        // When the source had no scheduling date, writeToParcel sent dataPedido's time, so here
        // dataAgendamento becomes equal to dataPedido instead of null.
        dataAgendamento = new Date(in.readLong());
        priorizadoReservado = in.readString();
        // The operation nature is stored with Java serialization, so NaturezaOperacao must stay
        // Serializable for the cast to succeed.
        naturezaOperacao = (NaturezaOperacao) in.readSerializable();
        reverPedido = in.readByte() == 1;
        aceiteIncrementoPrazo = in.readByte() == 1;
        valorAdicionalFinanceiro = BigDecimal.valueOf(in.readDouble());
        fatorAdicionalFinanceiro = BigDecimal.valueOf(in.readDouble());
        isPedidoProdutoPrazo = in.readByte() == 1;
        // Boxed into the Integer field; the writer sends the default 0 when the value was never
        // changed.
        quantidadeDiasIncrementoPrazo = in.readInt();
        possuiIncrementoPrazo = in.readByte() == 1;
    }

    /**
     * Object.clone copies field references only, so the clone shares its product and combo lists
     * and the FormaPagamento objects with the original; adding a product to one shows up in the
     * other.
     */
    @Override
    public Order clone() throws CloneNotSupportedException {
        return (Order) super.clone();
    }

    /**
     * Writes the sequence that the Parcel constructor reads back. codigo, dataPedido,
     * quantidadeDiasIncrementoPrazo and the Integer code fields are unboxed or dereferenced here,
     * so they must be non-null. Null BigDecimals are written as 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.codigo);
        dest.writeInt(this.codigoCliente);
        dest.writeLong(this.dataPedido.getTime());
        dest.writeInt(this.codigoNaturezaOperacao);
        dest.writeInt(this.codigoBonificacaoMotivador);
        dest.writeInt(this.codigoAssociacao);
        dest.writeInt(this.codigoFormaPagamento);
        dest.writeInt(this.codigoFormaPagamentoVasilhame);
        dest.writeInt(this.codigoFormaPagamentoComboPrazo);
        dest.writeInt(this.codigoFormaPagamentoProdutoPrazo);
        dest.writeByte((byte) (this.foraRota ? 1 : 0));

        dest.writeTypedList(this.produtosSugestao);
        dest.writeTypedList(this.produtosSelecionados);
        dest.writeTypedList(this.combosSugestao);

        dest.writeDouble(pontuacaoMetaDiaria == null ? 0 : pontuacaoMetaDiaria.doubleValue());
        dest.writeDouble(pontuacaoMetaDiariaCerveja == null ? 0 : pontuacaoMetaDiariaCerveja.doubleValue());
        dest.writeDouble(pontuacaoMetaDiariaNab == null ? 0 : pontuacaoMetaDiariaNab.doubleValue());
        dest.writeDouble(pontuacaoMetaDiariaSelecionada == null ? 0 : pontuacaoMetaDiariaSelecionada.doubleValue());
        dest.writeDouble(pontuacaoMetaDiariaCervejaSelecionada == null ? 0 : pontuacaoMetaDiariaCervejaSelecionada.doubleValue());
        dest.writeDouble(pontuacaoMetaDiariaNabSelecionado == null ? 0 : pontuacaoMetaDiariaNabSelecionado.doubleValue());
        dest.writeDouble(porcentagemMetaDiaria == null ? 0 : porcentagemMetaDiaria.doubleValue());
        dest.writeDouble(porcentagemCervejaSelecionada == null ? 0 : porcentagemCervejaSelecionada.doubleValue());
        dest.writeDouble(porcentagemNabSelecionado == null ? 0 : porcentagemNabSelecionado.doubleValue());
        dest.writeDouble(valorDescontoDisponivelTotal == null ? 0 : valorDescontoDisponivelTotal.doubleValue());
        dest.writeDouble(valorDescontoAplicadoTotal == null ? 0 : valorDescontoAplicadoTotal.doubleValue());
        dest.writeDouble(valorTotalPedido == null ? 0 : valorTotalPedido.doubleValue());
        dest.writeDouble(valorTotalPedidoVasilhames == null ? 0 : valorTotalPedidoVasilhames.doubleValue());
        dest.writeDouble(valorTotalPedidoComboPrazo == null ? 0 : valorTotalPedidoComboPrazo.doubleValue());
        dest.writeDouble(valorTotalPedidoProdutoPrazo == null ? 0 : valorTotalPedidoProdutoPrazo.doubleValue());
        dest.writeByte((byte) (this.pedidoExcecao ? 1 : 0));
        // A missing scheduling date is replaced by the order date, so readers never have to handle
        // an absent value.
        dest.writeLong(this.dataAgendamento == null ? dataPedido.getTime() : dataAgendamento.getTime());
        dest.writeString(this.priorizadoReservado);
        dest.writeSerializable(this.naturezaOperacao);
        dest.writeByte((byte) (this.reverPedido ? 1 : 0));
        dest.writeByte((byte) (this.aceiteIncrementoPrazo ? 1 : 0));
        dest.writeDouble(this.valorAdicionalFinanceiro == null ? 0 : valorAdicionalFinanceiro.doubleValue());
        dest.writeDouble(this.fatorAdicionalFinanceiro == null ? 0 : fatorAdicionalFinanceiro.doubleValue());
        dest.writeByte((byte) (this.isPedidoProdutoPrazo ? 1 : 0));
        dest.writeInt(quantidadeDiasIncrementoPrazo);
        dest.writeByte((byte) (this.possuiIncrementoPrazo ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Framework entry point used to rebuild orders and order arrays from a Parcel.
     */
    public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };


    public Long getCodigo() {
        return codigo;
    }

    public void setCodigo(Long codigo) {
        this.codigo = codigo;
    }

    public Date getDataEmissao() {
        return null;
    }

    public Date getDataPedido() {
        return dataPedido;
    }

    public void setDataPedido(Date dataPedido) {
        this.dataPedido = dataPedido;
    }

    public int getCodigoNaturezaOperacao() {
        return codigoNaturezaOperacao;
    }

    public void setCodigoNaturezaOperacao(int codigoNaturezaOperacao) {
        this.codigoNaturezaOperacao = codigoNaturezaOperacao;
    }

    public Integer getCodigoBonificacaoMotivador() {
        return codigoBonificacaoMotivador;
    }

    public void setCodigoBonificacaoMotivador(Integer codigoBonificacaoMotivador) {
        this.codigoBonificacaoMotivador = codigoBonificacaoMotivador;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    /**
     * Also copies the nature's code into codigoNaturezaOperacao so isVenda stays in step. The
     * argument must be non-null because its code is read.
     */
    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
        this.codigoNaturezaOperacao = naturezaOperacao.getCodigo();
    }

    public Integer getCodigoFormaPagamento() {
        return codigoFormaPagamento;
    }

    /**
     * Null is stored as the sentinel, so the getter never returns null after this setter runs.
     */
    public void setCodigoFormaPagamento(Integer codigoFormaPagamento) {
        if (codigoFormaPagamento == null) {
            this.codigoFormaPagamento = ID_NOVO_REGISTRO;
        } else {
            this.codigoFormaPagamento = codigoFormaPagamento;
        }
    }

    /**
     * Subtracts the applied discount from the raw valorTotalPedido field, not from
     * getValorTotalPedido, so the revision combo-term override does not apply. Example: total
     * 100.00 and discount 15.00 give 85.00.
     */
    public BigDecimal getValorCheioTotal() {
        return valorTotalPedido.subtract(valorDescontoAplicadoTotal);
    }

    public String getJustificativaBonificacao() {
        return "";
    }

    public boolean isCriticaSugerida() {
        return false;
    }

    public boolean isForaRota() {
        return foraRota;
    }

    public void setForaRota(boolean foraRota) {
        this.foraRota = foraRota;
    }

    public boolean isDescontoHabilitadoForaRota() {
        return false;
    }

    public TipoPedidoCreditoAntecipado getTipoPedidoCreditoAntecipado() {
        return null;
    }

    public Integer getCodigoIncrementoPrazo() {
        return codigoIncrementoPrazo;
    }

    public void setCodigoIncrementoPrazo(Integer codigoIncrementoPrazo) {
        this.codigoIncrementoPrazo = codigoIncrementoPrazo;
    }

    public Integer getQuantidadeDiasIncrementoPrazo() {
        return quantidadeDiasIncrementoPrazo;
    }

    public void setQuantidadeDiasIncrementoPrazo(Integer quantidadeDiasIncrementoPrazo) {
        this.quantidadeDiasIncrementoPrazo = quantidadeDiasIncrementoPrazo;
    }

    public Date getVencimentoIncrementoPrazo() {
        return vencimentoIncrementoPrazo;
    }

    public void setVencimentoIncrementoPrazo(Date vencimentoIncrementoPrazo) {
        this.vencimentoIncrementoPrazo = vencimentoIncrementoPrazo;
    }

    public boolean isAceiteIncrementoPrazo() {
        return aceiteIncrementoPrazo;
    }

    public void setAceiteIncrementoPrazo(boolean aceiteIncrementoPrazo) {
        this.aceiteIncrementoPrazo = aceiteIncrementoPrazo;
    }

    public boolean possuiIncrementoPrazo() {
        return possuiIncrementoPrazo;
    }

    public void setPossuiIncrementoPrazo(boolean possuiIncrementoPrazo) {
        this.possuiIncrementoPrazo = possuiIncrementoPrazo;
    }

    public boolean isPedidoProdutoPrazo() {
        return isPedidoProdutoPrazo;
    }

    public void setPedidoProdutoPrazo(boolean pedidoProdutoPrazo) {
        isPedidoProdutoPrazo = pedidoProdutoPrazo;
    }

    public Integer getCodigoGrupoProdutoVenda() {
        return null;
    }

    public Integer getCodigoFormaPagamentoVasilhame() {
        return codigoFormaPagamentoVasilhame;
    }

    /**
     * Unboxes the field for the comparison. The value -1 gives null; for example, code 7 returns
     * 7.
     */
    public Integer getCodigoFormaPagamentoVasilhameOuNull() {
        return codigoFormaPagamentoVasilhame == ID_NOVO_REGISTRO ? null : codigoFormaPagamentoVasilhame;
    }

    public void setCodigoFormaPagamentoVasilhame(Integer codigoFormaPagamentoVasilhame) {
        if (codigoFormaPagamentoVasilhame == null) {
            this.codigoFormaPagamentoVasilhame = ID_NOVO_REGISTRO;
        } else {
            this.codigoFormaPagamentoVasilhame = codigoFormaPagamentoVasilhame;
        }
    }

    /**
     * Returns null until a bottle-payment method has been chosen; otherwise returns that method's
     * financial factor.
     */
    public BigDecimal getFatorAdicionalFinanceiroVasilhame() {
        if (getFormaPagamentoVasilhamesSelecionada() == null) {
            return null;
        }

        return getFormaPagamentoVasilhamesSelecionada().getFatorAdicionalFinanceiro();
    }

    public Integer getCodigoFormaPagamentoComboPrazo() {
        return codigoFormaPagamentoComboPrazo;
    }

    public void setCodigoFormaPagamentoComboPrazo(Integer codigoFormaPagamentoComboPrazo) {
        if (codigoFormaPagamentoComboPrazo == null) {
            this.codigoFormaPagamentoComboPrazo = ID_NOVO_REGISTRO;
        } else {
            this.codigoFormaPagamentoComboPrazo = codigoFormaPagamentoComboPrazo;
        }
    }

    public Integer getCodigoFormaPagamentoProdutoPrazo() {
        return codigoFormaPagamentoProdutoPrazo;
    }

    public void setCodigoFormaPagamentoProdutoPrazo(Integer codigoFormaPagamentoProdutoPrazo) {
        if (codigoFormaPagamentoProdutoPrazo == null) {
            this.codigoFormaPagamentoProdutoPrazo = ID_NOVO_REGISTRO;
        } else {
            this.codigoFormaPagamentoProdutoPrazo = codigoFormaPagamentoProdutoPrazo;
        }
    }

    public Integer getCodigoAssociacao() {
        return codigoAssociacao;
    }

    public void setCodigoAssociacao(Integer codigoAssociacao) {
        this.codigoAssociacao = codigoAssociacao;
    }

    public String getPedidoPriorizadoReservado() {
        return priorizadoReservado;
    }

    public void setPedidoPriorizadoReservado(String priorizadoReservado) {
        this.priorizadoReservado = priorizadoReservado;
    }

    public boolean isPedidoExcecao() {
        return pedidoExcecao;
    }

    public void setPedidoExcecao(boolean pedidoExcecao) {
        this.pedidoExcecao = pedidoExcecao;
    }

    /**
     * Discount counts as enabled when no available amount was set or the amount is non-zero.
     * compareTo ignores scale, so 0.00 counts as zero and disables it.
     */
    public boolean isDescontoHabilitado() {
        return this.valorDescontoDisponivelTotal == null
                || this.valorDescontoDisponivelTotal.compareTo(BigDecimal.ZERO) != 0;
    }

    /**
     * Compares the stored code, not the naturezaOperacao object, so it also works for orders whose
     * nature object was never set.
     */
    public boolean isVenda() {
        return getCodigoNaturezaOperacao() == NaturezaOperacao.VENDA_DE_PRODUTOS;
    }

    public boolean isReverPedido() {
        return reverPedido;
    }

    public Date getDataAgendamento() {
        return dataAgendamento;
    }

    public void setDataAgendamento(Date dataAgendamento) {
        this.dataAgendamento = dataAgendamento;
    }

    /**
     * Resets the three target scores, then adds score × meta quantity for each suggested product
     * whose meta has a non-zero score. Example: score 1.5 and quantity 4 add 6.0 to the total and
     * to the beer slice when the product type is CERVEJA. Products that are neither CERVEJA nor
     * NAB count only in the overall total. A counted product must have a non-null type because
     * equals is called on it.
     */
    public void preencherPontuacaoProdutosSugestao() {
        this.pontuacaoMetaDiaria = BigDecimal.ZERO;
        this.pontuacaoMetaDiariaCerveja = BigDecimal.ZERO;
        this.pontuacaoMetaDiariaNab = BigDecimal.ZERO;

        if (this.produtosSugestao != null && !this.produtosSugestao.isEmpty()) {
            for (Produto produto : this.produtosSugestao) {
                if (produto.getMeta() != null && produto.getMeta().getPontuacao() != null && produto.getMeta().getPontuacao().compareTo(BigDecimal.ZERO) != 0) {
                    this.pontuacaoMetaDiaria = this.pontuacaoMetaDiaria.add(produto.getMeta().getPontuacao().multiply(BigDecimal.valueOf(produto.getMeta().getQuantidade())));

                    if (produto.getMeta().getTipoProduto().equals(TipoProduto.CERVEJA)) {
                        this.pontuacaoMetaDiariaCerveja = this.pontuacaoMetaDiariaCerveja.add(produto.getMeta().getPontuacao().multiply(BigDecimal.valueOf(produto.getMeta().getQuantidade())));
                    } else if (produto.getMeta().getTipoProduto().equals(TipoProduto.NAB)) {
                        this.pontuacaoMetaDiariaNab = this.pontuacaoMetaDiariaNab.add(produto.getMeta().getPontuacao().multiply(BigDecimal.valueOf(produto.getMeta().getQuantidade())));
                    }
                }
            }
        }
    }

    /**
     * Resets the reached scores and the percentages, then adds each scored product's
     * getPontuacaoTotalDiaSelecionado into the total and its type's slice. A percentage is
     * computed only when its reached score is positive.
     */
    public void preencherPontuacaoProdutosSelecionados() {
        this.pontuacaoMetaDiariaSelecionada = BigDecimal.ZERO;
        this.pontuacaoMetaDiariaCervejaSelecionada = BigDecimal.ZERO;
        this.pontuacaoMetaDiariaNabSelecionado = BigDecimal.ZERO;
        this.porcentagemMetaDiaria = BigDecimal.ZERO;
        this.porcentagemCervejaSelecionada = BigDecimal.ZERO;
        this.porcentagemNabSelecionado = BigDecimal.ZERO;

        if (this.produtosSelecionados != null && !this.produtosSelecionados.isEmpty()) {
            for (Produto produto : this.produtosSelecionados) {
                if (produto.getMeta() != null && produto.getMeta().getPontuacao() != null && produto.getMeta().getPontuacao().compareTo(BigDecimal.ZERO) != 0) {
                    this.pontuacaoMetaDiariaSelecionada = this.pontuacaoMetaDiariaSelecionada.add(produto.getMeta().getPontuacaoTotalDiaSelecionado());
                    if (produto.getMeta().getTipoProduto().equals(TipoProduto.CERVEJA)) {
                        this.pontuacaoMetaDiariaCervejaSelecionada = this.pontuacaoMetaDiariaCervejaSelecionada.add(produto.getMeta().getPontuacaoTotalDiaSelecionado());
                    } else if (produto.getMeta().getTipoProduto().equals(TipoProduto.NAB)) {
                        this.pontuacaoMetaDiariaNabSelecionado = this.pontuacaoMetaDiariaNabSelecionado.add(produto.getMeta().getPontuacaoTotalDiaSelecionado());
                    }
                }
            }

            // Divides to 4 places with HALF_EVEN, multiplies by 100 and rounds to 2 places.
            // Example: 45 of 60 gives 0.7500, then 75.00; 2 of 3 gives 0.6667, then 66.67. The
            // matching target must be non-zero, otherwise divide throws ArithmeticException.
            if (this.pontuacaoMetaDiariaSelecionada.compareTo(BigDecimal.ZERO) > 0) {
                this.porcentagemMetaDiaria = this.pontuacaoMetaDiariaSelecionada.divide(this.pontuacaoMetaDiaria, 4, RoundingMode.HALF_EVEN).multiply(BigDecimal.valueOf(100)).setScale(2, RoundingMode.HALF_EVEN);
            }

            if (this.pontuacaoMetaDiariaCervejaSelecionada.compareTo(BigDecimal.ZERO) > 0) {
                this.porcentagemCervejaSelecionada = this.pontuacaoMetaDiariaCervejaSelecionada.divide(this.pontuacaoMetaDiariaCerveja, 4, RoundingMode.HALF_EVEN).multiply(BigDecimal.valueOf(100)).setScale(2, RoundingMode.HALF_EVEN);
            }

            if (this.pontuacaoMetaDiariaNabSelecionado.compareTo(BigDecimal.ZERO) > 0) {
                this.porcentagemNabSelecionado = this.pontuacaoMetaDiariaNabSelecionado.divide(this.pontuacaoMetaDiariaNab, 4, RoundingMode.HALF_EVEN).multiply(BigDecimal.valueOf(100)).setScale(2, RoundingMode.HALF_EVEN);
            }
        }
    }

    /**
     * Rebuilds the order value from non-term products with a positive selected price and from
     * non-term added combos. Products in produtosPrazo and term combos are left out; their totals
     * come from the separate methods below.
     */
    public void preencherValorTotalPedido() {
        this.valorTotalPedido = BigDecimal.ZERO;

        if (this.produtosSelecionados != null && !this.produtosSelecionados.isEmpty()) {
            for (Produto produto : validarProdutosSelecionados(this.produtosSelecionados)) {
                if (produto.getPrecoSelecionado() != null && produto.getPrecoSelecionado().getValor().compareTo(BigDecimal.ZERO) > 0) {
                    // Whole packs: price × quantity. Example: price 24.00 and quantity 2 add
                    // 48.00.
                    this.valorTotalPedido = this.valorTotalPedido.add(produto.getPrecoSelecionado().getValor().multiply(BigDecimal.valueOf(produto.getQuantidade())));

                    if (produto.getQuantidadeAvulsa() != null && produto.getQuantidadeAvulsa() > 0) {
                        // Loose units are priced at pack price / units per pack, to 4 places.
                        // Continuing the example: 24.00 / 12 = 2.0000, and 3 loose units add
                        // 6.0000, for 54.0000 in all. The units per pack must be non-zero whenever
                        // loose units exist.
                        BigDecimal valorUnitario = produto.getPrecoSelecionado().getValor().divide(BigDecimal.valueOf(produto.getQuantidadeUnidade()), 4, RoundingMode.HALF_EVEN);
                        if (valorUnitario.compareTo(BigDecimal.ZERO) > 0) {
                            this.valorTotalPedido = this.valorTotalPedido.add(valorUnitario.multiply(BigDecimal.valueOf(produto.getQuantidadeAvulsa())));
                        }
                    }
                }
            }
        }

        // In revision mode every suggested combo counts here, selected or not, because
        // getCombosAdicionados returns the whole suggestion list.
        for (Combo combo : validarCombosSelecionados(getCombosAdicionados())) {
            this.valorTotalPedido = this.valorTotalPedido.add(combo.getValorTotal());
        }
    }

    /**
     * Sums discount per unit × pack quantity over every selected product with a positive discount.
     * Unlike preencherValorTotalPedido it does not leave out term products, and loose units add no
     * discount.
     */
    public void preencherValorTotalDesconto() {
        this.valorDescontoAplicadoTotal = BigDecimal.ZERO;

        if (this.produtosSelecionados != null && !this.produtosSelecionados.isEmpty()) {
            for (Produto produto : this.produtosSelecionados) {
                if (produto.getDescontoInteligenteSemAdf() != null && produto.getDescontoInteligenteSemAdf().compareTo(BigDecimal.ZERO) > 0) {
                    this.valorDescontoAplicadoTotal = this.valorDescontoAplicadoTotal.add(produto.getDescontoInteligenteSemAdf().multiply(BigDecimal.valueOf(produto.getQuantidade())));
                }
            }
        }
    }

    /**
     * Adds the bottle/crate value of each selected product that asks for at least one returnable
     * bottle.
     */
    public void preencherValorTotalPedidoVasilhames() {
        this.valorTotalPedidoVasilhames = BigDecimal.ZERO;

        for (Produto produto : getProdutosSelecionados()) {
            if (produto.getTotalQuantidadeVasilhames() > 0) {
                this.valorTotalPedidoVasilhames = valorTotalPedidoVasilhames.add(produto.getValorTotalGarrafeirasVasilhames());
            }
        }
    }

    /**
     * Zero unless at least one added combo is a term combo; then it is the sum of those combos'
     * totals.
     */
    public void preencherValorTotalPedidoComboPrazo() {
        this.valorTotalPedidoComboPrazo = BigDecimal.ZERO;

        if (isExisteComboPrazoSelecionado()) {
            for (IOrderItem orderItem : getOrderItemsComboPrazo()) {
                this.valorTotalPedidoComboPrazo = valorTotalPedidoComboPrazo.add(orderItem.getValorTotal());
            }
        }
    }

    /**
     * Zero unless the order is flagged as a term-product order; then it sums the totals of every
     * product in produtosPrazo.
     */
    public void preencherValorTotalPedidoProdutoPrazo() {
        this.valorTotalPedidoProdutoPrazo = BigDecimal.ZERO;

        if (isPedidoProdutoPrazo()) {
            for (IOrderItem orderItem : getOrderItemsProdutoPrazo()) {
                this.valorTotalPedidoProdutoPrazo = valorTotalPedidoProdutoPrazo.add(orderItem.getValorTotal());
            }
        }
    }

    public int getCodigoCliente() {
        return codigoCliente;
    }

    public void setCodigoCliente(int codigoCliente) {
        this.codigoCliente = codigoCliente;
    }

    /**
     * The lazy getters return the live field list, not a copy, so changes made by a caller go
     * straight into the order.
     */
    public List<Produto> getProdutosSugestao() {
        if (produtosSugestao == null) {
            produtosSugestao = new ArrayList<>();
        }

        return produtosSugestao;
    }

    public void setProdutosSugestao(List<Produto> produtosSugestao) {
        this.produtosSugestao = produtosSugestao;
    }

    public List<Combo> getCombosSugestao() {
        if (combosSugestao == null) {
            combosSugestao = new ArrayList<>();
        }

        return combosSugestao;
    }

    public void setCombosSugestao(List<Combo> combosSugestao) {
        this.combosSugestao = combosSugestao;
    }

    public List<Produto> getProdutosSelecionados() {
        if (produtosSelecionados == null) {
            produtosSelecionados = new ArrayList<>();
        }
        return produtosSelecionados;
    }

    public void setProdutosSelecionados(List<Produto> produtosSelecionados) {
        this.produtosSelecionados = produtosSelecionados;
    }

    public List<Produto> getProdutosPrazo() {
        if (produtosPrazo == null) {
            produtosPrazo = new ArrayList<>();
        }

        return produtosPrazo;
    }

    public void setProdutosPrazo(List<Produto> produtosPrazo) {
        this.produtosPrazo = produtosPrazo;
    }

    /**
     * Replaces any selected product with the same code, then appends the new one only if it is
     * selected or the order is in revision mode. Outside revision mode, passing an unselected
     * product therefore works as a removal.
     */
    public void adicionarProdutoSelecionado(Produto produto) {
        int i;

        if (produtosSelecionados == null) {
            produtosSelecionados = new ArrayList<>();
        }

        for (i = 0; i < produtosSelecionados.size(); i++) {
            Produto p = produtosSelecionados.get(i);

            if (p.getCodigo() == produto.getCodigo()) {
                removerProdutoSelecionado(p);
            }
        }

        if (produto.isSelecionado() || isReverPedido()) {
            produtosSelecionados.add(produto);
        }
    }

    /**
     * Removes every entry with a matching code. Stepping i back after remove(i) re-checks the
     * element that shifted into slot i; without it, two adjacent matches would leave the second
     * one in place.
     */
    public void removerProdutoSelecionado(Produto produto) {
        if (produtosSelecionados == null) {
            return;
        }

        for (int i = 0; i < produtosSelecionados.size(); i++) {
            Produto p = produtosSelecionados.get(i);

            if (p.getCodigo() == produto.getCodigo()) {
                produtosSelecionados.remove(i);
                i--;
            }
        }
    }


    /**
     * In revision mode returns the live suggestion list itself, with every combo regardless of its
     * selection flag. Otherwise returns a new list holding only the selected combos.
     */
    public List<Combo> getCombosAdicionados() {
        if (isReverPedido()) {
            return getCombosSugestao();
        } else {
            List<Combo> combosAdicionados = new ArrayList<>();

            for (Combo combo : getCombosSugestao()) {
                if (combo.isSelecionado()) {
                    combosAdicionados.add(combo);
                }
            }

            return combosAdicionados;
        }
    }

    /**
     * Cut down, not rounded, to two places: 12.349 becomes 12.34. The beer and NAB getters return
     * their values unscaled.
     */
    public BigDecimal getPontuacaoMetaDiaria() {
        return pontuacaoMetaDiaria.setScale(scaleBigDecimal, RoundingMode.FLOOR);
    }

    public void setPontuacaoMetaDiaria(BigDecimal pontuacaoMetaDiaria) {
        this.pontuacaoMetaDiaria = pontuacaoMetaDiaria;
    }

    public BigDecimal getPontuacaoMetaDiariaCerveja() {
        return pontuacaoMetaDiariaCerveja;
    }

    public void setPontuacaoMetaDiariaCerveja(BigDecimal pontuacaoMetaDiariaCerveja) {
        this.pontuacaoMetaDiariaCerveja = pontuacaoMetaDiariaCerveja;
    }

    public BigDecimal getPontuacaoMetaDiariaNab() {
        return pontuacaoMetaDiariaNab;
    }

    public void setPontuacaoMetaDiariaNab(BigDecimal pontuacaoMetaDiariaNab) {
        this.pontuacaoMetaDiariaNab = pontuacaoMetaDiariaNab;
    }

    public BigDecimal getPontuacaoMetaDiariaSelecionada() {
        return pontuacaoMetaDiariaSelecionada.setScale(scaleBigDecimal, RoundingMode.FLOOR);
    }

    public void setPontuacaoMetaDiariaSelecionada(BigDecimal pontuacaoMetaDiariaSelecionada) {
        this.pontuacaoMetaDiariaSelecionada = pontuacaoMetaDiariaSelecionada;
    }

    public BigDecimal getPontuacaoMetaDiariaCervejaSelecionada() {
        return pontuacaoMetaDiariaCervejaSelecionada;
    }

    public void setPontuacaoMetaDiariaCervejaSelecionada(BigDecimal pontuacaoMetaDiariaCervejaSelecionada) {
        this.pontuacaoMetaDiariaCervejaSelecionada = pontuacaoMetaDiariaCervejaSelecionada;
    }

    public BigDecimal getPontuacaoMetaDiariaNabSelecionado() {
        return pontuacaoMetaDiariaNabSelecionado;
    }

    public void setPontuacaoMetaDiariaNabSelecionado(BigDecimal pontuacaoMetaDiariaNabSelecionado) {
        this.pontuacaoMetaDiariaNabSelecionado = pontuacaoMetaDiariaNabSelecionado;
    }

    public BigDecimal getPorcentagemMetaDiaria() {
        return porcentagemMetaDiaria;
    }

    public void setPorcentagemMetaDiaria(BigDecimal porcentagemMetaDiaria) {
        this.porcentagemMetaDiaria = porcentagemMetaDiaria;
    }

    public BigDecimal getPorcentagemCervejaSelecionada() {
        return porcentagemCervejaSelecionada;
    }

    public void setPorcentagemCervejaSelecionada(BigDecimal porcentagemCervejaSelecionada) {
        this.porcentagemCervejaSelecionada = porcentagemCervejaSelecionada;
    }

    public BigDecimal getPorcentagemNabSelecionado() {
        return porcentagemNabSelecionado;
    }

    public void setPorcentagemNabSelecionado(BigDecimal porcentagemNabSelecionado) {
        this.porcentagemNabSelecionado = porcentagemNabSelecionado;
    }

    public BigDecimal getValorDescontoAplicadoTotal() {
        return valorDescontoAplicadoTotal;
    }

    public void setValorDescontoAplicadoTotal(BigDecimal valorDescontoAplicadoTotal) {
        this.valorDescontoAplicadoTotal = valorDescontoAplicadoTotal;
    }

    /**
     * In revision mode with a term combo present, returns the combo-term total instead of the
     * stored order total, so preencherValorTotalPedidoComboPrazo must have run first.
     */
    public BigDecimal getValorTotalPedido() {
        if (isReverPedido() && isExisteComboPrazoSelecionado()) {
            return valorTotalPedidoComboPrazo;
        } else {
            return this.valorTotalPedido;
        }
    }

    public void setValorTotalPedido(BigDecimal valorTotalPedido) {
        this.valorTotalPedido = valorTotalPedido;
    }


    public BigDecimal getValorTotalPedidoVasilhames() {
        return valorTotalPedidoVasilhames;
    }

    public BigDecimal getValorTotalPedidoComboPrazo() {
        return valorTotalPedidoComboPrazo;
    }

    public BigDecimal getValorTotalPedidoProdutoPrazo() {
        return valorTotalPedidoProdutoPrazo;
    }

    public FormaPagamento getFormaPagamentoSelecionada() {
        return formaPagamentoSelecionada;
    }

    public void setFormaPagamentoSelecionada(FormaPagamento formaPagamentoSelecionada) {
        this.formaPagamentoSelecionada = formaPagamentoSelecionada;
    }

    public FormaPagamento getFormaPagamentoVasilhamesSelecionada() {
        return formaPagamentoVasilhamesSelecionada;
    }

    public void setFormaPagamentoVasilhamesSelecionada(FormaPagamento formaPagamentoVasilhamesSelecionada) {
        this.formaPagamentoVasilhamesSelecionada = formaPagamentoVasilhamesSelecionada;
    }

    public FormaPagamento getFormaPagamentoComboPrazoSelecionada() {
        return formaPagamentoComboPrazoSelecionada;
    }

    public void setFormaPagamentoComboPrazoSelecionada(FormaPagamento formaPagamentoComboPrazoSelecionada) {
        this.formaPagamentoComboPrazoSelecionada = formaPagamentoComboPrazoSelecionada;
    }

    public FormaPagamento getFormaPagamentoProdutoPrazoSelecionada() {
        return formaPagamentoProdutoPrazoSelecionada;
    }

    public void setFormaPagamentoProdutoPrazoSelecionada(FormaPagamento formaPagamentoProdutoPrazoSelecionada) {
        this.formaPagamentoProdutoPrazoSelecionada = formaPagamentoProdutoPrazoSelecionada;
    }

    public BigDecimal getValorAdicionalFinanceiro() {
        return valorAdicionalFinanceiro;
    }

    public void setValorAdicionalFinanceiro(BigDecimal valorAdicionalFinanceiro) {
        this.valorAdicionalFinanceiro = valorAdicionalFinanceiro;
    }

    public BigDecimal getFatorAdicionalFinanceiro() {
        return fatorAdicionalFinanceiro;
    }

    public void setFatorAdicionalFinanceiro(BigDecimal fatorAdicionalFinanceiro) {
        this.fatorAdicionalFinanceiro = fatorAdicionalFinanceiro;
    }

    /**
     * Every selected product, term ones included, followed by every added combo, term combos
     * included; the filtered list comes from getOrderItemsSemProdutoPrazoComboPrazo.
     */
    public List<IOrderItem> getOrderItems() {
        List<IOrderItem> orderItems = new ArrayList<>();
        orderItems.addAll(getProdutosSelecionados());
        orderItems.addAll(getCombosAdicionados());
        return orderItems;
    }

    /**
     * Stops at the first selected product whose price is flagged under the minimum, or whose typed
     * price is below the approved prices with no valid discount. Each selected product must have a
     * selected price, because it is read without a null check.
     */
    public boolean existeProdutoComPrecoInvalido() {
        for (Produto produto : getProdutosSelecionados()) {
            if (produto.getPrecoSelecionado().isExisteCriticaPrecoMinimo() || (produto.isPrecoDigitadoAbaixoDosPrecosAprovados() && produto.validarDescontoValido() == null)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Keeps the selected products that have a positive packaging code.
     */
    public List<Produto> getProdutosPermitidoComodato() {
        List<Produto> produtos = new ArrayList<>();

        for (Produto produto : getProdutosSelecionados()) {
            if (produto.getCodigoEmbalagem() > 0) {
                produtos.add(produto);
            }
        }

        return produtos;
    }

    public boolean isExisteSolicitacaoDeVasilhame() {
        for (Produto produto : getProdutosSelecionados()) {
            if (produto.getTotalQuantidadeVasilhames() > 0) {
                return true;
            }
        }

        return false;
    }

    public List<IOrderItem> getOrderItemsComSolicitacaoDeVasilhame() {
        List<IOrderItem> orderItems = new ArrayList<>();

        for (Produto produto : getProdutosSelecionados()) {
            if (produto.getTotalQuantidadeVasilhames() > 0) {
                orderItems.add(produto);
            }
        }

        return orderItems;
    }

    /**
     * Term products are removed only when the order is flagged as a term-product order. Term
     * combos are removed in every case.
     */
    public List<IOrderItem> getOrderItemsSemProdutoPrazoComboPrazo() {
        List<IOrderItem> orderItems = new ArrayList<>();

        if (isPedidoProdutoPrazo()) {
            orderItems.addAll(validarProdutosSelecionados(getProdutosSelecionados()));
        } else {
            orderItems.addAll(getProdutosSelecionados());
        }

        orderItems.addAll(validarCombosSelecionados(getCombosAdicionados()));
        return orderItems;
    }

    /**
     * Membership uses List.contains, so it relies on Produto.equals to match entries of
     * produtosPrazo; returns a new list and leaves the input unchanged.
     */
    private List<Produto> validarProdutosSelecionados(List<Produto> listaProdutosSelecionados) {
        List<Produto> listaValida = new ArrayList<>();

        for (Produto produtoSelecionado : listaProdutosSelecionados) {
            if (!getProdutosPrazo().contains(produtoSelecionado)) {
                listaValida.add(produtoSelecionado);
            }
        }

        return listaValida;
    }

    /**
     * Returns a new list of the combos that are not term combos; the input stays unchanged.
     */
    private List<Combo> validarCombosSelecionados(List<Combo> listaCombosSelecionados) {
        List<Combo> listaValida = new ArrayList<>();

        for (Combo comboSelecionado : listaCombosSelecionados) {
            if (!comboSelecionado.isComboPrazo()) {
                listaValida.add(comboSelecionado);
            }
        }

        return listaValida;
    }

    /**
     * True as soon as one added combo is a term combo. In revision mode unselected suggestions
     * count too.
     */
    public boolean isExisteComboPrazoSelecionado() {
        for (Combo comboAdicionado : getCombosAdicionados()) {
            if (comboAdicionado.isComboPrazo()) {
                return true;
            }
        }

        return false;
    }

    public List<IOrderItem> getOrderItemsComboPrazo() {
        List<IOrderItem> orderItems = new ArrayList<>();

        for (Combo comboAdicionado : getCombosAdicionados()) {
            if (comboAdicionado.isComboPrazo()) {
                orderItems.add(comboAdicionado);
            }
        }

        return orderItems;
    }

    /**
     * Copies the term products into a new list so that callers cannot change produtosPrazo through
     * it.
     */
    public List<IOrderItem> getOrderItemsProdutoPrazo() {
        return new ArrayList<>(getProdutosPrazo());
    }

    /**
     * Moves the given date back one day and, if that lands on a Sunday, one more day. Example: a
     * Monday schedule gives Saturday, and a Tuesday schedule gives Monday. Only the local
     * parameter is reassigned; the order's own fields are untouched.
     */
    public Date calcularDataPedidoPelaDataAgendamento(Date dataAgendamento) {
        dataAgendamento = Data.incremetarDia(dataAgendamento, -1);

        if (Data.getDiaDaSemana(dataAgendamento) == DiaSemana.DOMINGO.getCodigo()) {
            dataAgendamento = Data.incremetarDia(dataAgendamento, -1);
        }

        return dataAgendamento;
    }
}
