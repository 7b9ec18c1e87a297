package br.com.tortara.vendas.repositories;

import android.util.SparseArray;

import br.com.tortara.vendas.domain.Produto;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public interface IPontuacaoAlgoritmoRepository {

    /**
     * The overloads differ by second parameter. A code list returns products in a SparseArray
     * keyed by int, and a boolean returns a flat list.
     */
    SparseArray<List<Produto>> carregaProdutosMetaMensal(int codigoCliente, List<Integer> codigos) throws JSONException;

    List<Produto> carregaProdutosMetaMensal(int codigoItem, boolean isAgrupamento) throws JSONException;

    JSONObject carregarAgrupamento() throws JSONException;

    JSONObject carregarMeta(int codigo, List<Integer> codigosAgrupamentos, boolean isAgrupamento) throws JSONException;

    /**
     * Watch the argument order. Here codigoCliente comes last and the codes are Long, while the
     * overload below takes codigoCliente first and ends with metaMensal.
     */
    JSONArray carregaTotalMetaMensal(List<Long> codigos, boolean isAgrupamento, int codigoCliente) throws JSONException;

    JSONObject carregaTotalMetaMensal(int codigoCliente, boolean isAgrupamento, int metaMensal) throws JSONException;

    int carreagarMetaAtingida(int codigoCliente);

    void salvarMetaAtingida(int codigoMetaTmp, int codigoCliente);

    SparseArray<Integer> getMetasReais(String data);

    SparseArray<BigDecimal> loadPontuacoesProdutos();

    SparseArray<BigDecimal> loadPontuacoes(int codigoCliente);
}
