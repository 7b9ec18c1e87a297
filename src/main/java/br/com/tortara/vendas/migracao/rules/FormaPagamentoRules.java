/*
 * Builds the payment methods offered for an order. The delivery date comes from ClienteRules, the
 * defaulter check from OrderRules and the staggered-retail category flag from
 * CategoriaVarejoEscalonadaRules. Every list returned through the defaulter branch or the normal
 * path goes to AdicionalFinanceiroRules, which picks the staggered calculation on CDD routes and
 * the resale calculation otherwise. The current customer and system configuration are read from
 * Session, so both must be set before carregarListaFormaPagamento runs.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.domain.FormaPagamento;
import br.com.tortara.vendas.domain.Order;
import br.com.tortara.vendas.migracao.dao_impl.FormaPagamentoDao;
import br.com.tortara.vendas.migracao.model.ClienteInadimplente;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.DiaSemana;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FormaPagamentoRules extends BaseRules<FormaPagamentoDao> {

	private ClienteRules clienteRules;

	private OrderRules orderRules;

	private CategoriaVarejoEscalonadaRules categoriaVarejoEscalonadaRules;

	private AdicionalFinanceiroRules adicionalFinanceiroRules;

	public FormaPagamentoRules() {
		super(new FormaPagamentoDao());
		this.clienteRules = new ClienteRules();
		this.orderRules = new OrderRules();
		this.categoriaVarejoEscalonadaRules = new CategoriaVarejoEscalonadaRules();
		this.adicionalFinanceiroRules = new AdicionalFinanceiroRules();
	}

	public FormaPagamento carregarFormaPagamentoPadraoCliente(int codigoCliente) {
		return getDao().carregarFormaPagamentoPadraoCliente(codigoCliente);
	}

	/**
	 * Retorna a forma de pagamento padrão de um combo.
	 */
	public FormaPagamento carregarFormaPagamentoPadraoCombo(int codigoCliente, int codigoCombo) {
		return getDao().carregarFormaPagamentoPadraoCombo(codigoCliente,
				codigoCombo);
	}

	/**
	 * The default form comes from the first combo item, then from the session customer, then from
	 * the DAO. Three exits follow: the defaulter's cash form alone, the default form alone for
	 * GCAD customers, or the full list.
	 */
	public List<FormaPagamento> carregarListaFormaPagamento(Order pedido, boolean isPedidoVasilhame, boolean isPedidoComboPrazo, boolean isPedidoProdutoPrazo) {
		List<FormaPagamento> listaFormaPagamento = new ArrayList<FormaPagamento>();

		// Data de entrega
		Date dataEntrega = pedido.getDataAgendamento();

		// Without a scheduled delivery date, the customer's usual delivery date is used.
		if (dataEntrega == null) {
			dataEntrega = clienteRules.carregarDataEntrega(pedido
					.getCodigoCliente());
		}

		// Data do pedido
		Date dataPedido = pedido.getDataPedido();

		//forma de pgto padrao
		FormaPagamento formaDePagamentoPadrao;

		if(isPedidoComboPrazo){
			// The combo item list must be non-empty whenever isPedidoComboPrazo is true.
			int codigoCombo = pedido.getOrderItemsComboPrazo().get(0).getCodigo();
			formaDePagamentoPadrao = carregarFormaPagamentoPadraoCombo(
					pedido.getCodigoCliente(), codigoCombo);
		}else if(Session.getCliente().getFormaPagamentoPadrao() != null) {
			formaDePagamentoPadrao = Session.getCliente().getFormaPagamentoPadrao();
		} else{
			formaDePagamentoPadrao = carregarFormaPagamentoPadraoCliente(pedido.getCodigoCliente());
		}


		boolean rotaCDD = Session.getConfiguracaoSistema().getParametrosGerais().isCDD();
		ClienteInadimplente clienteInadimplente = orderRules.validarClienteInadimplente(pedido);

		// A defaulting customer with a positive cash code gets only that form. If the DAO does not
		// find it, the normal path continues.
		if (clienteInadimplente != null && clienteInadimplente.isInadimplente()
				&& clienteInadimplente.getCodigoPgtoDinheiro() > 0) {
			FormaPagamento forma = getDao().getFormaPagamentoPorCodigo(
					clienteInadimplente.getCodigoPgtoDinheiro());
			if (forma != null) {
				listaFormaPagamento.add(forma);
				calcularAdicionalFinaneiro(listaFormaPagamento, pedido, rotaCDD, isPedidoVasilhame, isPedidoComboPrazo, isPedidoProdutoPrazo);
				return listaFormaPagamento;
			}
		}

		// GCAD customers get the default form with no other options and no financial additional
		// calculation.
		if (Session.getCliente().isClienteGCAD()) {
			listaFormaPagamento.add(formaDePagamentoPadrao);
			return listaFormaPagamento;
		}

		int prazoEntregaPadrao = formaDePagamentoPadrao
				.getDiasPagamentoPrazo();
		int limiteDiasPagamento = 0;
		int acrescentaPrazo = 0;

		boolean ativaProjetoRobinHood = Session.getConfiguracaoSistema().isProjetoCreditScoreRobinHood();

		// Only CDD routes can raise the term, and with the credit-score flag on only customers
		// with a special term qualify. Any other case uses the default term.
		if (rotaCDD) {
			boolean clienteComPrazoEspecial = clienteRules.pdvPossuiPrazoEspecial(pedido.getCodigoCliente(), pedido.getDataPedido().getDate());
			if (!ativaProjetoRobinHood
					|| (ativaProjetoRobinHood && clienteComPrazoEspecial)) {

				limiteDiasPagamento = getLimiteDiasPagamento(Session
						.getCliente().getCodigoCategoria(), formaDePagamentoPadrao
						.getDiasPagamentoPrazo(), dataEntrega);

				// acrescentaPrazo always takes the computed limit, and limiteDiasPagamento keeps
				// the larger of the computed and default values. Default 7 with computed 9 gives 9
				// and 9. Computed 5 gives acrescenta 5 and limite 7.
				if (limiteDiasPagamento > prazoEntregaPadrao) {
					acrescentaPrazo = limiteDiasPagamento;
				} else {
					acrescentaPrazo = limiteDiasPagamento;
					limiteDiasPagamento = prazoEntregaPadrao;
				}
			} else {
				limiteDiasPagamento = prazoEntregaPadrao;
			}

		} else {
			limiteDiasPagamento = prazoEntregaPadrao;
		}

		listaFormaPagamento = getDao().getListaFormaPagamento(
				pedido.getCodigoCliente(), dataEntrega, dataPedido, limiteDiasPagamento,
				acrescentaPrazo, pedido.getCodigoNaturezaOperacao(),
				formaDePagamentoPadrao, isPedidoVasilhame, rotaCDD);

		// Code 400 is looked up first and 999 only when 400 is absent. The result is appended only
		// on CDD routes.
		FormaPagamento formaBoleto = getDao().getFormaPagamentoPorCodigo(400);

		if (formaBoleto == null) {
			formaBoleto = getDao().getFormaPagamentoPorCodigo(999);
		}

		if (rotaCDD && formaBoleto != null) {
			listaFormaPagamento.add(formaBoleto);
		}

		// Verifica se deve ser aplicado o limite especial
		if (rotaCDD && formaDePagamentoPadrao.getDiasPagamentoPrazo() > 6) {
			verificarAplicacaoLimiteEspecial(formaDePagamentoPadrao,
					listaFormaPagamento, pedido.getCodigoNaturezaOperacao());
		}

		calcularAdicionalFinaneiro(listaFormaPagamento, pedido, rotaCDD, isPedidoVasilhame, isPedidoComboPrazo, isPedidoProdutoPrazo);
		
		return listaFormaPagamento;
	}

	/**
	 * Default terms from 7 to 11 days on a staggered category become 12 minus the delivery
	 * weekday's getHobinHood value; if that value is 3, the result is 9. Any other case returns
	 * the default unchanged.
	 */
	private int getLimiteDiasPagamento(int codigoCategoria,
			int diasPagmentoPadrao, Date dataEntrega) {
		int limiteDiasPagamentoEntregaCategoria = diasPagmentoPadrao;
		// Somente para intervalo de 7 a 11 dias
		if (diasPagmentoPadrao >= 7
				&& diasPagmentoPadrao <= 11) {

			if (categoriaVarejoEscalonadaRules
					.getCategoriaVarejoEscalonada(codigoCategoria).isIndicador()) {
				DiaSemana diaSemana = DiaSemana.getByData(dataEntrega);
				return 12 - diaSemana.getHobinHood();
			}
		}

		return limiteDiasPagamentoEntregaCategoria;
	}

	private void verificarAplicacaoLimiteEspecial(FormaPagamento formaPadrao,
			List<FormaPagamento> listaFormaPagamento, int codigoNaturezaOperacao) {

		Date dataRota = Session.getConfiguracaoSistema().getDataRota();
		DiaSemana diaSemana = DiaSemana.getByData(dataRota);
		FormaPagamento formaPagamento;
		// Walks the list backwards and may replace entries in place with set, so its size never
		// changes.
		for (int index = listaFormaPagamento.size(); index > 0; index--) {
			formaPagamento = listaFormaPagamento.get(index - 1);
			Date dataIncrementada = Data.incremetarDia(dataRota, formaPagamento
					.getDiasPagamento());
			// Se a data calculada não cair em uma sexta feira ela não será
			// utlizada como calculo para exibir o limite especial
			if (DiaSemana.getByData(dataIncrementada) != DiaSemana.SEXTA) {
				continue;
			}

			if (formaPagamento.getDiasPagamento() > formaPadrao
					.getDiasPagamento()) {
				// The lookup uses the form's days plus 2, or plus 1 when the route day is
				// Saturday, so a 4-day form looks up 6 days. The replacement is skipped when the
				// DAO finds nothing or when the list's contains already reports it.
				int acrescentarDia = 2;
				if (diaSemana == DiaSemana.SABADO) {
					acrescentarDia = 1;
				}
				int dias = formaPagamento.getDiasPagamento() + acrescentarDia;
				FormaPagamento formaLimiteEspecial = getDao()
						.getFormaPagamentoLimiteEspecial(formaPadrao,
								codigoNaturezaOperacao, dias,
								formaPagamento.getOrdem());
				if (formaLimiteEspecial != null
						&& !listaFormaPagamento.contains(formaLimiteEspecial)) {
					listaFormaPagamento.set(index - 1, formaLimiteEspecial);
				}
			}
		}
	}

	/**
	 * Picks the staggered calculation on CDD routes and the resale one otherwise. Both may change
	 * the given list's forms.
	 */
	private void calcularAdicionalFinaneiro(List<FormaPagamento> listaFormaaPagamentoAdm,
			final Order pedido, final boolean cddInd, final boolean isPedidoVasilhame,
			final boolean isPedidoComboPrazo, final boolean isPedidoProdutoPrazo) {
		if (cddInd) {
			adicionalFinanceiroRules.calcularAdicionalFinanceiroEscalonado
					(listaFormaaPagamentoAdm, pedido, isPedidoVasilhame, isPedidoComboPrazo, isPedidoProdutoPrazo);
		} else {
			adicionalFinanceiroRules
					.calcularAdicionalFinanceiroRevenda(listaFormaaPagamentoAdm, pedido, isPedidoVasilhame,
							isPedidoComboPrazo, isPedidoProdutoPrazo);
		}
	}

}
