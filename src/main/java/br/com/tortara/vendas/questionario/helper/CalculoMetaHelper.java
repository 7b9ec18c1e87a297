package br.com.tortara.vendas.questionario.helper;

import br.com.tortara.vendas.controller.ContextoController;
import br.com.tortara.vendas.domain.VendaAvulsa;
import br.com.tortara.vendas.enuns.TipoProduto;
import br.com.tortara.vendas.migracao.rules.VendaAvulsaRules;
import br.com.tortara.vendas.questionario.daoImpl.MetaDaoImpl;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;
import br.com.tortara.vendas.utils.CollectionUtils;
import br.com.tortara.vendas.utils.DiaSemanaHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class CalculoMetaHelper {

	/**
	 * Daily goal rows for the current client and day, set by the load methods. calcularMetaDiaria
	 * reads them, and calcularMetaRealDiaria lowers their quantidadeRestante in place.
	 */
	private List<MetaClienteProdutoDia> metasClienteDiaria;
	/**
	 * Daily order rows for the client's route day. They are scored by calcularMetaRealDiaria,
	 * consulted by calcularMetaMensalRealDoPedido to flag grouped items, and merged into
	 * produtosMetaMes by getProdutosMetaMes.
	 */
	private List<MetaClienteProdutoDia> metasClienteDiariaPedido;

	/**
	 * Monthly rows, stored by calcularMetaCliente only when manterListaProdutosMeta is true, or
	 * given through the setter. getProdutosMetaMes appends to this list, so it needs a non-null,
	 * mutable list before that call.
	 */
	private List<MetaClienteProdutoMes> produtosMetaMes;

	private MetaDaoImpl metaDao = new MetaDaoImpl();
	private ConectorWebBD conectorWebBD = new ConectorWebBD();

	private List<MetaClienteProdutoMes> produtosMetaMesCarga = new ArrayList<>();
	private VendaAvulsaRules vendaAvulsaRules = new VendaAvulsaRules();
	/**
	 * When true, calcularMetaCliente keeps its monthly row list in produtosMetaMes for a later
	 * getProdutosMetaMes call.
	 */
	private boolean manterListaProdutosMeta;

	public CalculoMetaHelper() {
		super();
	}

	public CalculoMetaHelper(boolean manterListaProdutosMeta) {
		this();
		this.manterListaProdutosMeta = manterListaProdutosMeta;
	}

	public BigDecimal buscaMetaMensalBase(MetaCliente mCliente, List<MetaClienteProdutoMes> listaProdutoMes) {
		return calcularMetaMensalBase(mCliente, listaProdutoMes, TipoProduto.TODOS);
	}

	public BigDecimal buscaMetaMensalBaseCerveja(MetaCliente mCliente, List<MetaClienteProdutoMes> listaProdutoMes) {
		return calcularMetaMensalBase(mCliente, listaProdutoMes, TipoProduto.CERVEJA);
	}

	public BigDecimal buscarMetaMensalBaseNab(MetaCliente mCliente, List<MetaClienteProdutoMes> listaProdutoMes) {
		return calcularMetaMensalBase(mCliente, listaProdutoMes, TipoProduto.NAB);
	}

	private BigDecimal calcularMetaMensalBase(
			MetaCliente mCliente, List<MetaClienteProdutoMes> listaProdutoMes, TipoProduto tipoProduto) {
		BigDecimal total = BigDecimal.ZERO;

		if (listaProdutoMes == null || mCliente == null) {
			return total;
		}

		for (MetaClienteProdutoMes itemMes : listaProdutoMes) {
			boolean todos = tipoProduto.equals(TipoProduto.TODOS);
			if ((itemMes.getTipoProduto().equals(tipoProduto) || todos)
					&& itemMes.getPontuacao() != null
					&& itemMes.getPontuacao().compareTo(BigDecimal.ZERO) != 0) {
				// For example, pontuacao 2.5 and a monthly goal of 10 give s = 25.0, which a
				// CERVEJA or NAB pass adds directly to the total.
				BigDecimal s = itemMes.getPontuacao().multiply(new BigDecimal(itemMes.getQuantidadeMetaMensal()));

				if (!todos) {
					total = total.add(s);
				} else {
					if (itemMes.getQuantidadeFaltante() == 0) {
						total = total.add(mCliente.getPontuacaoMetaMensal().add(s));
					} else {
						total =
								total.add(mCliente.getPontuacaoMetaMensal().add(mCliente.getPontuacaoMetaMensal().add(s)));
					}
				}
			}
		}
		return total;
	}

	public BigDecimal buscaMetaMensalReal(MetaCliente mCliente, List<MetaClienteProdutoMes> listaProdutoMes) {
		return calcularMetaMensalReal(mCliente, listaProdutoMes, TipoProduto.TODOS);
	}

	public BigDecimal buscaMetaMensalRealCerveja(MetaCliente mCliente, List<MetaClienteProdutoMes> listaProdutoMes) {
		return calcularMetaMensalReal(mCliente, listaProdutoMes, TipoProduto.CERVEJA);
	}

	public BigDecimal buscarMetaMensalRealNab(MetaCliente mCliente, List<MetaClienteProdutoMes> listaProdutoMes) {
		return calcularMetaMensalReal(mCliente, listaProdutoMes, TipoProduto.NAB);
	}

	/**
	 * Uses the same row filter as the base sum. Each row contributes only its achieved quantity,
	 * capped at the goal by getPontuacaoRealConsiderar. For example, goal 10, achieved 12 and
	 * pontuacao 2 contribute 20. Null inputs yield zero.
	 */
	public BigDecimal calcularMetaMensalReal(
			MetaCliente mCliente, List<MetaClienteProdutoMes> listaProdutoMes, TipoProduto tipoProduto) {
		BigDecimal total = new BigDecimal(0);
		if (listaProdutoMes == null || mCliente == null) {
			return total;
		}
		for (MetaClienteProdutoMes itemMes : listaProdutoMes) {
			boolean todos = tipoProduto.equals(TipoProduto.TODOS);
			if ((itemMes.getTipoProduto().equals(tipoProduto) || todos)
					&& itemMes.getPontuacao() != null
					&& itemMes.getPontuacao().compareTo(BigDecimal.ZERO) != 0) {

				BigDecimal s = getPontuacaoRealConsiderar(itemMes);
				if (!todos) {
					total = total.add(s);
				} else {
					if (itemMes.getQuantidadeFaltante() == 0) {
						BigDecimal pontuacao = itemMes.getPontuacao().multiply(new BigDecimal(itemMes.getQuantidadeMetaMensal()));
						total = total.add(mCliente.getPontuacaoMetaMensalReal().add(pontuacao));
					} else if (itemMes.getQuantidadeMetaMensalReal() > 0) {
						total =
								total.add(mCliente.getPontuacaoMetaMensalReal().add(mCliente.getPontuacaoMetaMensalReal().add(s)));
					}
				}
			}
		}

		return total;
	}

	/**
	 * Multiplies pontuacao by min(quantidadeMetaMensalReal, quantidadeMetaMensal), so achieving
	 * more than the goal never scores past it. For example, goal 8, real 5 and pontuacao 1.5 give
	 * 7.5.
	 */
	private BigDecimal getPontuacaoRealConsiderar(MetaClienteProdutoMes itemMes) {
		int quantidadeConsiderar;
		int quantidadeMetaMensal = itemMes.getQuantidadeMetaMensal();
		int quantidadeMetaMensalReal = itemMes.getQuantidadeMetaMensalReal();

		if (quantidadeMetaMensalReal <= quantidadeMetaMensal) {
			quantidadeConsiderar = quantidadeMetaMensalReal;
		} else {
			quantidadeConsiderar = quantidadeMetaMensal;
		}

		return itemMes.getPontuacao().multiply(new BigDecimal(quantidadeConsiderar));
	}

	/**
	 * Credits part of load item itemMes against goal row metaMes and returns metaMes pontuacao
	 * times the credited quantity. The case branches choose a quantity, and the final cap keeps it
	 * at or below quantidadeFaltante.
	 */
	private BigDecimal validarEAdicionarPontuacao(
			MetaClienteProdutoMes metaMes, MetaClienteProdutoMes itemMes, boolean pedido, TipoProduto tipoProduto) {
		BigDecimal pontuacao;
		int quantidade;
		// Nothing is left to credit from the item, or the goal is already met, so nothing is
		// scored or changed.
		if (itemMes.getQuantidadeMetaMensalReal() == 0 || metaMes.getQuantidadeFaltante() == 0) {
			return BigDecimal.ZERO;
		}

		boolean todos = tipoProduto.equals(TipoProduto.TODOS);

		// The item is a different product grouped under the goal's product. Its own quantity is
		// credited, or the whole monthly goal when order quantity plus item would exceed it; the
		// cap below then trims that to what is missing.
		if (itemMes.getCodigoProdutoAgrupador() == metaMes.getCodigoProduto()
				&& itemMes.getCodigoProduto() != metaMes.getCodigoProduto()) {
			if (metaMes.getQuantidadeNoPedido() + itemMes.getQuantidade() > metaMes.getQuantidadeMetaMensal()) {
				quantidade = metaMes.getQuantidadeMetaMensal();
			} else {
				quantidade = itemMes.getQuantidade();
			}
		} else if (metaMes.getQuantidadeFaltante() < metaMes.getQuantidadeMetaMensalReal() && pedido == false) {
			quantidade = metaMes.getQuantidadeFaltante();
		} else if (itemMes.getQuantidade() + metaMes.getQuantidadeMetaMensalReal() > metaMes.getQuantidadeMetaMensal()) {
			quantidade = metaMes.getQuantidadeMetaMensal() - metaMes.getQuantidadeMetaMensalReal();
		} else {
			quantidade = itemMes.getQuantidade();
		}

		// Final cap. For example, a chosen quantity of 10 with 4 missing credits 4.
		if (quantidade > metaMes.getQuantidadeFaltante()) {
			quantidade = metaMes.getQuantidadeFaltante();
		}

		if (todos) {
			int faltante = (metaMes.getQuantidadeFaltante() - quantidade);
			int real = (itemMes.getQuantidadeMetaMensalReal() - quantidade);
			itemMes.setQuantidadeMetaMensalReal(real < 0 ? 0 : real);
			metaMes.setQuantidadeFaltante(faltante < 0 ? 0 : faltante);
		}

		// pontuacaoMesGerada accumulates in every pass, typed ones included. A negative quantity
		// counts as zero here and in the returned value.
		metaMes.pontuacaoMesGerada =
				metaMes.pontuacaoMesGerada.add(metaMes.getPontuacao().multiply(new BigDecimal(quantidade < 0 ? 0 : quantidade)));

		pontuacao = metaMes.getPontuacao().multiply(new BigDecimal(quantidade < 0 ? 0 : quantidade));
		return pontuacao;
	}

	private BigDecimal distribuirQuantidadeRestante(
			int codigoAgrupadorTratar, List<MetaClienteProdutoMes> listaProdutoMes, MetaClienteProdutoMes itemMes,
			TipoProduto tipoProduto) {
		BigDecimal totalPontuacao = BigDecimal.ZERO;

		List<AgrupadorMeta> agrupamento = metaDao.getProdutosPorAgrupador(codigoAgrupadorTratar);
		if (CollectionUtils.isEmpty(agrupamento)) {
			return totalPontuacao;
		}

		for (AgrupadorMeta ag : agrupamento) {
			// The goal row is looked up through a probe row built from the product code alone.
			// Group products without a goal row are skipped.
			int indexProduto = listaProdutoMes.indexOf(new MetaClienteProdutoMes(ag.getCodigoProduto()));
			if (indexProduto < 0) {
				continue;
			}
			MetaClienteProdutoMes metaMes = listaProdutoMes.get(indexProduto);
			if (metaMes == null || metaMes.getQuantidadeFaltante() == 0) {
				continue;
			}
			totalPontuacao = totalPontuacao.add(validarEAdicionarPontuacao(metaMes, itemMes, false, tipoProduto));
		}
		return totalPontuacao;
	}

	public BigDecimal calcularMetaMensalRealTodosDoPedido(
			List<MetaClienteProdutoMes> listaProdutoMes, List<MetaClienteProdutoMes> listaProdutoMesCarga) {

		return calcularMetaMensalRealDoPedido(listaProdutoMes, listaProdutoMesCarga, TipoProduto.TODOS);
	}

	public BigDecimal calcularMetaMensalRealCervejaDoPedido(
			List<MetaClienteProdutoMes> listaProdutoMes, List<MetaClienteProdutoMes> listaProdutoMesCarga) {

		return calcularMetaMensalRealDoPedido(listaProdutoMes, listaProdutoMesCarga, TipoProduto.CERVEJA);
	}

	public BigDecimal calcularMetaMensalRealNabDoPedido(
			List<MetaClienteProdutoMes> listaProdutoMes, List<MetaClienteProdutoMes> listaProdutoMesCarga) {

		return calcularMetaMensalRealDoPedido(listaProdutoMes, listaProdutoMesCarga, TipoProduto.NAB);
	}

	/**
	 * Matches each load row to the goal row of the same product, or else to the goal row of its
	 * agrupador. It credits the row through validarEAdicionarPontuacao with pedido true and sums
	 * the points. An empty goal list or load list yields zero.
	 */
	private BigDecimal calcularMetaMensalRealDoPedido(
			List<MetaClienteProdutoMes> listaProdutoMes, List<MetaClienteProdutoMes> listaProdutoMesCarga,
			TipoProduto tipoProduto) {

		BigDecimal totalPontuacao = BigDecimal.ZERO;
		boolean todos = tipoProduto.equals(TipoProduto.TODOS);
		if (CollectionUtils.isEmpty(listaProdutoMes)) {
			return totalPontuacao;
		}

		if (listaProdutoMesCarga == null || listaProdutoMesCarga.isEmpty()) {
			return totalPontuacao;
		}
		for (MetaClienteProdutoMes itemMes : listaProdutoMesCarga) {
			int indexProdutoItem = listaProdutoMes.indexOf(itemMes);
			MetaClienteProdutoMes metaMes;
			if (indexProdutoItem < 0) {
				// No goal row exists for the product itself, so the item is credited against its
				// group head's goal, if there is one.
				int indexProdutoAgrupador = listaProdutoMes.indexOf(new MetaClienteProdutoMes(itemMes.getCodigoProdutoAgrupador()));
				if (indexProdutoAgrupador < 0) {
					continue;
				}
				metaMes = listaProdutoMes.get(indexProdutoAgrupador);
				if (!metaMes.getTipoProduto().equals(tipoProduto) && !todos) {
					continue;
				}
				// The head goal counts as in the order only when the daily order rows from the
				// last load contain this item as a group-level day row. A null field gives false.
				metaMes.setItemPedido(metasClienteDiariaPedido != null && metasClienteDiariaPedido.contains(itemMes.toMetaClienteProdutoDiaAgrupador()));

				itemMes.setItemPedido(true);
				totalPontuacao = totalPontuacao.add(validarEAdicionarPontuacao(metaMes, itemMes, true, tipoProduto));
			} else {
				metaMes = listaProdutoMes.get(indexProdutoItem);

				if (!metaMes.getTipoProduto().equals(tipoProduto) && !todos) {
					continue;
				}
				// Records the load quantity as the goal's order quantity. The grouped-item cap in
				// validarEAdicionarPontuacao reads this value.
				metaMes.setQuantidadeNoPedido(itemMes.getQuantidade());

				totalPontuacao = totalPontuacao.add(validarEAdicionarPontuacao(metaMes, itemMes, true, tipoProduto));
				metaMes.setItemPedido(true);
				// Real quantity left on the item after direct crediting is offered to the other
				// goal products of its group.
				if (itemMes.getQuantidadeMetaMensalReal() > 0) {
					BigDecimal pontuacaoDistribuida =
							distribuirQuantidadeRestante(itemMes.getCodigoProdutoAgrupador(), listaProdutoMes, itemMes, tipoProduto);
					// Only the TODOS pass consumes the item's real quantity, so only there is the
					// distributed remainder not already counted for the item itself.
					if (todos) {
						totalPontuacao = totalPontuacao.add(pontuacaoDistribuida);
					}
				}
			}
		}
		return totalPontuacao;
	}

	/**
	 * Runs the whole computation for one client and day and returns a new MetaCliente. It covers
	 * daily base, daily real and daily percentage, then monthly base and real from goal rows, plus
	 * real points from load rows, then the monthly percentage. Loose-sale adjustments run before
	 * each sum because they rewrite the rows in place.
	 */
	public MetaCliente calcularMetaCliente(int clienteId, int dia, boolean isAtivandoForaRota) {
		MetaCliente mCliente = new MetaCliente();
		boolean existeVendaAvulsaCliente = vendaAvulsaRules.existeVendaAvulsaCliente(clienteId);

		metasClienteDiaria = metaDao.getMetaDiariaCliente(clienteId, dia);
		// With no daily goals while activating off-route, DiaSemanaHelper supplies an activation
		// day and the goals are reloaded. A null or non-positive day returns the still-empty
		// MetaCliente at once, so the monthly part is skipped as well.
		if (CollectionUtils.isEmpty(metasClienteDiaria) && isAtivandoForaRota) {
			Integer diaAtivacao =
					DiaSemanaHelper.verificarDiaSemanaClienteForaRota(conectorWebBD, ContextoController.getAtual(), dia, isAtivandoForaRota, clienteId);
			if (diaAtivacao == null || diaAtivacao < 1) {
				return mCliente;
			}
			// dia is replaced so the order rows below load for the same activation day.
			dia = diaAtivacao;
			metasClienteDiaria = metaDao.getMetaDiariaCliente(clienteId, diaAtivacao);
		}

		if (CollectionUtils.isNotEmpty(metasClienteDiaria)) {
			if (existeVendaAvulsaCliente) {
				verificarVendaAvulsaMetaDia(clienteId);
			}

			mCliente.setPontuacaoMetaDiaria(buscaMetaDiaria());
			mCliente.setPontuacaoMetaDiariaCerveja(buscaMetaDiariaCerveja());
			mCliente.setPontuacaoMetaDiariaNab(buscaMetaDiariaNab());
		}

		metasClienteDiariaPedido = metaDao.getMetaClientePedidoRota(clienteId, dia);
		if (existeVendaAvulsaCliente) {
			verificarVendaAvulsaRealDia(clienteId);
		}

		// This call lowers quantidadeRestante on the daily goal rows, so scoring the same loaded
		// lists again credits less.
		mCliente.setPontuacaoMetaDiariaReal(calcularMetaRealDiaria(metasClienteDiaria, metasClienteDiariaPedido));

		// The percentage is set only when both values are positive; otherwise MetaCliente keeps
		// its own value.
		if (mCliente.getPontuacaoMetaDiaria().compareTo(BigDecimal.ZERO) > 0
				&& mCliente.getPontuacaoMetaDiariaReal().compareTo(BigDecimal.ZERO) > 0) {
			mCliente.setPorcentagemMetaDiaria(getPorcentagem(mCliente.getPontuacaoMetaDiariaReal(), mCliente.getPontuacaoMetaDiaria()));
		}

		List<MetaClienteProdutoMes> listaProdutoMes = metaDao.getMetaClienteMes(clienteId);

		if (existeVendaAvulsaCliente) {
			verificarVendaAvulsaMetaMes(clienteId, listaProdutoMes);
		}

		// Sets base and real monthly values from the goal rows. The load-based real points below
		// are added on top of them.
		preencherPontuacaoMetaCliente(mCliente, listaProdutoMes);

		List<MetaClienteProdutoMes> listaProdutoMesCarga = metaDao.getMetaClienteMesReal(clienteId);

		if (CollectionUtils.isNotEmpty(listaProdutoMesCarga)) {
			mCliente.setPontuacaoMetaMensalRealCerveja(
					mCliente.getPontuacaoMetaMensalRealCerveja().add(
							calcularMetaMensalRealCervejaDoPedido(listaProdutoMes, listaProdutoMesCarga)));

			mCliente.setPontuacaoMetaMensalRealNab(mCliente.getPontuacaoMetaMensalRealNab()
					.add(calcularMetaMensalRealNabDoPedido(listaProdutoMes, listaProdutoMesCarga)));

			mCliente.setPontuacaoMetaMensalReal(mCliente.getPontuacaoMetaMensalReal().add(
					calcularMetaMensalRealTodosDoPedido(listaProdutoMes, listaProdutoMesCarga)));
		}

		if (mCliente.getPontuacaoMetaMensal().compareTo(BigDecimal.ZERO) > 0
				&& mCliente.getPontuacaoMetaMensalReal().compareTo(BigDecimal.ZERO) > 0) {
			mCliente.setPorcentagemMetaMensal(getPorcentagem(mCliente.getPontuacaoMetaMensalReal(), mCliente.getPontuacaoMetaMensal()));
		}

		if (manterListaProdutosMeta) {
			produtosMetaMes = listaProdutoMes;
		}
		return mCliente;
	}

	/**
	 * Performs the daily part of calcularMetaCliente into a caller's MetaCliente. When off-route
	 * activation finds no valid day, it returns without touching mCliente.
	 */
	public void preencherMetaDiariaClienteDashboard(MetaCliente mCliente, int clienteId, int dia, boolean isAtivandoForaRota) {
		boolean existeVendaAvulsaCliente = vendaAvulsaRules.existeVendaAvulsaCliente(clienteId);

		metasClienteDiaria = metaDao.getMetaDiariaCliente(clienteId, dia);
		if (CollectionUtils.isEmpty(metasClienteDiaria) && isAtivandoForaRota) {
			Integer diaAtivacao =
					DiaSemanaHelper.verificarDiaSemanaClienteForaRota(conectorWebBD, ContextoController.getAtual(), dia, isAtivandoForaRota, clienteId);
			if (diaAtivacao == null || diaAtivacao < 1) {
				return;
			}
			dia = diaAtivacao;
			metasClienteDiaria = metaDao.getMetaDiariaCliente(clienteId, diaAtivacao);
		}

		if (CollectionUtils.isNotEmpty(metasClienteDiaria)) {
			if (existeVendaAvulsaCliente) {
				verificarVendaAvulsaMetaDia(clienteId);
			}

			mCliente.setPontuacaoMetaDiaria(buscaMetaDiaria());
			mCliente.setPontuacaoMetaDiariaCerveja(buscaMetaDiariaCerveja());
			mCliente.setPontuacaoMetaDiariaNab(buscaMetaDiariaNab());
		}

		metasClienteDiariaPedido = metaDao.getMetaClientePedidoRota(clienteId, dia);
		if (existeVendaAvulsaCliente) {
			verificarVendaAvulsaRealDia(clienteId);
		}
		mCliente.setPontuacaoMetaDiariaReal(calcularMetaRealDiaria(metasClienteDiaria, metasClienteDiariaPedido));

		if (mCliente.getPontuacaoMetaDiaria().compareTo(BigDecimal.ZERO) > 0
				&& mCliente.getPontuacaoMetaDiariaReal().compareTo(BigDecimal.ZERO) > 0) {
			mCliente.setPorcentagemMetaDiaria(getPorcentagem(mCliente.getPontuacaoMetaDiariaReal(), mCliente.getPontuacaoMetaDiaria()));
		}
	}

	/**
	 * Performs the monthly goal-row part and returns the adjusted rows. The caller passes those
	 * rows to preencherMetaMensalRealClienteDashboard together with the same mCliente.
	 */
	public List<MetaClienteProdutoMes> preencherMetaMensalClienteDashboard(MetaCliente mCliente, int clienteId) {
		boolean existeVendaAvulsaCliente = vendaAvulsaRules.existeVendaAvulsaCliente(clienteId);

		List<MetaClienteProdutoMes> listaProdutoMes = metaDao.getMetaClienteMes(clienteId);

		if (existeVendaAvulsaCliente) {
			verificarVendaAvulsaMetaMes(clienteId, listaProdutoMes);
		}

		preencherPontuacaoMetaCliente(mCliente, listaProdutoMes);

		if (mCliente.getPontuacaoMetaMensal().compareTo(BigDecimal.ZERO) > 0
				&& mCliente.getPontuacaoMetaMensalReal().compareTo(BigDecimal.ZERO) > 0) {
			mCliente.setPorcentagemMetaMensal(getPorcentagem(mCliente.getPontuacaoMetaMensalReal(), mCliente.getPontuacaoMetaMensal()));
		}
		return listaProdutoMes;
	}

	/**
	 * Adds load-based real points to values already in mCliente, so
	 * preencherMetaMensalClienteDashboard must have filled it first. The monthly percentage is
	 * then recomputed from the new totals.
	 */
	public void preencherMetaMensalRealClienteDashboard(MetaCliente mCliente, List<MetaClienteProdutoMes> listaProdutoMes, int clienteId) {
		boolean existeVendaAvulsaCliente = vendaAvulsaRules.existeVendaAvulsaCliente(clienteId);
		List<MetaClienteProdutoMes> listaProdutoMesCarga = metaDao.getMetaClienteMesReal(clienteId);

		if (existeVendaAvulsaCliente) {
			// Halves points on the load rows of loose-sale products before they are scored.
			verificarVendaAvulsaRealMes(clienteId, listaProdutoMesCarga);
		}

		if (CollectionUtils.isNotEmpty(listaProdutoMesCarga)) {
			mCliente.setPontuacaoMetaMensalRealCerveja(
					mCliente.getPontuacaoMetaMensalRealCerveja().add(
							calcularMetaMensalRealCervejaDoPedido(listaProdutoMes, listaProdutoMesCarga)));

			mCliente.setPontuacaoMetaMensalRealNab(mCliente.getPontuacaoMetaMensalRealNab()
					.add(calcularMetaMensalRealNabDoPedido(listaProdutoMes, listaProdutoMesCarga)));

			mCliente.setPontuacaoMetaMensalReal(mCliente.getPontuacaoMetaMensalReal().add(
					calcularMetaMensalRealTodosDoPedido(listaProdutoMes, listaProdutoMesCarga)));
		}

		if (mCliente.getPontuacaoMetaMensal().compareTo(BigDecimal.ZERO) > 0
				&& mCliente.getPontuacaoMetaMensalReal().compareTo(BigDecimal.ZERO) > 0) {
			mCliente.setPorcentagemMetaMensal(getPorcentagem(mCliente.getPontuacaoMetaMensalReal(), mCliente.getPontuacaoMetaMensal()));
		}
	}

	/**
	 * With a non-empty list, fills six sums and three percentages from the goal rows alone.
	 * Load-based points, when added later, affect only porcentagemMetaMensal.
	 */
	private void preencherPontuacaoMetaCliente(MetaCliente mCliente, List<MetaClienteProdutoMes> listaProdutoMes) {
		if (CollectionUtils.isNotEmpty(listaProdutoMes)) {
			mCliente.setPontuacaoMetaMensal(buscaMetaMensalBase(mCliente, listaProdutoMes));
			mCliente.setPontuacaoMetaMensalCerveja(buscaMetaMensalBaseCerveja(mCliente, listaProdutoMes));
			mCliente.setPontuacaoMetaMensalNab(buscarMetaMensalBaseNab(mCliente, listaProdutoMes));
			mCliente.setPontuacaoMetaMensalReal(buscaMetaMensalReal(mCliente, listaProdutoMes));
			mCliente.setPontuacaoMetaMensalRealCerveja(buscaMetaMensalRealCerveja(mCliente, listaProdutoMes));
			mCliente.setPontuacaoMetaMensalRealNab(buscarMetaMensalRealNab(mCliente, listaProdutoMes));
			mCliente.setPorcentagemMetaMensalBase(getPorcentagem(mCliente.getPontuacaoMetaMensalReal(), mCliente.getPontuacaoMetaMensal()));
			mCliente.setPorcentagemMetaMensalCerveja(getPorcentagem(
					mCliente.getPontuacaoMetaMensalRealCerveja(), mCliente.getPontuacaoMetaMensalCerveja()));
			mCliente.setPorcentagemMetaMensalNab(getPorcentagem(mCliente.getPontuacaoMetaMensalRealNab(), mCliente.getPontuacaoMetaMensalNab()));
		}
	}

	/**
	 * Returns principal / total × 100, or zero when total is zero. The quotient keeps principal's
	 * scale and rounds half-even. For example, 45.00 / 60.00 gives 0.75, which becomes 75.00.
	 */
	public BigDecimal getPorcentagem(BigDecimal principal, BigDecimal total) {
		if (total.compareTo(BigDecimal.ZERO) == 0) {
			return BigDecimal.ZERO;
		} else {
			return (principal.divide(total, RoundingMode.HALF_EVEN).multiply(new BigDecimal(100)));
		}
	}

	public BigDecimal buscaMetaDiariaCerveja() {
		return calcularMetaDiaria(TipoProduto.CERVEJA);
	}

	public BigDecimal buscaMetaDiariaNab() {
		return calcularMetaDiaria(TipoProduto.NAB);
	}

	public BigDecimal buscaMetaDiaria() {
		return calcularMetaDiaria(TipoProduto.TODOS);
	}

	private BigDecimal calcularMetaDiaria(TipoProduto tipoProduto) {
		if (metasClienteDiaria == null) {
			return BigDecimal.ZERO;
		}

		BigDecimal result = BigDecimal.ZERO;
		for (MetaClienteProdutoDia itemMes : metasClienteDiaria) {
			if (itemMes.getPontuacao().compareTo(BigDecimal.ZERO) != 0 && itemMes.getQuantidade() >= 1)
				if (itemMes.getTipoProduto().equals(tipoProduto) || tipoProduto.equals(TipoProduto.TODOS))
					result = result.add(itemMes.getPontuacao().multiply(new BigDecimal(itemMes.getQuantidade())));
		}
		return result;
	}

	/**
	 * Credits each order row that has points and quantity at least 1 against the matching goal
	 * row, up to that goal's quantidadeRestante, and lowers it. Points come from the order row.
	 * For example, remaining 4 and an order of 6 credit 4 units and leave 0, so a later row for
	 * that product is skipped. Order rows with no goal row score nothing.
	 */
	public BigDecimal calcularMetaRealDiaria(
			List<MetaClienteProdutoDia> metasClienteDiaria, List<MetaClienteProdutoDia> metasClienteDiariaPedido) {

		if (CollectionUtils.isEmpty(metasClienteDiariaPedido)) {
			return BigDecimal.ZERO;
		}

		BigDecimal result = BigDecimal.ZERO;
		for (MetaClienteProdutoDia base : metasClienteDiariaPedido) {
			if (base.getPontuacao().compareTo(BigDecimal.ZERO) != 0 && base.getQuantidade() >= 1) {
				if (metasClienteDiaria.contains(base)) {
					MetaClienteProdutoDia itemMetaBase = metasClienteDiaria.get(metasClienteDiaria.indexOf(base));
					if (itemMetaBase == null || itemMetaBase.getQuantidadeRestante() < 1) {
						continue;
					}
					int quantidade = base.getQuantidade();
					if (itemMetaBase.getQuantidadeRestante() >= quantidade) {
						itemMetaBase.setQuantidadeRestante(itemMetaBase.getQuantidadeRestante() - quantidade);
					} else {
						quantidade = itemMetaBase.getQuantidadeRestante();
						itemMetaBase.setQuantidadeRestante(0);
					}
					result = result.add(base.getPontuacao().multiply(new BigDecimal(quantidade)));
				}
			}
		}
		return result;
	}

	/**
	 * Appends order rows, then daily goal rows, converted to monthly rows and skipped when already
	 * present, and returns the same mutated list. Order rows go first, so a product in both keeps
	 * the order version. Goal-only rows carry quantidadeNoPedido 0.
	 */
	public List<MetaClienteProdutoMes> getProdutosMetaMes() {

		if (CollectionUtils.isNotEmpty(metasClienteDiariaPedido)) {
			for (MetaClienteProdutoDia metaPedido : metasClienteDiariaPedido) {
				MetaClienteProdutoMes mes = metaPedido.toProdutoMes();
				if (!produtosMetaMes.contains(mes))
					produtosMetaMes.add(mes);
			}
		}

		if (CollectionUtils.isNotEmpty(metasClienteDiaria)) {
			for (MetaClienteProdutoDia metaDia : metasClienteDiaria) {
				MetaClienteProdutoMes mes = metaDia.toProdutoMes();
				mes.setQuantidadeNoPedido(0);
				if (!produtosMetaMes.contains(mes))
					produtosMetaMes.add(mes);
			}
		}
		return produtosMetaMes;
	}

	/**
	 * For loose-sale products, converts quantity and remaining quantity through VendaAvulsaRules
	 * and halves points. Dividing a BigDecimal by 2 always terminates, so this division never
	 * throws.
	 */
	private void verificarVendaAvulsaMetaDia(Integer codigoCliente) {
		for (MetaClienteProdutoDia mdia : metasClienteDiaria) {
			VendaAvulsa v = vendaAvulsaRules.verificaVendaAvulsa(codigoCliente, mdia.getCodigoProduto());
			if (v != null) {
				mdia.setQuantidade(vendaAvulsaRules.getQuantidadeConvertidaMetaDia(mdia.getQuantidade(), v));
				mdia.setQuantidadeRestante(vendaAvulsaRules.getQuantidadeConvertidaMetaDia(mdia.getQuantidadeRestante(), v));
				mdia.setPontuacao(mdia.getPontuacao().divide(BigDecimal.valueOf(2)));
			}
		}
	}

	/**
	 * Order rows keep their quantities; only their points are halved.
	 */
	private void verificarVendaAvulsaRealDia(Integer codigoCliente) {
		for (MetaClienteProdutoDia mdia : metasClienteDiariaPedido) {
			VendaAvulsa vendaAvulsa = vendaAvulsaRules.verificaVendaAvulsa(codigoCliente, mdia.getCodigoProduto());
			if (vendaAvulsa != null) {
				mdia.setPontuacao(mdia.getPontuacao().divide(BigDecimal.valueOf(2)));
			}
		}
	}

	private void verificarVendaAvulsaMetaMes(Integer codigoCliente, List<MetaClienteProdutoMes> listaProdutoMes) {
		for (MetaClienteProdutoMes meta : listaProdutoMes) {
			VendaAvulsa v = vendaAvulsaRules.verificaVendaAvulsa(codigoCliente, meta.getCodigoProduto());
			if (v != null) {
				meta.setProdutoPermiteVendaAvulsa(true);
				meta.setQuantidade(vendaAvulsaRules.getQuantidadeConvertidaMetaMes(meta.getQuantidade(), v));
				meta.setQuantidadeMetaMensal(vendaAvulsaRules.getQuantidadeConvertidaMetaMes(meta.getQuantidadeMetaMensal(), v));
				meta.setQuantidadeMetaMensalReal(vendaAvulsaRules.getQuantidadeConvertidaRealMes(meta.getQuantidadeMetaMensalReal(), v));
				// Recomputes the missing quantity from the converted values, floored at zero. For
				// example, goal 12 and real 15 give 0.
				meta.setQuantidadeFaltante(Math.max(meta.getQuantidadeMetaMensal() - meta.getQuantidadeMetaMensalReal(), 0));
				meta.setPontuacao(meta.getPontuacao().divide(BigDecimal.valueOf(2)));
			}
		}
	}

	/**
	 * Flags each loose-sale load row and halves its points; quantities stay as loaded.
	 */
	private void verificarVendaAvulsaRealMes(Integer codigoCliente, List<MetaClienteProdutoMes> listaProdutoMesCarga) {
		for (MetaClienteProdutoMes mMensal : listaProdutoMesCarga) {
			VendaAvulsa vendaAvulsa = vendaAvulsaRules.verificaVendaAvulsa(codigoCliente, mMensal.getCodigoProduto());
			if (vendaAvulsa != null) {
				mMensal.setProdutoPermiteVendaAvulsa(true);
				mMensal.setPontuacao(mMensal.getPontuacao().divide(BigDecimal.valueOf(2)));
			}
		}
	}

	public void setProdutosMetaMes(List<MetaClienteProdutoMes> produtosMetaMes) {
		this.produtosMetaMes = produtosMetaMes;
	}

	public List<MetaClienteProdutoMes> getProdutosMetaMesCarga() {
		return produtosMetaMesCarga;
	}

	public void setProdutosMetaMesCarga(List<MetaClienteProdutoMes> produtosMetaMesCarga) {
		this.produtosMetaMesCarga = produtosMetaMesCarga;
	}

	public List<MetaClienteProdutoDia> getMetasClienteDiariaPedido() {
		return metasClienteDiariaPedido;
	}

	public void setMetasClienteDiariaPedido(List<MetaClienteProdutoDia> metasClienteDiariaPedido) {
		this.metasClienteDiariaPedido = metasClienteDiariaPedido;
	}

	public List<MetaClienteProdutoDia> getMetasClienteDiaria() {
		return metasClienteDiaria;
	}

	public void setMetasClienteDiaria(List<MetaClienteProdutoDia> metasClienteDiaria) {
		this.metasClienteDiaria = metasClienteDiaria;
	}
}
