/*
 * Holds a client's answer to one question, with an optional comment and the products tied to it.
 * It maps the answer to a ContentValues row. The products list is not part of that row; each
 * AnswerFeedbackVendaCertaProduct supplies its own ContentValues.
 */
package br.com.tortara.vendas.migracao.model;

import android.content.ContentValues;

import br.com.tortara.vendas.utils.Data;

import java.util.Date;
import java.util.List;

public class AnswerFeedbackVendaCertaRelationship {

    private int id;
    private int clientCode;
    private int questionCode;
    private String comment;
    private List<AnswerFeedbackVendaCertaProduct> products;
    private long registerDate;

    public AnswerFeedbackVendaCertaRelationship() {

        // registerDate starts as Data.removerHorario applied to the current Date, in milliseconds
        // from getTime. setRegisterDate can replace it.
        registerDate = Data.removerHorario(new Date()).getTime();
    }

    public int getClientCode() {
        return clientCode;
    }

    public void setClientCode(int clientCode) {
        this.clientCode = clientCode;
    }

    public int getQuestionCode() {
        return questionCode;
    }

    public void setQuestionCode(int questionCode) {
        this.questionCode = questionCode;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public List<AnswerFeedbackVendaCertaProduct> getProducts() {
        return products;
    }

    public void setProducts(List<AnswerFeedbackVendaCertaProduct> products) {
        this.products = products;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(long registerDate) {
        this.registerDate = registerDate;
    }

    /**
     * id and products are left out, so the row key comes from the table and the product rows must
     * be written separately.
     */
    public ContentValues getContentValues() {

        ContentValues contentValues = new ContentValues();
        contentValues.put("CodigoCliente", clientCode);
        contentValues.put("CodigoPergunta", questionCode);
        // A null comment is still put, as a null value under Comentario, rather than being omitted
        // from the row.
        contentValues.put("Comentario", comment);
        contentValues.put("DataCadastro", registerDate);
        return contentValues;
    }
}
