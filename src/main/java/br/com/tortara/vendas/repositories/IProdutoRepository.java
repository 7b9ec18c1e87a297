/*
 * Declares loads of Produto data, prices and scores keyed by int client and product codes. The
 * carregarPreco methods and carregarUltimaVenda each take a HashMap<Integer, Produto> and return
 * the same type, so one result can be fed straight into the next call. aplicarAdicionalTTC,
 * fillPontoAlgoritmo and preencherInformacoesProduto return void, so any effect reaches callers
 * through the passed map or collection or through other state. Only buscarProdutosComPrazo
 * declares JSONException.
 */
package br.com.tortara.vendas.repositories;

import android.util.Pair;

import br.com.tortara.vendas.domain.Preco;
import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.domain.ProdutoGrupoAdesaoCreditoAntecipado;
import br.com.tortara.vendas.domain.TtvMinimoAlgoritmo;
import br.com.tortara.vendas.domain.comodato2.MaterialDescarga;
import br.com.tortara.vendas.domain.valoresvalidos.TipoProduto;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public interface IProdutoRepository {

	/**
	 * Overloaded with a single-argument form that omits the exibirTipoProduto flag.
	 */
	Produto carregar(int codigoProduto, boolean exibirTipoProduto);
	Produto carregar(int codigoProduto);
	List<Produto> listarTodos();
	List<Produto> listarTodosporCliente(int codigoCliente, int diaSemana);
	List<Pair<Integer, Integer>> buscarProdutosComPrazo(int codigoCliente, List<Integer> codigosProdutos) throws JSONException;
	List<Preco> getPrecoFocoList(int codigoCliente, int codigoProduto);
	List<Preco> getPrecoSegmentoList(int codigoCliente, int codigoProduto);
	/**
	 * Returns Map, but the price methods below need HashMap and preencherInformacoesProduto needs
	 * LinkedHashMap, so this result must be copied into the right map type before it is passed on.
	 */
	Map<Integer,Produto> carregarPorPedido(int codigoPedido, int codigoCliente, int diaSemana);
	/**
	 * Takes a Date and two booleans, the most of the price methods. carregarPrecoDesafio,
	 * carregarPrecoSegmento, carregarPrecoFoco and carregarUltimaVenda take only the map and the
	 * client code.
	 */
	HashMap<Integer, Produto> carregarPrecoPorPdv(HashMap<Integer, Produto> produtosPedido, int codigoCliente, Date dataPlanejamento, boolean gerarMinimoEscalonado, boolean isACRateado);
	HashMap<Integer, Produto> carregarPrecoDesafio(HashMap<Integer, Produto> produtosPedido, int codigoCliente);
	HashMap<Integer, Produto> carregarPrecoSegmento(HashMap<Integer, Produto> produtosPedido, int codigoCliente);
	HashMap<Integer, Produto> carregarPrecoFoco(HashMap<Integer, Produto> produtosPedido, int codigoCliente);
	HashMap<Integer, Produto> carregarUltimaVenda(HashMap<Integer, Produto> produtosPedido, int codigoCliente);
	HashMap<Integer, Produto> carregarPrecoDescInteligente(HashMap<Integer, Produto> produtosPedido, int codigoCliente, boolean isTTVProxyPlannedPriceEnabled);
	BigDecimal getPrecoCheio(int codigoProduto);
	void aplicarAdicionalTTC(HashMap<Integer, Produto> produtosPedido, int codigoCliente);
	void fillPontoAlgoritmo(Collection<Produto> produtos, int codigoCliente, boolean isAlgoritmoPorCliente);
	BigDecimal getPontoAlgoritmoForId(int codigoProduto);
	/**
	 * Takes the product code as a String, while getPrecoCheio and getPontoAlgoritmoForId take an
	 * int, so an int code must be converted first, for example with String.valueOf.
	 */
	JSONObject getTtvAlgoritmo(String codigoProduto);
	List<TtvMinimoAlgoritmo> getTodosTTVAlgoritmo();
	void preencherInformacoesProduto(LinkedHashMap<Integer, Produto> produtosPedido, int codigoCliente, int diaSemana);
	BigDecimal getPontoAlgoritmo(Produto produto);
	boolean isProdutoFoco(int codigoCliente, int codigoProduto);
	/**
	 * carregarTipoProduto and carregarTipoProdutoPorCodigo share the same String parameter and
	 * TipoProduto return type, so either compiles in place of the other.
	 */
	TipoProduto carregarTipoProduto(String codigo);
	List<ProdutoGrupoAdesaoCreditoAntecipado> carregarProdutoGrupoAdesaoCreditoAntecipadoList(int codigoGrupoProdutoVenda);
	List<Produto> listarTodasExcecoes(int codigoCliente);
	List<Produto> carregarProdutoGrupoAdesaoPrazao100List(int codigoCliente, int codigoGrupoProdutoVenda);
	List<Produto> listarProdutosSubstitutos(int codigoCombo, int codigoProduto);
	/**
	 * Adds the client code after the same combo and product codes taken by
	 * listarProdutosSubstitutos.
	 */
	List<Produto> listarProdutosSubstitutosPorCliente(int codigoCombo, int codigoProduto, int codigoCliente);
	TipoProduto carregarTipoProdutoPorCodigo(String codigo);
	MaterialDescarga obterMaterialProduto(int codigoProduto);
}
