/*
 * Mutable holder of five integer codes for one record, each set by the constructor and read or
 * replaced through its own getter and setter, with no validation.
 */
package br.com.tortara.vendas.domain;

public class AnaliseAdesao {

    private int id;
    private int tabSiv;
    private int tabFoco;
    private int analise;
    private int codProdTTC;

    /**
     * All five parameters are plain ints, so the compiler cannot catch swapped arguments. Callers
     * must follow the declared order: id, tabSiv, tabFoco, analise, codProdTTC.
     */
    public AnaliseAdesao(int id, int tabSiv, int tabFoco, int analise, int codProdTTC) {
        this.id = id;
        this.tabSiv = tabSiv;
        this.tabFoco = tabFoco;
        this.analise = analise;
        this.codProdTTC = codProdTTC;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTabSiv() {
        return this.tabSiv;
    }

    public void setTabSiv(int tabSiv) {
        this.tabSiv = tabSiv;
    }

    public int getTabFoco() {
        return this.tabFoco;
    }

    public void setTabFoco(int tabFoco) {
        this.tabFoco = tabFoco;
    }

    public int getAnalise() {
        return this.analise;
    }

    public void setAnalise(int analise) {
        this.analise = analise;
    }

    public int getCodProdTTC() {
        return this.codProdTTC;
    }

    public void setCodProdTTC(int codProdTTC) {
        this.codProdTTC = codProdTTC;
    }

}
