/*
 * Stores one suggested-sales record for a client and product, taken from key/value pairs, and
 * writes it to HistoricoProduto. The _id comes from a per-class counter, and the other seven
 * columns come from trySetChaveValor. carregar binds all eight in the column order of
 * INSERT_QUERY. Insert failures are caught and logged with the complete SQL, so loading continues
 * past a bad row.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

/**
 * Classe para armazenar as informações de venda do cliente para determinado produto.
 *
 */
public class HistoricoProdutoDto extends DtoBase {

    public static final String INSERT_QUERY =
            "INSERT INTO HistoricoProduto (_id, DiaSemana, CodigoCliente, CodigoProduto, Origem, Ordem, " +
                    "Quantidade, CriterioPdq) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";

    /**
     * Static, so every instance draws from one sequence: the first record built in the process
     * gets 1, the next gets 2, and nothing in this class resets it.
     */
    private static int autoIncrement = 0;
    private int id;

    private int diaVisita;
    private int codigoCliente;
    private int codigoProduto;
    private String origem;
    private int ordem;
    private int quantidade;
    private int criterioPdq;

    public HistoricoProdutoDto() {
        autoIncrement++;

        this.id = autoIncrement;
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {
        TrySetResult result = TrySetResult.VALOR_ADICIONADO;

        if (chave.equalsIgnoreCase("nDiaVisita")) {
            this.diaVisita = getIntValue(valor, 0);
        } else if (chave.equalsIgnoreCase("nCodigoCliente")) {
            this.codigoCliente = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nCodProduto")) {
            this.codigoProduto = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("sOrigem")) {
            this.origem = valor;
        }  else if (chave.equalsIgnoreCase("nQtdSugerido")) {
            this.quantidade = getIntValue(valor, 0);
        } else if (chave.equalsIgnoreCase("nOrdem")) {
            this.ordem = getIntValue(valor, 0);
        } else if (chave.equalsIgnoreCase("nCriterio")) {
            this.criterioPdq = getIntValue(valor, 0);
        } else {
            result = TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        }

        return result;
    }

    @Override
    public void carregar() {
        bind(1, id);
        bind(2, diaVisita);
        bind(3, codigoCliente);
        bind(4, codigoProduto);
        bind(5, origem);
        // Ordem comes before Quantidade in INSERT_QUERY, so ordem is bound sixth and quantidade
        // seventh, even though trySetChaveValor checks them in the opposite order.
        bind(6, ordem);
        bind(7, quantidade);
        bind(8, criterioPdq);

        try {
            executeInsert(false);
        } catch (Exception ex) {
            Log.w("HISTORICO_PRODUTO", "Erro ao criar o histórico produto: " +
                    getSqlInsertCompleto() + " | " + ex.getMessage());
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
