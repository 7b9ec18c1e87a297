/*
 * Maps key/value pairs for one ExtratoPrazao100 row onto fields, then binds those fields in column
 * order to INSERT_QUERY and runs the insert. Callers feed pairs through trySetChaveValor and then
 * call carregar. The _id comes from a per-class counter set in the constructor, not from the
 * incoming data, and insert failures are logged and swallowed.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.Log;

import java.math.BigDecimal;
import java.util.Date;

public class ExtratoPrazao100 extends DtoBase {

    /**
     * The nine placeholders are filled by position in carregar, so adding or reordering a column
     * here means changing the matching bind index too.
     */
    public static final String INSERT_QUERY = "INSERT INTO ExtratoPrazao100 (_id, CodigoCliente, DataAdesao, TotalParcelas, ParcelasPagas, ParcelasFaltantes, ValorAdesao, ValorPago, ValorSaldo) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
    /**
     * Shared by every instance in the process and advanced only by the constructor, so the first
     * row gets _id 1, the second 2, and so on.
     */
    private static int autoIncrement = 1;

    private int id;
    private Integer codigoCliente;
    private Date dataAdesao;
    private Integer totalParcelas;
    private Integer parcelasPagas;
    private Integer parcelasFaltantes;
    private BigDecimal valorAdesao;
    private BigDecimal valorPago;
    private BigDecimal valorSaldo;

    public ExtratoPrazao100() {
        id = autoIncrement++;
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {

        // Keys match case-insensitively. An unknown key leaves every field untouched and returns
        // CHAVE_VALOR_NAO_ADICIONADA, and a repeated key overwrites the earlier value.
        if (chave.equalsIgnoreCase("nCodigoCliente"))
            codigoCliente = getIntValue(valor);
        else if (chave.equalsIgnoreCase("dDataAdesao"))
            dataAdesao = Data.getDateValue(valor);
        else if (chave.equalsIgnoreCase("nTotalParcelas"))
            totalParcelas = getIntValue(valor);
        else if (chave.equalsIgnoreCase("nParcelasPagas"))
            parcelasPagas = getIntValue(valor);
        else if (chave.equalsIgnoreCase("nParcelasFaltantes"))
            parcelasFaltantes = getIntValue(valor);
        else if (chave.equalsIgnoreCase("nValorAdesao"))
            valorAdesao = getBigDecimalValue(valor);
        else if (chave.equalsIgnoreCase("nValorPago"))
            valorPago = getBigDecimalValue(valor);
        else if (chave.equalsIgnoreCase("nValorSaldo"))
            valorSaldo = getBigDecimalValue(valor);
        else
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;

        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {
        bind(1, id);
        bind(2, codigoCliente);
        bind(3, dataAdesao);
        bind(4, totalParcelas);
        bind(5, parcelasPagas);
        bind(6, parcelasFaltantes);
        bind(7, valorAdesao);
        bind(8, valorPago);
        bind(9, valorSaldo);

        // Any exception from the insert is logged with the full SQL and its message and is not
        // rethrown, so the load moves on to the next row.
        try {
            executeInsert(false);
        } catch (Exception erro) {
            Log.w("EXTRATOPRAZAO100", "Erro ao criar a extrato prazão 100: " + getSqlInsertCompleto() + " | " + erro.getMessage());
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
