/*
 * Holds one range-and-discount line of a discount action. trySetChaveValor fills the start, end
 * and discount amounts from key/value pairs. carregar binds them, together with the action code
 * and a counter-assigned id, and inserts one AcaoDescontoTabela row.
 */
package br.com.tortara.vendas.carga.dto;

import java.math.BigDecimal;

public class AcaoDescontoTabelaDto extends DtoBase {

    /**
     * This counter is shared by every instance and never reset here, so ids keep rising across all
     * rows this class builds.
     */
    private static int autoIncrement = 1;
    public static final String INSERT_QUERY = "INSERT INTO AcaoDescontoTabela (_id, CodigoAcao, FaixaInicio, "
            + "FaixaFim, Desconto) "
            + "VALUES (?, ?, ?, "
            + "?, ?)";

    private int id;
    private int codigoAcao;
    private BigDecimal faixaInicio;
    private BigDecimal faixaFim;
    private BigDecimal desconto;

    public AcaoDescontoTabelaDto() {
        id = autoIncrement++;
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {
        if (chave.equalsIgnoreCase("nCodAcao")) {
            this.codigoAcao = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nFaixaInicio")) {
            this.faixaInicio = getBigDecimalValue(valor);
        } else if (chave.equalsIgnoreCase("nFaixaFim")) {
            this.faixaFim = getBigDecimalValue(valor);
        } else if (chave.equalsIgnoreCase("nDesconto")) {
            this.desconto = getBigDecimalValue(valor);
        } else {
            // Any other key is reported as not added and changes nothing, which tells the caller
            // that this table ignores that key.
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        }
        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {
        bind(1, id);
        bind(2, codigoAcao);
        bind(3, faixaInicio);
        bind(4, faixaFim);
        bind(5, desconto);
        executeInsert(false);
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
