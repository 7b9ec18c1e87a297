/*
 * Holds the sales history of one product: a date, description, code, quantity and value, plus a
 * nested list of HistoricoVendaAgrupadoData rows that getVendas creates the first time it is read.
 */
package br.com.tortara.vendas.apresentacao.models;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistoricoVendaAgrupadoProduto {

	/**
	 * java.util.Date is mutable, and the setter and getter pass the same reference, so changing
	 * the returned Date changes this object.
	 */
	private Date dataVenda;
	private String descricaoProduto;
  private int codigoProduto;
	private int quantidadeVenda;
	private BigDecimal valorVenda;
	private List<HistoricoVendaAgrupadoData> vendas;

	public Date getDataVenda() {
		return dataVenda;
	}

	public void setDataVenda(Date dataVenda) {
		this.dataVenda = dataVenda;
	}

	public String getDescricaoProduto() {
		return descricaoProduto;
	}

	public void setDescricaoProduto(String descricaoProduto) {
		this.descricaoProduto = descricaoProduto;
	}

	public int getQuantidadeVenda() {
		return quantidadeVenda;
	}

	public void setQuantidadeVenda(int quantidadeVenda) {
		this.quantidadeVenda = quantidadeVenda;
	}

  public List<HistoricoVendaAgrupadoData> getVendas() {
    // The new empty ArrayList is stored back into vendas, so later calls return the same list and
    // items added to it persist.
    if (vendas == null) vendas = new ArrayList<HistoricoVendaAgrupadoData>();
    return vendas;
  }

  public void setVendas(List<HistoricoVendaAgrupadoData> vendas) {
    this.vendas = vendas;
  }

  public int getCodigoProduto() {
    return codigoProduto;
  }

  public void setCodigoProduto(int codigoProduto) {
    this.codigoProduto = codigoProduto;
  }

	public void setValorVenda(BigDecimal valorVenda){
		this.valorVenda = valorVenda;
	}
	public BigDecimal getValorVenda(){
		return this.valorVenda;
	}
}
