/*
 * Holds one question option with its texts, display flags, the user's selection and comment, and
 * the list of ProductSuggested entries attached to it. getContentValues turns the answer into a
 * row of client code, question code, comment and register date. The attached products are not part
 * of that row; ProductSuggested.getContentValues takes a client code and a question code, so each
 * product can be stored under the same pair.
 */
package br.com.tortara.vendas.migracao.model;

import android.content.ContentValues;

import java.util.List;

public class QuestionFeedbackVendaCerta {

    private int id;
    private int codigoPergunta;
    private String opcaoPergunta;
    private int ordem;
    private String mensagemExplicativa;
    private String mensagemPergunta;
    /**
     * Both flags are stored without being checked against userComment, so a required comment can
     * still be null when getContentValues runs.
     */
    private boolean campoComentario;
    private boolean campoComentarioObrigatorio;
    private boolean selecaoProdutos;
    private boolean selected;
    /**
     * Null until setProductSuggesteds is called; the setter keeps the same list object, so later
     * changes the caller makes to it show up here.
     */
    private List<ProductSuggested> productSuggesteds;
    private String userComment;
    private long registerDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCodigoPergunta() {
        return codigoPergunta;
    }

    public void setCodigoPergunta(int codigoPergunta) {
        this.codigoPergunta = codigoPergunta;
    }

    public String getOpcaoPergunta() {
        return opcaoPergunta;
    }

    public void setOpcaoPergunta(String opcaoPergunta) {
        this.opcaoPergunta = opcaoPergunta;
    }

    public int getOrdem() {
        return ordem;
    }

    public void setOrdem(int ordem) {
        this.ordem = ordem;
    }

    public String getMensagemExplicativa() {
        return mensagemExplicativa;
    }

    public void setMensagemExplicativa(String mensagemExplicativa) {
        this.mensagemExplicativa = mensagemExplicativa;
    }

    public String getMensagemPergunta() {
        return mensagemPergunta;
    }

    public void setMensagemPergunta(String mensagemPergunta) {
        this.mensagemPergunta = mensagemPergunta;
    }

    public boolean isCampoComentario() {
        return campoComentario;
    }

    public void setCampoComentario(boolean campoComentario) {
        this.campoComentario = campoComentario;
    }

    public boolean isCampoComentarioObrigatorio() {
        return campoComentarioObrigatorio;
    }

    public void setCampoComentarioObrigatorio(boolean campoComentarioObrigatorio) {
        this.campoComentarioObrigatorio = campoComentarioObrigatorio;
    }

    public boolean isSelecaoProdutos() {
        return selecaoProdutos;
    }

    public void setSelecaoProdutos(boolean selecaoProdutos) {
        this.selecaoProdutos = selecaoProdutos;
    }

    public void setSelected(boolean selected){
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public List<ProductSuggested> getProductSuggesteds() {
        return productSuggesteds;
    }

    public void setProductSuggesteds(List<ProductSuggested> productSuggesteds) {
        this.productSuggesteds = productSuggesteds;
    }

    public String getUserComment() {
        return userComment;
    }

    public void setUserComment(String userComment) {
        this.userComment = userComment;
    }

    public long getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(long registerDate) {
        this.registerDate = registerDate;
    }

    /**
     * Writes only four columns; id, opcaoPergunta, ordem, the messages, the flags and selected
     * stay out of the row. An unset registerDate goes in as 0, and an unset comment as null.
     */
    public ContentValues getContentValues(int codigoCliente){
        ContentValues contentValues = new ContentValues();
        contentValues.put("CodigoCliente", codigoCliente);
        contentValues.put("CodigoPergunta", this.codigoPergunta);
        contentValues.put("Comentario", this.userComment);
        contentValues.put("DataCadastro", this.registerDate);
        return contentValues;
    }

}
