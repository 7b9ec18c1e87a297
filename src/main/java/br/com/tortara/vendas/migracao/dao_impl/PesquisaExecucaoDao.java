/*
 * Reads and updates the execution survey answers kept in PesquisaExecucao, one row per client,
 * question number and segment. Saving an answer sets Alterado to 'S' on its row. existePesquisa
 * only counts rows whose Alterado is still null, so rows saved through this class drop out of that
 * check. pesquisaRespondida looks at the answer value instead.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.content.ContentValues;
import android.database.Cursor;

import br.com.tortara.vendas.domain.RespostaPesquisaExecucao;

import java.util.List;

public class PesquisaExecucaoDao extends BaseDaoImpl {

    private final static String TABLE_NAME = "PesquisaExecucao";

    private final static String SELECT_PERGUNTA_EXECUCAO = " SELECT DISTINCT " +
            "   pe.CodigoPergunta, pe.Pergunta, pe.TipoSegmento, p.Resposta " +
            "    FROM PerguntasExecucao pe " +
            "   INNER JOIN PesquisaExecucao p ON p.NumeroPergunta = pe.CodigoPergunta " +
            "   AND p.TipoSegmento = pe.TipoSegmento ";

    private final static String SELECT_RESPOSTA_EXECUCAO = " SELECT " +
            " CodigoCliente, NumeroPergunta, Resposta, TipoSegmento " +
            " FROM PesquisaExecucao ";

    /**
     * Saves each answer with its own update, in list order; an empty list writes nothing.
     */
    public void atualizarRespostasPesquisa(List<RespostaPesquisaExecucao> respostaPesquisa) {
        for(RespostaPesquisaExecucao pergunta : respostaPesquisa) {
            this.atualizarRespostaPesquisa(pergunta);
        }
    }

    /**
     * The key columns are written with the same values they are matched on, so only Resposta and
     * Alterado actually change; the 'S' flag is what later hides the row from existePesquisa.
     */
    public void atualizarRespostaPesquisa(RespostaPesquisaExecucao respostaPesquisa) {
        ContentValues values = new ContentValues();
        values.put("CodigoCliente", respostaPesquisa.getCodigoCliente());
        values.put("TipoSegmento", respostaPesquisa.getTipoSegmento());
        values.put("NumeroPergunta", respostaPesquisa.getCodigoPergunta());
        values.put("Resposta", respostaPesquisa.getResposta());
        values.put("Alterado", "S");

        String[] whereArgs = new String[] {
                String.valueOf(respostaPesquisa.getCodigoCliente()),
                String.valueOf(respostaPesquisa.getCodigoPergunta()),
                String.valueOf(respostaPesquisa.getTipoSegmento())
        };

        // Rows are matched on client, question number and segment, so only the row of this
        // segment receives these values.
        super.update(TABLE_NAME, values, "CodigoCliente = ? AND NumeroPergunta = ? AND TipoSegmento = ? ", whereArgs);
    }

    /**
     * Only the row count is used, never the selected columns: true when at least one question
     * joins to a row of this client whose Alterado is still null, false on a null cursor or zero
     * rows. The cursor reaches fecharObjetos on every path.
     */
    public boolean existePesquisa(int codigoCliente){
        Cursor cursor = null;
        try{
            StringBuilder sb = new StringBuilder(SELECT_PERGUNTA_EXECUCAO);
            sb.append(" WHERE p.CodigoCliente = ? AND p.Alterado IS NULL");

            String[] selectionArgs = new String[]{String.valueOf(codigoCliente)};

            cursor = super.rawQuery(sb.toString(), selectionArgs);

            if (cursor == null || cursor.getCount() <= 0){
                return false;
            }
            return true;
        }finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * True as soon as any row of the client holds 'N' or 'S', whether or not it was saved here; a
     * null answer or any other value does not count.
     */
    public boolean pesquisaRespondida(int codigoCliente){
        Cursor cursor = null;
        try{
            StringBuilder sb = new StringBuilder(SELECT_RESPOSTA_EXECUCAO);
            sb.append(" WHERE CodigoCliente = ? AND (Resposta == 'N' OR Resposta == 'S')");

            String[] selectionArgs = new String[] {String.valueOf(codigoCliente)};

            cursor = super.rawQuery(sb.toString(), selectionArgs);

            if (cursor == null || cursor.getCount() <= 0) {
                return false;
            }
            return true;
        }finally {
            fecharObjetos(cursor);
        }
    }

}
