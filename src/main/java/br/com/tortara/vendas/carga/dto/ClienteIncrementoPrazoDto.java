/*
 * Associates a client with a term increment and its additional financial factor, inserting the
 * three values into ClienteIncrementoPrazo. Values arrive as key/value pairs through
 * trySetChaveValor. carregar binds them in query order and calls executeInsert with no surrounding
 * catch, so any exception from it reaches the caller.
 */
package br.com.tortara.vendas.carga.dto;

import java.math.BigDecimal;

public class ClienteIncrementoPrazoDto extends DtoBase {
    public static final String INSERT_QUERY = "INSERT INTO ClienteIncrementoPrazo (CodigoIncrementoPrazo, CodigoCliente, FatorAdicionalFinanceiro) VALUES (?, ?, ?)" ;
    /**
     * id is the per-class construction sequence returned by getKey and is not inserted.
     */
    private int id, codigoIncrementoPrazo, codigoCliente;
    private BigDecimal fatorAdicionalFinanceiro;

    private static int autoIncrement;

    public ClienteIncrementoPrazoDto() {
        id = ++autoIncrement;
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {
        if (chave.equalsIgnoreCase("nCodigoPrazo")) {
            codigoIncrementoPrazo = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nCodigoCliente")) {
            codigoCliente = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nFatorADF")) {
            // nFatorADF is read as BigDecimal so the factor keeps its decimal digits exactly.
            fatorAdicionalFinanceiro = getBigDecimalValue(valor);
        } else
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {
        bind(1, codigoIncrementoPrazo);
        bind(2, codigoCliente);
        bind(3, fatorAdicionalFinanceiro);
        executeInsert();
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
