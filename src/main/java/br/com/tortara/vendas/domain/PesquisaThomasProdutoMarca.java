/*
 * Pairs a product or a brand with a volume percentage and a boolean flag. The two combined getters
 * prefer the product. When produto is set, its code and description are returned even if a brand
 * is also set. The brand is used only when produto is null, and null comes back when neither is
 * set.
 */
package br.com.tortara.vendas.domain;

import java.math.BigDecimal;

/**
 * Product or brand with its volume share; tortara is a separate flag.
 */
public final class PesquisaThomasProdutoMarca 
{
	private boolean tortara;
	private PesquisaThomasMarca marca;
	/**
	 * A BigDecimal with no range check, null until set.
	 */
	private BigDecimal percentualVolume;
	private PesquisaThomasProduto produto;
	
	public BigDecimal getPercentualVolume() {
		return percentualVolume;
	}
	public void setPercentualVolume(BigDecimal percentualVolume) {
		this.percentualVolume = percentualVolume;
	}
	public PesquisaThomasProduto getProduto() {
		return produto;
	}
	public void setProduto(PesquisaThomasProduto produto) {
		this.produto = produto;
	}
	public PesquisaThomasMarca getMarca() {
		return marca;
	}
	public void setMarca(PesquisaThomasMarca marca) {
		this.marca = marca;
	}
	
	/**
	 * Returns Integer so that null can mean neither value is set. Example: product 5 with brand 9
	 * gives 5, brand 9 alone gives 9.
	 */
	public Integer getCodigoProdutoOuMarca(){
		if (this.getProduto() != null){
			return this.getProduto().getCodigo();
		}
		if (this.getMarca() != null){
			return this.getMarca().getCodigo();
		}
		return null;
	}
	
	public String getDescricaoProdutoOuMarca(){
		if (this.getProduto() != null){
			return this.getProduto().getDescricao();
		}
		if (this.getMarca() != null){
			return this.getMarca().getDescricao();
		}
		return null;
	}
	
	public boolean isTortara() {
		return tortara;
	}
	public void setTortara(boolean tortara) {
		this.tortara = tortara;
	}
	@Override
	public String toString() {
		// The product and brand text comes from their own toString methods, and each prints as
		// null when unset.
		return 	"produto:" + produto + "\n" +
				"marca:" + marca +"\n" +
				"tortara:" + tortara +"\n";		
	}
}
