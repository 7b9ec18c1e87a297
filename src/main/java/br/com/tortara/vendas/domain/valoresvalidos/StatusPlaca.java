/*
 * Lists vehicle plate statuses with integer codes and readable labels, and converts between code,
 * label and constant. Code lookup uses a SparseArray filled once at class initialization. The
 * label also serves as toString, as the source of a string array and as the key of a reverse
 * search by label.
 */
package br.com.tortara.vendas.domain.valoresvalidos;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public enum StatusPlaca {

    TRABALHO_INTERNO(1, "Trabalho interno"),
    ROTA_COM_SUPERVISOR(2, "Rota com Supervisor"),
    PLACA_NAO_ENCONTRADA(3, "Placa não encontrada"),
    VEICULO_TORTARA(4, "Veículo Tortara"),
    ROTA_A_PE(5, "Rota a pé");

    private int codigo;
    private String descricao;
    private static final SparseArray<StatusPlaca> lookup;

    static {
        // Runs once when the class initializes, after all constants exist, and is never cleared.
        // That is why getByCodigo needs no null check on the array.
        lookup = new SparseArray<>();
        for (StatusPlaca item : StatusPlaca.values()) {
            lookup.put(item.getCodigo(), item);
        }
    }

    StatusPlaca(int codigo, String descricao) {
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
     * Returning the label makes any list or adapter that shows constants display the same text
     * that getStatusPlacaPorDescricao matches.
     */
    @Override
    public String toString() {
        return descricao;
    }

    public static StatusPlaca getByCodigo(int codigo) {
        return lookup.get(codigo);
    }

    /**
     * Returns the labels in declaration order, so index 0 holds the TRABALHO_INTERNO label. A new
     * array is built on every call.
     */
    public static String[] getDescricaoStatusPlaca() {
        List<String> descricoes = new ArrayList<>();
        for (StatusPlaca statusPlaca : StatusPlaca.values()) {
            descricoes.add(statusPlaca.descricao);
        }
        return descricoes.toArray(new String[0]);
    }

    /**
     * Performs a linear, case-sensitive search on the exact label, accents included. Any other
     * text, or null, returns null.
     */
    public static StatusPlaca getStatusPlacaPorDescricao(String descricao) {
        for (StatusPlaca statusPlaca : StatusPlaca.values()){
            if (statusPlaca.descricao.equals(descricao)){
                return statusPlaca;
            }
        }
        return null;
    }
}
