/*
 * Carries a client code, the suggested products and visit details, with SerializedName mapping
 * each field to its Gson JSON key. The product list is handed out only as copies, so readers
 * cannot alter the stored list through the getter.
 */
package br.com.tortara.vendas.migracao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("CanBeFinal")
public class ClientInfo implements Serializable {

    @SerializedName("codigoCliente")
    private int clientCode;

    @SerializedName("produtos")
    private List<ProductSuggested> productSuggesteds;

    @SerializedName("diaVisita")
    private int diaVisita;

    @SerializedName("foraDeRota")
    private boolean foraDeRota;

    @SerializedName("acessadoPeloMenu")
    private boolean acessadoPeloMenu;

    public ClientInfo() {

    }

    public int getClientCode() {
        return clientCode;
    }

    public void setClientCode(int clientCode) {
        this.clientCode = clientCode;
    }

    /**
     * Builds a new ArrayList and fills it with new ProductSuggested objects made by the copy
     * constructor. Adding to or removing from the result never changes the stored list. When the
     * field is null, for instance when the JSON has no produtos key, an empty list is returned
     * instead of null.
     */
    public List<ProductSuggested> getProductSuggesteds() {

        List<ProductSuggested> productSuggestedList = new ArrayList<ProductSuggested>();

        if(productSuggesteds != null) {
            for (ProductSuggested productSuggested : productSuggesteds) {
                productSuggestedList.add(new ProductSuggested(productSuggested));
            }
        }

        return productSuggestedList;
    }

    /**
     * Stores the given list itself without copying, so later changes the caller makes to it show
     * up in what getProductSuggesteds copies.
     */
    public void setProductSuggesteds(List<ProductSuggested> productSuggesteds) {
        this.productSuggesteds = productSuggesteds;
    }

    public int getDiaVisita() {
        return diaVisita;
    }

    public void setDiaVisita(int diaVisita) {
        this.diaVisita = diaVisita;
    }

    public boolean isForaDeRota() {
        return foraDeRota;
    }

    public void setForaDeRota(boolean foraDeRota) {
        this.foraDeRota = foraDeRota;
    }

    public boolean isAcessadoPeloMenu() {
        return acessadoPeloMenu;
    }

    public void setAcessadoPeloMenu(boolean acessadoPeloMenu) {
        this.acessadoPeloMenu = acessadoPeloMenu;
    }

}
