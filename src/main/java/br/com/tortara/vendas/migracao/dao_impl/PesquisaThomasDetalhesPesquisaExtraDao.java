/*
 * Saves the extra-question part of a survey: control records holding client, survey, pillar, dates
 * and reason, plus the answers to their questions in PesquisaThomasResposta. A control record or
 * answer with a null codigo is inserted, and the new id is written back to the object so a later
 * save updates it. One that already has a codigo is updated by _id. A control record with a reason
 * for not surveying does not save its questions and blanks the client's answers that lack a
 * product and a brand. Questions with multiple answers replace their stored answers by a delete
 * followed by inserts.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import br.com.tortara.vendas.domain.PesquisaThomasControleRespostaExtra;
import br.com.tortara.vendas.domain.PesquisaThomasPerguntaExtra;
import br.com.tortara.vendas.domain.PesquisaThomasResposta;
import br.com.tortara.vendas.repositories.core.ContentValuesVendas;
import br.com.tortara.vendas.utils.CollectionUtils;

import java.util.List;

public class PesquisaThomasDetalhesPesquisaExtraDao extends BaseDaoImpl {

    public void incluirOuAlterar(List<PesquisaThomasControleRespostaExtra> listaControleRespostaExtra){
        for(PesquisaThomasControleRespostaExtra controleRespostaExtra : listaControleRespostaExtra){
            ContentValuesVendas cv = new ContentValuesVendas();
            cv.put("CodigoCliente", controleRespostaExtra.getCodigoCliente());
            cv.put("CodigoPesquisa", controleRespostaExtra.getCodigoPesquisa());
            cv.put("CodigoPilar", controleRespostaExtra.getPilar().getCodigo());
            cv.put("DataPesquisado", controleRespostaExtra.getDataPesquisado());
            cv.put("DataInicioPesquisa", controleRespostaExtra.getDataInicioPesquisa());
            cv.put("DataFimPesquisa", controleRespostaExtra.getDataFimPesquisa());
            cv.put("CodigoMotivoNaoPesquisa", controleRespostaExtra.getCodigoMotivoNaoPesquisa());

            // The insert id is a long and is narrowed to int to fit codigo.
            if(controleRespostaExtra.getCodigo() == null){
                long id = super.insert("PesquisaThomasControleRespostaExtra", cv.getContetValues());
                controleRespostaExtra.setCodigo((int) id);
            }else {
                String[] whereArgs = new String[]{String.valueOf(controleRespostaExtra.getCodigo())};
                super.update("PesquisaThomasControleRespostaExtra", cv.getContetValues(), "_id = ?", whereArgs);
            }

            // The questions are written only when no reason for not surveying is set.
            if(controleRespostaExtra.getCodigoMotivoNaoPesquisa() == null) {
                for (PesquisaThomasPerguntaExtra perguntaExtra : controleRespostaExtra.getPerguntas()) {
                    // Multiple answers replace what is stored, so the earlier rows for this
                    // client, survey, question and pillar are deleted first.
                    if(CollectionUtils.isNotEmpty(perguntaExtra.getMultiplasRespostas())) {
                        int deleteRowsFromDB = excluirRespostaAnterior(controleRespostaExtra.getCodigoCliente(), perguntaExtra.getCodigoPesquisa(), perguntaExtra.getCodigoPergunta(), perguntaExtra.getCodigoPilar());

                        for (PesquisaThomasResposta resposta : perguntaExtra.getMultiplasRespostas()) {
                            // When the delete removed rows, each answer's codigo is cleared so
                            // that incluirResposta inserts it rather than updating a deleted id.
                            // For example, answers with codigo 5 and 6 after two deleted rows
                            // become two inserts with new ids. The question code is also copied
                            // onto each answer.
                            if(deleteRowsFromDB > 0){
                                resposta.setCodigo(null);
                                resposta.setCodigoPergunta(perguntaExtra.getCodigoPergunta());
                            }
                            incluirResposta(perguntaExtra, resposta, controleRespostaExtra.getCodigoCliente());
                        }
                    }else if(perguntaExtra.getResposta() != null) {
                        incluirResposta(perguntaExtra, perguntaExtra.getResposta(), controleRespostaExtra.getCodigoCliente());
                    }
                }
            }else {
                zerarRespostasExtras(controleRespostaExtra.getCodigoCliente());
            }
        }
    }

    /**
     * Client, survey and pillar are filled from the caller and the question only when they are 0,
     * so values already set on the answer are kept.
     */
    private void incluirResposta(PesquisaThomasPerguntaExtra perguntaExtra, PesquisaThomasResposta resposta, int codigoCliente){
        final String coluna_ColetadoFoto = "ColetadoFoto";

        if (resposta.getCodigoCliente() == 0){
            resposta.setCodigoCliente(codigoCliente);
        }

        if(resposta.getCodigoPesquisa() == 0) {
            resposta.setCodigoPesquisa(perguntaExtra.getCodigoPesquisa());
        }

        if(resposta.getCodigoPilar() == 0) {
            resposta.setCodigoPilar(perguntaExtra.getCodigoPilar());
        }

        ContentValuesVendas cv = new ContentValuesVendas();
        cv.put("Resposta", resposta.getResposta());

        // ColetadoFoto is written only when known, so a null leaves it out of the insert and
        // leaves the stored value untouched on update.
        Boolean coletadaFoto = resposta.isColetadaFoto();
        if(coletadaFoto != null){
            cv.put(coluna_ColetadoFoto, coletadaFoto);
        }

        // Key, product and brand columns are set only on insert; an update changes just Resposta
        // and, if given, ColetadoFoto.
        if (resposta.getCodigo() == null) {
            cv.put("CodigoPesquisa", resposta.getCodigoPesquisa());
            cv.put("CodigoPilar", resposta.getCodigoPilar());
            cv.put("CodigoCliente", resposta.getCodigoCliente());
            cv.put("CodigoPergunta", resposta.getCodigoPergunta());
            cv.put("CodigoProdutoThomas", resposta.getCodigoProdutoThomas());
            cv.put("CodigoMarcaThomas", resposta.getCodigoMarcaThomas());

            long id = super.insert("PesquisaThomasResposta", cv.getContetValues());
            resposta.setCodigo((int) id);
        } else {
            String[] whereArgs = new String[]{String.valueOf(resposta.getCodigo())};
            super.update("PesquisaThomasResposta", cv.getContetValues(),
                        "_id = ?",
                        whereArgs);
        }
    }

    /**
     * The caller reads the value returned by super.delete as the count of removed rows, to decide
     * whether the answers must be inserted again.
     */
    private int excluirRespostaAnterior(int codigoCliente, int codigoPesquisa, int codigoPergunta, int codigoPilar){
        String where = " CodigoCliente = ? " +
                    "AND CodigoPesquisa = ? " +
                    "AND CodigoPergunta = ? " +
                    "AND CodigoPilar = ? ";
        return super.delete("PesquisaThomasResposta",
                where,
                new String[] {String.valueOf(codigoCliente),
                        String.valueOf(codigoPesquisa),
                        String.valueOf(codigoPergunta),
                        String.valueOf(codigoPilar)});
    }

    /**
     * Sets Resposta to null, without deleting any rows, on the client's answers that have neither
     * a product nor a brand code; answers tied to a product or brand keep their values.
     */
    private void zerarRespostasExtras(Integer codigoCliente){
        ContentValuesVendas cv = new ContentValuesVendas();
        // The cast picks the String overload of put for the null value.
        cv.put("Resposta", (String) null);

        String where = "CodigoCliente = ? " +
                       "AND ( CodigoProdutoThomas IS NULL " +
                       "AND CodigoMarcaThomas IS NULL )";

        super.update("PesquisaThomasResposta", cv.getContetValues(), where, new String[] {String.valueOf(codigoCliente)});
    }
}
