/*
 * Stores a territory code, a description and an El Dorado flag from key/value pairs as one
 * TerritorioElDorado row. Any insert error reaches the caller.
 */
package br.com.tortara.vendas.carga.dto;

public class TerritorioElDoradoDto extends DtoBase
{
    public static final String INSERT_QUERY = "INSERT INTO TerritorioElDorado (CodigoTerritorio, Descricao, IndicadorElDorado) VALUES (?, ?, ?)";

    private static int autoIncrement;
    /**
     * A pre-incremented shared counter starting at 1, used only by getKey, since the insert has no
     * id column.
     */
    private int id = ++autoIncrement;

    private Integer codigoTerritorio;
    private String descricao;
    private boolean indicadorElDorado;

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor)
    {
        if (chave.equalsIgnoreCase("nCodigoTerritorio"))
        {
            // Boxed into an Integer field; it stays null if nCodigoTerritorio never arrives.
            codigoTerritorio = getIntValue(valor);
        }
        else if (chave.equalsIgnoreCase("sDescricao"))
        {
            descricao = valor;
        }
        else if (chave.equalsIgnoreCase("bIndicadorElDorado"))
        {
            // getBooleanValue parses the flag; if the key never arrives, it binds as false.
            indicadorElDorado = getBooleanValue(valor);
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
        bind(1, codigoTerritorio);
        bind(2, descricao);
        bind(3, indicadorElDorado);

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
