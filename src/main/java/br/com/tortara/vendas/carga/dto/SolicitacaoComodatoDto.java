/*
 * Reads a request record from key/value pairs, converting the status and origin codes to their
 * enums and the material code to an int. It then inserts the record into SolicitacaoComodato
 * without an _id column. Insert failures are logged with the completed SQL and swallowed.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.domain.valoresvalidos.OrigemSolicitacaoComodato;
import br.com.tortara.vendas.domain.valoresvalidos.StatusSolicitacaoComodato;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.Log;

import java.util.Date;

public class SolicitacaoComodatoDto extends DtoBase
{
    public static final String INSERT_QUERY =
            " INSERT INTO SolicitacaoComodato" +
                    " (CodigoCliente, CodigoMaterial, DataSolicitacao, CodigoErp, Status, Origem) " +
            " VALUES (?, ?, ?, ?, ?, ?)";
    /**
     * Static and incremented by every constructor, so getKey returns how many instances have been
     * constructed at call time, not a value fixed per instance.
     */
    private static int id;

    private int codigoCliente;
    private int codigoMaterial;
    private Date dataSolicitacao;
    private Integer codigoErp;
    private StatusSolicitacaoComodato status;
    private OrigemSolicitacaoComodato origem;

    public SolicitacaoComodatoDto()
    {
        id++;
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor)
    {
        if (chave.equalsIgnoreCase("nCodigoCliente"))
        {
            codigoCliente = getIntValue(valor);
        }
        else if (chave.equalsIgnoreCase("nCodigoMaterial"))
        {
            // Drops the first character before parsing, so "A42" becomes 42; a null or empty value
            // throws here.
            codigoMaterial = getIntValue(valor.substring(1));
        }
        else if (chave.equalsIgnoreCase("nCodigo"))
        {
            codigoErp = getIntValue(valor);
        }
        else if (chave.equalsIgnoreCase("sStatusSolicitacao"))
        {
            status = StatusSolicitacaoComodato.getBySigla(valor);
        }
        else if (chave.equalsIgnoreCase("sStatusOrigem"))
        {
            origem = OrigemSolicitacaoComodato.getBySigla(valor);
        }
        else if (chave.equalsIgnoreCase("dtSolicitacao"))
        {
            dataSolicitacao = Data.getDateValue(valor);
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
        bind(1, codigoCliente);
        bind(2, codigoMaterial);
        bind(3, dataSolicitacao);
        bind(4, codigoErp);
        // status and origem must have been set, because these dereferences sit outside the try and
        // a null here throws to the caller.
        bind(5, status.getSigla());
        bind(6, origem.getSigla());

        try
        {
            executeInsert(false);
        }
        catch (Exception e)
        {
            // The completed SQL from getSqlInsertCompleto is logged so the failing values can be
            // seen.
            Log.w("SOLICITACAO_COMODATO", "Erro ao criar solicitação de comodato: " + getSqlInsertCompleto() + " | " + e.getMessage());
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
