/*
 * Mutable record of one pre-check: its code, a blocking flag, a description, cadastral-update and
 * delinquency flags, a package code and a ceiling. hashCode and equals draw on the same three
 * fields, so instances can serve as keys in hash sets and maps. Changing codigoPreCritica,
 * bloqueia or descricao after insertion leaves the entry filed under its old hash.
 */
package br.com.tortara.vendas.domain;

public class PreCriticaComodato {
	
	private int codigoPreCritica;
	private boolean bloqueia;
	private String descricao;
	private boolean atualizacaoCadastral;
	private boolean inadimplencia;
	private int codigoEmbalagem;
	private Long hash;
	
	private int teto;

	public boolean isInadimplencia() {
		return inadimplencia;
	}

	public void setInadimplencia(boolean inadimplencia) {
		this.inadimplencia = inadimplencia;
	}

	public int getCodigoPreCritica() {
		return codigoPreCritica;
	}

	public void setCodigoPreCritica(int codigoPreCritica) {
		this.codigoPreCritica = codigoPreCritica;
	}

	public boolean isBloqueia() {
		return bloqueia;
	}

	public void setBloqueia(boolean bloqueia) {
		this.bloqueia = bloqueia;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public boolean isAtualizacaoCadastral() {
		return atualizacaoCadastral;
	}

	public void setAtualizacaoCadastral(boolean atualizacaoCadastral) {
		this.atualizacaoCadastral = atualizacaoCadastral;
	}

	public int getCodigoEmbalagem() {
		return codigoEmbalagem;
	}

	public void setCodigoEmbalagem(int codigoEmbalagem) {
		this.codigoEmbalagem = codigoEmbalagem;
	}
	
	/**
	 * Built from the same three fields that equals compares, so equal objects hash alike. For
	 * example, codigoPreCritica 2, bloqueia true and descricao null give 31 * (31*2 + 1) + 0 =
	 * 1953.
	 */
	@Override
	public int hashCode() {
		return 31 * (31 * codigoPreCritica + (bloqueia ? 1 : 0)) + (descricao == null ? 0 : descricao.hashCode());
	}
	
	/**
	 * Equality uses only codigoPreCritica, bloqueia and descricao; embalagem, teto and the cadastral and
	 * inadimplencia flags are ignored. getDescricao() is called on the other object, so its
	 * descricao must be non-null. instanceof lets a PreCriticaComodatoLog equal a base instance.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean b = false;
		
		if (obj == null) {
			return false;
		}
		
		if(!(obj instanceof PreCriticaComodato)){
			return  false;
		}
		
		PreCriticaComodato preCriticaComodato = (PreCriticaComodato) obj;
		
		b =   preCriticaComodato.codigoPreCritica == codigoPreCritica &&
			  preCriticaComodato.isBloqueia() == isBloqueia() &&
			  preCriticaComodato.getDescricao().equals(descricao);
		return b;
	}

	public int getTeto() {
		return teto;
	}

	public void setTeto(int teto) {
		this.teto = teto;
	}
}
