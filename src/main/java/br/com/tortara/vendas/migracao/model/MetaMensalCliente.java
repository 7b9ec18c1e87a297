/*
 * Collects one client's monthly figures: an info string, a list of ProdutoMetaMensal entries, and
 * point, adesao and pdvIdeal values split into overall, Cerveja and Nab variants, plus a boolean.
 * Every figure is kept as a preformatted String, so no arithmetic happens here. getProdutos is the
 * only method with logic: it creates the list on first access, so callers can add products
 * directly to the returned list.
 */
package br.com.tortara.vendas.migracao.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MetaMensalCliente implements Serializable {
	
	private String infoCliente;
	/**
	 * May be null until getProdutos is first called or setProdutos is given a list, so code inside
	 * this class should read it through the getter.
	 */
	private ArrayList<ProdutoMetaMensal> produtos;
	private String ptoMeta;
	private String ptoReal;
	private String adesao;
	private String pdvIdeal;
	private String textoGapPDVIdeal;
	private String dataPontos;
	private String ptoTotalCerveja;
	private String ptoTotalNab;
	private String ptoRealCerveja;
	private String ptoRealNab;
	private String adesaoCerveja;
	private String adesaoNab;
	/**
	 * This boolean field has an is prefix, and its accessors are
	 * setProjetoQuebraDescontoHabilitado and isProjetoQuebraDescontoHabilitado, which JavaBeans
	 * tools map to the property projetoQuebraDescontoHabilitado rather than to the field name.
	 */
	private boolean isProjetoQuebraDescontoHabilitado;

	public String getInfoCliente() {
		return infoCliente;
	}

	public void setInfoCliente(String infoCliente) {
		this.infoCliente = infoCliente;
	}
	
	public String getTextoGapPDVIdeal() {
		return textoGapPDVIdeal;
	}
	
	public void setTextoGapPDVIdeal(String textoGapPDVIdeal) {
		this.textoGapPDVIdeal = textoGapPDVIdeal;
	}
	
	public String getDataPontos() {
		return dataPontos;
	}
	
	public void setDataPontos(String dataPontos) {
		this.dataPontos = dataPontos;
	}
	
	public String getPtoMeta() {
		return ptoMeta;
	}
	public void setPtoMeta(String ptoMeta) {
		this.ptoMeta = ptoMeta;
	}
	public String getPtoReal() {
		return ptoReal;
	}
	public void setPtoReal(String ptoReal) {
		this.ptoReal = ptoReal;
	}
	public String getAdesao() {
		return adesao;
	}
	public void setAdesao(String adesao) {
		this.adesao = adesao;
	}
	
	public String getPdvIdeal() {
		return pdvIdeal;
	}
	
	public void setPdvIdeal(String pdvIdeal) {
		this.pdvIdeal = pdvIdeal;
	}
	
	public ArrayList<ProdutoMetaMensal> getProdutos() {
		// Because of this lazy creation, getProdutos never returns null, even right after
		// setProdutos(null): the next call replaces null with a new empty list. The list itself is
		// returned, not a copy, so adding to it changes this object.
		if (produtos == null) {
			produtos = new ArrayList<ProdutoMetaMensal>();
		}
		
		return produtos;
	}
	public void setProdutos(ArrayList<ProdutoMetaMensal> produtos) {
		this.produtos = produtos;
	}
	public String getPtoTotalCerveja() {
		return ptoTotalCerveja;
	}
	public void setPtoTotalCerveja(String ptoTotalCerveja) {
		this.ptoTotalCerveja = ptoTotalCerveja;
	}
	public String getPtoTotalNab() {
		return ptoTotalNab;
	}
	public void setPtoTotalNab(String ptoTotalNab) {
		this.ptoTotalNab = ptoTotalNab;
	}
	public String getPtoRealCerveja() {
		return ptoRealCerveja;
	}
	public void setPtoRealCerveja(String ptoRealCerveja) {
		this.ptoRealCerveja = ptoRealCerveja;
	}
	public String getPtoRealNab() {
		return ptoRealNab;
	}
	public void setPtoRealNab(String ptoRealNab) {
		this.ptoRealNab = ptoRealNab;
	}
	
	public void setAdesaoCerveja(String adesaoCerveja) {
		this.adesaoCerveja = adesaoCerveja;
	}
	
	public String getAdesaoCerveja() {
		return adesaoCerveja;
	}
	
	public String getAdesaoNab() {
		return adesaoNab;
	}
	
	public void setAdesaoNab(String adesaoNab) {
		this.adesaoNab = adesaoNab;
	}

	public void setProjetoQuebraDescontoHabilitado(boolean isProjetoQuebraDescontoHabilitado) {
		this.isProjetoQuebraDescontoHabilitado = isProjetoQuebraDescontoHabilitado;
	}
	
	public boolean isProjetoQuebraDescontoHabilitado() {
		return isProjetoQuebraDescontoHabilitado;
	}
}
