/*
 * Lists the survey pillar types with integer codes 1 to 4, read through getCodigo.
 */
package br.com.tortara.vendas.domain.valoresvalidos;

public enum PesquisaThomasTipoPilar {

    VOLUME(1),
    PRECO(2),
    MERCHANDISING(3),
    FLEXIVEL(4);

    private final int codigo;

    PesquisaThomasTipoPilar(int codigo) {
        this.codigo = codigo;
    }

    public int getCodigo() {
        return codigo;
    }
}
