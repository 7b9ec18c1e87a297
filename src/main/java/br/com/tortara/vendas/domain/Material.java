/*
 * Describes a material with a type, the instalavel and garrafeira flags, a unit count and a list
 * of sub-materials that can nest further, and answers whether it counts as a bottle.
 */
package br.com.tortara.vendas.domain;

import br.com.tortara.vendas.domain.valoresvalidos.TipoMaterial;

import java.util.List;

public class Material {
	
	private int codigo;
	private String descricao;
	private boolean garrafeira;
	private boolean instalavel;
	private int quantidadeUnidade;
	/**
	 * Null until set; the getter returns this same list, so edits made through it change this
	 * material's children.
	 */
	private List<Material> subitens;
	private TipoMaterial tipo;
	
	public int getCodigo() {
		return codigo;
	}
	
	public void setCodigo(int codigo) {
		this.codigo = codigo;
	}
	
	public String getDescricao() {
		return descricao;
	}
	
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	
	public TipoMaterial getTipo() {
		return tipo;
	}
	
	public void setTipo(TipoMaterial tipo) {
		this.tipo = tipo;
	}
	
	public boolean isInstalavel() {
		return instalavel;
	}
	
	public void setInstalavel(boolean instalavel) {
		this.instalavel = instalavel;
	}
	
	public boolean isGarrafeira() {
		return garrafeira;
	}
	
	public void setGarrafeira(boolean garrafeira) {
		this.garrafeira = garrafeira;
	}
	
	public int getQuantidadeUnidade() {
		return quantidadeUnidade;
	}
	
	public void setQuantidadeUnidade(int quantidadeUnidade) {
		this.quantidadeUnidade = quantidadeUnidade;
	}
	
	public List<Material> getSubitens() {
		return subitens;
	}
	
	public void setSubitens(List<Material> subitens) {
		this.subitens = subitens;
	}
	
	/**
	 * verifica se o material e uma garrafa
	 * @return <code>true</code> se o material for garrafa
	 */
	public boolean isGarrafa() {
		// With type GARRAFEIRA and the garrafeira flag false the answer is true; with that type
		// and the flag true, or with any other type, it is false.
		return (getTipo() == TipoMaterial.GARRAFEIRA && !isGarrafeira());
	}
	
	@Override
	public String toString() {
		// Sub-items print through List.toString, which calls each child's toString, so nested
		// children are printed too; a null list prints as null.
		return "codigo:" + codigo + "\n" + 
	           "descricao:" + descricao + "\n" +
			   "tipo:" + tipo + "\n" +
	           "instalavel:" + instalavel + "\n" +
			   "garrafeira:" + garrafeira + "\n" + 
			   "quantidadeUnidade:" + quantidadeUnidade + "\n" +
			   "subitens:" + subitens + "\n";
	}
}
