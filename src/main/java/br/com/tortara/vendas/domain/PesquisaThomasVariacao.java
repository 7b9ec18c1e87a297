/*
 * Immutable record of the variation allowed for one client, pillar, product type and packaging
 * family. Every field is final, set once by the constructor and exposed only through getters.
 */
package br.com.tortara.vendas.domain;

public final class PesquisaThomasVariacao {


	private final int codigoPilar;
	private final int codigoCliente;
	private final int codigoTipoProduto;
	private final int codigoFamiliaEmbalagem;
	private final String valorMedioSemana;
	private final String percentualVariacaoPermitido;

	/**
	 * Four int parameters sit side by side, so swapping two of them still compiles. The weekly
	 * average and the allowed percentage are kept as the given Strings, without parsing.
	 */
	public PesquisaThomasVariacao(int codigoPilar,
								  int codigoCliente,
								  int codigoTipoProduto,
								  int codigoFamiliaEmbalagem,
								  String valorMedioSemana,
								  String percentualVariacaoPermitido) {

		this.codigoPilar = codigoPilar;
		this.codigoCliente = codigoCliente;
		this.codigoTipoProduto = codigoTipoProduto;
		this.codigoFamiliaEmbalagem = codigoFamiliaEmbalagem;
		this.valorMedioSemana = valorMedioSemana;
		this.percentualVariacaoPermitido = percentualVariacaoPermitido;
	}

	public int getCodigoPilar() {
		return codigoPilar;
	}
	public int getCodigoCliente() {
		return this.codigoCliente;
	}
	public int getCodigoTipoProduto() {
		return codigoTipoProduto;
	}

	public int getCodigoFamiliaEmbalagem() {
		return codigoFamiliaEmbalagem;
	}

	public String getValorMedioSemana() {
		return valorMedioSemana;
	}

	public String getPercentualVariacaoPermitido() {
		return percentualVariacaoPermitido;
	}
}
