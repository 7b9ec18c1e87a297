/*
 * Carries the result of one check as plain mutable state: four boolean flags, a numeric code and
 * three text fields, each read and written through its own getter and setter with no validation or
 * link between them. The no-argument constructor leaves every flag false, the code 0 and the texts
 * null. The one-argument constructor fills only mensagem.
 */
package br.com.tortara.vendas.migracao.model;

public class CriticaSolicitacaoComodatoProdutoObject {
	/**
	 * Like the other flags, this starts false and changes only through its setter; no method
	 * derives one flag from another.
	 */
	private boolean atualizacaoCadastral;
	private boolean bloqueia;
	private boolean inadimplencia;
	private boolean exibirAlerta;
	private boolean limiteVenda;
	private String descricao;
	private String titulo;
	private String mensagem;
	/**
	 * Primitive int, so an unset code reads as 0 rather than null, and a stored 0 cannot be told
	 * apart from no code.
	 */
	private int codigo;

	public CriticaSolicitacaoComodatoProdutoObject() {
		super();
	}

	public CriticaSolicitacaoComodatoProdutoObject(String mensagem) {
		super();
		this.mensagem = mensagem;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public int getCodigo() {
		return codigo;
	}

	public void setCodigo(int codigo) {
		this.codigo = codigo;
	}

	public boolean isAtualizacaoCadastral() {
		return atualizacaoCadastral;
	}

	public void setAtualizacaoCadastral(boolean atualizacaoCadastral) {
		this.atualizacaoCadastral = atualizacaoCadastral;
	}

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public boolean isBloqueia() {
		return bloqueia;
	}

	public void setBloqueia(boolean bloqueia) {
		this.bloqueia = bloqueia;
	}

	public boolean isInadimplencia() {
		return inadimplencia;
	}

	public void setInadimplencia(boolean inadimplencia) {
		this.inadimplencia = inadimplencia;
	}

	public boolean isExibirAlerta() {
		return exibirAlerta;
	}

	public void setExibirAlerta(boolean exibirAlerta) {
		this.exibirAlerta = exibirAlerta;
	}

	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}

	public boolean isLimiteVenda() {
		return limiteVenda;
	}

	public void setLimiteVenda(boolean limiteVenda) {
		this.limiteVenda = limiteVenda;
	}

}
