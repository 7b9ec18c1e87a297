/*
 * Reads and writes a client's daily survey answers in a local SQLite database through Android
 * Cursors. A header row lives in RespostaFeedbackVendaCerta, per-question rows in
 * RespostaFeedbackVendaCertaRelacao and per-product rows in RespostaFeedbackVendaCertaProduto.
 * Every lookup, delete and duplicate check filters on DataCadastro equal to actualDate(), so only
 * rows registered with today's value are seen. insertAnswerProducts first upserts the header
 * through insertAnswer, then clears today's detail rows for the client and inserts the selected
 * questions and products again. Reads build nested results: a header can load its relationships,
 * and each relationship can load its products.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.database.Cursor;

import br.com.tortara.vendas.migracao.model.AnswerFeedbackVendaCerta;
import br.com.tortara.vendas.migracao.model.AnswerFeedbackVendaCertaProduct;
import br.com.tortara.vendas.migracao.model.AnswerFeedbackVendaCertaRelationship;
import br.com.tortara.vendas.migracao.model.ProductSuggested;
import br.com.tortara.vendas.migracao.model.QuestionFeedbackVendaCerta;
import br.com.tortara.vendas.migracao.shared.dao.SurveyDao;
import br.com.tortara.vendas.utils.CollectionUtils;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SurveyDaoImpl extends BaseDaoImpl implements SurveyDao {

    private static final String TABLE_ANSWER_VENDA_CERTA              = "RespostaFeedbackVendaCerta";
    private static final String TABLE_ANSWER_VENDA_CERTA_PRODUCT      = "RespostaFeedbackVendaCertaProduto";
    private static final String TABLE_ANSWER_VENDA_CERTA_RELATIONSHIP = "RespostaFeedbackVendaCertaRelacao";

    /**
     * Column order here fixes the indexes read in fillAnswer (0 is _id through 7 is ForaRota), so
     * adding or moving a column means changing those indexes too.
     */
    private static final String SELECT_ANSWER_VENDA_CERTA =
            "SELECT _id, CodigoCliente, AvaliacaoOK,  DataHoraInicio, DataHoraFim, DataCadastro, DiaVisita, ForaRota " +
            "FROM " + TABLE_ANSWER_VENDA_CERTA
    ;

    /**
     * Indexes 0 to 4 of this select are read by position in fillAnswerProduct; isSelected does not
     * use this constant and selects all columns instead.
     */
    private static final String SELECT_ANSWER_VENDA_CERTA_PRODUCT =
            "SELECT _id, CodigoCliente, CodigoPergunta, CodigoProduto, DataCadastro " +
            "FROM " + TABLE_ANSWER_VENDA_CERTA_PRODUCT
    ;

    /**
     * Indexes 0 to 4 match fillAnswerRelationship, where index 3 is read as the comment.
     */
    private static final String SELECT_ANSWER_VENDA_CERTA_RELATIONSHIP =
            "SELECT _id, CodigoCliente, CodigoPergunta,  Comentario, DataCadastro " +
            "FROM " + TABLE_ANSWER_VENDA_CERTA_RELATIONSHIP
     ;


    /**
     * Rows come back in ascending Ordem, so getQuestions keeps that order; columns 0 to 8 are read
     * by position in fillQuestion.
     */
    private static final String SELECT_QUESTION_VENDA_CERTA =
            "SELECT _id, CodigoPergunta, OpcaoPergunta, Ordem, MensagemExplicativa, MensagemPergunta, CampoComentario, CampoComentarioObrigatorio, " +
            "   SelecaoProdutos " +
            "FROM PerguntasFeedbackVendaCerta " +
            "ORDER BY Ordem"
    ;

    /**
     * Static final, so it is computed once when the class loads. The DataCadastro filters below
     * use actualDate() instead, so they follow the current day even past midnight.
     */
    private static final long ACTUAL_DATE = Data.removerHorario(new Date()).getTime();

    /**
     * Recomputed on every call and passed as a string parameter for DataCadastro, so a stored
     * DataCadastro must hold exactly this long value to match; rows holding any other number are
     * skipped by every daily query.
     */
    private static long actualDate() {
        return Data.removerHorario(new Date()).getTime();
    }

    /**
     * Reads the first column of the first Carga row only, returning null when the table has no
     * rows or the query throws.
     */
    @Override
    public String getTitleDatabase() {
        String       titleDatabase = null;
        final String title         = "SELECT PerguntaFeedbackVendaCerta FROM Carga";
        Cursor       cursor        = null;
        try{
            cursor = rawQuery(title, null);
            if (cursor != null && cursor.moveToFirst()) {
                titleDatabase = cursor.getString(0);
            }
        } catch(Exception e){
            Log.e("DAO", e.getMessage());
        }finally {
            fecharObjetos(cursor);
            conector.desconectar();
        }
        return titleDatabase;
    }

    /**
     * Upsert by client and today's date: when a match exists, that row is updated by its _id and
     * update's result is returned; otherwise insert's result is returned, and -1 on any exception.
     * An answer rated OK first deletes the client's detail rows for today.
     */
    @Override
    public long insertAnswer(final AnswerFeedbackVendaCerta answer) {
        long result = -1;
        try{
            final AnswerFeedbackVendaCerta resultAnswer = verifyExistAnswer(answer);
            if (resultAnswer != null) {
                if (answer.isRatingOK()) {
                    clearFeedbackClient(answer.getClientCode());
                }
                result = update(TABLE_ANSWER_VENDA_CERTA, answer.getContentValues(), "_id = ?", new String[]{String.valueOf(resultAnswer.getId())});
            }else {
                result = insert(TABLE_ANSWER_VENDA_CERTA, answer.getContentValues());
            }
        }catch(Exception e){
            result = -1;
            Log.e("DAO", e.getMessage());
        }finally {
            conector.desconectar();
        }
        return result;
    }

    /**
     * Returns a placeholder that holds only the _id of the first matching header row, which is all
     * insertAnswer reads from it; null when nothing matches or the query throws.
     */
    private AnswerFeedbackVendaCerta verifyExistAnswer(final AnswerFeedbackVendaCerta answer) {
        Cursor cursor = null;
        try{
            cursor = rawQuery(SELECT_ANSWER_VENDA_CERTA + " WHERE CodigoCliente = ? AND DataCadastro = ?", new String[]{String.valueOf(answer.getClientCode()), String.valueOf(actualDate())});
            if (cursor != null && cursor.moveToFirst()) {
                return new AnswerFeedbackVendaCerta(cursor.getInt(0));
            }
        }catch (Exception e){
            Log.e("DAO", e.getMessage());
        } finally {
            fecharObjetos(cursor);
            conector.desconectar();
        }
        return null;
    }

    /**
     * fillQuestion runs one extra query per row, with userCode used as the client code, so N
     * questions cost 1 + N queries. On an exception, the questions read so far are still returned.
     */
    @Override
    public List<QuestionFeedbackVendaCerta> getQuestions(final int userCode) {
        final List<QuestionFeedbackVendaCerta> list   = new ArrayList<QuestionFeedbackVendaCerta>();
        Cursor                                 cursor = null;
        try{
            cursor = rawQuery(SELECT_QUESTION_VENDA_CERTA, null);
            if(cursor != null && cursor.moveToFirst()){
                do{
                    list.add(fillQuestion(cursor, userCode));
                }while (cursor.moveToNext());
            }
        }catch(Exception e){
            Log.e("DAO", e.getMessage());
        }finally {
            fecharObjetos(cursor);
            conector.desconectar();
        }
        return list;
    }

    /**
     * Order matters: the header is saved first, then today's detail rows for the client are
     * cleared, so a second call for the same client and day replaces the details instead of
     * duplicating them. Only selected questions get a relationship row.
     */
    @Override
    public void insertAnswerProducts(final AnswerFeedbackVendaCerta answer, final List<QuestionFeedbackVendaCerta> questions) {
        insertAnswer(answer);
        try{
            clearFeedbackClient(answer.getClientCode());

            for (QuestionFeedbackVendaCerta question : questions) {
                if (!question.isSelected()) {
                    continue;
                }

                // Detail rows take the answer's register date. If that differs from today's date,
                // the daily lookups below will not find them.
                question.setRegisterDate(answer.getRegisterDate());
                insert(TABLE_ANSWER_VENDA_CERTA_RELATIONSHIP, question.getContentValues(answer.getClientCode()));

                // Null or empty product lists are skipped; every product gets the register date,
                // but only selected ones become rows keyed by client and question code.
                if (CollectionUtils.isNotEmpty(question.getProductSuggesteds())) {
                    for (ProductSuggested product : question.getProductSuggesteds()) {
                        product.setRegisterDate(answer.getRegisterDate());
                        if (product.isSelected()) {
                            insert(TABLE_ANSWER_VENDA_CERTA_PRODUCT, product.getContentValues(answer.getClientCode(), question.getCodigoPergunta()));
                        }
                    }
                }
            }
        }catch (Exception e){
            Log.e("DAO", e.getMessage());
        }finally {
            conector.desconectar();
        }
    }

    /**
     * Product rows are deleted before relationship rows. Both are limited to this client and
     * today's date.
     */
    private void clearFeedbackClient(final int clientCode) {
        try{
            // Computed once so both deletes use the same day value.
            final String today = String.valueOf(actualDate());
            delete(TABLE_ANSWER_VENDA_CERTA_PRODUCT, " CodigoCliente = ? AND DataCadastro = ?", new String[]{String.valueOf(clientCode), today});
            delete(TABLE_ANSWER_VENDA_CERTA_RELATIONSHIP, " CodigoCliente = ? AND DataCadastro = ?", new String[]{String.valueOf(clientCode), today});
        }catch (Exception e){
            Log.e("DAO", e.getMessage());
        }finally {
            conector.desconectar();
        }
    }

    /**
     * Returns null when no header row matches today or the query throws. If several rows match,
     * each pass overwrites result, so the last row wins; withRelationships is handed on to
     * fillAnswer.
     */
    @Override
    public AnswerFeedbackVendaCerta getAnswerByClient(final int clientCode, boolean withRelationships) {
        AnswerFeedbackVendaCerta result = new AnswerFeedbackVendaCerta();
        Cursor                   cursor = null;
        try{
            cursor = rawQuery(SELECT_ANSWER_VENDA_CERTA + " WHERE CodigoCliente = ? AND DataCadastro = ? ",
                    new String[]{String.valueOf(clientCode), String.valueOf(actualDate())});
            if(cursor != null && cursor.getCount() > 0){
                while (cursor.moveToNext()) {
                    result = fillAnswer(cursor, withRelationships);
                }
            }else {
                result = null;
            }
        }catch (Exception e){
            result = null;
            Log.e("DAO", e.getMessage());
        }finally {
            fecharObjetos(cursor);
            conector.desconectar();
        }
        return result;
    }

    /**
     * Relationships are loaded only for answers not rated OK, in line with insertAnswer clearing
     * details for OK ratings; for an OK answer, setRelationships is never called.
     */
    private AnswerFeedbackVendaCerta fillAnswer(final Cursor cursor, boolean withRelationships) {
        AnswerFeedbackVendaCerta result = new AnswerFeedbackVendaCerta();
        result.setId(cursor.getInt(0));
        result.setClientCode(cursor.getInt(1));
        result.setRatingOK(getBoolean(cursor, 2));
        result.setInitDateHour(cursor.getLong(3));
        result.setEndDateHour(cursor.getLong(4));
        result.setRegisterDate(cursor.getLong(5));
        result.setRouteDay(cursor.getLong(6));
        result.setOffRoute(getBoolean(cursor, 7));

        if (!result.isRatingOK() && withRelationships) {
            result.setRelationships(getRelationship(result.getClientCode()));
        }
        return result;
    }

    /**
     * Each relationship is filled together with its products, so N relationship rows cause N more
     * product queries. Returns an empty list when no rows match and null on an exception.
     */
    @Override
    public List<AnswerFeedbackVendaCertaRelationship> getRelationship(final int clientCode) {
        List<AnswerFeedbackVendaCertaRelationship> result = new ArrayList<AnswerFeedbackVendaCertaRelationship>();
        Cursor cursor = null;
        try{
            cursor = rawQuery(SELECT_ANSWER_VENDA_CERTA_RELATIONSHIP + " WHERE CodigoCliente = ? AND DataCadastro = ?", new String[]{String.valueOf(clientCode), String.valueOf(actualDate())});
            if(cursor != null){
                while(cursor.moveToNext()){
                    result.add(fillAnswerRelationship(cursor, true));
                }
            }
        }catch(Exception e){
            result = null;
            Log.e("DAO", e.getMessage());
        }finally {
            fecharObjetos(cursor);
            conector.desconectar();
        }
        return result;
    }

    /**
     * True when at least one product row matches the client, question, product and today's date;
     * false otherwise, including on an exception. Only the row count is used, so the selected
     * columns are never read.
     */
    @Override
    public boolean isSelected(final int clientCode, final int questionCode, final int productCode) {
        Cursor cursor = null;
        try{
            cursor = rawQuery("SELECT * FROM " + TABLE_ANSWER_VENDA_CERTA_PRODUCT + " WHERE CodigoCliente = ? AND CodigoPergunta = ? AND CodigoProduto = ? AND DataCadastro = ?"
                    , new String[]{String.valueOf(clientCode),
                    String.valueOf(questionCode),
                    String.valueOf(productCode),
                    String.valueOf(actualDate())});
            return cursor != null && cursor.getCount() > 0;
        }catch(Exception e){
            Log.e("DAO", e.getMessage());
            return false;
        }finally {
            fecharObjetos(cursor);
            conector.desconectar();
        }
    }

    /**
     * withProducts is false from vefiryAnswerClient, which needs only the row and its comment, and
     * true from getRelationship.
     */
    private AnswerFeedbackVendaCertaRelationship fillAnswerRelationship(final Cursor cursor, final boolean withProducts) {
        AnswerFeedbackVendaCertaRelationship result = new AnswerFeedbackVendaCertaRelationship();
        result.setId(cursor.getInt(0));
        result.setClientCode(cursor.getInt(1));
        result.setQuestionCode(cursor.getInt(2));
        result.setComment(cursor.getString(3));
        result.setRegisterDate(cursor.getLong(4));

        if (withProducts) {
            result.setProducts(getProducts(result.getClientCode(), result.getQuestionCode()));
        }

        return result;
    }

    /**
     * Follows the same pattern as getRelationship: an empty list when nothing matches, and null on
     * an exception.
     */
    private List<AnswerFeedbackVendaCertaProduct> getProducts(final int clientCode, final int questionCode) {
        List<AnswerFeedbackVendaCertaProduct> result = new ArrayList<AnswerFeedbackVendaCertaProduct>();
        Cursor cursor = null;
        try{
            cursor = rawQuery(SELECT_ANSWER_VENDA_CERTA_PRODUCT + " WHERE CodigoCliente = ? AND CodigoPergunta = ? AND DataCadastro = ?",
                    new String[]{String.valueOf(clientCode), String.valueOf(questionCode), String.valueOf(actualDate())});
            if(cursor != null){
                while(cursor.moveToNext()){
                    result.add(fillAnswerProduct(cursor));
                }
            }
        }catch(Exception e){
            result = null;
            Log.e("DAO", e.getMessage());
        }finally {
            fecharObjetos(cursor);
            conector.desconectar();
        }
        return result;
    }

    private AnswerFeedbackVendaCertaProduct fillAnswerProduct(Cursor cursor) {
        AnswerFeedbackVendaCertaProduct result = new AnswerFeedbackVendaCertaProduct();
        result.setId(cursor.getInt(0));
        result.setClientCode(cursor.getInt(1));
        result.setQuestionCode(cursor.getInt(2));
        result.setProductCode(cursor.getInt(3));
        result.setRegisterDate(cursor.getLong(4));
        return result;
    }

    /**
     * After the nine question columns, the presence of today's relationship row for this client
     * and question sets selected. That row's comment becomes the user comment, or an empty string
     * when the question is unanswered.
     */
    private QuestionFeedbackVendaCerta fillQuestion(final Cursor cursor, int userCode) {
        QuestionFeedbackVendaCerta result = new QuestionFeedbackVendaCerta();
        result.setId(cursor.getInt(0));
        result.setCodigoPergunta(cursor.getInt(1));
        result.setOpcaoPergunta(cursor.getString(2));
        result.setOrdem(cursor.getInt(3));
        result.setMensagemExplicativa(cursor.getString(4));
        result.setMensagemPergunta(cursor.getString(5));
        result.setCampoComentario(getBoolean(cursor, 6));
        result.setCampoComentarioObrigatorio(getBoolean(cursor, 7));
        result.setSelecaoProdutos(getBoolean(cursor, 8));

        AnswerFeedbackVendaCertaRelationship answer = vefiryAnswerClient(userCode, result.getCodigoPergunta());
        result.setSelected(answer != null);
        result.setUserComment(answer != null ? answer.getComment() : "");
        return result;
    }

    /**
     * Only the first matching row is used; returns null when none matches or the query throws.
     */
    private AnswerFeedbackVendaCertaRelationship vefiryAnswerClient(final int clientCode, final int questionCode) {
        Cursor cursor = null;
        try{
            cursor = rawQuery(SELECT_ANSWER_VENDA_CERTA_RELATIONSHIP + " WHERE CodigoCliente = ? AND CodigoPergunta = ? AND DataCadastro = ?",
                    new String[]{String.valueOf(clientCode), String.valueOf(questionCode), String.valueOf(actualDate())});
            if(cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()){
                return fillAnswerRelationship(cursor, false);
            }
        }catch(Exception e){
            Log.e("DAO", e.getMessage());
        }finally {
            fecharObjetos(cursor);
            conector.desconectar();
        }
        return null;
    }
}
