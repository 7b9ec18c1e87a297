/*
 * Names the survey question types, each with an integer code and a display label. Codes run from 2
 * to 10 in declaration order, and no constant here uses code 1.
 */
package br.com.tortara.vendas.domain.valoresvalidos;

public enum PesquisaThomasTipoPergunta {

    VENDA(2, "Venda"),
    TTC(3, "TTC"),
    TTV(4, "TTV"),
    EQUIP(5, "Equip"),
    CERVJ(6, "CERVJ"),
    PINT(7, "Pint"),
    LETR(8, "Letr"),
    JMP(9, "JMP"),
    MAT_TTC(10, "MAT. TTC");

    private final int codigo;
    private final String descricao;

    PesquisaThomasTipoPergunta(int codigo, String descricao) {
        this.codigo = codigo;
        this.descricao = descricao;
    }

    public int getCodigo() {
        return codigo;
    }

    public String getDescricao() {
        return descricao;
    }
}
