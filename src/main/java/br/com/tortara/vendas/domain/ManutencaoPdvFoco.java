/*
 * Holds the state of one focus product for a client: the product and its reference product, table
 * codes, embalagem, volume share, mbv, collected and target ttc values, collection and limit
 * dates, and flags for staying adhered and showing the flow. It is a plain holder with no logic,
 * so every value is whatever the last setter stored.
 */
package br.com.tortara.vendas.domain;

import java.math.BigDecimal;
import java.util.Date;

public class ManutencaoPdvFoco {
	
	private int codigoCliente;
	private int codigoProduto;
	private int codigoProdutoPai; // produto de referencia
	/**
	 * Boxed, as is codigoTipoProduto, so both can be null until set, whereas the int codes default
	 * to 0.
	 */
	private Integer codigoTabPromax;
	private int codigoTabelaFoco;
	private Integer codigoTipoProduto;
	/**
	 * Both booleans, this and mostraFluxo, default to false when never set.
	 */
	private boolean continuaAderido;
	/**
	 * The three dates stay null until set and are held as the same Date objects passed in, so
	 * mutating one outside also alters this record.
	 */
	private Date dataLimite;
	private Date dataManutencao;
	private String descricaoProduto;
	/**
	 * A plain int, so an embalagem that is never set reads as 0.
	 */
	private int embalagem;
	/**
	 * The four BigDecimal values start null; callers doing arithmetic on them must check for null
	 * first.
	 */
	private BigDecimal mbv;
	private boolean mostraFluxo;
	private BigDecimal percentualVol;
	private BigDecimal ttcColetado;
	private BigDecimal ttcMeta;
	private Date ultimaColeta;
	
	public BigDecimal getTtcColetado() {
		return ttcColetado;
	}
	
	public void setTtcColetado(BigDecimal ttcColetado) {
		this.ttcColetado = ttcColetado;
	}
	
	public String getDescricaoProduto() {
		return descricaoProduto;
	}
	
	public void setDescricaoProduto(String descricaoProduto) {
		this.descricaoProduto = descricaoProduto;
	}
	
	public int getCodigoCliente() {
		return codigoCliente;
	}
	
	public void setCodigoCliente(int codigoCliente) {
		this.codigoCliente = codigoCliente;
	}
	
	public int getCodigoTabelaFoco() {
		return codigoTabelaFoco;
	}
	
	public void setCodigoTabelaFoco(int codigoTabelaFoco) {
		this.codigoTabelaFoco = codigoTabelaFoco;
	}
	
	public int getEmbalagem() {
		return embalagem;
	}
	
	public void setEmbalagem(int embalagem) {
		this.embalagem = embalagem;
	}
	
	public int getCodigoProduto() {
		return codigoProduto;
	}
	
	public void setCodigoProduto(int codigoProduto) {
		this.codigoProduto = codigoProduto;
	}
	
	public BigDecimal getPercentualVol() {
		return percentualVol;
	}
	
	public void setPercentualVol(BigDecimal percentualVol) {
		this.percentualVol = percentualVol;
	}
	
	public BigDecimal getMbv() {
		return mbv;
	}
	
	public void setMbv(BigDecimal mbv) {
		this.mbv = mbv;
	}
	
	public BigDecimal getTtcMeta() {
		return ttcMeta;
	}
	
	public void setTtcMeta(BigDecimal ttcMeta) {
		this.ttcMeta = ttcMeta;
	}
	
	public Date getUltimaColeta() {
		return ultimaColeta;
	}
	
	public void setUltimaColeta(Date ultimaColeta) {
		this.ultimaColeta = ultimaColeta;
	}
	
	public Date getDataLimite() {
		return dataLimite;
	}
	
	public void setDataLimite(Date dataLimite) {
		this.dataLimite = dataLimite;
	}
	
	public boolean isMostraFluxo() {
		return mostraFluxo;
	}
	
	public void setMostraFluxo(boolean mostraFluxo) {
		this.mostraFluxo = mostraFluxo;
	}
	public Integer getCodigoTabPromax() {
		return codigoTabPromax;
	}
	public void setCodigoTabPromax(Integer codigoTabPromax) {
		this.codigoTabPromax = codigoTabPromax;
	}
	public boolean isContinuaAderido() {
		return continuaAderido;
	}
	public void setContinuaAderido(boolean continuaAderido) {
		this.continuaAderido = continuaAderido;
	}

	public Integer getCodigoTipoProduto() {
		return codigoTipoProduto;
	}

	public void setCodigoTipoProduto(Integer codigoTipoProduto) {
		this.codigoTipoProduto = codigoTipoProduto;
	}

	public Date getDataManutencao() {
		return dataManutencao;
	}
	
	public void setDataManutencao(Date dataManutencao) {
		this.dataManutencao = dataManutencao;
	}

	public int getCodigoProdutoPai() {
		return codigoProdutoPai;
	}

	public void setCodigoProdutoPai(int codigoProdutoPai) {
		this.codigoProdutoPai = codigoProdutoPai;
	}
}
