/*
 * Enumerates approval forms with codes 1 to 6, each with a description equal to its constant name.
 * Codes are resolved through a map filled once when the class loads.
 */
package br.com.tortara.vendas.enuns;

import android.util.SparseArray;

public enum FormaAprovEnum {
    DC(1,"DC"),
    BL(2,"BL"),
    CD(3,"CD"),
    CP(4,"CP"),
    CT(5,"CT"),
    DH(6,"DH");

    private static final SparseArray<FormaAprovEnum> lookup = new SparseArray<>();

    static {
        FormaAprovEnum[] faes = FormaAprovEnum.values();
        for (FormaAprovEnum fae : faes) {
            lookup.put(fae.getCodigo(), fae);
        }
    }

    private int codigo;
    private String descricao;

    FormaAprovEnum(int codigo, String descricao) {
        this.codigo = codigo;
        this.descricao = descricao;
    }

    public int getCodigo() {
        return codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    /**
     * Returns null for codes outside 1 to 6; a code of 4 gives CP.
     */
    public static FormaAprovEnum getByCodigo(int codigo){
        return lookup.get(codigo);
    }
}
