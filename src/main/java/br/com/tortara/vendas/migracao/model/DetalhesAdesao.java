/*
 * Gathers the details kept for one product: identifiers, dates, audit and blacklist data, a score,
 * a quantity and several price values, exposed as independent getters and setters with no logic.
 * Types differ for similar-looking values: valorTtcAderido and the two policy values are
 * BigDecimal, while valorTtcColetado, valorTtcColetadoUsuario, valorTtvNaoAderido and valorScore
 * are Strings, so callers must parse or format those themselves. Object fields start null and
 * primitive ones zero, and no setter copies or checks its argument.
 */
package br.com.tortara.vendas.migracao.model;

import java.math.BigDecimal;
import java.util.Date;

public class DetalhesAdesao {
	/**
	 * Because this is an int, an unset product code reads as 0, and 0 cannot be told apart from an
	 * explicitly stored 0.
	 */
	private int codigoProduto;
	private BigDecimal valorTtcAderido;
	/**
	 * Date values are stored by reference: the setter keeps the caller's object, so changing that
	 * Date afterwards also changes what the getter returns.
	 */
	private Date dataAdesao;
	private Date dataProximaPesquisa;
	private int codigoTabelaAderido;
	private String nomeTabelaAderido;
	private String origemAdesao;
	private String auditadoPor;
	private Date dataAuditoria;
	private String resultadoAuditoria;
	private String observacaoAuditoria;
	private String origemBlacklist;
	private String blacklistPor;
	/**
	 * The blacklist start and end dates are two separate fields; nothing here checks that the
	 * start is not after the end or that both are set together.
	 */
	private Date dataVigenciaInicialBlacklist;
	private Date dataVigenciaFinalBlacklist;
	private String descricaoProduto;
	private String status;
	/**
	 * Held as text rather than a number, so a value such as 12,50 or 12.50 is kept exactly as
	 * given, and any arithmetic needs parsing first.
	 */
	private String valorTtcColetado;
	private String valorScore;
	/**
	 * The setter does no check, so negative quantities are accepted as they are.
	 */
	private int quantidadeProduto;
	/**
	 * A long holds no fraction, so a mark-up such as 1.5 cannot be stored here.
	 */
	private long markUp;
	/**
	 * Two BigDecimal policy values kept side by side; neither is derived from the other, so a
	 * caller that needs both must set both.
	 */
	private BigDecimal valorTtvPoliticaUnidade;
	private BigDecimal valorTtvPoliticaCaixa;
	private String valorTtcColetadoUsuario;
	private String valorTtvNaoAderido;
	/**
	 * Like the other dates, this is null until set and is returned as the same object that was
	 * stored.
	 */
	private Date dataLimiteCarencia;

	public int getCodigoProduto() {
		return codigoProduto;
	}

	public void setCodigoProduto(int codigoProduto) {
		this.codigoProduto = codigoProduto;
	}

	public BigDecimal getValorTtcAderido() {
		return valorTtcAderido;
	}

	public void setValorTtcAderido(BigDecimal valorTtcAderido) {
		this.valorTtcAderido = valorTtcAderido;
	}

	public Date getDataAdesao() {
		return dataAdesao;
	}

	public void setDataAdesao(Date dataAdesao) {
		this.dataAdesao = dataAdesao;
	}

	public Date getDataProximaPesquisa() {
		return dataProximaPesquisa;
	}

	public void setDataProximaPesquisa(Date dataProximaPesquisa) {
		this.dataProximaPesquisa = dataProximaPesquisa;
	}

	public int getCodigoTabelaAderido() {
		return codigoTabelaAderido;
	}

	public void setCodigoTabelaAderido(int codigoTabelaAderido) {
		this.codigoTabelaAderido = codigoTabelaAderido;
	}

	public String getNomeTabelaAderido() {
		return nomeTabelaAderido;
	}

	public void setNomeTabelaAderido(String nomeTabelaAderido) {
		this.nomeTabelaAderido = nomeTabelaAderido;
	}

	public String getOrigemAdesao() {
		return origemAdesao;
	}

	public void setOrigemAdesao(String origemAdesao) {
		this.origemAdesao = origemAdesao;
	}

