/*
 * Turns load key/value pairs into a SaldoDesconto row. trySetChaveValor fills the product-type
 * code and the balance, and carregar binds them in placeholder order and inserts them, logging an
 * SQLException instead of rethrowing it. The generated id is only returned by getKey and is never
 * inserted.
 */
package br.com.tortara.vendas.carga.dto;

import android.database.SQLException;

import java.math.BigDecimal;

import timber.log.Timber;

public class SaldoDescontoDto extends DtoBase
{
    public static final String INSERT_QUERY = "INSERT INTO SaldoDesconto (CodigoTipoProduto, SaldoDesconto) VALUES (?, ?)";

    private static int autoIncrement;

    /**
     * Pre-increments the shared counter, so the first instance gets 1 and the second gets 2.
     */
    private int id = ++autoIncrement;
    private int codTipoProduto;
    private BigDecimal saldo;

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor)
    {
        if (isAtributo(chave, "nCodTipoProduto"))
        {
            codTipoProduto = getIntValue(valor);
        }
        else if (isAtributo(chave, "nSaldoDesconto"))
        {
            // BigDecimal.ZERO is passed as the parser's fallback value.
            saldo = getBigDecimalValue(valor, BigDecimal.ZERO);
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
        bind(1, codTipoProduto);
        bind(2, saldo);
        try
        {
            executeInsert(false);
        }
        catch (SQLException e)
        {
            Timber.e(e, "erro ao inserir na tabela SaldoDesconto");
        }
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
