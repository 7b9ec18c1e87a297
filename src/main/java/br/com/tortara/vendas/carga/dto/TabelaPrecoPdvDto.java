/*
 * Links a product and a client to a price table code, read from key/value pairs, and inserts that
 * link into TabelaPrecoPdv under a locally numbered _id. Insert errors are logged with the
 * completed SQL and swallowed.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

public class TabelaPrecoPdvDto extends DtoBase
{
    private static final String INSERT_QUERY = "INSERT INTO TabelaPrecoPdv (_id, CodigoProduto, CodigoCliente, CodigoTblPreco) VALUES (?, ?, ?, ?)";

    /**
     * Shared by the class and post-incremented at field initialization, so ids run 0, 1, 2 in
     * construction order.
     */
    private static int autoIncrement;

    private int id = autoIncrement++;

    private int codigoProduto;
    private int codigoCliente;
    private int codigoTblPreco;

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor)
    {
        if (chave.equalsIgnoreCase("nCodigoProduto"))
        {
            codigoProduto = getIntValue(valor);
        }
        else if (chave.equalsIgnoreCase("nCodigoCliente"))
        {
            codigoCliente = getIntValue(valor);
        }
        else if (chave.equalsIgnoreCase("nCodigoTblPreco"))
        {
            codigoTblPreco = getIntValue(valor);
        }
        else
        {
            // Unrecognized keys leave the fields untouched, so a key that never arrives binds its
            // int default of 0.
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        }

        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar()
    {
        bind(1, id);
        bind(2, codigoProduto);
        bind(3, codigoCliente);
        bind(4, codigoTblPreco);

        try
        {
            executeInsert();
        }
        catch (Exception e)
        {
            Log.w("TABELA_PRECO_PDV", "Erro ao criar a tabela preço pdv: " + getSqlInsertCompleto() + " | " + e.getMessage());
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