	public String getAuditadoPor() {
		return auditadoPor;
	}

	public void setAuditadoPor(String auditadoPor) {
		this.auditadoPor = auditadoPor;
	}

	public Date getDataAuditoria() {
		return dataAuditoria;
	}

	public void setDataAuditoria(Date dataAuditoria) {
		this.dataAuditoria = dataAuditoria;
	}

	public String getResultadoAuditoria() {
		return resultadoAuditoria;
	}

	public void setResultadoAuditoria(String resultadoAuditoria) {
		this.resultadoAuditoria = resultadoAuditoria;
	}

	public String getObservacaoAuditoria() {
		return observacaoAuditoria;
	}

	public void setObservacaoAuditoria(String observacaoAuditoria) {
		this.observacaoAuditoria = observacaoAuditoria;
	}

	public String getOrigemBlacklist() {
		return origemBlacklist;
	}

	public void setOrigemBlacklist(String origemBlacklist) {
		this.origemBlacklist = origemBlacklist;
	}

	public String getBlacklistPor() {
		return blacklistPor;
	}

	public void setBlacklistPor(String blacklistPor) {
		this.blacklistPor = blacklistPor;
	}

	public String getValorScore() {
		return valorScore;
	}

	public void setValorScore(String valorScore) {
		this.valorScore = valorScore;
	}

	public Date getDataVigenciaInicialBlacklist() {
		return dataVigenciaInicialBlacklist;
	}

	public void setDataVigenciaInicialBlacklist(Date dataVigenciaInicialBlacklist) {
		this.dataVigenciaInicialBlacklist = dataVigenciaInicialBlacklist;
	}

	public Date getDataVigenciaFinalBlacklist() {
		return dataVigenciaFinalBlacklist;
	}

	public void setDataVigenciaFinalBlacklist(Date dataVigenciaFinalBlacklist) {
		this.dataVigenciaFinalBlacklist = dataVigenciaFinalBlacklist;
	}

	public void setDescricaoProduto(String descricaoProduto) {
		this.descricaoProduto = descricaoProduto;
	}

	public String getDescricaoProduto() {
		return descricaoProduto;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getQuantidadeProduto() {
		return quantidadeProduto;
	}

	public void setQuantidadeProduto(int quantidadeProduto) {
		this.quantidadeProduto = quantidadeProduto;
	}

	public String getValorTtcColetado() {
		return valorTtcColetado;
	}

	public void setValorTtcColetado(String valorTtcColetado) {
		this.valorTtcColetado = valorTtcColetado;
	}

	public long getMarkUp() {
		return markUp;
	}

	public void setMarkUp(long markUp) {
		this.markUp = markUp;
	}

	public BigDecimal getValorTtvPoliticaUnidade() {
		return valorTtvPoliticaUnidade;
	}

	public void setValorTtvPoliticaUnidade(BigDecimal valorTtvPoliticaUnidade) {
		this.valorTtvPoliticaUnidade = valorTtvPoliticaUnidade;
	}

	public BigDecimal getValorTtvPoliticaCaixa() {
		return valorTtvPoliticaCaixa;
	}

	public void setValorTtvPoliticaCaixa(BigDecimal valorTtvPoliticaCaixa) {
		this.valorTtvPoliticaCaixa = valorTtvPoliticaCaixa;
	}

	public String getValorTtcColetadoUsuario() {
		return valorTtcColetadoUsuario;
	}

	public void setValorTtcColetadoUsuario(String valorTtcColetadoUsuario) {
		this.valorTtcColetadoUsuario = valorTtcColetadoUsuario;
	}

	public String getValorTtvNaoAderido() {
		return valorTtvNaoAderido;
	}

	public void setValorTtvNaoAderido(String valorTtvNaoAderido) {
		this.valorTtvNaoAderido = valorTtvNaoAderido;
	}

	public void setDataLimiteCarencia(Date dataLimiteCarencia) {
		this.dataLimiteCarencia = dataLimiteCarencia;
	}

	public Date getDataLimiteCarencia() {
		return dataLimiteCarencia;
	}
}
