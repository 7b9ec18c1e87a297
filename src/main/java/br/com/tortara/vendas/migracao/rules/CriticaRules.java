/*
 * Decides which minimum-price rules a product carries for a customer and computes the credit still
 * available for an order. Rules are looked up at customer and network level only when rule code 66
 * is enabled and the check is not by network, with segment level as the fallback. The credit limit
 * is computed two ways, and which one is returned depends on the species and percentage
 * limit-overrun rules enabled for the customer's GCAD status.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.domain.critica.CriticaPrecoMinimo;
import br.com.tortara.vendas.migracao.dao_impl.CriticaDao;
import br.com.tortara.vendas.utils.CriticaEnum;
import br.com.tortara.vendas.utils.NumberUtils;

import java.math.BigDecimal;
import java.util.Date;

public class CriticaRules extends BaseRules<CriticaDao> {

	public CriticaRules() {
		super(new CriticaDao());
	}

	/**
	 * Método que carrega todas as críticas de uma única vez.
	 *
	 * @param produto
	 *            O produto.
	 * @param codigoCliente
	 *            O código do cliente.
	 * @param dataRota
	 *            A data da rota.
	 * @param criticandoPorRede
	 *            Se a crítica está sendo feita por rede.
	 */
	public void carregarTodosCriticaPrecosMinimos(Produto produto,
			int codigoCliente, Date dataRota, boolean criticandoPorRede) {
		boolean AcobCriticaHabilitada = getDao().isCriticaHabilitada(66);

		// Clears earlier results so repeated calls for the same product do not pile up rules.
		produto.limparCriticaPrecoMinimos();
		CriticaPrecoMinimo criticaPrecoMinimo = null;

		// A customer-level rule is added without ending the search. A network-level rule ends it,
		// so the product ends with at most customer plus network, or customer plus segment, or
		// segment alone.
		if (AcobCriticaHabilitada && !criticandoPorRede) {
			// Verifica se tem crítica pra o cliente.
			criticaPrecoMinimo = getDao().getCriticaPrecoMinimoAcobPorClienteProduto(
					codigoCliente, produto.getCodigo(), dataRota);
			if (criticaPrecoMinimo != null) {
				produto.addCriticaPrecoMinimo(criticaPrecoMinimo);
			}

			criticaPrecoMinimo = getDao().getCriticaPrecoMinimoRedePorClienteProduto(
					codigoCliente, produto.getCodigo());
			// Se não existir a crítica por cliente verificar por rede.
			if (criticaPrecoMinimo != null) {
				produto.addCriticaPrecoMinimo(criticaPrecoMinimo);
				return;
			}
		}
		// Se não existir a crítica por rede verifica por segmento.
		criticaPrecoMinimo = getDao().getCriticaPrecoMinimoSegmentoPorClienteProduto(
				codigoCliente, produto.getCodigo());
		if (criticaPrecoMinimo != null) {
			produto.addCriticaPrecoMinimo(criticaPrecoMinimo);
		}
	}

	public boolean isCriticaHabilitada(int codigo) {
		return getDao().isCriticaHabilitada(codigo);
	}

	public boolean isCriticarLimite() {
		return getDao().isCriticarLimite();
	}

	public BigDecimal getMenorLimite(BigDecimal limiteCredito,
			BigDecimal totalPedido, BigDecimal vlLimiteEspecie,
			BigDecimal percLimiteCredito, BigDecimal vlDescontos,
			boolean isClienteGCAD) {

		BigDecimal limiteEspecie = calculaLimiteEspecie(limiteCredito,
				totalPedido, vlLimiteEspecie, vlDescontos);

		BigDecimal limitePercentual = calculaLimitePercentual(limiteCredito,
				totalPedido, percLimiteCredito, vlDescontos);

		if (getDao().isCriticaHabilitadaParaGCAD(
				CriticaEnum.ESTOURO_LIMITE_CREDITO_ESPECIE.getCodigo(),
				isClienteGCAD)
				&& getDao()
						.isCriticaHabilitadaParaGCAD(
								CriticaEnum.ESTOURO_LIMITE_CREDITO_PERCENTUAL
										.getCodigo(), isClienteGCAD)) {
			// When both rules are enabled, the smaller limit wins. Species 550 against percentage
			// 450 returns 450, and a tie returns the percentage value.
			if (limiteEspecie.compareTo(limitePercentual) >= 0) {
				return limitePercentual;
			} else {
				return limiteEspecie;
			}
		} else {
			// With only the species rule enabled the species limit is used. In every other case,
			// including neither rule enabled, the percentage limit is returned.
			if (getDao().isCriticaHabilitadaParaGCAD(
					CriticaEnum.ESTOURO_LIMITE_CREDITO_ESPECIE.getCodigo(),
					isClienteGCAD)) {
				return limiteEspecie;
			} else {
				return limitePercentual;
			}
		}
	}

	private BigDecimal calculaLimitePercentual(
			final BigDecimal limiteCredito, final BigDecimal totalPedido,
			final BigDecimal percLimiteCredito, final BigDecimal vlDescontos) {
		// Credit plus credit times percentage divided by NumberUtils.BD_CEM, minus order total and
		// minus discounts. Any non-null arguments are required.
		return limiteCredito
				.add(limiteCredito.multiply(percLimiteCredito).divide(
						NumberUtils.BD_CEM)).add(totalPedido.negate())
				.add(vlDescontos.negate());
	}

	private BigDecimal calculaLimiteEspecie(final BigDecimal limiteCredito,
			final BigDecimal totalPedido, final BigDecimal vlLimiteEspecie,
			final BigDecimal vlDescontos) {
		// Credit plus the fixed species amount, minus order total and discounts. 1000 + 200 − 600
		// − 50 gives 550.
		return limiteCredito.add(vlLimiteEspecie).add(totalPedido.negate())
				.add(vlDescontos.negate());
	}

}
