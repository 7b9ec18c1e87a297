/*
 * Builds one TabEscFocoSetor row from three integer codes delivered as key/value pairs and inserts
 * it with a locally numbered _id. Insert failures are logged under TABELA_ESC_FOCO_SETOR with the
 * completed SQL and are not rethrown.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

public class TabEscFocoSetorDto extends DtoBase
{
    private static final String INSERT_QUERY = "INSERT INTO TabEscFocoSetor (_id, TabSiv, TabFoco, CodProdTTV) VALUES (?,?,?,?)";

    /**
     * Post-incremented from 0 at field initialization, so the first instance gets id 0, then 1,
     * then 2, unlike the DTOs here whose ids start at 1.
     */
    private static int autoIncrement;

    private int id = autoIncrement++;
    private int tabSiv;
    private int tabFoco;
    private int codProdTTV;

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor)
    {
        if (chave.equalsIgnoreCase("nTabSiv"))
        {
            tabSiv = getIntValue(valor);
        }
        else if (chave.equalsIgnoreCase("nTabFoco"))
        {
            tabFoco = getIntValue(valor);
        }
        else if (chave.equalsIgnoreCase("nCodProdTTV"))
        {
            codProdTTV = getIntValue(valor);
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
        // Bind positions follow the placeholder order of INSERT_QUERY.
        bind(1, id);
        bind(2, tabSiv);
        bind(3, tabFoco);
        bind(4, codProdTTV);

        try
        {
            executeInsert();
        }
        catch (Exception e)
        {
            Log.w("TABELA_ESC_FOCO_SETOR", "Erro ao criar a tabela escalonada foco setor: " + getSqlInsertCompleto() + " | " + e.getMessage());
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
