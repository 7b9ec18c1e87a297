/*
 * Plain mutable record for one product in an adhesion listing: code, description, volume, TTC and
 * TTV, collected value, adhesion flag, unavailability date, lower and upper response bounds, and
 * focus-table and product-type codes. Every accessor stores or returns its field directly, with no
 * checks or derived values. BigDecimal and Date fields stay null until set, and int fields start
 * at 0.
 */
package br.com.tortara.vendas.domain;

import java.math.BigDecimal;
import java.util.Date;

public class ProdutoAdesao {
	private int codigoProduto;
	private String descricao;
	private int volume;
	private BigDecimal TTC;
	private BigDecimal TTV;
	private BigDecimal valorColeta;
	private boolean isAderido;
	/**
	 * The setter keeps the caller's Date reference and the getter hands back that same reference,
	 * so mutating that Date elsewhere changes this object too.
	 */
	private Date dataIndisponivel;
	/**
	 * The two bounds are independent nullable values, and nothing here checks that the minimum is
	 * below the maximum.
	 */
	private BigDecimal valorMinimoResposta;
	private BigDecimal valorMaximoResposta;
	private int codigoTabelaFoco;
	private int codigoTipoProduto;

	public int getCodigoProduto() {
		return codigoProduto;
	}
	public void setCodigoProduto(int codigoProduto) {
		this.codigoProduto = codigoProduto;
	}
	public String getDescricao() {
		return descricao;
	}
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	public int getVolume() {
		return volume;
	}
	public void setVolume(int volume) {
		this.volume = volume;
	}

	public BigDecimal getTTC(){
		return TTC;
	}

	public void setTTC(BigDecimal vol){
		TTC = vol;
	}

	public BigDecimal getTTV(){
		return TTV;
	}

	public void setTTV(BigDecimal vol){
		TTV = vol;
	}

	public BigDecimal getValorColeta() {
		return valorColeta;
	}

	public void setValorColeta(BigDecimal valorColeta) {
		this.valorColeta = valorColeta;
	}

	public boolean isAderido() {
		return isAderido;
	}

	public void setAderido(boolean isAderido) {
		this.isAderido = isAderido;
	}
	public Date getDataIndisponivel() {
		return dataIndisponivel;
	}

	public void setDataIndisponivel(Date dataIndisponivel) {
		this.dataIndisponivel = dataIndisponivel;
	}

	public BigDecimal getValorMinimoResposta() {
		return valorMinimoResposta;
	}
	public void setValorMinimoResposta(BigDecimal valorMinimoResposta) {
		this.valorMinimoResposta = valorMinimoResposta;
	}
	public BigDecimal getValorMaximoResposta() {
		return valorMaximoResposta;
	}
	public void setValorMaximoResposta(BigDecimal valorMaximoResposta) {
		this.valorMaximoResposta = valorMaximoResposta;
	}
	public int getCodigoTabelaFoco() {
		return codigoTabelaFoco;
	}
	public void setCodigoTabelaFoco(int codigoTabelaFoco) {
		this.codigoTabelaFoco = codigoTabelaFoco;
	}

	public int getCodigoTipoProduto() {
		return codigoTipoProduto;
	}

	public void setCodigoTipoProduto(int codigoTipoProduto) {
		this.codigoTipoProduto = codigoTipoProduto;
	}

}
