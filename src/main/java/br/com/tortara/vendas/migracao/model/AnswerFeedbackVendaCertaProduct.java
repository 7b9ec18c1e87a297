/*
 * Holds one product picked for a client's answer to a question. It maps the client, question and
 * product codes plus the register date into a ContentValues row.
 */
package br.com.tortara.vendas.migracao.model;

import android.content.ContentValues;

import br.com.tortara.vendas.utils.Data;

import java.util.Date;

public class AnswerFeedbackVendaCertaProduct {

    private int id;
    private int clientCode;
    private int questionCode;
    private int productCode;
    private long registerDate;

    public AnswerFeedbackVendaCertaProduct() {

        // registerDate starts as Data.removerHorario applied to the current Date, converted to
        // milliseconds by getTime. setRegisterDate can replace that default afterwards.
        registerDate = Data.removerHorario(new Date()).getTime();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getProductCode() {
        return productCode;
    }

    public void setProductCode(int productCode) {
        this.productCode = productCode;
    }

    public long getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(long registerDate) {
        this.registerDate = registerDate;
    }

    /**
     * id is not put, so the row key is left to the table. All four values are always present
     * because the fields are primitives.
     */
    public ContentValues getContentValues() {

        ContentValues contentValues = new ContentValues();
        contentValues.put("CodigoCliente", clientCode);
        contentValues.put("CodigoPergunta", questionCode);
        contentValues.put("CodigoProduto", productCode);
        contentValues.put("DataCadastro", registerDate);
        return contentValues;
    }
}
