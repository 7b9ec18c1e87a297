/*
 * Plain data for a survey question: its codes, its text, the answer type, the flags and the limits
 * that apply to an answer. No method checks or combines fields; each getter returns what its
 * setter stored, and toString writes out all fourteen fields. PesquisaThomasPerguntaExtra extends
 * this class with pillar, survey, option and answer data.
 */
package br.com.tortara.vendas.domain;

import br.com.tortara.vendas.domain.valoresvalidos.TipoRespostaPesquisaThomas;

import java.math.BigDecimal;

public class PesquisaThomasPergunta {

	/**
	 * codigo and codigoPergunta are separate values. PesquisaThomasPerguntaExtra copies
	 * codigoPergunta onto any answer whose own question code is 0.
	 */
	private int codigo;
	private int codigoPergunta;
	private String descricaoPergunta;
	/**
	 * The answer type is null until set; nothing in this class ties it to the limits below.
	 */
	private TipoRespostaPesquisaThomas tipoResposta;
	private boolean avulsa;
	private boolean obrigatorio;
	/**
	 * The length limit and the two value limits are object types and stay null until set, whereas
	 * the int and boolean fields default to 0 and false.
	 */
	private Integer tamanhoMaximoResposta;
	private BigDecimal valorMaximoResposta;
	private BigDecimal valorMinimoResposta;
	private String descricaoMensagemAjuda;
	/**
	 * The explicit false is the same value Java gives the other boolean flags by default.
	 */
	private boolean naoPossui = false;
	private boolean permiteColetaFoto;
	/**
	 * permiteAderir and aderido have independent setters, so nothing here keeps aderido false
	 * while permiteAderir is false.
	 */
	private boolean permiteAderir;
	private boolean aderido;
	
	public int getCodigo() {
		return codigo;
	}
	public void setCodigo(int codigo) {
		this.codigo = codigo;
	}
	public int getCodigoPergunta() {
		return codigoPergunta;
	}
	public void setCodigoPergunta(int codigoPergunta) {
		this.codigoPergunta = codigoPergunta;
	}
	public String getDescricaoPergunta() {
		return descricaoPergunta;
	}
	public void setDescricaoPergunta(String descricaoPergunta) {
		this.descricaoPergunta = descricaoPergunta;
	}
	public TipoRespostaPesquisaThomas getTipoResposta() {
		return tipoResposta;
	}
	public void setTipoResposta(TipoRespostaPesquisaThomas tipoResposta) {
		this.tipoResposta = tipoResposta;
	}
	public boolean isAvulsa() {
		return avulsa;
	}
	public void setAvulsa(boolean avulsa) {
		this.avulsa = avulsa;
	}
	public boolean isObrigatorio() {
		return obrigatorio;
	}
	public void setObrigatorio(boolean obrigatorio) {
		this.obrigatorio = obrigatorio;
	}
	public Integer getTamanhoMaximoResposta() {
		return tamanhoMaximoResposta;
	}
	public void setTamanhoMaximoResposta(Integer tamanhoMaximoResposta) {
		this.tamanhoMaximoResposta = tamanhoMaximoResposta;
	}
	/**
	 * The minimum and maximum are stored independently; no method compares them or checks an
	 * answer against them.
	 */
	public BigDecimal getValorMinimoResposta() {
		return valorMinimoResposta;
	}
	public void setValorMinimoResposta(BigDecimal valorMinimoResposta) {
		this.valorMinimoResposta = valorMinimoResposta;
	}
	public BigDecimal getValorMaximoResposta() {
		return valorMaximoResposta;
	}
	public void setValorMaximoResposta(BigDecimal valorMaximoResposta) {
		this.valorMaximoResposta = valorMaximoResposta;
	}
	public String getDescricaoMensagemAjuda() {
		return descricaoMensagemAjuda;
	}
	public void setDescricaoMensagemAjuda(String descricaoMensagemAjuda) {
		this.descricaoMensagemAjuda = descricaoMensagemAjuda;
	}
	public void setNaoPossui(boolean naoPossui) {
		this.naoPossui = naoPossui;		
	}
	public boolean isNaoPossui(){
		return this.naoPossui;
	}
	public void setPermiteColetaFoto(boolean permiteFoto) {
		this.permiteColetaFoto = permiteFoto;		
	}
	public boolean isPermiteColetaFoto() {
		return permiteColetaFoto;
	}
	public boolean isPermiteAderir() {
		return permiteAderir;
	}
	public void setPermiteAderir(boolean permiteAderir) {
		this.permiteAderir = permiteAderir;
	}
	public boolean isAderido() {
		return aderido;
	}
	public void setAderido(boolean aderido) {
		this.aderido = aderido;
	}
	@Override
	public String toString() {
		// String concatenation prints any unset object field, such as a limit or the help text, as
		// the word null.
		return "codigo:" + codigo +"\n" +
				"codigoPergunta:" + codigoPergunta +"\n" +
				"descricaoPergunta:" + descricaoPergunta +"\n" +
				"tipoResposta:" + tipoResposta +"\n" +
				"avulsa:" + avulsa +"\n" +
				"obrigatorio:" + obrigatorio +"\n" +
				"tamanhoMaximoResposta:" + tamanhoMaximoResposta +"\n" +
				"valorMinimoResposta:" + valorMinimoResposta +"\n" +
				"valorMaximoResposta:" + valorMaximoResposta +"\n" +
				"descricaoMensagemAjuda:" + descricaoMensagemAjuda +"\n" +
				"naoPossui:" + naoPossui +"\n" +
				"permiteColetaFoto:" + permiteColetaFoto +
		  		"permiteAderir:" + permiteAderir + 
		  		"aderido:" + aderido;
	}
		
	
	
}
