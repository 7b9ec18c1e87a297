/*
 * Models a sales order that owns its items and keeps its running amounts (total, full price,
 * discount and financial surcharge) in step as items are added or removed. It also saves itself
 * through repositories. incluirOuAlterar is the main path: it sets the order dates and clears
 * stored items when editing. It then moves items with extra days into separate orders grouped by
 * those days, writes each combo-term item as an order of its own, stores the remaining items and
 * updates the client's advance-credit status. The copy constructor is what makes splitting
 * possible: each split order starts from the same header with zero totals and receives its items
 * through adicionarPedidoItem.
 */
package br.com.tortara.vendas.domain;

import android.util.Pair;

import br.com.tortara.vendas.controller.AcaoDescontoEspecialController;
import br.com.tortara.vendas.controller.ContextoController;
import br.com.tortara.vendas.domain.valoresvalidos.StatusCreditoAntecipadoCliente;
import br.com.tortara.vendas.domain.valoresvalidos.TipoBonificacao;
import br.com.tortara.vendas.domain.valoresvalidos.TipoPedidoCreditoAntecipado;
import br.com.tortara.vendas.repositories.AcaoAplicadaProdutoRepository;
import br.com.tortara.vendas.repositories.ClienteRepository;
import br.com.tortara.vendas.repositories.FormaPagamentoRepository;
import br.com.tortara.vendas.repositories.IClienteRepository;
import br.com.tortara.vendas.repositories.IFormaPagamentoRepository;
import br.com.tortara.vendas.repositories.IItemPedidoRepository;
import br.com.tortara.vendas.repositories.INaturezaOperacaoRepository;
import br.com.tortara.vendas.repositories.IPedidoRepository;
import br.com.tortara.vendas.repositories.IVasilhameRepository;
import br.com.tortara.vendas.repositories.ItemPedidoRepository;
import br.com.tortara.vendas.repositories.MotivoNaoAdesaoCreditoAntecipadoRepository;
import br.com.tortara.vendas.repositories.NaturezaOperacaoRepository;
import br.com.tortara.vendas.repositories.PedidoRepository;
import br.com.tortara.vendas.repositories.ProdutoRepository;
import br.com.tortara.vendas.repositories.VasilhameRepository;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.utils.CollectionUtils;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.DiaSemana;
import br.com.tortara.vendas.utils.DiaSemanaHelper;
import br.com.tortara.vendas.utils.NumberUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * Objeto de negócio com referência para diversos itens, os chamados de 
 * {@link ItemPedido}.
 */
public class Pedido {
	protected Date dataPedido;
	protected int codigoCliente;
	/**
	 * When set, preencherDataPedido derives dataPedido from this date instead of using the current
	 * time.
	 */
	protected Date dataAgendamento;
	/**
	 * Filled by preencherDataPedido only when a scheduled date exists; otherwise it keeps whatever
	 * was set before.
	 */
	protected Date dataEmissao;
	protected int codigoNaturezaOperacao;
	protected String descricaoNaturezaOperacao;
	protected boolean aceiteIncrementoPrazo;
	protected Integer codigoIncrementoPrazo;
	protected Integer quantidadeDiaIncrementoPrazo;
	private boolean isCriticaSugerida;
	/**
	 * Running sum of item surcharges: adicionarPedidoItem adds each item's value,
	 * removerPedidoItem subtracts it, and zerarValoresAdicionais resets it to zero.
	 */
	private BigDecimal valorAdicionalFinanceiro = BigDecimal.ZERO;
	private BigDecimal fatorAdicionalFinanceiro = BigDecimal.ZERO;
	/**
	 * Running sum of item totals kept by adicionarPedidoItem and removerPedidoItem; it starts at
	 * zero so those add and subtract calls have a base unless a setter stores null.
	 */
	private BigDecimal valorTotal = BigDecimal.ZERO;
	/**
	 * Sum of full price times quantity over the items; getPercentualDesconto uses it as the base
	 * when it does not read the items.
	 */
	private BigDecimal valorCheioTotal = BigDecimal.ZERO;
	private BigDecimal valorDesconto = BigDecimal.ZERO;
	/**
	 * Unlike the other amounts this has no default, so addDescontoAplicado needs a value stored by
	 * setDescontoAplicado first.
	 */
	private BigDecimal descontoAplicado;
	private Integer codigoFormaPagamento;
	private Integer codigoPedidoBonificacao;
	private Integer codigoPedidoOrigemCombo;
	private Integer codigoPedidoOrigemVasilhame;
	private Integer codigoMotivoBonificacao;
	/**
	 * Cache filled by getFormaPagamento and cleared by setCodigoFormaPagamento, so it never
	 * outlives a change of payment code.
	 */
	private FormaPagamento formaPagamento;
	private String justificativaBonificacao;
	private Integer codigoMotivador;
	private Integer codigoAssociacao;
	private TipoPedidoCreditoAntecipado tipoPedidoCreditoAntecipado;
	private Integer codigoGrupoProdutoVenda;
	private Integer codigoFormaPagamentoVasilhame;
	private BigDecimal fatorAdicionalFinanceiroVasilhame = BigDecimal.ZERO;
	/**
	 * Zero means no reason for non-adhesion was given; incluirOuAlterar treats any other value as
	 * a refusal.
	 */
	private int codigoMotivoNaoAdesao;
	private List<ItemPedido> itensPedido;
	/**
	 * Holds the items whose isComboPrazo is true instead of itensPedido; incluirOuAlterar saves
	 * each of them as an order of its own.
	 */
	private List<ItemPedidoComboPrazo> itensPedidoComboPrazo;
	private Integer tipoAcao;
	private boolean bonificacao;
	private boolean pedidoExcecao;
	/**
	 * The copy constructor does not copy this field; incluirOuAlterar reads it to set the payment
	 * method of the order that collects the items with extra days.
	 */
	private Integer codigoFormaPagamentoPadrao;
	private Date vencimentoIncrementoPrazo;
	/**
	 * Map keyed by product code in insertion order; adding the same code again replaces the stored
	 * product but keeps its original position.
	 */
	private LinkedHashMap<Integer, Produto> produtosHistorico;
	private boolean foraRota;
	private int codigoPedidoPrincipal;
	private Integer codigo;
	private int codigoPedido;
	private String pedidoPriorizadoReservado;
	private boolean descontoHabilitado;
	private boolean descontoHabilitadoForaRota;
	private int codigoRelSolComodato;
	private boolean rever;
	private BigDecimal descontoDisponivel;

	public Pedido() {
	}

