/*
 * Holds one payment-term increment rule, made of a validity window, a day count and two type
 * codes, and inserts it into IncrementoPrazo. The _id is taken from the nCodigo pair rather than
 * from a counter, and the date strings are converted by Data.getDateValue. carregar binds the six
 * fields in column order and calls executeInsert without a try block, so any exception it throws
 * reaches the caller.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Data;

import java.util.Date;

public class IncrementoPrazoDto extends DtoBase {

    public static final String INSERT_QUERY =
            "INSERT INTO IncrementoPrazo (_id, DataInicioVigencia,  DataFimVigencia, NumeroDias, " +
                    "Tipo, TipoIncrementoVencimento) " +
                    "VALUES (?, ?, ?, ?, ?, ?)";

    private int id;
    private Date dataInicioVigencia;
    private Date dataFimVigencia;
    private int numeroDias;
    private String tipo;
    private String tipoIncrementoVencimento;

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {
        TrySetResult result = TrySetResult.VALOR_ADICIONADO;

        if (chave.equalsIgnoreCase("nCodigo")) {
            // Used both as the _id column and as the result of getKey. It stays 0 when no nCodigo
            // pair is set.
            this.id = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("dtInicioVigencia")) {
            this.dataInicioVigencia = Data.getDateValue(valor);
        } else if (chave.equalsIgnoreCase("dtFimVigencia")) {
            this.dataFimVigencia = Data.getDateValue(valor);
        } else if (chave.equalsIgnoreCase("nDias")) {
            this.numeroDias = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("sTipo")) {
            // tipo and tipoIncrementoVencimento keep the raw strings without any parsing.
            this.tipo = valor;
        } else if (chave.equalsIgnoreCase("sTipoIncremVcto")) {
            this.tipoIncrementoVencimento = valor;
        } else {
            result = TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        }

        return result;
    }

    @Override
    public void carregar() {
        bind(1, id);
        bind(2, dataInicioVigencia);
        bind(3, dataFimVigencia);
        bind(4, numeroDias);
        bind(5, tipo);
        bind(6, tipoIncrementoVencimento);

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
