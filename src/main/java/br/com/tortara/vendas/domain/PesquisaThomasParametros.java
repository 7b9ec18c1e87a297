/*
 * Holds one int setting, intervalorMinimoMinutosTempoPesquisa, behind a getter and a setter. Its
 * value is 0 until the setter is called.
 */
package br.com.tortara.vendas.domain;

public final class PesquisaThomasParametros
{
	private int intervalorMinimoMinutosTempoPesquisa;

	public int getIntervalorMinimoMinutosTempoPesquisa() {
		return intervalorMinimoMinutosTempoPesquisa;
	}

	public void setIntervalorMinimoMinutosTempoPesquisa(int intervalorMinimoMinutosTempoPesquisa) {
		this.intervalorMinimoMinutosTempoPesquisa = intervalorMinimoMinutosTempoPesquisa;
	}
}