	/**
	 * Construtor para separar itens heterogêneos (por produto, forma de
	 * pagamento, etc). Copia os dados do cabeçalho, sem os itens.
	 */
	public Pedido(Pedido pedido) {
		// Totals are not copied and stay at zero, so items added to the copy build sums for
		// themselves alone. codigoFormaPagamentoPadrao, tipoAcao, codigoMotivoNaoAdesao and the
		// cached FormaPagamento are also left at their defaults.
		codigo = pedido.codigo;
		dataPedido = pedido.dataPedido;
		codigoCliente = pedido.codigoCliente;
		dataAgendamento = pedido.dataAgendamento;
		dataEmissao = pedido.dataEmissao;
		codigoNaturezaOperacao = pedido.codigoNaturezaOperacao;
		descricaoNaturezaOperacao = pedido.descricaoNaturezaOperacao;
		codigoFormaPagamento = pedido.codigoFormaPagamento;
		aceiteIncrementoPrazo = pedido.aceiteIncrementoPrazo;
		codigoIncrementoPrazo = pedido.codigoIncrementoPrazo;
		quantidadeDiaIncrementoPrazo = pedido.quantidadeDiaIncrementoPrazo;
		codigoPedidoBonificacao = pedido.codigoPedidoBonificacao;
		codigoPedidoOrigemCombo = pedido.codigoPedidoOrigemCombo;
		codigoPedidoOrigemVasilhame = pedido.codigoPedidoOrigemVasilhame;
		tipoPedidoCreditoAntecipado = pedido.tipoPedidoCreditoAntecipado;
		codigoGrupoProdutoVenda = pedido.codigoGrupoProdutoVenda;
		fatorAdicionalFinanceiro = pedido.fatorAdicionalFinanceiro;
		codigoFormaPagamentoVasilhame = pedido.codigoFormaPagamentoVasilhame;
		fatorAdicionalFinanceiroVasilhame = pedido.fatorAdicionalFinanceiroVasilhame;
		codigoMotivador = pedido.codigoMotivador;
		codigoAssociacao = pedido.codigoAssociacao;
		justificativaBonificacao = pedido.justificativaBonificacao;
		vencimentoIncrementoPrazo = pedido.vencimentoIncrementoPrazo;
		isCriticaSugerida = pedido.isCriticaSugerida;
		codigoPedidoPrincipal = pedido.codigoPedidoPrincipal;
		descontoHabilitado = pedido.descontoHabilitado;
		descontoHabilitadoForaRota = pedido.descontoHabilitadoForaRota;
		foraRota = pedido.foraRota;
	}

	public String getPedidoPriorizadoReservado() {
		return pedidoPriorizadoReservado;
	}

	public void setPedidoPriorizadoReservado(String pedidoPriorizadoReservado) {
		this.pedidoPriorizadoReservado = pedidoPriorizadoReservado;
	}

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

	public int getCodigoCliente() {
		return codigoCliente;
	}

	public void setCodigoCliente(int codigoCliente) {
		this.codigoCliente = codigoCliente;
	}

	public void setDataPedido(Date dataPedido) {
		this.dataPedido = dataPedido;
	}

	public Date getDataPedido() {
		return dataPedido;
	}

	/**
	 * Returns the Calendar day-of-week constant (1 to 7) for dataPedido in the default time zone;
	 * dataPedido must be set, so call it after setDataPedido or preencherDataPedido.
	 */
	public int getDiaSemanaPedido() {
		Calendar calendario = Calendar.getInstance();
		calendario.setTime(dataPedido);
		switch (calendario.get(Calendar.DAY_OF_WEEK)) {
		case Calendar.SUNDAY:
			return Calendar.SUNDAY;
		case Calendar.MONDAY:
			return Calendar.MONDAY;
		case Calendar.TUESDAY:
			return Calendar.TUESDAY;
		case Calendar.WEDNESDAY:
			return Calendar.WEDNESDAY;
		case Calendar.THURSDAY:
			return Calendar.THURSDAY;
		case Calendar.FRIDAY:
			return Calendar.FRIDAY;
		case Calendar.SATURDAY:
			return Calendar.SATURDAY;
		}
		return calendario.get(Calendar.DAY_OF_WEEK);
	}

	public Date getDataAgendamento() {
		return dataAgendamento;
	}

	public void setDataAgendamento(Date dataPrevisaoEntrega) {
		this.dataAgendamento = dataPrevisaoEntrega;
	}

	public Date getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	public void setValorAdicionalFinanceiro(BigDecimal valorAdicionalFinanceiro) {
		this.valorAdicionalFinanceiro = valorAdicionalFinanceiro;
	}

	public int getCodigoNaturezaOperacao() {
		return codigoNaturezaOperacao;
	}

	public void setCodigoNaturezaOperacao(int codigoNaturezaOperacao) {
		this.codigoNaturezaOperacao = codigoNaturezaOperacao;
	}

