/*
 * Holds the sales session's settings: load and route dates, active project names keyed by code,
 * the seller, general parameters and assorted flags and URLs, all filled through setters. Project
 * checks go through isProjetoAtivo, which matches a description against the names added with
 * addProjeto, so setVendedor and addProjeto must run before any of them. Date checks compare
 * day-only values: the load date must lie within the last seven days, and a route date within six
 * days after the load date. Operation natures are read from NaturezaOperacaoRepository on first
 * request and kept in two cached lists.
 */
package br.com.tortara.vendas.domain;

import android.util.SparseArray;

import br.com.tortara.vendas.repositories.NaturezaOperacaoRepository;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.DiaSemana;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ConfiguracaoSistema {

	//Prefixo do código da UNB
	private static final String UNB = "AUT";
	public static final String PROJETO_ADFDEBITOCONTA = "ADFDEBITOCONTA";
	public static final String PROJETO_MOB = "MOB - CONTABILIZACAO DE CELULARES";
	public static final String PROJETO_TTV_ACAO_COBERTURA = "TTV AÇÕES";

	//Identificador do projeto
	public static final String PROJETO_VENDA_AVULSA = "PERMITE DESCONTO VENDA AVULSA";
	public static final String PROJETO_NOVA_MATRIZ = "NOVA MATRIZ PRAZO INICIAL";
	public static final String PROJETO_DESCARGA_AUTOMATICA = "DESCARGA AUTOMATICA";
	public static final String PDV_FOCO = "PDV FOCO";
	public static final String PROJETO_PDV_FECHOU = "PDV FECHOU";
	public static final String PROJETO_LEITURA_CEGA = "RASTREABILIDADE 2018";
	public static final String ADESAO_PDV_FOCO_AUTOMATIZADA = "ADESÃO PDV FOCO AUTOMATIZADA";
	public static final String PROJETO_PRODUTO_SEM_PONTO = "SUGESTÃO EXTERNA - GERAÇÃO DIÁRIA AUTOMÁTICA";
	public static final String CURVA_DE_DESCONTO_ESPECIAL = "DESCONTO ALGORITMO AÇÕES";
	public static final String PROJETO_PROCESSO_TTC_AUDITORIA = "PROCESSO TTC AUDITORIA";
	public static final String PROJETO_PONTOS_POR_PDV = "ALGORITMO - PONTUAÇÃO POR PDV";
	public static final String PROJETO_ASSOCIACAO_BEACONS = "COLETA E ASSOCIAÇÃO DE BEACONS";
	public static final String CDP_CONDICAO_PAGAMENTO = "CDP - CRITICAS DE CONDIÇÃO DE PAGAMENTO";
	public static final String CDP_NEGOCIACAO_INADINPLENCIA = "CDP - NEGOCIAÇÃO INADIMPLÊNCIA VDE/VDI";
	public static final String COMODATO_2 = "COMODATO 2.0";
	public static final String PROJETO_TTC_ADESAO = "TTC ADESAO";
	public static final String PROJETO_GPRO = "DESCONTO INTELIGENTE GPRO";
	public static final String PROJETO_CREDITSCORE302014F2 = "CREDIT SCORE 30 2014 F2";
	public static final String PROJETO_MELHORIAS_CADASTRO = "MELHORIAS DE CADASTRO";
	public static final String PROJETO_FEEDBACK_VENDA_CERTA = "FEEDBACK VENDA CERTA";

	public static final String PROJETO_NOVO_AJUSTE_CREDITO = "NOVO AJUSTE DE CRÉDITO";

	//Máximo de dias que se permite pegar uma carga com relação à data atual
	private static final Integer DIAS_DIFERENCA_CARGA_DATA_SISTEMA_PERMITIDO = 7;
	/**
	 * Same value of 7, used as the week length when getDataDiaSemanaRota wraps a negative day
	 * difference forward.
	 */
	private static final Integer DIAS_SEMANA = DIAS_DIFERENCA_CARGA_DATA_SISTEMA_PERMITIDO;

	//Máximo de dias que podem ser gerados para uma data de rota com relação à data de carga.
	private static final Integer DIAS_CARGA_PERMITIDO = 6;
	
	/**
	 * Stays null until executarCargaOperacoes runs; null is what tells getOperacoes and
	 * getOperacoesAluguel that a load is still needed.
	 */
	private List<NaturezaOperacao> operacoes;
	private List<NaturezaOperacao> operacoesAluguel;
	private Date dataCarga;
	private DiaSemana diaSemanaRota;
	/**
	 * Maps project code to project name; isProjetoAtivo searches the names, not the codes.
	 */
	private SparseArray<String> projetos = new SparseArray<String>();
	private String versao = "";
	private int codigoEmpresa;
	private String codigoUnb;
	private String projetoReconhecimentoImagens;
	private String cenaReconhecimentoImagens;
	private String urlReconhecimentoImagens;
	private int maxFotos;
	private boolean visibilidadePDVIdeal;
	private String urlnovoSiv;
	private int atingPDVIdeal;
	private Integer raioGPS;
	private boolean manifestacaoVDI2;
	private Vendedor vendedor;
	private ParametrosGerais parametrosGerais;
	private Date dataRotaSelecionada;

	private int qtdPdvPriMaxima;
	private String volumePriMaxima;
	private BigDecimal porcentagemVolumeAdesao;
	private Date dataRota;
	private boolean vinculoComodatoPedido;
	private boolean coordenadaGpsObrigatoria;
	
	public void setDataCarga(Date dataCarga){
		this.dataCarga = dataCarga;
	}
	
	public Date getDataCarga(){
		return this.dataCarga;
	}

	public DiaSemana getDiaSemanaRota(){
		return this.diaSemanaRota;
	}

	public void setDiaSemanaRota(DiaSemana diaSemanaRota){
		this.diaSemanaRota = diaSemanaRota;
	}

	/**
	 * When no route date was set, the current instant is stored as well as returned, so later
	 * calls give the same value instead of a fresh time.
	 */
	public Date getDataRota() {

		if(this.dataRota == null){
			this.setDataRota(new Date());
		}

		return this.dataRota;
	}

	public void setDataRota(Date dataRota) {
		this.dataRota = dataRota;
	}

	/**
	 * Cálculo da data de carga com o dia da rota selecionado
	 * @return data
	 */
	public Date getDataDiaSemanaRota(){

		int diaDaSemana = Data.getDiaDaSemana(this.dataCarga);
		int diferenca = diaSemanaRota.getCodigo() - diaDaSemana;

		if(diferenca < 0){
			diferenca = DIAS_SEMANA - Math.abs(diferenca);
		}

		return Data.incremetarDia(this.dataCarga, diferenca);
	}

	public Vendedor getVendedor() {
		return vendedor;
	}

	public void setVendedor(Vendedor vendedor) {
		this.vendedor = vendedor;
	}

	public ParametrosGerais getParametrosGerais() {
		return parametrosGerais;
	}

	public void setParametrosGerais(ParametrosGerais parametrosGerais) {
		this.parametrosGerais = parametrosGerais;
	}

	public List<NaturezaOperacao> getOperacoes(IConectorBD db){
		
		if(this.operacoes == null){
			executarCargaOperacoes(db);
		}
		
		return this.operacoes;
	}

	/**
	 * Linear search over the cached list, loading it first if needed; returns the first match, or
	 * null for a null code or a code that is not among the sale, non-bonus and bonus natures
	 * (rental ones are kept in a separate list and never found here).
	 */
	public NaturezaOperacao getNaturezaOperacaoPeloCodigo(final IConectorBD db, final Integer naturezaOperacao){

		if(naturezaOperacao == null){
			return null;
		}

		for (NaturezaOperacao operacao : this.getOperacoes(db)) {
			if(operacao.getCodigo() == naturezaOperacao.intValue()){
				return operacao;
			}
		}

		return null;
	}
	
	/**
	 * Calling this first also fills the main operations list, because both lists come from the
	 * same load.
	 */
	public List<NaturezaOperacao> getOperacoesAluguel(IConectorBD db){
		
		if(this.operacoesAluguel == null){
			executarCargaOperacoes(db);
		}
		
		return this.operacoesAluguel;
	}
	
	public SparseArray<String> getProjetos(){
		return this.projetos;
	}
	
	/**
	 * SparseArray.append adds at the end when the code is larger than every stored key, and
	 * otherwise acts like put, so repeating a code replaces its earlier name.
	 */
	public void addProjeto(int codigo, String nome){
		this.projetos.append(codigo, nome);
	}
	
	/**
	 * Joins the fixed prefix with the unit code; after setCodigoUnb with null or an empty string
	 * this yields the prefix followed by "0".
	 */
	public String getUnb() {
		return UNB + getCodigoUnb();
	}

	/**
	 * Sorts each visible nature into one bucket by the first test that holds, in the order sale,
	 * non-bonus, bonus, rental, so a nature that passes several tests lands only in the earliest.
	 * The main list is then built in that same order (sales first, then non-bonus, then bonus) and
	 * rental natures stay apart; natures that pass no test are dropped.
	 */
	private void executarCargaOperacoes(IConectorBD db){

		List<NaturezaOperacao> naturezas = new NaturezaOperacaoRepository(db).listarVisiveis();
		List<NaturezaOperacao> operacoesVenda = new ArrayList<NaturezaOperacao>();
		List<NaturezaOperacao> operacoesNaoBonificacao = new ArrayList<NaturezaOperacao>();
		List<NaturezaOperacao> operacoesBonificacao = new ArrayList<NaturezaOperacao>();
		operacoesAluguel = new ArrayList<NaturezaOperacao>();

		for (NaturezaOperacao naturezaOperacao : naturezas) {

			if(naturezaOperacao.isOperacaoVenda()){

				operacoesVenda.add(naturezaOperacao);

			}else if(naturezaOperacao.isOperacaoNaoBonificacao()){

				operacoesNaoBonificacao.add(naturezaOperacao);

			}else if(naturezaOperacao.isOperacaoBonificacao()){

				operacoesBonificacao.add(naturezaOperacao);

			}else if(naturezaOperacao.isAluguel()){

				operacoesAluguel.add(naturezaOperacao);
			}

		}

		this.operacoes = new ArrayList<>();
		
		this.operacoes.addAll(operacoesVenda);
		this.operacoes.addAll(operacoesNaoBonificacao);
		this.operacoes.addAll(operacoesBonificacao);
	}

	/**
	 * Returns false when either date is null. Otherwise the route day must fall between the load
	 * day and six days after it, both ends included: with a load on the 10th, routes on the 10th
	 * through the 16th pass and the 17th fails.
	 */
	public boolean isDataRotaValida(Date dataRota) {

		boolean dataValida = false;

		if(this.dataCarga != null && dataRota != null){

			//Filtra somente a data da rota
			Date rota = Data.removerHorario(dataRota);
			//Filra somente a data da carga
			Date carga = Data.removerHorario(this.dataCarga);
			//Acrescenta a quantidade de dias permitida para poder gerar a rota através da data de carga
			Date rotaParaDataAutal = Data.incremetarDia(carga, DIAS_CARGA_PERMITIDO);

			if (rota.getTime() < carga.getTime() || rota.getTime() > rotaParaDataAutal.getTime()){
				dataValida = false;
			}else{
				dataValida = true;
			}
		}
		return dataValida;
	}
	
	/**
	 * Valid only when the load day lies between seven days before today and today, both ends
	 * included: with today the 20th, loads from the 13th to the 20th pass, and a future load
	 * fails.
	 */
	public boolean isDataCargaValida() {

		if(this.dataCarga == null){
			return false;
		}

		//Filtra somente a data da carga
		Date rota = Data.removerHorario(this.dataCarga);
		//Filtra somente a data atual
		Date carga = Data.removerHorario(new Date());
		//Subtrai da data atual a quantidade de dias permitida para a carga
		Date rotaParaDataAutalMaisDiasPermitido = Data.incremetarDia(carga,  DIAS_DIFERENCA_CARGA_DATA_SISTEMA_PERMITIDO * -1);

		return rota.getTime() >= rotaParaDataAutalMaisDiasPermitido.getTime() && rota.getTime() <= carga.getTime();
	}

	public boolean isProjetoFocoAtivo(){
		return this.isProjetoAtivo(ConfiguracaoSistema.PDV_FOCO);
	}
	
	/**
	 * For a seller registered as a GCAD cadastrador, the automatic-unload and MOB projects always
	 * count as inactive, whatever was added. Other names match case-insensitively against the
	 * stored project names; vendedor must be set, since it is read first.
	 */
	public boolean isProjetoAtivo(String descricaoProjeto){

		if(vendedor.isCadastradorGcad() && (descricaoProjeto.equals(PROJETO_DESCARGA_AUTOMATICA) || descricaoProjeto.equals(PROJETO_MOB))){
			return false;
		}

		boolean existeProjeto = false;
		
		for(int i =0; i < this.projetos.size(); i++) {
			   int key = this.projetos.keyAt(i);
			   if(this.projetos.get(key).equalsIgnoreCase(descricaoProjeto)){
				   existeProjeto = true;
				   break;
			   }
		}
		
		return existeProjeto;
	}

	public String getVersao() {
		return versao;
	}

	public void setVersao(String versao) {
		this.versao = versao;
	}

	public int getCodigoEmpresa() {
		return codigoEmpresa;
	}

	/**
	 * A null company code is stored as 0, so the getter can return a primitive int.
	 */
	public void setCodigoEmpresa(Integer codigoEmpresa) {
		
		if(codigoEmpresa == null){
			this.codigoEmpresa = 0;
		}else{
			this.codigoEmpresa = codigoEmpresa;
		}
	}

	public String getCodigoUnb() {
		return codigoUnb;
	}

	/**
	 * Null or empty input is stored as "0", which getUnb then appends to its prefix.
	 */
	public void setCodigoUnb(String codigoUnb) {

		if(codigoUnb == null || codigoUnb.equals("")){
			this.codigoUnb = "0";
		}else {
			this.codigoUnb = codigoUnb;
		}
	}

	public void setProjetoReconhecimentoImagens(String projetoReconhecimentoImagens){
		this.projetoReconhecimentoImagens = projetoReconhecimentoImagens;
	}

	public String getProjetoReconhecimentoImagens(){
		return this.projetoReconhecimentoImagens;
	}

	public void setCenaReconhecimentoImagens(String cenaReconhecimentoImagens){
		this.cenaReconhecimentoImagens = cenaReconhecimentoImagens;
	}

	public String getCenaReconhecimentoImagens(){
		return this.cenaReconhecimentoImagens;
	}

	public void setUrlReconhecimentoImagens(String urlReconhecimentoImagens){
		this.urlReconhecimentoImagens = urlReconhecimentoImagens;
	}

	public String getUrlReconhecimentoImagens(){
		return this.urlReconhecimentoImagens;
	}

	public int getMaxFotos() { return maxFotos; }

	public void setMaxFotos(int maxFotos) { this.maxFotos = maxFotos; }

	public void setVisibilidadePDVIdeal(boolean visibilidadePDVIdeal){
		this.visibilidadePDVIdeal = visibilidadePDVIdeal;
	}

	public boolean isVisibilidadePDVIdeal(){
		return this.visibilidadePDVIdeal;
	}

	public String getUrlnovoSiv() { return urlnovoSiv; }

	public void setUrlnovoSiv(String urlnovoSiv) { this.urlnovoSiv = urlnovoSiv; }

	public int getAtingPDVIdeal() { return atingPDVIdeal; }

	public void setAtingPDVIdeal(int atingPDVIdeal) { this.atingPDVIdeal = atingPDVIdeal; }

	public void setRaioGPS(Integer raioGPS){
		this.raioGPS = raioGPS;
	}

	public Integer getRaioGPS(){
		return this.raioGPS;
	}

	public void setManifestacaoVDI2(boolean manifestacaoVDI2){
		this.manifestacaoVDI2 = manifestacaoVDI2;
	}

	public boolean isManifestacaoVDI2(){
		return this.manifestacaoVDI2;
	}

	public Date getDataRotaSelecionada() {
		return dataRotaSelecionada;
	}

	public void setDataRotaSelecionada(Date dataRotaSelecionada) {
		this.dataRotaSelecionada = dataRotaSelecionada;
	}

	/**
	 * Requires the ideal-PDV visibility flag in every case; the external-suggestion project alone
	 * is enough, and without it the per-PDV scoring project is what decides.
	 */
	public boolean isProjetoSugestaoSemPontuacao() {
		boolean retorno;
		//Sem o projeto de sugestão externa, depende do projeto de pontuação por PDV
		if(!this.isProjetoAtivo(PROJETO_PRODUTO_SEM_PONTO)){
			retorno = this.isProjetoAtivo(PROJETO_PONTOS_POR_PDV) && this.isVisibilidadePDVIdeal();
		}else{
			retorno = this.isProjetoAtivo(PROJETO_PRODUTO_SEM_PONTO) && this.isVisibilidadePDVIdeal();
		}
		return retorno;
	}

	public boolean isProjetoAssociacaoBeacons() {
		return this.isProjetoAtivo(ConfiguracaoSistema.PROJETO_ASSOCIACAO_BEACONS);
	}

	public boolean isProjetoCdpCondicaoPagamento() {
		return this.isProjetoAtivo(ConfiguracaoSistema.CDP_CONDICAO_PAGAMENTO);
	}

	public boolean isProjetoCdpNegociacaoInadimplencia() {
		return this.isProjetoAtivo(ConfiguracaoSistema.CDP_NEGOCIACAO_INADINPLENCIA);
	}

	public boolean isProjetoComodato2(){
		return this.isProjetoAtivo(ConfiguracaoSistema.COMODATO_2);
	}

	public int getQtdPdvPriMaxima() {
		return qtdPdvPriMaxima;
	}

	public void setQtdPdvPriMaxima(int qtdPdvPriMaxima) {
		this.qtdPdvPriMaxima = qtdPdvPriMaxima;
	}

	public String getVolumePriMaxima() {
		return volumePriMaxima;
	}

	/**
	 * True both for null and for an empty string, so callers need no separate null check.
	 */
	public boolean isVolumePriMaximaEmpty() {
		return this.volumePriMaxima == null || this.volumePriMaxima.isEmpty();
	}

	public void setVolumePriMaxima(String volumePriMaxima) {
		this.volumePriMaxima = volumePriMaxima;
	}

	public boolean isProjetoTTVMinimoAcaoCobertura() {
		return this.isProjetoAtivo(ConfiguracaoSistema.PROJETO_TTV_ACAO_COBERTURA);
	}

	public boolean isProjetoGproAtivo(){
		return this.isProjetoAtivo(ConfiguracaoSistema.PROJETO_GPRO);
	}

	public BigDecimal getPorcentagemVolumeAdesao() {
		return porcentagemVolumeAdesao;
	}

	public void setPorcentagemVolumeAdesao(BigDecimal porcentagemVolumeAdesao) {
		this.porcentagemVolumeAdesao = porcentagemVolumeAdesao;
	}

	public boolean isVinculoComodatoPedido() {
		return vinculoComodatoPedido;
	}

	public void setVinculoComodatoPedido(boolean vinculoComodatoPedido) {
		this.vinculoComodatoPedido = vinculoComodatoPedido;
	}

	/**
	 * Needs both the Comodato 2.0 project active and the order-link flag set through
	 * setVinculoComodatoPedido.
	 */
	public boolean isProjetoComodato2EAtivoVinculoPedido(){
		return isProjetoComodato2() && isVinculoComodatoPedido();
	}

	public boolean getCoordenadaGpsObrigatoria() {
		return coordenadaGpsObrigatoria;
	}

	public void setCoordenadaGpsObrigatoria(boolean coordenadaGpsObrigatoria) {
		this.coordenadaGpsObrigatoria = coordenadaGpsObrigatoria;
	}

	public boolean isProjetoNovaMatriz(){
		return this.isProjetoAtivo(PROJETO_NOVA_MATRIZ);
	}

	/**
	 * Also depends on isProjetoSugestaoSemPontuacao, so the ideal-PDV visibility flag must be on
	 * as well.
	 */
	public boolean isProjetoFeedbackVendaCerta() {
		return isProjetoAtivo(PROJETO_FEEDBACK_VENDA_CERTA) && isProjetoSugestaoSemPontuacao();
	}

	public boolean isProjetoVendaAvulsa(){
		return isProjetoAtivo(PROJETO_VENDA_AVULSA);
	}

	public boolean isProjetoCreditScoreRobinHood(){
		return isProjetoAtivo(PROJETO_CREDITSCORE302014F2);
	}

	public boolean isProjetoADFDebitoConta(){
		return isProjetoAtivo(PROJETO_ADFDEBITOCONTA);
	}

	public String getPassword() {
		return "YOUR_PASSWORD_HERE";
	}

	public String getUserId() {
		return "usuario_servico";
	}
}
