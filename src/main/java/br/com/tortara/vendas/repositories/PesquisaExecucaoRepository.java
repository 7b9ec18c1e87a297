/*
 * Loads survey questions joined with their answers: PerguntasExecucao is joined to
 * PesquisaExecucao on question number and segment type. Each method appends its own WHERE clause
 * to the shared SELECT. montarPergunta maps the four columns by position, and every cursor is
 * closed through fecharObjetos in a finally block.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;

import br.com.tortara.vendas.domain.PerguntaExecucao;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;

import java.util.ArrayList;
import java.util.List;

public class PesquisaExecucaoRepository extends RepositoryBase implements IPesquisaExecucaoRepository {

    /**
     * DISTINCT collapses rows that repeat the same question, segment and answer when several
     * PesquisaExecucao rows match. The string ends with a space so that a WHERE clause can be
     * concatenated directly.
     */
    private static final String SELECT_PERGUNTA_EXECUCAO =
                    " SELECT DISTINCT " +
                    "    pe.CodigoPergunta, " +
                    "    pe.Pergunta, " +
                    "    pe.TipoSegmento, " +
                    "    p.Resposta " +
                    "    FROM PerguntasExecucao pe " +
                    "   INNER JOIN PesquisaExecucao p ON p.NumeroPergunta = pe.CodigoPergunta " +
                    "   AND p.TipoSegmento = pe.TipoSegmento ";

    public PesquisaExecucaoRepository(IConectorBD conector){
        super(conector);
    }

    /**
     * Filters by the PesquisaExecucao _id. An id with no joined rows gives an empty list.
     */
    @Override
    public List<PerguntaExecucao> carregar(int id){
        Cursor cursor = null;

        try{

            List<PerguntaExecucao> lista = new ArrayList<PerguntaExecucao>();
            String where = " WHERE p._id = ?";
            cursor = super.rawQuery(SELECT_PERGUNTA_EXECUCAO + where, new String[]{String.valueOf(id)});

            while (cursor.moveToNext()){
                lista.add(montarPergunta(cursor));
            }

            return lista;

        }finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Returns all of a customer's joined questions, including rows with Alterado set, which
     * existePesquisa excludes.
     */
    @Override
    public List<PerguntaExecucao> carregarPesquisaCliente(int codigoCliente) {
        Cursor cursor = null;

        try{
            List<PerguntaExecucao> lista = new ArrayList<PerguntaExecucao>();
            String where = " WHERE p.CodigoCliente = ? ";
            cursor = super.rawQuery(SELECT_PERGUNTA_EXECUCAO + where, new String[]{String.valueOf(codigoCliente)});

            while (cursor.moveToNext()){
                lista.add(montarPergunta(cursor));
            }

            return lista;

        }finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * True when the customer has at least one joined row whose Alterado is NULL. The null check on
     * the cursor guards the count before the finally block closes it.
     */
    @Override
    public boolean existePesquisa(int codigoCliente) {
        Cursor cursor = null;

        try{
            String where = " WHERE p.CodigoCliente = ? AND p.Alterado IS NULL";
            cursor = super.rawQuery(SELECT_PERGUNTA_EXECUCAO + where, new String[]{String.valueOf(codigoCliente)});
            return (cursor != null && cursor.getCount() > 0);

        }finally {
            fecharObjetos(cursor);
        }
    }

    private PerguntaExecucao montarPergunta(Cursor cursor){
        PerguntaExecucao model = new PerguntaExecucao();

        model.setNumeroPergunta(cursor.getInt(0));
        model.setPergunta(cursor.getString(1));
        model.setTipoSegmento(cursor.getInt(2));
        // A NULL Resposta is replaced with "P", so the model never holds a null answer.
        model.setResposta(cursor.getString(3) == null ? "P" : cursor.getString(3));

        return model;
    }
}
