/*
 * Carries four int values for one discharge item; the constructor sets them all at once, and only
 * capacidade can change afterwards through its setter.
 */
package br.com.tortara.vendas.domain.comodato2;

public class MaterialDescarga {

    private int codigoGarrafeira, codigoVasilhame, quantidade, capacidade;

    /**
     * All four parameters are ints, so swapped arguments still compile; callers must pass them in
     * declaration order, and no value is checked for zero or sign.
     */
    public MaterialDescarga(int codigoGarrafeira, int codigoVasilhame, int quantidade, int capacidade) {
        this.codigoGarrafeira = codigoGarrafeira;
        this.codigoVasilhame = codigoVasilhame;
        this.quantidade = quantidade;
        this.capacidade = capacidade;
    }

    public int getCodigoGarrafeira() {
        return codigoGarrafeira;
    }

    public int getCodigoVasilhame() {
        return codigoVasilhame;
    }

    public int getQuantidade() {
        return quantidade;
    }

    public int getCapacidade() {
        return capacidade;
    }

    public void setCapacidade(int capacidade) {
        this.capacidade = capacidade;
    }
}
