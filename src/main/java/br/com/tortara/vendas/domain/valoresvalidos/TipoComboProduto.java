/*
 * Assigns the combo product types the fixed codes 0, 1 and 2 in declaration order.
 */
package br.com.tortara.vendas.domain.valoresvalidos;

public enum TipoComboProduto {

	NORMAL(0),
	CA(1),
	CAOE(2);
	private int codigo;

	TipoComboProduto(int codigo){
		this.codigo = codigo;
	}

    public int getCodigo() {
	    return codigo;
    }
}
