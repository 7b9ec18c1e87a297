/*
 * Lists material types with integer codes and labels. A SparseArray filled once at class
 * initialization resolves a code to its type, and toString returns the label.
 */
package br.com.tortara.vendas.domain.valoresvalidos;

import android.util.SparseArray;

public enum TipoMaterial {

    SOPI_VISA(1, "Sopi/Visa"),
    GARRAFEIRA(2, "Garrafeira"),
    OUTROS_MATERIAIS(3, "Outros Materiais");

    private int codigo;
    private String descricao;
    private static final SparseArray<TipoMaterial> lookup;

    static {
        // The static block runs after all constants are created, so values() already holds every
        // type here.
        lookup = new SparseArray<>();
        for (TipoMaterial item : TipoMaterial.values()) {
            lookup.put(item.getCodigo(), item);
        }
    }

    TipoMaterial(int codigo, String descricao) {
        this.codigo = codigo;
        this.descricao = descricao;
    }

    public int getCodigo() {
        return codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    @Override
    public String toString() {
        return descricao;
    }

    /**
     * Codes other than 1 to 3 return null. The array is never cleared, so this needs no
     * initialization check.
     */
    public static TipoMaterial getByCodigo(int codigo) {
        return lookup.get(codigo);
    }
}
