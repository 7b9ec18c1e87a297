/*
 * Loads a client's amortisation terms into one Amortizacao row: outstanding balance, percentage
 * over sales and minimum instalment. trySetChaveValor accepts four keys and reports any other key
 * as not added. carregar binds the counter id and the four values in column order, then inserts,
 * logging any failure rather than throwing.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

import java.math.BigDecimal;

public class AmortizacaoDto extends DtoBase {

    public static final String INSERT_QUERY = "INSERT INTO Amortizacao (_id, CodigoCliente, SaldoDevedor, PercentualSobreVendas, ParcelaMinima) VALUES (?, ?, ?, ?, ?)";

    private static int autoIncrement = 0;

    /**
     * Boxed fields, so any that never received a key are bound as null.
     */
    private Integer codigoCliente;

    private BigDecimal parcelaMinima;

    private BigDecimal percentualSobreVendas;

    private BigDecimal saldoDevedor;

    private int id;

    public AmortizacaoDto() {
        // Pre-increment from 0, so ids run 1, 2, 3 across all instances in the process.
        this.id = ++autoIncrement;
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {

        if (chave.equalsIgnoreCase("nCodigoCliente")) {
            this.codigoCliente = getIntValue(valor);

        } else if (chave.equalsIgnoreCase("nSaldoDevedor")) {
            this.saldoDevedor = getBigDecimalValue(valor);

        } else if (chave.equalsIgnoreCase("nPctSobreVenda")) {
            this.percentualSobreVendas = getBigDecimalValue(valor);

        } else if (chave.equalsIgnoreCase("nParcelaMinima")) {
            this.parcelaMinima = getBigDecimalValue(valor);

        } else
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;

        return TrySetResult.VALOR_ADICIONADO;

    }

    @Override
    public void carregar() {

        bind(1, this.id);
        bind(2, this.codigoCliente);
        bind(3, this.saldoDevedor);
        bind(4, this.percentualSobreVendas);
        bind(5, this.parcelaMinima);

        try {
            // Exceptions are logged with the full SQL and the load moves on to the next record.
            executeInsert(false);
        } catch (Exception e) {
            Log.w("AMORTIZACAO", "Erro ao criar a amortização: " + this.getSqlInsertCompleto() + " | " + e.getMessage());
        }
    }

    @Override
    public int getKey() {
        return this.id;
    }

    @Override
    public String getInsertQuery() {
        return INSERT_QUERY;
    }

}
