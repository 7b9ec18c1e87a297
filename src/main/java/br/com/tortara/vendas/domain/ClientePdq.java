/*
 * Carries one item of a quadro and subquadro pair: the code and description of each level, the
 * item text and code, and nullable Integer values for produto, real, meta, realPedido and
 * grupoProdutoPdq.
 */
package br.com.tortara.vendas.domain;

public class ClientePdq {

	/**
	 * The fields are public, so callers may read or write them directly as well as through the
	 * accessors; both routes share the same storage.
	 */
	public int codigoQuadro;
	public String descQuadro;
	public int codigoSubQuadro;
	public String descSubQuadro;
	public String itemSubQuadro;
	/**
	 * These Integer fields start as null, so unboxing one into an int without a check throws
	 * NullPointerException, while the int codes above start at 0.
	 */
	public Integer produto;
	public Integer real;
	public Integer meta;
	public Integer grupoProdutoPdq;
	public Integer realPedido;
	public Integer codigoItemSubQuadro;

	public Integer getGrupoProdutoPdq() {
		return grupoProdutoPdq;
	}

	public void setGrupoProdutoPdq(Integer grupoProdutoPdq) {
		this.grupoProdutoPdq = grupoProdutoPdq;
	}

	public Integer getRealPedido() {
		return realPedido;
	}

	public void setRealPedido(Integer realPedido) {
		this.realPedido = realPedido;
	}

	public Integer getCodigoItemSubQuadro() {
		return codigoItemSubQuadro;
	}

	public void setCodigoItemSubQuadro(Integer codigoItemSubQuadro) {
		this.codigoItemSubQuadro = codigoItemSubQuadro;
	}

	public int getCodigoQuadro() {
		return codigoQuadro;
	}

	public void setCodigoQuadro(int codigoQuadro) {
		this.codigoQuadro = codigoQuadro;
	}

	public String getDescQuadro() {
		return descQuadro;
	}

	public void setDescQuadro(String descQuadro) {
		this.descQuadro = descQuadro;
	}

	public int getCodigoSubQuadro() {
		return codigoSubQuadro;
	}

	public void setCodigoSubQuadro(int codigoSubQuadro) {
		this.codigoSubQuadro = codigoSubQuadro;
	}

	public String getDescSubQuadro() {
		return descSubQuadro;
	}

	public void setDescSubQuadro(String descSubQuadro) {
		this.descSubQuadro = descSubQuadro;
	}

	public String getItemSubQuadro() {
		return itemSubQuadro;
	}

	public void setItemSubQuadro(String itemSubQuadro) {
		this.itemSubQuadro = itemSubQuadro;
	}

	public Integer getProduto() {
		return produto;
	}

	public void setProduto(Integer produto) {
		this.produto = produto;
	}

	public Integer getReal() {
		return real;
	}

	public void setReal(Integer real) {
		this.real = real;
	}

	public Integer getMeta() {
		return meta;
	}

	public void setMeta(Integer meta) {
		this.meta = meta;
	}

}
