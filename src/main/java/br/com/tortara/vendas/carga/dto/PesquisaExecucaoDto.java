/*
 * Collects client, segment, question and answer values from key/value pairs and inserts them as
 * one PesquisaExecucao row whose _id is a per-instance sequence number. Unlike the other loaders
 * here, the numeric keys go straight through Integer.parseInt, so an empty or non-numeric value
 * throws NumberFormatException out of trySetChaveValor. carregar binds the five values in column
 * order and logs at verbose level if the insert fails.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

public class PesquisaExecucaoDto extends DtoBase {

    public static final String INSERT_QUERY = "INSERT INTO PesquisaExecucao (_id, CodigoCliente, TipoSegmento, NumeroPergunta, Resposta) VALUES (?, ?, ?, ?, ?)";

    private static int autoIncrement = 0;
    private int id = ++autoIncrement;
    private int codigoCliente;
    private int tipoSegmento;
    private int numeroPergunta;
    private String resposta;

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {
        if (chave.equalsIgnoreCase("nCliente")) {
            codigoCliente = Integer.parseInt(valor);
        } else if (chave.equalsIgnoreCase("nTipoSegmento")) {
            tipoSegmento = Integer.parseInt(valor);
        } else if (chave.equalsIgnoreCase("nPergunta")) {
            numeroPergunta = Integer.parseInt(valor);
        } else if (chave.equalsIgnoreCase("bResposta")) {
            // An empty answer is stored as "P" and any other text is kept as given. For example,
            // "" becomes "P" and "N" stays "N".
            resposta = valor.isEmpty() ? "P" : valor;
        } else {
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        }
        return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;

    }

    @Override
    public void carregar() {
        bind(1, id);
        bind(2, codigoCliente);
        bind(3, tipoSegmento);
        bind(4, numeroPergunta);
        bind(5, resposta);
        try {
            executeInsert(false);
        } catch (Exception e) {
            // On failure two verbose lines are written: first the client code alone, then the full
            // SQL with the exception message.
            Log.v("PesquisaExecucao", String.valueOf(codigoCliente));
            Log.v("PesquisaExecucao", "Erro ao inserir informações da pesquisa execucao " + getSqlInsertCompleto() + " | " + e.getMessage());
        }
    }

    @Override
    public int getKey() {
        return id;
    }

    @Override
    public String getInsertQuery() {
        return INSERT_QUERY;
    }
}
