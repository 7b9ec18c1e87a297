/*
 * Holds one row of parameters: a day range, installment counts per month, fortnight and week,
 * discount, interest and fine percentages, minimum installment, future interest, maximum
 * negotiated sale and boleto due days, plus a list of rows of the same kind.
 */
package br.com.tortara.vendas.domain;

import java.util.ArrayList;
import java.util.List;

public class MatrizCdp {
	//Atributos
	Integer diasFinal;
	Integer diasInicial;
	Integer diasVencimentoBoleto;
	Integer parcelasMes;
	Integer parcelasQuinzenal;
	Integer parcelasSemanal;
	/**
	 * Percentages and money values are Double, so sums on them follow binary floating-point
	 * rounding rather than the exact decimal arithmetic of BigDecimal.
	 */
	Double percentualDescontoAprazo;
	Double percentualDescontoAvista;
	Double percentualJuros;
	Double percentualMulta;
	Double valorJurosFuturos;
	Double valorMaxVendaNegociado;
	Double valorMinimoParcela;

	/**
	 * Starts as an empty ArrayList, so getListarTudo returns a non-null list until setListarTudo
	 * replaces it; the getter hands out the list itself, so callers adding to it change this
	 * object's contents.
	 */
	List<MatrizCdp> listarTudo = new ArrayList<MatrizCdp>();

	public List<MatrizCdp> getListarTudo() {
		return listarTudo;
	}

	public void setListarTudo(List<MatrizCdp> listarTudo) {
		this.listarTudo = listarTudo;
	}

	public Integer getDiasInicial() {
		return diasInicial;
	}
	
	public void setDiasInicial(Integer diasInicial) {
		this.diasInicial = diasInicial;
	}
	
	public Integer getDiasFinal() {
		return diasFinal;
	}
	
	public void setDiasFinal(Integer diasFinal) {
		this.diasFinal = diasFinal;
	}
	
	public Double getPercentualJuros() {
		return percentualJuros;
	}
	
	public void setPercentualJuros(Double percentualJuros) {
		this.percentualJuros = percentualJuros;
	}
	
	public Double getPercentualMulta() {
		return percentualMulta;
	}
	
	public void setPercentualMulta(Double percentualMulta) {
		this.percentualMulta = percentualMulta;
	}
	
	public Double getPercentualDescontoAvista() {
		return percentualDescontoAvista;
	}
	
	public void setPercentualDescontoAvista(Double percentualDescontoAvista) {
		this.percentualDescontoAvista = percentualDescontoAvista;
	}
	
	public Double getPercentualDescontoAprazo() {
		return percentualDescontoAprazo;
	}
	
	public void setPercentualDescontoAprazo(Double percentualDescontoAprazo) {
		this.percentualDescontoAprazo = percentualDescontoAprazo;
	}
	
	public Integer getParcelasMes() {
		return parcelasMes;
	}
	
	public void setParcelasMes(Integer parcelasMes) {
		this.parcelasMes = parcelasMes;
	}
	
	public Integer getParcelasQuinzenal() {
		return parcelasQuinzenal;
	}
	
	public void setParcelasQuinzenal(Integer parcelasQuinzenal) {
		this.parcelasQuinzenal = parcelasQuinzenal;
	}
	
	public Integer getParcelasSemanal() {
		return parcelasSemanal;
	}
	
	public void setParcelasSemanal(Integer parcelasSemanal) {
		this.parcelasSemanal = parcelasSemanal;
	}
	
	public Double getValorMinimoParcela() {
		return valorMinimoParcela;
	}
	
	public void setValorMinimoParcela(Double valorMinimoParcela) {
		this.valorMinimoParcela = valorMinimoParcela;
	}
	
	public Double getValorJurosFuturos() {
		return valorJurosFuturos;
	}
	
	public void setValorJurosFuturos(Double valorJurosFuturos) {
		this.valorJurosFuturos = valorJurosFuturos;
	}
	
	public Integer getDiasVencimentoBoleto() {
		return diasVencimentoBoleto;
	}
	
	public void setDiasVencimentoBoleto(Integer diasVencimentoBoleto) {
		this.diasVencimentoBoleto = diasVencimentoBoleto;
	}
	
	public Double getValorMaxVendaNegociado() {
		return valorMaxVendaNegociado;
	}
	
	public void setValorMaxVendaNegociado(Double valorMaxVendaNegociado) {
		this.valorMaxVendaNegociado = valorMaxVendaNegociado;
	}


}
