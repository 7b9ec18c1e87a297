/*
 * Collects a segment's code, description, surcharge flag and surcharge day from key/value pairs
 * and inserts them as one Segmento row. The code serves as both the _id and getKey. Keys match
 * case-insensitively, and unknown keys are reported back as not added.
 */
package br.com.tortara.vendas.carga.dto;

public class SegmentoDto extends DtoBase
{
    public static final String INSERT_QUERY =
            "INSERT INTO Segmento" +
            "(_id, Descricao, AcrescimoRobinHood, AcrescimoAteDia) " +
            "VALUES (?, ?, ?, ?)";

    private Integer codigo;
    private String descricao;
    private Boolean acrescimoRobinHood;
    private Integer acrescimoAteDia;

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor)
    {
        if (chave.equalsIgnoreCase("nCodigo"))
        {
            codigo = getIntValue(valor);
        }
        else if (chave.equalsIgnoreCase("sDescricao"))
        {
            descricao = valor;
        }
        else if (chave.equalsIgnoreCase("sAcrescimoRobinHood"))
        {
            // True only for "S" or "s"; any other text, including null, gives false.
            acrescimoRobinHood = "S".equalsIgnoreCase(valor);
        }
        else if (chave.equalsIgnoreCase("nAcrescimoAteDia"))
        {
            acrescimoAteDia = getIntValue(valor);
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
        bind(1, codigo);
        bind(2, descricao);
        bind(3, acrescimoRobinHood);
        bind(4, acrescimoAteDia);

        // There is no catch here, so an insert failure reaches the caller.
        executeInsert();
    }

    @Override
    public int getKey()
    {
        // Unboxes codigo, so nCodigo must have been set before this is called.
        return codigo;
    }

    @Override
    public String getInsertQuery()
    {
        return INSERT_QUERY;
    }
}
