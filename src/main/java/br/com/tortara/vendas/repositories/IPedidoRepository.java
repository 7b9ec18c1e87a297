/*
 * Declares operations on Pedido values, addressed by int codes for client, order, product type or
 * sales product group. Reads return a Pedido, lists of Pedido or related domain types, BigDecimal
 * or double totals, or org.json values. Writes take a Pedido or a list of them. Only the two
 * org.json loaders declare the checked JSONException, so their callers must catch or rethrow it.
 */
package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.PdvSaldoDesconto;
import br.com.tortara.vendas.domain.Pedido;
import br.com.tortara.vendas.domain.PedidoDiaCliente;
import br.com.tortara.vendas.domain.TtvPlanejado;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public interface IPedidoRepository {

	Pedido carregar(int codigo);

	void incluirOuAlterar(Pedido pedido);

	int excluir(int codigoPedido);

	int excluirPedidos(List<Pedido> pedidos);

	List<Pedido> listarPorCliente(int codigoCliente);

	List<Pedido> listarAgendadosPorCliente(int codigoCliente);

	List<PdvSaldoDesconto> buscarPdvSaldoDesconto(int codigoCliente, int codigoTipoProduto);

	JSONArray carregarFaixasDesconto() throws JSONException;

	JSONObject carregaPrioridadeUtilizada() throws JSONException;

	int getPedidoCount(int codigoCliente);

	/**
	 * codigoPedido is a boxed Integer, so null compiles here.
	 */
	BigDecimal buscarValorTotalPeloCliente(int codigoCliente, Date dataAgendamento, Integer codigoPedido);

	List<PedidoDiaCliente> pedidosDiaCliente(int codigoCliente);

	BigDecimal calcSaldoDescontoPorTipoProduto(int codigoTipoProduto);

	/**
	 * This is the only member that takes a ConectorWebBD from the caller, so the caller chooses
	 * which connector the implementation gets. Its Integer codigoPedido also accepts null, unlike
	 * the int codes.
	 */
	BigDecimal carregaValorTotalPedidosCriticaEstouroLimiteCreditoEspecieEPercentual(int codigoCliente, Integer codigoPedido, ConectorWebBD dbTortara);

	/**
	 * Returns double, while the totals above return BigDecimal, so mixing them needs a conversion
	 * such as BigDecimal.valueOf.
	 */
	double carregaValorTotalPedidos(int codigoCliente);

	double carregaValorTotalPedidosRever(int codigoCliente, Integer codigoPedido);

	Pedido carregarPedidoAdesaoCreditoAntecipado(int codigoCliente, int codigoGrupoProdutoVenda);

	List<Pedido> listarCreditoAntecipadoDoCliente(int codigoCliente);

	/**
	 * Overloads the one-argument form with a boxed Integer group code, so a call with null as the
	 * second argument binds here.
	 */
	List<Pedido> listarCreditoAntecipadoDoCliente(int codigoCliente, Integer codigoGrupoProdutoVenda);

	List<TtvPlanejado> carregarSaldosTtvPlanejado();

	int excluirPedidoPrazao100(int codigoCliente);

	int excluirPedidoCobranca(int codigoCliente, int codigoGrupoProdutoVenda);

	int buscarCodigoFormaPagamentoPrazao100(int codigoCliente);

	void inserirPedidoAgExcluido(Pedido pedido);

	List<Pedido> listarPedidoAgExcluido(int codigoCliente);

}
