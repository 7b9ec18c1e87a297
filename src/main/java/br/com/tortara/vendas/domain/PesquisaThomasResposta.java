/*
 * Mutable holder for one client's answer to one survey question, carrying identifying codes
 * (client, survey, question, pillar, analysis), an optional product or brand code, the given and
 * suggested answers, several flags and TTC-related values. Each getter and setter stores or
 * returns its field as is, with no validation and no state shared between fields. The only
 * computed accessor picks the product code over the brand code, and toString renders a fixed
 * subset of fields one per line.
 */
package br.com.tortara.vendas.domain;

import java.math.BigDecimal;

public final class PesquisaThomasResposta {

	private int codigoCliente;
	private int codigoPesquisa;
	private int codigoPergunta;
	/**
	 * Boxed so that null means "not set"; getCodigoProdutoOuMarcaThomas relies on this to fall
	 * back to the brand code.
	 */
	private Integer codigoProdutoThomas;
	private Integer codigoMarcaThomas;	
	private String resposta;
	private String respostaSugerida;
	private boolean alteravel;
	/**
	 * Boolean rather than boolean, so it can be null. isColetadaFoto returns that null as is, and
	 * a caller that unboxes it into a boolean gets a NullPointerException.
	 */
	private Boolean coletadaFoto;
	private boolean aderido;
	private int codigoAnalise;
	private BigDecimal valorUltimoTTC;
	private String nmTabela;
	private boolean isManutencao;
	private boolean isMostraFluxo;
	private BigDecimal percentualVol;
	private Integer ttcMeta;

	/**
	 * Boxed and starts as null, unlike the int codes above, which read as 0 when never set.
	 */
	private Integer codigo;

	private int codigoPilar;

	
	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

	public int getCodigoPilar() {
		return codigoPilar;
	}

	public void setCodigoPilar(int codigoPilar) {
		this.codigoPilar = codigoPilar;
	}

	public int getCodigoPesquisa() {
		return codigoPesquisa;
	}

	public void setCodigoPesquisa(int codigoPesquisa) {
		this.codigoPesquisa = codigoPesquisa;
	}

	public int getCodigoCliente() {
		return this.codigoCliente;
	}

	public void setCodigoCliente(int codigoCliente) {
		this.codigoCliente = codigoCliente;
	}

	public int getCodigoPergunta() {
		return codigoPergunta;
	}
	public void setCodigoPergunta(int codigoPergunta) {
		this.codigoPergunta = codigoPergunta;
	}
	public Integer getCodigoProdutoThomas() {
		return codigoProdutoThomas;
	}
	public void setCodigoProdutoThomas(Integer codigoProdutoThomas) {
		this.codigoProdutoThomas = codigoProdutoThomas;
	}
	public Integer getCodigoMarcaThomas() {
		return codigoMarcaThomas;
	}
	public void setCodigoMarcaThomas(Integer codigoMarcaThomas) {
		this.codigoMarcaThomas = codigoMarcaThomas;
	}
	
	/**
	 * The product code wins whenever it is set. For example, product 7 with brand 3 gives 7,
	 * product null with brand 3 gives 3, and both null gives null.
	 */
	public Integer getCodigoProdutoOuMarcaThomas() {
		if (this.getCodigoProdutoThomas() != null){
			return this.getCodigoProdutoThomas();
		}else if (this.getCodigoMarcaThomas()  != null){
			return this.getCodigoMarcaThomas();
		}
		return null;
	}
	
	public String getResposta() {
		return resposta;
	}
	public void setResposta(String resposta) {
		this.resposta = resposta;
	}
	public String getRespostaSugerida() {
		return respostaSugerida;
	}
	public void setRespostaSugerida(String respostaSugerida) {
		this.respostaSugerida = respostaSugerida;
	}
	public boolean isAlteravel() {
		return alteravel;
	}
	public void setAlteravel(boolean alteravel) {
		this.alteravel = alteravel;
	}

	public Boolean isColetadaFoto() {
		return coletadaFoto;
	}

	public void setColetadaFoto(Boolean coletadaFoto) {
		this.coletadaFoto = coletadaFoto;
	}
	public boolean isAderido() {
		return aderido;
	}
	public void setAderido(boolean aderido) {
		this.aderido = aderido;
	}
	public int getCodigoAnalise() {
		return codigoAnalise;
	}
	public void setCodigoAnalise(int codigoAnalise) {
		this.codigoAnalise = codigoAnalise;
	}
	public BigDecimal getValorUltimoTTC() {
		return valorUltimoTTC;
	}
	public void setValorUltimoTTC(BigDecimal valorUltimoTTC) {
		this.valorUltimoTTC = valorUltimoTTC;
	}
	public String getNmTabela() {
		return nmTabela;
	}
	public void setNmTabela(String nmTabela) {
		this.nmTabela = nmTabela;		
	}
	public boolean isManutencao() {
		return isManutencao;
	}
	public void setManutencao(boolean isManutencao) {
		this.isManutencao = isManutencao;
	}
	
	public boolean isMostraFluxo(){
		return isMostraFluxo;
	}
	
	public void setMostraFluxo(boolean isMostraFluxo){
		this.isMostraFluxo = isMostraFluxo;
	}
	
	public BigDecimal getPercentualVol() {
		return percentualVol;
	}
	public void setPercentualVol(BigDecimal percentualVol) {
		this.percentualVol = percentualVol;
	}
	public Integer getTtcMeta() {
		return ttcMeta;
	}
	public void setTtcMeta(Integer ttcMeta) {
		this.ttcMeta = ttcMeta;
	}

	@Override
	public String toString() {
		// Only the fields named here are printed. valorUltimoTTC, nmTabela, percentualVol,
		// ttcMeta, alteravel, isMostraFluxo and codigoPgv never appear in the output.
		return 	"codigo:" + codigo + "\n" +
				"codigoPilar:" + codigoPilar + "\n" +
				"codigoPesquisa:" + codigoPesquisa + "\n" +
				"codigoCliente:" + codigoCliente + "\n" +
				"codigoPergunta:" + codigoPergunta + "\n" +
				"codigoProdutoThomas:" + codigoProdutoThomas + "\n" +
				"codigoMarcaThomas:" + codigoMarcaThomas + "\n" +
				"resposta:" + resposta + "\n" +
				"respostaSugerida:" + respostaSugerida + "\n" +
				"coletadaFoto:" + coletadaFoto + "\n" +
				"aderido:" + aderido + "\n" +
				"codigoAnalise" + codigoAnalise + "\n" +
				"isManutencao" + isManutencao + "\n";
	}

	/**
	 * Declared after toString and not printed by it. It starts at 0 until setCodigoPgv is called.
	 */
	private int codigoPgv;

	public void setCodigoPgv(int codigoPgv) {
		this.codigoPgv = codigoPgv;	
	}

	public int getCodigoPgv() {
		return codigoPgv;
	}
}
