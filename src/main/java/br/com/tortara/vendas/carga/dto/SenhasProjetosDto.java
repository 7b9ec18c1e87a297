/*
 * Builds one SenhasProjetos row per instance from key/value pairs and inserts it with a locally
 * numbered _id. It mirrors the critique-password DTO but logs insert failures instead of throwing
 * them.
 */
package br.com.tortara.vendas.carga.dto;

import android.database.SQLException;

import br.com.tortara.vendas.utils.Data;

import java.util.Date;

import timber.log.Timber;

public class SenhasProjetosDto extends DtoBase
{
    public final static String INSERT_QUERY =
            "INSERT INTO SenhasProjetos " +
            " (_id, Codigo, DataSenha, Senha) " +
            " VALUES (?, ?, ?, ?) ";

    /**
     * Post-incremented in the constructor from 1, giving ids 1, 2, 3 in construction order;
     * nothing in this class resets it.
     */
    private static int autoIncrement = 1;

    private int id;
    /**
     * Holds the nTipoProjeto value and is bound to the Codigo column.
     */
    private int codigoTipoCritica;
    private Date dataSenha;
    private String senha;

    public SenhasProjetosDto()
    {
        id = autoIncrement++;
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor)
    {
        if (chave.equalsIgnoreCase("nTipoProjeto"))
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

        // An SQLException from the insert is logged with Timber and not rethrown, so one bad row
        // does not stop the caller.
        try
        {
            executeInsert();
        }
        catch (SQLException e)
        {
            Timber.e(e, "erro ao inserir na tabela SenhasProjetos");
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
