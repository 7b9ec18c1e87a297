/*
 * Stores and reads a client's survey answers in the PesquisaExecucao table, keyed by client,
 * question number and segment type. salvarRespostaPesquisaExecucao overwrites the answers in
 * existing rows and flags those rows with Alterado = 'S'. carregarRespostas returns only the
 * flagged rows. pesquisaRespondida checks whether the client already has any answer equal to 'N'
 * or 'S'. montarResposta maps rows and depends on a fixed column order in both SELECTs.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;

import br.com.tortara.vendas.domain.RespostaPesquisaExecucao;
import br.com.tortara.vendas.repositories.core.ContentValuesVendas;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;

import java.util.ArrayList;
import java.util.List;

public class RespostaExecucaoRepository extends RepositoryBase implements IRespostaExecucaoRepository {

    /**
     * Used only by pesquisaRespondida. Its column order matches what montarResposta expects.
     */
    private static final String SELECT_RESPOSTA_EXECUCAO =
            " SELECT " +
            " CodigoCliente," +
            " NumeroPergunta," +
            " Resposta," +
            " TipoSegmento " +
            " FROM PesquisaExecucao ";


    public RespostaExecucaoRepository(IConectorBD conector) {
        super(conector);
    }

    /**
     * Only existing rows matching client, question and segment are updated; nothing is inserted. Alterado
     * is set to 'S' so that carregarRespostas returns these rows.
     */
    @Override
    public boolean salvarRespostaPesquisaExecucao(List<RespostaPesquisaExecucao> listaRespostaPesquisaExecucao){
        // Stays true when an update matches no rows, because the update result is not checked. It
        // becomes false only when an exception is thrown.
        boolean resp = true;
        try
        {
            for (RespostaPesquisaExecucao respostaExecucao : listaRespostaPesquisaExecucao) {

                ContentValuesVendas values = new ContentValuesVendas();
                values.put("CodigoCliente", respostaExecucao.getCodigoCliente());
                values.put("TipoSegmento", respostaExecucao.getTipoSegmento());
                values.put("NumeroPergunta", respostaExecucao.getCodigoPergunta());
                values.put("Resposta", respostaExecucao.getResposta());
                values.put("Alterado", "S");

                // The key columns are also written into values, using the same values as the WHERE
                // arguments, so the row's key does not change.
                update("PesquisaExecucao", values.getContetValues(),   "CodigoCliente = ? AND NumeroPergunta = ? AND TipoSegmento = ? ",
                                                                          new String[] { String.valueOf(respostaExecucao.getCodigoCliente()),
                                                                                         String.valueOf(respostaExecucao.getCodigoPergunta()),
                                                                                         String.valueOf(respostaExecucao.getTipoSegmento())
                                                                                       });
            }
        }catch (Exception ex){
            // The first failure ends the loop. Answers updated before it are not undone here.
            resp = false;
        }

        return resp;
    }

    @Override
    public List<RespostaPesquisaExecucao> carregarRespostas(int codigoCliente){

        Cursor cursor = null;

        List<RespostaPesquisaExecucao> listaRespostas;

        try {
            listaRespostas = new ArrayList<RespostaPesquisaExecucao>();

            // Uses the same column order as SELECT_RESPOSTA_EXECUCAO, which montarResposta needs:
            // CodigoCliente, NumeroPergunta, Resposta, TipoSegmento.
            String sql =
                    " SELECT     CodigoCliente," +
                    "    NumeroPergunta," +
                    "    Resposta," +
                    "    TipoSegmento " +
                    "   FROM PesquisaExecucao " +
                    "  WHERE CodigoCliente = ? AND Alterado = 'S' ";

            cursor = rawQuery(sql, new String[]{String.valueOf(codigoCliente)});

            while (cursor.moveToNext()) {
                listaRespostas.add(montarResposta(cursor));
            }
        } finally {
            fecharObjetos(cursor);
        }

        return listaRespostas;
    }

    @Override
    public boolean pesquisaRespondida(int codigoCliente){

        Cursor cursor = null;

        try{

            boolean resposta = true;

            // In SQLite == means equality. A client therefore counts as having answered when at
            // least one of its rows holds 'N' or 'S'; rows with any other answer, or none, are
            // ignored.
            String sql =
                    SELECT_RESPOSTA_EXECUCAO +
                    " WHERE CodigoCliente = ?" +
                    " AND (Resposta == 'N' OR Resposta == 'S')";

            cursor = rawQuery(sql, new String[]{String.valueOf(codigoCliente)});

            // No matching rows, or no cursor at all, gives false.
            if (cursor == null || cursor.getCount() <=0){
                resposta = false;
            }
            return resposta;

        }finally {
            fecharObjetos(cursor);
        }
    }

    private RespostaPesquisaExecucao montarResposta(Cursor cursor) {
        RespostaPesquisaExecucao respostaPesquisaExecucao = new RespostaPesquisaExecucao();

        respostaPesquisaExecucao.setCodigoCliente(cursor.getInt(0));
        // NumeroPergunta is stored as the pergunta code, matching how
        // salvarRespostaPesquisaExecucao writes it back.
        respostaPesquisaExecucao.setCodigoPergunta(cursor.getInt(1));
        respostaPesquisaExecucao.setResposta(getString(cursor, 2));
        respostaPesquisaExecucao.setTipoSegmento(getInteger(cursor, 3));

        return respostaPesquisaExecucao;
    }
}
