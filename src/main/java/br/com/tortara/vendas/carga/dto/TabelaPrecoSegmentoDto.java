/*
 * Links a product, an optional segment and a focus-client flag to a price table code, and inserts
 * that into TabelaPrecoSegmento with a locally numbered _id starting at 0. The segment stays null
 * unless a non-negative code arrives. Insert errors are logged and swallowed.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

public class TabelaPrecoSegmentoDto extends DtoBase
{
    private static final String INSERT_QUERY = "INSERT INTO TabelaPrecoSegmento (_id, CodigoProduto, CodigoSegmento, ClienteFoco, CodigoTblPreco) VALUES (?, ?, ?, ?, ?)";

    private static int autoIncrement;

    private int id = autoIncrement++;

    private int codigoProduto;
    /**
     * Declared as Integer so it can stay null when no usable code arrives.
     */
    private Integer codigoSegmento;
    private boolean clienteFoco;
    private int codigoTblPreco;

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor)
    {
        if (chave.equalsIgnoreCase("nCodigoProduto"))
        {
            codigoProduto = getIntValue(valor);
        }
        else if (chave.equalsIgnoreCase("nCodigoSegmento"))
        {
            // Parsed with null as the fallback, and only values of 0 and above are stored. So "7"
            // sets 7, while "-1", other negatives or a null result leave the field as it was.
            Integer codigo = getIntValue(valor, null);
            if (codigo != null && codigo > -1)
            {
                codigoSegmento = codigo;
            }

            if (codigo != null && codigo == -1)
            {
                // -1 mantém o segmento nulo
            }
        }
        else if (chave.equalsIgnoreCase("sClienteFoco"))
        {
            // getBooleanValue converts the text flag; if the key is absent, the field stays false.
            clienteFoco = getBooleanValue(valor);
        }
        else if (chave.equalsIgnoreCase("nCodigoTblPreco"))
        {
            codigoTblPreco = getIntValue(valor);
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
        bind(2, codigoProduto);
        bind(3, codigoSegmento);
        bind(4, clienteFoco);
        bind(5, codigoTblPreco);

        try
        {
            executeInsert();
        }
        catch (Exception e)
        {
            Log.w("TABELA_PRECO_SEGMENTO", "Erro ao criar a tabela preço segmento: " + getSqlInsertCompleto() + " | " + e.getMessage());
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
