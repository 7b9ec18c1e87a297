/*
 * Declares loads of products, scores and totals, returned as android SparseArray maps keyed by
 * int, plain lists, BigDecimal values or org.json objects. The members that return org.json values
 * or product lists declare the checked JSONException. carregaProdutosMetaMensal and
 * carregaTotalMetaMensal are each overloaded, with one form for a list of client codes and one for
 * a single client.
 */
package br.com.tortara.vendas.repositories;

import android.util.SparseArray;

import br.com.tortara.vendas.domain.Produto;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public interface IPontuacaoAlgoritmoRepository {

    SparseArray<List<Produto>> carregaProdutosMetaMensal(int diaSemanaAtual, List<Integer> codigosClientesRotaAtual) throws JSONException;

    List<Produto> carregaProdutosMetaMensal(int codigoCliente, boolean isHistoricoCompras) throws JSONException;

    JSONObject carregarAgrupamento() throws JSONException;

    JSONObject carregarMeta(int diaSemana, List<Integer> codigosClientesRotaAtual, boolean gerarPontuacaoPorCliente) throws JSONException;

    /**
     * Takes client codes as List<Long>, while carregarMeta and the SparseArray form of
     * carregaProdutosMetaMensal take List<Integer>, so a list built for one does not compile for
     * the other.
     */
    JSONArray carregaTotalMetaMensal(List<Long> codigoClientes, boolean gerarPontuacaoPorCliente, int diaSemanaAtual) throws JSONException;

    JSONObject carregaTotalMetaMensal(int codigoCliente, boolean carregarPontoCliente, int diaSemanaAtual) throws JSONException;

    int carreagarMetaAtingida(int codigoCliente);

    void salvarMetaAtingida(int codigoCliente, int atingida);

    SparseArray<Integer> getMetasReais(String data);

    SparseArray<BigDecimal> loadPontuacoesProdutos();

    SparseArray<BigDecimal> loadPontuacoes(int codigoCliente);
}
