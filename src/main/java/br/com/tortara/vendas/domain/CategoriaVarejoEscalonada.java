/*
 * Only indicador can be read back. id and codigo are write-only here, and indicador is false until
 * its setter runs.
 */
package br.com.tortara.vendas.domain;

/**
 * Retail category flag of the scaled price (CategoriaVarejoEscalonada).
 */
public class CategoriaVarejoEscalonada {

    private Integer id;
    private Integer codigo;
    private boolean indicador;

    public void setId(Integer id) {
        this.id = id;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public boolean isIndicador() {
        return indicador;
    }

    public void setIndicador(boolean indicador) {
        this.indicador = indicador;
    }
}