	public BigDecimal getValorDesconto() {
		return valorDesconto;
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

	/**
	 * With usarItens true the percentage is rebuilt from the current items: the sum of full price
	 * times quantity against the sum of item discounts. Example: items with full amounts 60 and 40
	 * and discounts 6 and 4 pass base 100 and discount 10 to calcularPercentual. With false it
	 * uses the stored running totals.
	 */
	public BigDecimal getPercentualDesconto(boolean usarItens) {
		if (usarItens) {
			BigDecimal valorCheioItens = BigDecimal.ZERO;
			BigDecimal valorDescontoItens = BigDecimal.ZERO;
			for (ItemPedido item : this.getItensPedido()) {
				valorCheioItens = valorCheioItens.add(NumberUtils.multiplicar(
						item.getValorCheio(), item.getQuantidade()));
				valorDescontoItens = valorDescontoItens.add(item.getValorDescontoTotal());
			}
			return NumberUtils.calcularPercentual(valorCheioItens, valorDescontoItens);
		} else {
			// Returns early so a zero discount never reaches calcularPercentual, even when
			// valorCheioTotal is also zero.
			if (getValorDesconto().compareTo(BigDecimal.ZERO) == 0) {
				return BigDecimal.ZERO;
			}
			return NumberUtils.calcularPercentual(getValorCheioTotal(),
					getValorDesconto());
		}
	}

	public Integer getCodigoFormaPagamento() {
		return codigoFormaPagamento;
	}

	public void setCodigoFormaPagamento(Integer codigoFormaPagamento) {
		this.codigoFormaPagamento = codigoFormaPagamento;
		// Dropping the cached FormaPagamento makes the next getFormaPagamento load the one for the
		// new code.
		formaPagamento = null;
	}

	public boolean isAceiteIncrementoPrazo() {
		return aceiteIncrementoPrazo;
	}

	public void setAceiteIncrementoPrazo(boolean aceiteIncrementoPrazo) {
		this.aceiteIncrementoPrazo = aceiteIncrementoPrazo;
	}

	public Integer getCodigoIncrementoPrazo() {
		return codigoIncrementoPrazo;
	}

	public Integer getQuantidadeDiaIncrementoPrazo() {
		return quantidadeDiaIncrementoPrazo;
	}

	public BigDecimal getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(BigDecimal valorTotal) {
		this.valorTotal = valorTotal;
	}

	public BigDecimal getValorCheioTotal() {
		return valorCheioTotal;
	}

	public void setValorCheioTotal(BigDecimal valorCheioTotal) {
		this.valorCheioTotal = valorCheioTotal;
	}

	/**
	 * A null running total is replaced by the argument rather than added to.
	 */
	public void somarAoValorTotal(BigDecimal valorTotal) {
		if (this.valorTotal == null) {
			this.valorTotal = valorTotal;
		} else {
			this.valorTotal = this.valorTotal.add(valorTotal);
		}
	}

	public BigDecimal getFatorAdicionalFinanceiro() {
		return fatorAdicionalFinanceiro;
	}

	public void setFatorAdicionalFinanceiro(
			BigDecimal fatorAdicionalFinanceiro) {
		this.fatorAdicionalFinanceiro = fatorAdicionalFinanceiro;
	}

	public void setCodigoIncrementoPrazo(Integer codigoIncrementoPrazo) {
		this.codigoIncrementoPrazo = codigoIncrementoPrazo;
	}

	public void setQuantidadeDiaIncrementoPrazo(
			Integer quantidadeDiaIncrementoPrazo) {
		this.quantidadeDiaIncrementoPrazo = quantidadeDiaIncrementoPrazo;
	}

	public BigDecimal getValorAdicionalFinanceiro() {
		return valorAdicionalFinanceiro;
	}

	/**
	 * A null argument counts as zero, and a null stored total takes the argument as it is;
	 * removerPedidoItem passes a negated value here to subtract.
	 */
	public void somarAoValorAdicionalFinanceiro(BigDecimal valorAdicionalFinanceiro) {
		if(valorAdicionalFinanceiro == null) {
			valorAdicionalFinanceiro = BigDecimal.ZERO;
		}
		if (this.valorAdicionalFinanceiro == null) {
			this.valorAdicionalFinanceiro = valorAdicionalFinanceiro;
		} else {
			this.valorAdicionalFinanceiro = this.valorAdicionalFinanceiro
					.add(valorAdicionalFinanceiro);
		}
	}

	public Integer getCodigoPedidoBonificacao() {
		return codigoPedidoBonificacao;
	}
	
	public void setCodigoPedidoBonificacao(Integer codigoPedidoBonificacao) {
		this.codigoPedidoBonificacao = codigoPedidoBonificacao;
	}

	public Integer getCodigoPedidoOrigemCombo() {
		return codigoPedidoOrigemCombo;
	}

	public void setCodigoPedidoOrigemCombo(Integer codigoPedidoOrigemCombo) {
		this.codigoPedidoOrigemCombo = codigoPedidoOrigemCombo;
	}

	public Integer getCodigoPedidoOrigemVasilhame() {
		return codigoPedidoOrigemVasilhame;
	}

	public void setCodigoPedidoOrigemVasilhame(
			Integer codigoPedidoOrigemVasilhame) {
		this.codigoPedidoOrigemVasilhame = codigoPedidoOrigemVasilhame;
	}

	public void setValorDesconto(BigDecimal valorDesconto) {
		this.valorDesconto = valorDesconto;
	}

	public TipoPedidoCreditoAntecipado getTipoPedidoCreditoAntecipado() {
		return tipoPedidoCreditoAntecipado;
	}

	public void setTipoPedidoCreditoAntecipado(
			TipoPedidoCreditoAntecipado tipoPedidoCreditoAntecipado) {
		this.tipoPedidoCreditoAntecipado = tipoPedidoCreditoAntecipado;
	}

	public Integer getCodigoGrupoProdutoVenda() {
		return codigoGrupoProdutoVenda;
	}

	public void setCodigoGrupoProdutoVenda(Integer codigoGrupoProdutoVenda) {
		this.codigoGrupoProdutoVenda = codigoGrupoProdutoVenda;
	}

	public String getDescricaoNaturezaOperacao() {
		return descricaoNaturezaOperacao;
	}

	public void setDescricaoNaturezaOperacao(String descricaoNaturezaOperacao) {
		this.descricaoNaturezaOperacao = descricaoNaturezaOperacao;
	}

	public Integer getCodigoFormaPagamentoVasilhame() {
		return codigoFormaPagamentoVasilhame;
	}

	public void setCodigoFormaPagamentoVasilhame(
			Integer codigoFormaPagamentoVasilhame) {
		this.codigoFormaPagamentoVasilhame = codigoFormaPagamentoVasilhame;
	}

	public BigDecimal getFatorAdicionalFinanceiroVasilhame() {
		return fatorAdicionalFinanceiroVasilhame;
	}

	public void setFatorAdicionalFinanceiroVasilhame(
			BigDecimal fatorAdicionalFinanceiroVasilhame) {
		this.fatorAdicionalFinanceiroVasilhame = fatorAdicionalFinanceiroVasilhame;
	}

	public void setItensPedido(List<ItemPedido> itensPedido) {
		this.itensPedido = itensPedido;
	}

	/**
	 * Lazily creates an empty list so callers can iterate and add without null checks; the
	 * returned list is the live field, so adding to it directly leaves the running totals
	 * unchanged.
	 */
	public List<ItemPedido> getItensPedido() {
		if (itensPedido == null) {
			itensPedido = new ArrayList<ItemPedido>();
		}
		return itensPedido;
	}

	public String getJustificativaBonificacao() {
		return justificativaBonificacao;
	}

	public void setJustificativaBonificacao(String justificativaBonificacao) {
		this.justificativaBonificacao = justificativaBonificacao;
	}

	public BigDecimal getValorTotalGeral() {
		return getValorTotalGeral(2);
	}
	
	/**
	 * Example: valorTotal 100.005 plus valorAdicionalFinanceiro 2 gives 102.005, which HALF_UP at
	 * two places turns into 102.01.
	 */
	public BigDecimal getValorTotalGeral(int casasDecimais) {
		return getValorTotal().add(getValorAdicionalFinanceiro())
				.setScale(casasDecimais, RoundingMode.HALF_UP);
	}

	public List<ItemPedidoComboPrazo> getItensPedidoComboPrazo() {
		if (itensPedidoComboPrazo == null) {
			itensPedidoComboPrazo = new ArrayList<ItemPedidoComboPrazo>();
		}
		return itensPedidoComboPrazo;
	}

	/**
	 * Replaces itensPedido with the items stored for this order's codigo, dropping any held in
	 * memory, and returns the new list. The day of week passed to the repository is the order's
	 * own unless the order is off-route, in which case DiaSemanaHelper chooses it for the client.
	 * The running totals are not rebuilt from the loaded items.
	 */
	public List<ItemPedido> getItensPedido(IConectorBD conexao) {
		IItemPedidoRepository itemPedidoRepository = new ItemPedidoRepository(
				conexao);

		Integer diaSemana;
		if (foraRota) {
			diaSemana = DiaSemanaHelper.verificarDiaSemanaClienteForaRota(conexao,
					ContextoController.getAtual(), getDiaSemanaPedido(), foraRota, getCodigoCliente());
		} else {
			diaSemana = getDiaSemanaPedido();
		}

		setItensPedido(itemPedidoRepository.listarPorPedido(this.getCodigo(),
				this.getCodigoCliente(), diaSemana));
		return this.getItensPedido();
	}

	/**
	 * Updates all four running totals, then points the item and each of its combo products back at
	 * this order. The item is stored in itensPedidoComboPrazo when isComboPrazo is true, which
	 * requires it to be an ItemPedidoComboPrazo for the cast; otherwise it goes into itensPedido.
	 */
	public void adicionarPedidoItem(ItemPedido itemPedido) {
		this.valorTotal = this.valorTotal.add(itemPedido.getValorTotal());
		// valorCheio is multiplied by quantity before it is added.
		this.valorCheioTotal = this.valorCheioTotal.add(NumberUtils.multiplicar(
				itemPedido.getValorCheio(), itemPedido.getQuantidade()));
		this.valorDesconto = this.valorDesconto.add(itemPedido
				.getValorDescontoTotal());
		this.valorAdicionalFinanceiro = this.valorAdicionalFinanceiro
				.add(itemPedido.getValorAdicionalFinanceiro());
		// Setting the owner here matters during splitting: an item moved between orders ends up
		// referencing the last order that added it.
		itemPedido.setPedido(this);

		for (ItemPedido itemPedidoCombo : itemPedido.getItensProdutoCombo()) {
			itemPedidoCombo.setPedido(this);
		}

		if (itemPedido.isComboPrazo()) {
			this.getItensPedidoComboPrazo().add((ItemPedidoComboPrazo) itemPedido);
		} else {
			this.getItensPedido().add(itemPedido);
		}
	}

	/**
	 * Mirror of adicionarPedidoItem: removes the item from the list chosen by isComboPrazo and
	 * subtracts its amounts. The subtraction happens whether or not the item was in the list, so
	 * pass only items that were added before. The item's pedido reference is left as it was.
	 */
	public void removerPedidoItem(ItemPedido itemPedido) {
		if(itemPedido.isComboPrazo()) {
			this.getItensPedidoComboPrazo().remove(itemPedido);
		} else {
			this.getItensPedido().remove(itemPedido);
		}
		
		this.valorTotal = this.valorTotal.subtract(itemPedido.getValorTotal());
		this.valorCheioTotal = this.valorCheioTotal.subtract(NumberUtils.multiplicar(
				itemPedido.getValorCheio(), itemPedido.getQuantidade()));
		this.valorDesconto = this.valorDesconto.subtract(itemPedido
				.getValorDescontoTotal());
		// A zero surcharge is skipped; a nonzero one is subtracted by adding its negation, which
		// also copes with a null stored total.
		if(itemPedido.getValorAdicionalFinanceiro().compareTo(BigDecimal.ZERO) != 0) {
			somarAoValorAdicionalFinanceiro(itemPedido.getValorAdicionalFinanceiro().negate());
		}
	}

	/**
	 * The order of steps matters: the dates are set first so every split copy inherits them, and
	 * stored items are deleted before any are written again. Items with extra days are split off
	 * before the main order is stored, and the main order is written only if items remain.
	 * foraRota reaches this order just before it is stored, not the split copies made earlier.
	 */
	public void incluirOuAlterar(IConectorBD conexao, Boolean foraRota) {
		preencherDataPedido();
		IPedidoRepository pedidoRepository = new PedidoRepository(conexao);

		// A non-null codigo marks an edit: the stored items are deleted so the writes below insert
		// the current set instead of adding duplicates.
		if (this.getCodigo() != null) { // Alteração de pedido
			IItemPedidoRepository itemRepository = new ItemPedidoRepository(
					conexao);
			itemRepository.excluirPeloPedido(this.getCodigo());

			// Applied-action links on the items are cleared only while the special-discount
			// project is active.
			if (AcaoDescontoEspecialController.isProjetoDescontoEspecialAtivo()) {
				itemRepository.excluirAcaoAplicadaItemPedido(this.getCodigo());
			}
		}

		// The copy takes the default payment method rather than this order's. separarItensComPrazo
		// moves every item with diasAcrescimo into it, and separarItensComPrazoDiferente then
		// saves one order per distinct number of days. The block is skipped when itensPedido was
		// never created, because separarItensComPrazo reads the field directly.
		if (this.itensPedido != null) {
			Pedido pedidoComPrazo = new Pedido(this);
			pedidoComPrazo.setCodigoFormaPagamento(this.getCodigoFormaPagamentoPadrao());
			this.separarItensComPrazo(pedidoComPrazo);
			this.separarItensComPrazoDiferente(pedidoComPrazo, pedidoRepository,
					conexao);
		}

		// Each pass takes the first combo-term item and saves it as a one-item order. Removing it
		// shrinks the list, so the loop ends when the list is empty. The copy uses the item's
		// payment method only when it is positive, and the item's surcharge factor only when it is
		// not null.
		while(CollectionUtils.isNotEmpty(this.getItensPedidoComboPrazo())) {
			ItemPedidoComboPrazo itemPedido = this.getItensPedidoComboPrazo().get(0);
			Pedido pedidoComboPrazo = new Pedido(this);
			if(itemPedido.getCodigoFormaPagamento() != null && itemPedido.getCodigoFormaPagamento() > 0) {
				pedidoComboPrazo.setCodigoFormaPagamento(itemPedido.getCodigoFormaPagamento());
			}
			
			// Adding the item first makes its pedido reference point to pedidoComboPrazo before
			// incluir writes it.
			pedidoComboPrazo.adicionarPedidoItem(itemPedido);
			
			if(itemPedido.getFatorAdicionalFinanceiro() != null) {
				pedidoComboPrazo.setFatorAdicionalFinanceiro(itemPedido.getFatorAdicionalFinanceiro());
			}
			
			// The combo order is stored before its single item is written. The item is then
			// removed from this order, so this order's running totals drop by its amounts.
			pedidoRepository.incluirOuAlterar(pedidoComboPrazo);
			itemPedido.incluir(conexao);
			this.removerPedidoItem(itemPedido);
		}

		// An adhesion order with a non-adhesion reason carries no sale: an order that is already
		// stored is deleted and no items are written.
		if (isPedidoAdesaoCACAOE() && codigoMotivoNaoAdesao != 0) {
			if (this.getCodigo() != null) {
				pedidoRepository.excluir(this.getCodigo());
			}
		} else {
			// The size is read once; nothing in the loop adds or removes items.
			int totalItemPedido = this.getItensPedido().size();
			if (totalItemPedido > 0) {
				this.setForaRota(foraRota);
				this.setDescontoHabilitado(descontoHabilitado);
				this.setDescontoHabilitadoForaRota(descontoHabilitadoForaRota);
				// The header is stored before its items are written.
				pedidoRepository.incluirOuAlterar(this);
				for (int i = 0; i < totalItemPedido; i++) {
					ItemPedido itemPedido = this.getItensPedido().get(i);

					// With a motivator code the item is treated as a bonus. A quantity-type action
					// checks the bonus quantity. Any other type loads the product, runs the unit
					// value calculation and copies the product's bonus value to the item before
					// checking it.
					if (this.getCodigoMotivador() != null) {
						if (this.getTipoAcao()!= null && 
								this.getTipoAcao() == TipoBonificacao.QUANTIDADE.getCodigo()) {
							itemPedido.verificarPreenchimentoQuantidadeBonificacao(
									conexao, this.codigoCliente,
									this.codigoNaturezaOperacao);
						} else {
							ProdutoRepository produtoRepository = new ProdutoRepository(conexao);
							Produto produto = produtoRepository.carregar(itemPedido.getCodigoProduto(), true);
							CalculoValorUnitarioProduto calculoValorUnitarioProduto = new CalculoValorUnitarioProduto(conexao, this.getCodigoCliente());
							calculoValorUnitarioProduto.calcularValoresDisponiveis(produto,
									false, false);

							itemPedido.setValorItemBonificacao(produto.getValorBonificacao());
							itemPedido.verificarPreenchimentoValorBonificacao(
									conexao, this.codigoCliente,
									this.codigoNaturezaOperacao);
						}
					}

					// Every remaining item is written, whether or not the bonus checks ran.
					itemPedido.incluir(conexao);
				}
			}
		}

		// The advance-credit status is updated only for adhesion orders, after the items are
		// handled. Without a reason the status value is 2 and the reason is null; with one it is 3
		// and the reason code is passed. For CA_ADESAO the client's indicator is also set:
		// NAO_ADERIU_MOTIVO_REVERSIVEL or NAO_PARTICIPANTE on refusal, otherwise ADERIDO_NOVO or
		// ADERIDO_NOVO_COM_PENDENCIA.
		if (tipoPedidoCreditoAntecipado != null
				&& isPedidoAdesaoCACAOE()) {

			IClienteRepository clienteRepository = new ClienteRepository(conexao);
			int statusCliente = 2;
			// This local hides the field, so the repository receives null rather than zero when no
			// reason was given.
			Integer codigoMotivoNaoAdesao = null;

			if (this.codigoMotivoNaoAdesao != 0) {
				codigoMotivoNaoAdesao = this.codigoMotivoNaoAdesao;
				statusCliente = 3;
				if(tipoPedidoCreditoAntecipado.equals(TipoPedidoCreditoAntecipado.CA_ADESAO)) {
					if(new MotivoNaoAdesaoCreditoAntecipadoRepository(conexao)
							.carregar(this.codigoMotivoNaoAdesao).isReversivel()) {
						clienteRepository.updateIndicadorStatusGrupoAdesaoCreditoAntecipado(
								codigoCliente, StatusCreditoAntecipadoCliente.NAO_ADERIU_MOTIVO_REVERSIVEL);
					} else {
						clienteRepository.updateIndicadorStatusGrupoAdesaoCreditoAntecipado(
								codigoCliente, StatusCreditoAntecipadoCliente.NAO_PARTICIPANTE);
					}
				}
			} else {
				if(tipoPedidoCreditoAntecipado.equals(TipoPedidoCreditoAntecipado.CA_ADESAO)) {
					StatusCreditoAntecipadoCliente statusCA = StatusCreditoAntecipadoCliente.ADERIDO_NOVO;
					if(clienteRepository.possuiPendenciaAdesaoCA(codigoCliente, codigoGrupoProdutoVenda)) {
						statusCA = StatusCreditoAntecipadoCliente.ADERIDO_NOVO_COM_PENDENCIA;
					}
					clienteRepository.updateIndicadorStatusGrupoAdesaoCreditoAntecipado(
							codigoCliente, statusCA);
				} 
			}

			clienteRepository.updateStatusGrupoAdesaoCreditoAntecipado(codigoCliente,
					codigoGrupoProdutoVenda, statusCliente, codigoMotivoNaoAdesao);
		}
	}

	/**
	 * Transfere os itens com prazo definido para o {@link Pedido} que for
	 * passado.
	 * 
	 * @param pedidoComPrazo
	 */
	public void separarItensComPrazo(Pedido pedidoComPrazo) {
		// Walks the list backwards so removing the current item does not shift the items still to
		// be visited. Items with a non-null diasAcrescimo move to pedidoComPrazo and the rest
		// stay. itensPedido must be non-null.
		for (int i = this.itensPedido.size(); i > 0; i--) {
			ItemPedido item = this.itensPedido.get(i - 1);
			if (item.getDiasAcrescimo() != null) {
				pedidoComPrazo.adicionarPedidoItem(item);
				this.removerPedidoItem(item);
			}
		}
	}

	/**
	 * itensPedidoComPrazo is the same list object that pedidoVazio holds, so each
	 * removerPedidoItem on pedidoVazio shrinks it, and the outer loop ends once every item is
	 * placed. Each pass starts a group with the first item's diasAcrescimo and pulls in every
	 * remaining item with the same days. The group is saved as one order with that day count and
	 * the first item's term factor, and its items are written. Example: days 7, 14, 7 become one
	 * order of two items at 7 days and one order of one item at 14.
	 */
	public void separarItensComPrazoDiferente(Pedido pedidoVazio,
			IPedidoRepository pedidoRepository, IConectorBD conexao) {
		List<ItemPedido> itensPedidoComPrazo = pedidoVazio.getItensPedido();
		while (CollectionUtils.isNotEmpty(itensPedidoComPrazo)) {
			Pedido pedidoComPrazoDiferente = new Pedido(pedidoVazio);
			List<ItemPedido> itens = pedidoVazio.getItensPedido();
			ItemPedido itemPedido = itens.get(0);
			// The item's surcharge is replaced by its term-specific value before it is added, so
			// the new order's running surcharge sums the term values.
			itemPedido.setValorAdicionalFinanceiro(itemPedido.getValorAdfProdutoPrazo());
			itemPedido.setFatorAdfProdutoPrazo(itemPedido.getFatorAdfProdutoPrazo());
			// Unboxing needs a non-null value; when called from incluirOuAlterar,
			// separarItensComPrazo has moved in only items whose diasAcrescimo is not null.
			int diasAcrescimo = itemPedido.getDiasAcrescimo();
			pedidoComPrazoDiferente.adicionarPedidoItem(itemPedido);
			pedidoComPrazoDiferente
					.setQuantidadeDiaIncrementoPrazo(diasAcrescimo);
			pedidoComPrazoDiferente.setFatorAdicionalFinanceiro(itemPedido.getFatorAdfProdutoPrazo());
			pedidoVazio.removerPedidoItem(itemPedido);

			for (int i = 0; i < itensPedidoComPrazo.size(); i++) {
				itemPedido = itensPedidoComPrazo.get(i);
				// Comparing an Integer with an int unboxes the Integer, so the test is numeric and
				// not by reference.
				if (itemPedido.getDiasAcrescimo() == diasAcrescimo) {
					itemPedido.setValorAdicionalFinanceiro(itemPedido.getValorAdfProdutoPrazo());
					itemPedido.setFatorAdfProdutoPrazo(itemPedido.getFatorAdfProdutoPrazo());
					pedidoComPrazoDiferente.adicionarPedidoItem(itemPedido);
					pedidoVazio.removerPedidoItem(itemPedido);
					// Steps back because the removal shifted the next item into slot i.
					i--;
				}
			}

			pedidoRepository.incluirOuAlterar(pedidoComPrazoDiferente);
			for (ItemPedido item : pedidoComPrazoDiferente.getItensPedido()) {
				item.incluir(conexao);
			}
		}
	}

	/**
	 * Without a scheduled date the order is dated now and dataEmissao is left alone. With one,
	 * emission is dated now and the order date is derived from the schedule.
	 */
	private void preencherDataPedido() {
		if (dataAgendamento == null) {
			dataPedido = new Date();
		} else {
			dataEmissao = new Date();
			dataPedido = calcularDataPedidoPelaDataAgendamento();
		}
	}

	/**
	 * Dates the order on the day before the scheduled date. When that day is DiaSemana.DOMINGO it
	 * steps back one more day, so the order date never falls on that day.
	 */
	private Date calcularDataPedidoPelaDataAgendamento() {
		Date diaAnterior = Data.incremetarDia(dataAgendamento, -1);
		if (Data.getDiaDaSemana(diaAnterior) == DiaSemana.DOMINGO.getCodigo()) {
			diaAnterior = Data.incremetarDia(diaAnterior, -1);
		}

		return diaAnterior;
	}

	/**
	 * Loads the payment method once per code and caches it. A null result is not kept, so the next
	 * call looks it up again.
	 */
	public FormaPagamento getFormaPagamento(IConectorBD conexao) {
		if (formaPagamento == null) {
			IFormaPagamentoRepository formaPagamentoRepository = new FormaPagamentoRepository(
					conexao);
			formaPagamento = formaPagamentoRepository
					.buscarPeloCodigo(codigoFormaPagamento);
		}
		return formaPagamento;
	}

	/**
	 * Clears the surcharges on every item in both lists and resets the order's surcharge value and
	 * factor to zero; valorTotal is not changed.
	 */
	public void zerarValoresAdicionais() {
		for (ItemPedido item : this.getItensPedido()) {
			item.zerarValoresAdicionais();
		}

		for (ItemPedidoComboPrazo item : this.getItensPedidoComboPrazo()) {
			item.zerarValoresAdicionais();
		}
		
		this.valorAdicionalFinanceiro = BigDecimal.ZERO;
		this.fatorAdicionalFinanceiro = BigDecimal.ZERO;
	}

	/**
	 * Both CA_ADESAO and CAOE_ADESAO count; a null type never counts as an adhesion.
	 */
	public boolean isPedidoAdesaoCACAOE() {
		return tipoPedidoCreditoAntecipado != null && 
			(tipoPedidoCreditoAntecipado.equals(TipoPedidoCreditoAntecipado.CA_ADESAO) ||
			tipoPedidoCreditoAntecipado.equals(TipoPedidoCreditoAntecipado.CAOE_ADESAO));
	}
	
	public boolean isPedidoComboPrazo() {
		return CollectionUtils.isNotEmpty(getItensPedidoComboPrazo());
	}
	
	/**
	 * Only a factor greater than one changes the regular items: combo items go through
	 * aplicarADFItemCombo, and the others get their surcharge from calcularValorItemPedido. A
	 * factor of one or less, or null, leaves them as they are. Combo-term items follow the same
	 * rule with their own factor. The order's running valorAdicionalFinanceiro is not rebuilt
	 * here.
	 */
	public void calcularAdicionalFinanceiro(IConectorBD conexao, ConfiguracaoSistema configuracaoSistema) {
		CalculoValorAdicionalPedido calculoValorAdicionalPedido = new CalculoValorAdicionalPedido(conexao, this);
		if(this.fatorAdicionalFinanceiro != null && this.fatorAdicionalFinanceiro.compareTo(BigDecimal.ONE) > 0) {
			for(ItemPedido itemPedido : this.getItensPedido()) {
				if(itemPedido.isCombo()) {
					calculoValorAdicionalPedido.aplicarADFItemCombo(
							configuracaoSistema, itemPedido, this.fatorAdicionalFinanceiro);
				} else {
					BigDecimal valorADF = calculoValorAdicionalPedido.calcularValorItemPedido(
							itemPedido, this.fatorAdicionalFinanceiro);
					itemPedido.setValorAdicionalFinanceiro(valorADF);
				}
			}
		} 
		
		for(ItemPedidoComboPrazo item : this.getItensPedidoComboPrazo()) {
			BigDecimal fatorAdicionalFinanceiro = item.getFatorAdicionalFinanceiro();
			if(fatorAdicionalFinanceiro != null && fatorAdicionalFinanceiro.compareTo(BigDecimal.ONE) > 0) {
				calculoValorAdicionalPedido.aplicarADFItemCombo(
						configuracaoSistema, item, fatorAdicionalFinanceiro);
			}
		}
	}
	
	/**
	 * Finds the payment method tied to this order's advance-credit type, so
	 * tipoPedidoCreditoAntecipado must be set. When carregarLista is true the lookup must find
	 * one, because the list is then loaded using its ordem and payment days. Otherwise the list
	 * holds just that method. Both are returned as an Android Pair.
	 */
	public Pair<FormaPagamento, List<FormaPagamento>> getFormasPagamentoCA(IConectorBD conexao, boolean carregarLista) {
		IFormaPagamentoRepository formaPagamentoRepository = new FormaPagamentoRepository(conexao);
		
		FormaPagamento formaPagamento = formaPagamentoRepository.buscarPeloTipoPedidoCreditoAntecipado(
				this.tipoPedidoCreditoAntecipado.getCodigo());
		
		List<FormaPagamento> formasPagamento = null;
		if(carregarLista) {
			formasPagamento =formaPagamentoRepository.carregarFormaPagamento(formaPagamento.getOrdem(), 
					formaPagamento.getDiasPagamentoPrazo(), false);
		} else {
			formasPagamento = new ArrayList<>();
			formasPagamento.add(formaPagamento);
		}
		
		return new Pair<> (formaPagamento, formasPagamento);
	}
	
	/**
	 * Builds a separate vasilhame order from the quantities on this order's items and returns null
	 * when no item has any. Each qualifying item yields two items: the garrafeira material with
	 * quantidadeVasilhame, and the garrafa material with garrafeira count times quantidadeUnidade
	 * plus the loose quantity. Example: 2 garrafeiras of 12 units plus 5 loose give 2 and 29.
	 */
	public Pedido criarPedidoVasilhame(ConectorWebBD bd, int codigoPedidoVasilhame) {
		INaturezaOperacaoRepository naturezaOperacaoRepository = new NaturezaOperacaoRepository(bd);
		IVasilhameRepository vasilhameRepository = new VasilhameRepository(bd);
		
		// A missing nature code becomes 0, because setCodigoNaturezaOperacao takes an int and
		// cannot receive null.
		Integer codigoNaturezaVasilhame = naturezaOperacaoRepository.carregarCodigoNaturezaVasilhame();
		if(codigoNaturezaVasilhame == null) {
			codigoNaturezaVasilhame = 0;
		}
		
		Pedido pedidoVasilhame = new Pedido();
		for(ItemPedido item :this.getItensPedido()) {
			Integer quantidadeGarrafeira = item.getQuantidadeVasilhame();
			Integer quantidadeGarrafa = item.getQuantidadeAvulsaVasilhame();
			if(quantidadeGarrafeira == null) {
				quantidadeGarrafeira = 0;
			}
			if(quantidadeGarrafa == null) {
				quantidadeGarrafa = 0;
			}
			// Null quantities count as zero; an item with neither quantity is skipped.
			if(quantidadeGarrafeira > 0 || quantidadeGarrafa > 0) {
				ProdutoMaterialPreco produtoMaterialPreco = vasilhameRepository.carregarProdutoMaterialPreco(item.getCodigoProduto());
				int quantidadeUnidadeProduto = produtoMaterialPreco.getQuantidadeUnidade();
				
				int quantidadeMaterialGarrafeira = quantidadeGarrafeira;
				int quantidadeMaterialGarrafa = (quantidadeGarrafeira * quantidadeUnidadeProduto)+quantidadeGarrafa;
				
				ItemPedido itemMaterialGarrafeira = criarItemPedidoVasilhame(produtoMaterialPreco.getCodigoErpMaterialGarrafeira(),
						quantidadeMaterialGarrafeira, produtoMaterialPreco.getPrecoCheioGarrafeira(), quantidadeUnidadeProduto);
				ItemPedido itemMaterialGarrafa = criarItemPedidoVasilhame(produtoMaterialPreco.getCodigoErpMaterialGarrafa(),
						quantidadeMaterialGarrafa, produtoMaterialPreco.getPrecoCheioGarrafa(), quantidadeUnidadeProduto);
				
				pedidoVasilhame.adicionarPedidoItem(itemMaterialGarrafeira);
				pedidoVasilhame.adicionarPedidoItem(itemMaterialGarrafa);
			}
		}
		
		if(CollectionUtils.isEmpty(pedidoVasilhame.getItensPedido())) {
			return null;
		}
		
		// The header is filled only after the items are added. Because this is a fresh Pedido,
		// nothing else comes from this order. The two orders are linked both ways: the new one
		// records this codigo and this one records codigoPedidoVasilhame.
		pedidoVasilhame.setCodigo(codigoPedidoVasilhame);
		pedidoVasilhame.setCodigoFormaPagamento(this.getCodigoFormaPagamentoVasilhame());
		pedidoVasilhame.setCodigoNaturezaOperacao(codigoNaturezaVasilhame);
		pedidoVasilhame.setCodigoCliente(this.getCodigoCliente());
		pedidoVasilhame.setDataPedido(this.getDataPedido());
		pedidoVasilhame.setDataEmissao(this.getDataEmissao());
		pedidoVasilhame.setFatorAdicionalFinanceiro(this.getFatorAdicionalFinanceiroVasilhame());
		pedidoVasilhame.setCodigoPedidoOrigemVasilhame(this.getCodigo());
		this.setCodigoPedidoOrigemVasilhame(pedidoVasilhame.getCodigo());
		
		// Runs after the vasilhame factor is set, so that factor drives the item surcharges.
		pedidoVasilhame.calcularAdicionalFinanceiro(bd, 
				ContextoController.getAtual().getConfiguracaoSistema(bd));
		
		return pedidoVasilhame;
	}
	
	/**
	 * Sets the same value as the full, suggested and sale price, and calls calcularValorTotal only
	 * after quantity and price are in place.
	 */
	public ItemPedido criarItemPedidoVasilhame(int codigoMaterial, int quantidade, BigDecimal valor, int quantidadeUnidade) {
		ItemPedido itemPedido = new ItemPedido();
		itemPedido.setCodigoProduto(codigoMaterial);
		itemPedido.setQuantidade(quantidade);
		itemPedido.setValorCheio(valor);
		itemPedido.setValorSugerido(valor);
		itemPedido.setValorVenda(valor);
		itemPedido.setQuantidadeUnidade(quantidadeUnidade);
		itemPedido.calcularValorTotal();
		
		return itemPedido;
	}

	@Override
	public String toString() {
		// Includes both item lists, so the text grows with the number of items and calls each
		// item's toString.
		return "Pedido ["
				+ "codigo=" + codigo + ", "
				+ "codigoCliente=" + codigoCliente + ", "
				+ "dataPedido=" + dataPedido + ", "
				+ "dataAgendamento=" + dataAgendamento + ", "
				+ "dataEmissao=" + dataEmissao + ", "
				+ "codigoNaturezaOperacao=" + codigoNaturezaOperacao + ", "
				+ "descricaoNaturezaOperacao=" + descricaoNaturezaOperacao + ", "
				+ "aceiteIncrementoPrazo=" + aceiteIncrementoPrazo + ", "
				+ "codigoIncrementoPrazo=" + codigoIncrementoPrazo + ", "
				+ "quantidadeDiaIncrementoPrazo=" + quantidadeDiaIncrementoPrazo + ", "
				+ "valorAdicionalFinanceiro=" + valorAdicionalFinanceiro + ", "
				+ "fatorAdicionalFinanceiro=" + fatorAdicionalFinanceiro + ", "
				+ "valorTotal=" + valorTotal + ", "
				+ "valorCheioTotal=" + valorCheioTotal + ", "
				+ "valorDesconto=" + valorDesconto + ", "
				+ "formaPagamento=" + formaPagamento + ", "
				+ "codigoFormaPagamento=" + codigoFormaPagamento + ", "
				+ "codigoPedidoBonificacao=" + codigoPedidoBonificacao + ", "
				+ "codigoPedidoOrigemCombo=" + codigoPedidoOrigemCombo + ", "
				+ "codigoPedidoOrigemVasilhame=" + codigoPedidoOrigemVasilhame + ", "
				+ "codigoMotivoBonificacao=" + codigoMotivoBonificacao + ", "
				+ "justificativaBonificacao=" + justificativaBonificacao + ", "
				+ "codigoMotivador=" + codigoMotivador + ", "
				+ "codigoAssociacao=" + codigoAssociacao + ", "
				+ "tipoPedidoCreditoAntecipado=" + tipoPedidoCreditoAntecipado + ", "
				+ "codigoGrupoProdutoVenda=" + codigoGrupoProdutoVenda + ", "
				+ "codigoFormaPagamentoVasilhame=" + codigoFormaPagamentoVasilhame + ", "
				+ "fatorAdicionalFinanceiroVasilhame=" + fatorAdicionalFinanceiroVasilhame + ", "
				+ "codigoMotivoNaoAdesao=" + codigoMotivoNaoAdesao + ", "
				+ "itensPedido=" + itensPedido + ", "
				+ "itensPedidoComboPrazo=" + itensPedidoComboPrazo + ", "
				+ "descontoHabilitado=" + descontoHabilitado + ", "
				+ "descontoHabilitadoForaRota=" + descontoHabilitadoForaRota
				+ "]";
	}

	public int getCodigoMotivoNaoAdesao() {
		return codigoMotivoNaoAdesao;
	}
	
	public void setCodigoMotivoNaoAdesao(int codigoMotivoNaoAdesao) {
		this.codigoMotivoNaoAdesao = codigoMotivoNaoAdesao;
	}
	
	public Integer getCodigoFormaPagamentoPadrao() {
		return codigoFormaPagamentoPadrao;
	}
	
	public void setCodigoFormaPagamentoPadrao(Integer codigoFormaPagamentoPadrao) {
		this.codigoFormaPagamentoPadrao = codigoFormaPagamentoPadrao;
	}

	public Date getVencimentoIncrementoPrazo() {
		return vencimentoIncrementoPrazo;
	}
	
	public void setVencimentoIncrementoPrazo(Date vencimentoIncrementoPrazo) {
		this.vencimentoIncrementoPrazo = vencimentoIncrementoPrazo;
	}

	public Integer getTipoAcao() {
		return tipoAcao;
	}
	
	public void setTipoAcao(Integer tipoAcao) {
		this.tipoAcao = tipoAcao;
	}

	public boolean isBonificacao() {
		return bonificacao;
	}
	
	public void setBonificacao(boolean bonificacao) {
		this.bonificacao = bonificacao;
	}
	
	public boolean isCriticaSugerida() {
		return isCriticaSugerida;
	}
	
	public void setCriticaSugerida(boolean isCriticaSugerida) {
		this.isCriticaSugerida = isCriticaSugerida;
	}
	
	/**
	 * Replaces itensPedido with only the items the repository lists as counting toward the
	 * coverage-action balance; the running totals are not rebuilt.
	 */
	public List<ItemPedido> getItensPedidoContabilizamSaldoAcaoCobertura(
			ConectorWebBD conexao) {
		setItensPedido(new ItemPedidoRepository(conexao)
				.listarItensContabilizamSaldoAcaoCoberturaPorPedido(this
						.getCodigo()));
		return this.getItensPedido();
	}
	
	public int getCodigoPedido() {
		return codigoPedido;
	}
	
	public void setCodigoPedido(int codigoPedido) {
		this.codigoPedido = codigoPedido;
	}
	
	public JSONArray getAcoesDescontoFixoAplicada(ConectorWebBD bd) {
		AcaoAplicadaProdutoRepository acaoAplicadaProdutoRepository = new AcaoAplicadaProdutoRepository(bd);
		return acaoAplicadaProdutoRepository.getAcoesDescontoFixoAplicada(codigo);
	}

	public LinkedHashMap<Integer, Produto> getProdutosHistorico() {
		if(produtosHistorico == null) {
			produtosHistorico = new LinkedHashMap<>();
		}
		return produtosHistorico;
	}

	/**
	 * Keyed by produto.getCodigo(), so a repeated code replaces the product stored before.
	 */
	public void addProdutoHistorico(Produto produto) {
		getProdutosHistorico().put(produto.getCodigo(), produto);
	}

	public boolean isForaRota() {
		return foraRota;
	}

	public void setForaRota(boolean foraRota) {
		this.foraRota = foraRota;
	}

	public void setCodigoPedidoPrincipal(int codigoPedidoPrincipal) {
		this.codigoPedidoPrincipal = codigoPedidoPrincipal;
	}

	public int getCodigoPedidoPrincipal() {
		return codigoPedidoPrincipal;
	}

	public void setCodigoRelSolComodato(int codigoRelSolComodato) {
		this.codigoRelSolComodato = codigoRelSolComodato;
	}
	
	public int getCodigoRelSolComodato() {
		return codigoRelSolComodato;
	}

	/**
	 * Adds directly with no null handling, unlike somarAoValorAdicionalFinanceiro, so adf must not
	 * be null.
	 */
	public void addAdf(BigDecimal adf) {
		this.valorAdicionalFinanceiro = this.valorAdicionalFinanceiro.add(adf);
	}

	public boolean isRever() {
		return rever;
	}
	
	public void setRever(boolean flagRever) {
		this.rever = flagRever;
	}
	
	public void setPedidoExcecao(boolean pedidoExcecao) {
		this.pedidoExcecao = pedidoExcecao;
	}

	public boolean getPedidoExcecao() {
		return pedidoExcecao;
	}
	
	
	public boolean isDescontoHabilitado() {
		return descontoHabilitado;
	}
	
	public void setDescontoHabilitado(boolean descontoHabilitado) {
		this.descontoHabilitado = descontoHabilitado;
	}

	public boolean isDescontoHabilitadoForaRota() {
		return descontoHabilitadoForaRota;
	}

	public void setDescontoHabilitadoForaRota(boolean descontoHabilitadoForaRota) {
		this.descontoHabilitadoForaRota = descontoHabilitadoForaRota;
	}
	
	public BigDecimal getDescontoDisponivel() {
		// Returns a new zero when unset, so callers never get null while the field itself stays
		// null.
		return descontoDisponivel == null ? new BigDecimal(0) : descontoDisponivel;
	}
	
	public void setDescontoDisponivel(BigDecimal valorDescontoDisponivel) {
		this.descontoDisponivel = valorDescontoDisponivel;
	}
	
	public BigDecimal getDescontoAplicado() {
		return descontoAplicado;
	}
	
	public void setDescontoAplicado(BigDecimal descontoAplicado) {
		this.descontoAplicado = descontoAplicado;
	}
	
	public void addDescontoAplicado(BigDecimal valor) {
		// descontoAplicado has no default, so setDescontoAplicado must run before the first call.
		this.descontoAplicado = this.descontoAplicado.add(valor);
	}

}
