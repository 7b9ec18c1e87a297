/*
 * Represents a product that can be tied to a question. Gson reads the codigo and descricao keys
 * into it, the selected flag tracks a pick in memory, and getContentValues turns the product into
 * a row keyed by client, question and product.
 */
package br.com.tortara.vendas.migracao.model;

import android.content.ContentValues;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductSuggested implements Serializable{

    @SerializedName("codigo")
    private int codigoProduto;
    @SerializedName("descricao")
    private String descricaoProduto;
    /**
     * Defaults to false; getContentValues does not write it, and the copy constructor resets it.
     */
    private boolean selected = false;
    private long registerDate;

    public ProductSuggested(){

    }

    /**
     * Copies only the code and description; selected is reset to false and registerDate keeps its
     * default of 0, so a copy starts unpicked and undated.
     */
    public ProductSuggested(ProductSuggested productSuggested){
        this.codigoProduto = productSuggested.codigoProduto;
        this.descricaoProduto = productSuggested.descricaoProduto;
        this.selected = false;
    }

    public int getCodigoProduto() {
        return codigoProduto;
    }

    public void setCodigoProduto(int codigoProduto) {
        this.codigoProduto = codigoProduto;
    }

    public String getDescricaoProduto() {
        return descricaoProduto;
    }

    public void setDescricaoProduto(String descricaoProduto) {
        this.descricaoProduto = descricaoProduto;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public long getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(long registerDate) {
        this.registerDate = registerDate;
    }

    /**
     * Writes registerDate as it is, so a product whose setRegisterDate was never called is stored
     * with 0.
     */
    public ContentValues getContentValues(int codigoCliente, int codigoPergunta){
        ContentValues contentValues = new ContentValues();
        contentValues.put("CodigoCliente", codigoCliente);
        contentValues.put("CodigoPergunta", codigoPergunta);
        contentValues.put("CodigoProduto", this.codigoProduto);
        contentValues.put("DataCadastro", this.registerDate);
        return contentValues;
    }
}
