/*
 * Builds one SenhasCriticas row per instance from key/value pairs holding a critique type, a date
 * and a password. It then inserts the row with a locally generated _id. Fields whose key never
 * arrives stay at 0 or null when bound.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Data;

import java.util.Date;

public class SenhasCriticasDto extends DtoBase
{
    public final static String INSERT_QUERY =
            "INSERT INTO SenhasCriticas " +
            " (_id, CodigoTipoCritica, DataSenha, Senha) " +
            " VALUES (?, ?, ?, ?) ";

    /**
     * Starts at 1 and is post-incremented in the constructor, so the first instance gets id 1 and
     * the next gets 2.
     */
    private static int autoIncrement = 1;

    private int id;
    private int codigoTipoCritica;
    private Date dataSenha;
    private String senha;

    public SenhasCriticasDto()
    {
        id = autoIncrement++;
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor)
    {
        if (chave.equalsIgnoreCase("nTipoCritica"))
        {
            codigoTipoCritica = getIntValue(valor);
        }
        else if (chave.equalsIgnoreCase("dDataSenha"))
        {
            dataSenha = Data.getDateValue(valor);
        }
        else if (chave.equalsIgnoreCase("nSenha"))
        {
            senha = valor;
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
        bind(2, codigoTipoCritica);
        bind(3, dataSenha);
        bind(4, senha);

        // Not wrapped in a catch, so insert errors propagate to the caller.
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
