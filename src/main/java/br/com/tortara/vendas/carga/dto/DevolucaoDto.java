/*
 * Collects a return record (client, invoice number, value, issue date and reason) from key/value
 * pairs and inserts it as one Devolucao row. The id comes from a class-wide counter. Nothing
 * catches an insert failure, so it propagates out of carregar.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Data;

import java.math.BigDecimal;
import java.util.Date;

public class DevolucaoDto extends DtoBase {

    public static final String INSERT_QUERY = " INSERT INTO " + "Devolucao" //
            + " (_id, CodigoCliente, NumeroNotaFiscal, ValorNotaFiscal, DataEmissaoNotaFiscal, Motivo) "//
            + "VALUES (?, ?, ?, ?, ?, ?)";
    private int id;
    private int codigoCliente;
    private int numeroNotaFiscal;
    private BigDecimal valorNotaFiscal;
    private Date dataEmissaoNotaFiscal;
    private String motivo;

    /**
     * Shared by every instance. Pre-increment makes the first id 1.
     */
    private static int autoIncrement;

    public DevolucaoDto() {
        this.id = ++autoIncrement;
    }

    @Override
    public int getKey() {
        return this.id;
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {

        if (chave.equalsIgnoreCase("nCodigoCliente")) {
            this.codigoCliente = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nNotaFiscal")) {
            this.numeroNotaFiscal = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nValorNF")) {
            // The invoice value accepts a decimal comma. An unparsable value leaves it null, which
            // binds as NULL.
            this.valorNotaFiscal = getBigDecimalValue(valor);
        } else if (chave.equalsIgnoreCase("dtEmissaoNF")) {
            // Stored by DtoBase as epoch milliseconds.
            this.dataEmissaoNotaFiscal = Data.getDateValue(valor);
        } else if (chave.equalsIgnoreCase("sMotivo")) {
            // The text is kept exactly as received. No trimming is done.
            this.motivo = valor;
        } else {
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        }
        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {

        bind(1, this.id);
        bind(2, this.codigoCliente);
        bind(3, this.numeroNotaFiscal);
        bind(4, this.valorNotaFiscal);
        bind(5, this.dataEmissaoNotaFiscal);
        bind(6, this.motivo);

        executeInsert();
    }

    @Override
    public String getInsertQuery() {
        return INSERT_QUERY;
    }

}
