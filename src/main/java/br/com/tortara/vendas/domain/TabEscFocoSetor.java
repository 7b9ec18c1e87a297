/*
 * Plain mutable holder of four int values, an id, codProdTTV, tabFoco and tabSiv, set through the
 * constructor or the setters.
 */
package br.com.tortara.vendas.domain;

public class TabEscFocoSetor {

    private int id;
    private int tabSiv;
    private int tabFoco;
    private int codProdTTV;

    /**
     * Arguments come in the order id, codProdTTV, tabFoco, tabSiv, the reverse of the field
     * declarations after id, so swapped arguments still compile without error.
     */
    public TabEscFocoSetor(int id, int codProdTTV, int tabFoco, int tabSiv) {
        this.id = id;
        this.tabSiv = tabSiv;
        this.tabFoco = tabFoco;
        this.codProdTTV = codProdTTV;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTabSiv() { return tabSiv; }

    public void setTabSiv(int tabSiv) { this.tabSiv = tabSiv; }

    public int getTabFoco() { return tabFoco; }

    public void setTabFoco(int tabFoco) {
        this.tabFoco = tabFoco;
    }

    public int getCodProdTTV() {
        return codProdTTV;
    }

    public void setCodProdTTV(int codProdTTV) {
        this.codProdTTV = codProdTTV;
    }
}
