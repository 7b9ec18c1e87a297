package br.com.tortara.vendas.domain;

/**
 * No equals or hashCode is defined, so two instances with the same fields compare by identity in
 * collections.
 */
public class FocoCliente {
	
	private int id;
	private int codigoCliente;
	private int codigoProduto;
	private int codTblPrecoFoco;
	private int tabFoco;
	private boolean tabelaAderida;
	
	/**
	 * Sets every field except tabelaAderida, which stays false until setTabelaAderida is called.
	 */
	public FocoCliente(int id, int codigoCliente, int codigoProduto, int codTblPrecoFoco, int tabFoco) {
		this.id = id;
		this.codigoCliente = codigoCliente;
		this.codigoProduto = codigoProduto;
		this.codTblPrecoFoco = codTblPrecoFoco;
		this.tabFoco = tabFoco;
	}

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @return the codigoCliente
	 */
	public int getCodigoCliente() {
		return codigoCliente;
	}

	/**
	 * @param codigoCliente the codigoCliente to set
	 */
	public void setCodigoCliente(int codigoCliente) {
		this.codigoCliente = codigoCliente;
	}

	/**
	 * @return the codigoProduto
	 */
	public int getCodigoProduto() {
		return codigoProduto;
	}

	/**
	 * @param codigoProduto the codigoProduto to set
	 */
	public void setCodigoProduto(int codigoProduto) {
		this.codigoProduto = codigoProduto;
	}

	/**
	 * @return the codTblPrecoFoco
	 */
	public int getCodTblPrecoFoco() {
		return codTblPrecoFoco;
	}

	/**
	 * @param codTblPrecoFoco the codTblPrecoFoco to set
	 */
	public void setCodTblPrecoFoco(int codTblPrecoFoco) {
		this.codTblPrecoFoco = codTblPrecoFoco;
	}

	/**
	 * @return the tabFoco
	 */
	public int getTabFoco() {
		return tabFoco;
	}

	/**
	 * @param tabFoco the tabFoco to set
	 */
	public void setTabFoco(int tabFoco) {
		this.tabFoco = tabFoco;
	}

	/**
	 * @return the tabelaAderida
	 */
	public boolean isTabelaAderida() {
		return tabelaAderida;
	}

	/**
	 * @param tabelaAderida the tabelaAderida to set
	 */
	public void setTabelaAderida(boolean tabelaAderida) {
		this.tabelaAderida = tabelaAderida;
	}
	
}
