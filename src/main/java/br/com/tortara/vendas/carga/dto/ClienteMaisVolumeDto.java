/*
 * Loads one client's volume-bonus entry, with a reference date, a description and the received and
 * total bonus amounts, into ClienteMaisVolume. trySetChaveValor converts the date through
 * Data.getDateValue and the amounts through getBigDecimalValue. carregar binds the five values in
 * the column order of INSERT_QUERY and inserts, logging a failure with the full SQL and message
 * instead of throwing.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.Log;

import java.math.BigDecimal;
import java.util.Date;

public class ClienteMaisVolumeDto extends DtoBase {
    public static final String INSERT_QUERY = "" +
            " INSERT INTO ClienteMaisVolume ( " +
            "    CodigoCliente, " +
            "    DataReferencia, " +
            "    Descricao, " +
            "    BonusRecebido, " +
            "    BonusTotal " +
            ") VALUES (?, ?, ?, ?, ?)";
    private static int autoIncrement;
    /**
     * Per-class construction sequence, returned by getKey but not inserted.
     */
    private int codigo;
    /**
     * Integer, so a missing nCodigoCliente stays null rather than 0.
     */
    private Integer codigoCliente;
    private Date dataReferencia;
    private String descricao;
    private BigDecimal bonusRecebido, bonusTotal;

    public ClienteMaisVolumeDto() {
        codigo = ++autoIncrement;
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {
        if (chave.equalsIgnoreCase("nCodigoCliente")) {
            codigoCliente = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("dtReferencia")) {
            dataReferencia = Data.getDateValue(valor);
        } else if (chave.equalsIgnoreCase("sDescricao")) {
            descricao = valor;
        } else if (chave.equalsIgnoreCase("nBonusRecebido")) {
            bonusRecebido = getBigDecimalValue(valor);
        } else if (chave.equalsIgnoreCase("nBonusTotal")) {
            bonusTotal = getBigDecimalValue(valor);
        } else
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {
        bind(1, codigoCliente);
        bind(2, dataReferencia);
        bind(3, descricao);
        bind(4, bonusRecebido);
        bind(5, bonusTotal);
        // A failed insert is only logged; the exception does not propagate out of carregar.
        try {
            executeInsert(false);
        } catch (Exception e) {
            Log.w("ADICIONAL_FINANCEIRO", "Erro ao criar adicional financeiro: " + getSqlInsertCompleto() + " | " + e.getMessage());
        }
    }

    @Override
    public int getKey() {
        return codigo;
    }

    @Override
    public String getInsertQuery() {
        return INSERT_QUERY;
    }
}
