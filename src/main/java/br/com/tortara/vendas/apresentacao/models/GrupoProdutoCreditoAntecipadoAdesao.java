/*
 * Extends GrupoProdutoCreditoAntecipado with adhesion data for the group: a status, a
 * codigoPesquisa, minimum and maximum total quantities, and the current and previous non-adhesion
 * reasons, each as a code plus a description. The class only stores values. Every field is a boxed
 * Integer or a String, so null means unset, and no accessor validates the values or links them to
 * each other.
 */
package br.com.tortara.vendas.apresentacao.models;

public class GrupoProdutoCreditoAntecipadoAdesao extends GrupoProdutoCreditoAntecipado {

	private Integer status;
	private Integer codigoPesquisa;
	/**
	 * The minimum and maximum are set independently, and nothing here checks that the minimum does
	 * not exceed the maximum.
	 */
	private Integer quantidadeTotalMinima;
	private Integer quantidadeTotalMaxima;
	/**
	 * Each reason code and its description are set by separate calls, so they stay consistent only
	 * if callers update both.
	 */
	private Integer codigoMotivoNaoAdesao;
	private Integer codigoMotivoNaoAdesaoAnterior;
	private String descricaoMotivoNaoAdesaoAnterior;
	private String descricaoMotivoNaoAdesao;

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getCodigoPesquisa() {
		return codigoPesquisa;
	}

	public void setCodigoPesquisa(Integer codigoPesquisa) {
		this.codigoPesquisa = codigoPesquisa;
	}

	public Integer getCodigoMotivoNaoAdesao() {
		return codigoMotivoNaoAdesao;
	}

	public void setCodigoMotivoNaoAdesao(Integer codigoMotivoNaoAdesao) {
		this.codigoMotivoNaoAdesao = codigoMotivoNaoAdesao;
	}

	public String getDescricaoMotivoNaoAdesao() {
		return descricaoMotivoNaoAdesao;
	}

	public void setDescricaoMotivoNaoAdesao(String descricaoMotivoNaoAdesao) {
		this.descricaoMotivoNaoAdesao = descricaoMotivoNaoAdesao;
	}

	public Integer getCodigoMotivoNaoAdesaoAnterior() {
		return codigoMotivoNaoAdesaoAnterior;
	}
	public void setCodigoMotivoNaoAdesaoAnterior(Integer codigoMotivoNaoAdesaoAnterior) {
		this.codigoMotivoNaoAdesaoAnterior = codigoMotivoNaoAdesaoAnterior;
	}
	public String getDescricaoMotivoNaoAdesaoAnterior() {
		return descricaoMotivoNaoAdesaoAnterior;
	}
	public void setDescricaoMotivoNaoAdesaoAnterior(String descricaoMotivoNaoAdesaoAnterior) {
		this.descricaoMotivoNaoAdesaoAnterior = descricaoMotivoNaoAdesaoAnterior;
	}

	public Integer getQuantidadeTotalMinima() {
		return quantidadeTotalMinima;
	}

	public void setQuantidadeTotalMinima(Integer quantidadeTotalMinima) {
		this.quantidadeTotalMinima = quantidadeTotalMinima;
	}

	public Integer getQuantidadeTotalMaxima() {
		return quantidadeTotalMaxima;
	}

	public void setQuantidadeTotalMaxima(Integer quantidadeTotalMaxima) {
		this.quantidadeTotalMaxima = quantidadeTotalMaxima;
	}

}
