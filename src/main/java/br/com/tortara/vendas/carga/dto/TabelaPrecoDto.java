/*
 * Holds one price-table band (minimum, maximum, value, index and table name) filled from key/value
 * pairs, and inserts it into TabelaPreco. Unlike the counter-based DTOs, _id and getKey come from
 * the incoming nCodigo value, so they stay 0 until that key arrives.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

import java.math.BigDecimal;

public class TabelaPrecoDto extends DtoBase
{
    public static final String INSERT_QUERY =
            "INSERT INTO TabelaPreco " +
                    "(_id, Minimo, Maximo, Valor, Indice, NmTabela) " +
            "VALUES (?,?,?,?,?,?)";

    private int id;
    private BigDecimal minimo;
    private BigDecimal maximo;
    private BigDecimal valor;
    private int indice;
    private String nmTabela;

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor)
    {
        if (chave.equalsIgnoreCase("nCodigo"))
        {
            id = getIntValue(valor);
        }
        else if (chave.equalsIgnoreCase("nMinimo"))
        {
            // Parsed with no fallback argument; if the key is absent, the field stays null when
            // bound.
            minimo = getBigDecimalValue(valor);
        }
        else if (chave.equalsIgnoreCase("nMaximo"))
        {
            maximo = getBigDecimalValue(valor);
        }
        else if (chave.equalsIgnoreCase("nValor"))
        {
            // this.valor targets the field, while the bare valor is the incoming string parameter.
            this.valor = getBigDecimalValue(valor);
        }
        else if (chave.equalsIgnoreCase("nIndice"))
        {
            indice = getIntValue(valor);
        }
        else if (chave.equalsIgnoreCase("sNmTabela"))
        {
            nmTabela = valor;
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
        bind(1, id);
        bind(2, minimo);
        bind(3, maximo);
        bind(4, valor);
        bind(5, indice);
        bind(6, nmTabela);

        // Any exception from the insert is logged under TABELA_PRECO with the completed SQL and
        // swallowed.
        try
        {
            executeInsert();
        }
        catch (Exception e)
        {
            Log.w("TABELA_PRECO", "Erro ao criar a tabela preço: " + getSqlInsertCompleto() + " | " + e.getMessage());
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
