/*
 * Extends BaseDao with survey operations: loading questions by survey id, inserting an answer and
 * its product entries for a question list, finding a client's answer (optionally only the active
 * one), checking whether a product is selected, listing relationships and reading a title.
 */
package br.com.tortara.vendas.migracao.shared.dao;

import br.com.tortara.vendas.migracao.model.AnswerFeedbackVendaCerta;
import br.com.tortara.vendas.migracao.model.AnswerFeedbackVendaCertaRelationship;
import br.com.tortara.vendas.migracao.model.QuestionFeedbackVendaCerta;

import java.util.List;

public interface SurveyDao extends BaseDao {
    List<QuestionFeedbackVendaCerta> getQuestions(int surveyID);
    long insertAnswer(AnswerFeedbackVendaCerta answer);
    void insertAnswerProducts(AnswerFeedbackVendaCerta answer, List<QuestionFeedbackVendaCerta> questions);
    AnswerFeedbackVendaCerta getAnswerByClient(int clientCode, boolean apenasAtiva);
    boolean isSelected(int answerId, int clientCode, int productCode);
    List<AnswerFeedbackVendaCertaRelationship> getRelationship(int answerId);
    String getTitleDatabase();
}
