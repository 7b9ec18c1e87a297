/*
 * Holds one product line of a client's history or suggestion, with quantity, order position,
 * volume, origin and remuneration fields, and offers static lookups that reach the database. Each
 * static method builds a new HistoricoProdutoRepository on the connector it is given and returns
 * that repository's answer unchanged. Nothing is cached or shared between calls, and the connector
 * must be ready before any of them runs.
 */
package br.com.tortara.vendas.domain;

import br.com.tortara.vendas.domain.valoresvalidos.TipoOrigemHistoricoProduto;
import br.com.tortara.vendas.repositories.HistoricoProdutoRepository;
import br.com.tortara.vendas.repositories.core.IConectorBD;

import java.math.BigDecimal;
import java.util.List;

public class HistoricoProduto {
	private int codigoCliente;
	/**
	 * This, pesoRemuneracao and codigoTipoProduto are boxed, so they stay null until set, unlike
	 * the int fields that default to 0; unboxing one while null throws NullPointerException.
	 */
	private Integer codigoFaixaRemuneracao;
	private int codigoProduto;
	private Integer codigoTipoProduto;
	private String descricaoRemuneracao;
	private int ordem;
	private TipoOrigemHistoricoProduto origem;
	private Integer pesoRemuneracao;
	private int quantidade;
	private boolean sugerido;
	private BigDecimal volume;
	
	/**
	 * Starts false, the same value a boolean field gets by default; it is read through
	 * getCervejaCheia, not an is-style getter.
	 */
	private boolean cervejaCheia=false;
	
	public Integer getCodigoFaixaRemuneracao() {
		return codigoFaixaRemuneracao;
	}

	public void setCodigoFaixaRemuneracao(Integer codigoFaixaRemuneracao) {
		this.codigoFaixaRemuneracao = codigoFaixaRemuneracao;
	}

	public Integer getPesoRemuneracao() {
		return pesoRemuneracao;
	}

	public void setPesoRemuneracao(Integer pesoRemuneracao) {
		this.pesoRemuneracao = pesoRemuneracao;
	}

	public String getDescricaoRemuneracao() {
		return descricaoRemuneracao;
	}

	public void setDescricaoRemuneracao(String descricaoRemuneracao) {
		this.descricaoRemuneracao = descricaoRemuneracao;
	}

	public boolean isSugerido() {
		return sugerido;
	}

	public void setSugerido(boolean sugerido) {
		this.sugerido = sugerido;
	}

	public BigDecimal getVolume() {
		return volume;
	}

	public void setVolume(BigDecimal volume) {
		this.volume = volume;
	}
	public void setCervejaCheia(boolean cervejaCheia) {
		this.cervejaCheia = cervejaCheia;
	}
	
	public boolean getCervejaCheia() {
		return cervejaCheia;
	}
	
	public int getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(int quantidade) {
		this.quantidade = quantidade;
	}

	public int getCodigoProduto() {
		return codigoProduto;
	}

	public void setCodigoProduto(int codigoProduto) {
		this.codigoProduto = codigoProduto;
	}

	public int getOrdem() {
		return ordem;
	}

	public void setOrdem(int ordem) {
		this.ordem = ordem;
	}

	/**
	 * Boxes the int field, so the returned Integer is never null, and an unset client code reads
	 * as 0.
	 */
	public Integer getCodigoCliente() {
		return codigoCliente;
	}

	public void setCodigoCliente(int codigoCliente) {
		this.codigoCliente = codigoCliente;
	}

	public TipoOrigemHistoricoProduto getOrigem() {
		return origem;
	}

	public void setOrigem(TipoOrigemHistoricoProduto origem) {
		this.origem = origem;
	}
	
	public static List<HistoricoProduto> getHistoricoProduto(IConectorBD bd, int codigoCliente, 
			int dia) {
		return new HistoricoProdutoRepository(bd).getSugestaoClienteDia(codigoCliente, dia);
	}
	
	/**
	 * Gives back the repository's Integer as is, adding no default, so any null it returns reaches
	 * the caller.
	 */
	public static Integer getProximaDiaRotaParaCliente(IConectorBD bd,
			int codigoCliente, int diaRotaAtual) {
		return new HistoricoProdutoRepository(bd).verificarRotaMaisProximaDiaRotaAtual(codigoCliente, diaRotaAtual);
	}
	
	public static Integer getProximoDiaHistoricoProdutos(IConectorBD bd,
			int codigoCliente, int codigoProduto, int diaRotaAtual) {
		return new HistoricoProdutoRepository(bd).numeroProximoDia(codigoCliente, codigoProduto, diaRotaAtual);
	}

	/**
	 * Unlike the lookups above, this one is declared to return a primitive int.
	 */
	public static int getQuantidadeSugerida(IConectorBD bd, int codigoCliente,
			int codigoProduto, int dia) {
		return new HistoricoProdutoRepository(bd).getQuantidadeSugerida(codigoCliente, codigoProduto, dia);

	}

	public Integer getCodigoTipoProduto() {
		return codigoTipoProduto;
	}

	public void setCodigoTipoProduto(Integer codigoTipoProduto) {
		this.codigoTipoProduto = codigoTipoProduto;
	}
}
