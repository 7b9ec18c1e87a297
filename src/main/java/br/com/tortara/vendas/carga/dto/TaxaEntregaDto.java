/*
 * Collects a delivery-fee band from key/value pairs and inserts it into TaxaEntrega: the fee type,
 * state code, range code, and the minimum, maximum and fee values. The counter id only answers
 * getKey and is not part of the row. Insert failures are not caught here and reach the caller.
 */
package br.com.tortara.vendas.carga.dto;

import java.math.BigDecimal;

public class TaxaEntregaDto extends DtoBase
{
    public static final String INSERT_QUERY =
            " INSERT INTO TaxaEntrega (TipoTaxaEntrega, CodigoUF, CodigoFaixa, ValorMinimo, ValorMaximo, ValorEntrega) " +
                    " VALUES (?, ?, ?, ?, ?, ?);";

    private static int autoIncrement;
    /**
     * Pre-increments the shared counter, so the first instance gets 1.
     */
    private int id = ++autoIncrement;

    private int tipoTaxaEntrega;
    private String codigoUF;
    private Integer codigoFaixa;
    private BigDecimal valorMinimo;
    private BigDecimal valorMaximo;
    private BigDecimal valorEntrega;

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor)
    {
        if (chave.equalsIgnoreCase("nCodigo"))
        {
            // Here the nCodigo key carries the fee type, not a row id.
            tipoTaxaEntrega = getIntValue(valor);
        }
        else if (chave.equalsIgnoreCase("sCodigoUF"))
        {
            codigoUF = valor;
        }
        else if (chave.equalsIgnoreCase("nCodigoFaixa"))
        {
            // The parsed int is boxed into the Integer field.
            codigoFaixa = getIntValue(valor);
        }
        else if (chave.equalsIgnoreCase("nValorMinimo"))
        {
            valorMinimo = getBigDecimalValue(valor);
        }
        else if (chave.equalsIgnoreCase("nValorMaximo"))
        {
            valorMaximo = getBigDecimalValue(valor);
        }
        else if (chave.equalsIgnoreCase("nValorEntrega"))
        {
            valorEntrega = getBigDecimalValue(valor);
        }
        else
        {
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        }

        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar()
    {
        // The binding order must match the column list: type, UF, range, minimum, maximum, fee.
        bind(1, tipoTaxaEntrega);
        bind(2, codigoUF);
        bind(3, codigoFaixa);
        bind(4, valorMinimo);
        bind(5, valorMaximo);
        bind(6, valorEntrega);

        executeInsert();
    }

    @Override
    public int getKey()
    {
        return id;
    }

    @Override
    public String getInsertQuery()
    {
        return INSERT_QUERY;
    }
}
