package br.com.tortara.vendas.controller;

/**
 * Holds only private string constants, and each value is spelled exactly as its constant's name
 * without the "_TAG" suffix, for example NCEP_TAG holds "NCEP". Keep that rule when adding one.
 * All values are upper case, so any case-sensitive comparison must use the same case. Because the
 * fields are private, a changed value can only have an effect through code inside this class.
 */
public class DescargaHelper
{
	// Constantes
	private static final String CBRRESPOSTAMANIFESTACAOVDI_TAG = "CBRRESPOSTAMANIFESTACAOVDI";
	private static final String CBRMENSAGEMVDI_TAG = "CBRMENSAGEMVDI";
    private static final String NCODIGOMOTIVO_TAG = "NCODIGOMOTIVO";
    private static final String NCODIGOCATEGORIAVAREJO_TAG = "NCODIGOCATEGORIAVAREJO";
    private static final String NCODIGOFORMAPAGAMENTO_TAG = "NCODIGOFORMAPAGAMENTO";

	/**
	 * "NCNPJ" is a prefix of "NCNPJCPF" further down, so whole-string comparison is needed to keep
	 * them apart.
	 */
	private static final String NCNPJ_TAG = "NCNPJ";
	private static final String NCA_TAG = "NCA";
	private static final String BPERMITEPEDIDOARMAZENADO_TAG = "BPERMITEPEDIDOARMAZENADO";
	/**
	 * "CBRFUNCAO" is a prefix of "CBRFUNCAOLOG". The two are told apart only when names are
	 * compared whole; a starts-with test on CBRFUNCAO also matches CBRFUNCAOLOG.
	 */
	private static final String CBRFUNCAOLOG_TAG = "CBRFUNCAOLOG";
	private static final String CBRFUNCAO_TAG = "CBRFUNCAO";

    private static final String CBRMANIFESTACAOPDV_TAG = "CBRMANIFESTACAOPDV";
    private static final String CBRMANIFESTACAOVDE_TAG = "CBRMANIFESTACAOVDE";
    /**
     * Starts with "CBRRESPOSTAS", the value of CBRRESPOSTAS_TAG. CBRRESPOSTASMULTIPLAESCOLHA
     * shares the same prefix.
     */
    private static final String CBRRESPOSTASMAISVOLUME_TAG = "CBRRESPOSTASMAISVOLUME";



    private static final String CBRVENDEDOR_TAG = "CBRVENDEDOR";
	private static final String CBRSUBTIPO_TAG = "CBRSUBTIPO";
	private static final String CBRCONTROLEVISITA_TAG = "CBRCONTROLEVISITA";
	private static final String CBRCLIENTETELEFONE_TAG = "CBRCLIENTETELEFONE";
	private static final String CBRCONTROLEPESQUISATHOMAS_TAG = "CBRCONTROLEPESQUISATHOMAS";
	private static final String CBRCONTROLEBTINVEST_TAG = "CBRCONTROLEBTINVEST";
	private static final String CBRCONTROLEINVEST_TAG = "CBRCONTROLEINVEST";

	private static final String CBRCLIENTERESPOSTATHOMAS_TAG = "CBRCLIENTERESPOSTATHOMAS";
	private static final String BRAZAOSOCIALALTERADO_TAG = "BRAZAOSOCIALALTERADO";
	/**
	 * Most of the B...OBRIGATORIO names have a B...ALTERADO counterpart with the same middle part,
	 * such as BCEPOBRIGATORIO and BCEPALTERADO. Keep the middle part spelled identically in both.
	 * BCHIP and BTELEFONECELULAR sit among them but carry neither suffix.
	 */
	private static final String BTELEFONEOBRIGATORIO_TAG = "BTELEFONEOBRIGATORIO";
	private static final String BNOMEOBRIGATORIO_TAG = "BNOMEOBRIGATORIO";
	private static final String BRAZAOSOCIALOBRIGATORIO_TAG = "BRAZAOSOCIALOBRIGATORIO";
	private static final String BCODIGOCIDADEOBRIGATORIO_TAG = "BCODIGOCIDADEOBRIGATORIO";
	private static final String BINSCRICAOESTADUALOBRIGATORIO_TAG = "BINSCRICAOESTADUALOBRIGATORIO";
	private static final String BCODIGOFORMAPAGAMENTOOBRIGATORIO_TAG = "BCODIGOFORMAPAGAMENTOOBRIGATORIO";
	private static final String BCODIGOBAIRROOBRIGATORIO_TAG = "BCODIGOBAIRROOBRIGATORIO";
	private static final String BCHIP_TAG = "BCHIP";
	private static final String BCODIGOCATEGORIAVAREJOOBRIGATORIO_TAG = "BCODIGOCATEGORIAVAREJOOBRIGATORIO";
	private static final String BCOMPLEMENTOOBRIGATORIO_TAG = "BCOMPLEMENTOOBRIGATORIO";
	private static final String BCODIGOUFOBRIGATORIO_TAG = "BCODIGOUFOBRIGATORIO";
	private static final String BENDERECOOBRIGATORIO_TAG = "BENDERECOOBRIGATORIO";
	private static final String BTELEFONECELULAR_TAG = "BTELEFONECELULAR";
	private static final String BEMAILOBRIGATORIO_TAG = "BEMAILOBRIGATORIO";
	private static final String BFAXOBRIGATORIO_TAG = "BFAXOBRIGATORIO";
	private static final String BCNPJCPFOBRIGATORIO_TAG = "BCNPJCPFOBRIGATORIO";
	private static final String BCEPOBRIGATORIO_TAG = "BCEPOBRIGATORIO";
	private static final String BINDADERIDO_TAG = "BINDADERIDO";
	private static final String BNEGOCIACAOREALIZADA_TAG = "BNEGOCIACAOREALIZADA";
	/**
	 * Extends "CBRHISTORICOPRODUTOS" by "ITEM". CBRPEDIDO/CBRPEDIDOITEM and
	 * CBRMANUTENCAOFOCO/CBRMANUTENCAOFOCOITEM follow the same pattern, so the shorter name is a
	 * prefix of the longer in each pair.
	 */
	private static final String CBRHISTORICOPRODUTOSITEM_TAG = "CBRHISTORICOPRODUTOSITEM";
	private static final String CBRHISTORICOPRODUTOS_TAG = "CBRHISTORICOPRODUTOS";
	private static final String DVENCIMENTOCDP_TAG = "DVENCIMENTOCDP";
	private static final String BPEDIDOEXCECAO_TAG = "BPEDIDOEXCECAO";
	private static final String IDPRIORIDADEPEDIDO_TAG = "IDPRIORIDADEPEDIDO";
	private static final String FRPAGAMENTOCDP_TAG = "FRPAGAMENTOCDP";
	private static final String CBRCLIENTEID_TAG = "CBRCLIENTEID";
	private static final String CBRCLIENTEPREID_TAG = "CBRCLIENTEPREID";

	private static final String DTTENTATIVA_TAG = "DTTENTATIVA";
	private static final String DTLOG_TAG = "DTLOG";
	private static final String HRLOG_TAG = "HRLOG";
	private static final String NCODIGOATRIBUTO_TAG = "NCODIGOATRIBUTO";
	private static final String NCLIENTECDP_TAG = "NCLIENTECDP";
	private static final String NCOBRATOTAL_TAG = "NCOBRATOTAL";
	private static final String NDIASATRASO_TAG = "NDIASATRASO";
	private static final String NDIASINICIALCDP_TAG = "NDIASINICIALCDP";
	private static final String NDIASFINALCDP_TAG = "NDIASFINALCDP";
	private static final String IDENTRADACDP_TAG = "IDENTRADACDP";
	
	private static final String NDISKSIZE_TAG = "NDISKSIZE";
	private static final String NMEMORYSIZE_TAG = "NMEMORYSIZE";
	private static final String NARCHITECTURE_TAG = "NARCHITECTURE";
	private static final String NMAJOR_TAG = "NMAJOR";
	private static final String NMINOR_TAG = "NMINOR";
	private static final String NBUILD_TAG = "NBUILD";
	private static final String NLEVEL_TAG = "NLEVEL";
	private static final String CBRCLIENTENEGOCIO_TAG = "CBRCLIENTENEGOCIO";
	private static final String CBRSOLICITACAOPRAZO_TAG = "CBRSOLICITACAOPRAZO";
	private static final String CLIENTEPRAZAO_TAG = "CLIENTEPRAZAO";
	private static final String CBREVIDENCIAADESAO_TAG = "CBREVIDENCIAADESAO";
	private static final String CBRCLIENTEADESAO_TAG = "CBRCLIENTEADESAO";
	private static final String CBRCLIENTECOBPRAZAO_TAG = "CBRCLIENTECOBPRAZAO";
	private static final String CBRCLIENTEADESAOPRAZAO_TAG = "CBRCLIENTEADESAOPRAZAO";
	private static final String HDOP_TAG = "HDOP";
	private static final String NFATORADF_TAG = "NFATORADF";
	private static final String NMOTIVONAOADESAO_TAG = "NMOTIVONAOADESAO";

	private static final String BPACOTEDADOS_TAG = "BPACOTEDADOS";
	private static final String BCONCLUSAO_TAG = "BCONCLUSAO";
	private static final String DDATA_TAG = "DDATA";
	private static final String CBRNOVAMENSAGEM_TAG = "CBRNOVAMENSAGEM";
	private static final String NCODIGOSUBTIPO_TAG = "NCODIGOSUBTIPO";
	private static final String BINDTIPOEVIDENCIA_TAG = "BINDTIPOEVIDENCIA";
	private static final String BINSCRICAOESTADUALALTERADO_TAG = "BINSCRICAOESTADUALALTERADO";
	private static final String BCODIGOCATEGORIAVAREJOALTERADO_TAG = "BCODIGOCATEGORIAVAREJOALTERADO";
	private static final String BCOMPLEMENTOALTERADO_TAG = "BCOMPLEMENTOALTERADO";
	private static final String BCODIGOBAIRROALTERADO_TAG = "BCODIGOBAIRROALTERADO";
	private static final String BCODIGOCIDADEALTERADO_TAG = "BCODIGOCIDADEALTERADO";
	private static final String BENDERECOALTERADO_TAG = "BENDERECOALTERADO";
	private static final String BEMAILALTERADO_TAG = "BEMAILALTERADO";
	private static final String BPRECODESAFIO_TAG = "BPRECODESAFIO";
	private static final String BPRECOPONTUAL_TAG = "BPRECOPONTUAL";
	private static final String BRETIRA_TAG = "BRETIRA";
	private static final String BTELEFONEALTERADO_TAG = "BTELEFONEALTERADO";
	private static final String BUSALIMITEPREAPROV_TAG = "BUSALIMITEPREAPROV";
	private static final String BFORAROTAVENDACERTA_TAG = "BFORAROTAVENDACERTA";

	private static final String BFAXALTERADO_TAG = "BFAXALTERADO";
	private static final String BNOMEALTERADO_TAG = "BNOMEALTERADO";
	private static final String BDESCHABILITADOFORAROTA_TAG = "BDESCHABILITADOFORAROTA";
	private static final String COLETAEVIDENCIAOBRIGATORIA_TAG = "COLETAEVIDENCIAOBRIGATORIA";
	private static final String BINADIMPLENTE_TAG = "BINADIMPLENTE";
	private static final String BDESCHABILITADO_TAG = "BDESCHABILITADO";

	private static final String BCODIGOUFALTERADO_TAG = "BCODIGOUFALTERADO";
	private static final String BCNPJCPFALTERADO_TAG = "BCNPJCPFALTERADO";
	private static final String DTHORAINICIO_TAG = "DTHORAINICIO";
	/**
	 * Uses "INI" and pairs with DTFIMDESLOC, as DTINIPDV pairs with DTFIMPDV. DTINICIOPESQUISA and
	 * DTHORAINICIO instead spell out "INICIO". The spellings are not interchangeable.
	 */
	private static final String DTINIDESLOC_TAG = "DTINIDESLOC";
	private static final String CBRCLIENTEENDERECO_TAG = "CBRCLIENTEENDERECO";
	private static final String DTFIMDESLOC_TAG = "DTFIMDESLOC";
	private static final String BCODIGOFORMAPAGAMENTOALTERADO_TAG = "BCODIGOFORMAPAGAMENTOALTERADO";
	private static final String BCOLETADO_TAG = "BCOLETADO";
	private static final String DTINIPDV_TAG = "DTINIPDV";
	private static final String DTFIMPDV_TAG = "DTFIMPDV";
	private static final String CBRINVESTIMENTO_TAG = "CBRINVESTIMENTO";
	private static final String CBRPRODUTOSFEEDBACKVENDACERTA_TAG = "CBRPRODUTOSFEEDBACKVENDACERTA";
	private static final String BCEPALTERADO_TAG = "BCEPALTERADO";
	private static final String BATUALIZACAOCADASTRALREALIZADA_TAG = "BATUALIZACAOCADASTRALREALIZADA";
	private static final String NINSCRICAOESTADUAL_TAG = "NINSCRICAOESTADUAL";
	private static final String BATUALIZATELEFONE_TAG = "BATUALIZATELEFONE";
	private static final String BATUALIZACAOCADASTRAL_TAG = "BATUALIZACAOCADASTRAL";
	private static final String NCODIGOBAIRRO_TAG = "NCODIGOBAIRRO";
	private static final String NCEP_TAG = "NCEP";
	private static final String BRESPOSTA_TAG = "BRESPOSTA";
	private static final String NCNPJCPF_TAG = "NCNPJCPF";
	/**
	 * "NCODPRODUTO" and "NCODIGOPRODUTO" (NCODIGOPRODUTO_TAG) are different strings. Both exist,
	 * so neither can be renamed to the other.
	 */
	private static final String NCODPRODUTO_TAG = "NCODPRODUTO";
	/**
	 * This value and the next two contain underscores as part of the string itself, like
	 * DTGPS_HORARIO_DESLIGADO. An underscore in a value is not a separator.
	 */
	private static final String DIAS_INCREMENTO_TAG = "DIAS_INCREMENTO";
	private static final String CODIGO_INCREMENTO_TAG = "CODIGO_INCREMENTO";
	private static final String ID_ACEITE_INCREMENTO_TAG = "ID_ACEITE_INCREMENTO";
	private static final String BPESQUISAFECHADA_TAG = "BPESQUISAFECHADA";
	private static final String NCODTABELANAOADERIDO_TAG = "NCODTABELANAOADERIDO";
	private static final String NDESCAUT_TAG = "NDESCAUT";
	private static final String NDESCONTO_TAG = "NDESCONTO";
	private static final String NCODTABELAADERIDO_TAG = "NCODTABELAADERIDO";
	private static final String NDESCALG_TAG = "NDESCALG";
	private static final String NDESCALGDISPONIVEL_TAG = "NDESCALGDISPONIVEL";
	private static final String NCODACAOFIXO_TAG = "NCODACAOFIXO";
	private static final String NCODACAOPERC_TAG = "NCODACAOPERC";
	private static final String JUSTIFICATIVAMOTIVADOR_TAG = "JUSTIFICATIVAMOTIVADOR";
	private static final String NMOTIVONP_TAG = "NMOTIVONP";
	private static final String CODIGOMOTIVADOR_TAG = "CODIGOMOTIVADOR";
	private static final String NFREQUENCY_TAG = "NFREQUENCY";
	private static final String NBATTERYLIFEPERCENT_TAG = "NBATTERYLIFEPERCENT";
	private static final String NORDEMVISITA_TAG = "NORDEMVISITA";
	private static final String CBRPEDIDOITEM_TAG = "CBRPEDIDOITEM";
	private static final String NEMBALAGEM_TAG = "NEMBALAGEM";
	private static final String NAREA_TAG = "NAREA";
	private static final String DTEMISSAOPEDIDO_TAG = "DTEMISSAOPEDIDO";
	private static final String BAVALIACAOVENDACERTAOK_TAG = "BAVALIACAOVENDACERTAOK";
	private static final String DTMANUTENCAO_TAG = "DTMANUTENCAO";
	private static final String NCODIGOVIAGEM_TAG = "NCODIGOVIAGEM";
	private static final String NCODIGOOPCAO_TAG = "NCODIGOOPCAO";
	private static final String CBRSOLICITACAONEGOCIACAOCDP_TAG = "CBRSOLICITACAONEGOCIACAOCDP";
	private static final String CBRPEDIDO_TAG = "CBRPEDIDO";
	private static final String NCODIGOPEDIDOBONIFICACAO_TAG = "NCODIGOPEDIDOBONIFICACAO";
	/**
	 * "NCODIGOADES" is a prefix of "NCODIGOADESAO" (NCODIGOADESAO_TAG). Both are kept as separate
	 * values.
	 */
	private static final String NCODIGOADES_TAG = "NCODIGOADES";
	private static final String NCODIGOPRODUTO_TAG = "NCODIGOPRODUTO";
	/**
	 * Differs from the next constant by one letter: "DIA" here, "DIAS" there.
	 */
	private static final String NCODIGODIAVISITA_TAG = "NCODIGODIAVISITA";
	private static final String NCODIGODIASVISITA_TAG = "NCODIGODIASVISITA";
	/**
	 * "DTPEDIDO" is a prefix of "DTPEDIDOPDA" (DTPEDIDOPDA_TAG).
	 */
	private static final String DTPEDIDO_TAG = "DTPEDIDO";
	private static final String HRPEDIDO_TAG = "HRPEDIDO";
	private static final String NCODIGOEMPRESA_TAG = "NCODIGOEMPRESA";
	private static final String NCODIGOPEDIDO_TAG = "NCODIGOPEDIDO";
	private static final String NEMPTITULO_TAG = "NEMPTITULO";
	private static final String NFILTITULO_TAG = "NFILTITULO";
	private static final String NBATERIA_TAG = "NBATERIA";
	private static final String NCODIGOCOMBO_TAG = "NCODIGOCOMBO";
	private static final String NCODIGOTROCA_TAG = "NCODIGOTROCA";
	private static final String NCODIGOPEDIDOORIGEMCOMBO_TAG = "NCODIGOPEDIDOORIGEMCOMBO";
	private static final String NCODIGOTIPOPRODUTO_TAG = "NCODIGOTIPOPRODUTO";
	private static final String CBRLOGVISITAVDI_TAG = "CBRLOGVISITAVDI";
	private static final String DTDATAVISITA_TAG = "DTDATAVISITA";
	private static final String CBRPRECADASTRO_TAG = "CBRPRECADASTRO";
	private static final String CBRRESPOSTAS_TAG = "CBRRESPOSTAS";
	private static final String CBRRESPOSTAEXECUCAO_TAG = "CBRRESPOSTAEXECUCAO";
	private static final String NDIAVISITA_TAG = "NDIAVISITA";
	private static final String CBRADERIDO_TAG = "CBRADERIDO";
	private static final String NCODIGOPEDIDOPRINCIPAL_TAG = "NCODIGOPEDIDOPRINCIPAL";
	private static final String CBRRESPOSTASMULTIPLAESCOLHA_TAG = "CBRRESPOSTASMULTIPLAESCOLHA";
	private static final String CBRLEITURAMENSAGEM_TAG = "CBRLEITURAMENSAGEM";
	private static final String CBRMANUTENCAOFOCO_TAG = "CBRMANUTENCAOFOCO";
	private static final String CBRMANUTENCAOFOCOITEM_TAG = "CBRMANUTENCAOFOCOITEM";
	private static final String NCODIGOTABELAFOCO_TAG = "NCODIGOTABELAFOCO";
	private static final String CBRATRIBUTOSPDV_TAG = "CBRATRIBUTOSPDV";
	private static final String NCODIGOMANIFESTACAO_TAG = "NCODIGOMANIFESTACAO";
	private static final String NCODIGOOPERACAO_TAG = "NCODIGOOPERACAO";
	/**
	 * "NCODIGO" is a prefix of every other NCODIGO... value in this class. It matches only under
	 * whole-string comparison.
	 */
	private static final String NCODIGO_TAG = "NCODIGO";
	private static final String NCODIGOCLIENTE_TAG = "NCODIGOCLIENTE";
	private static final String BFORAROTA_TAG = "BFORAROTA";
	private static final String DTCONCLUSAO_TAG = "DTCONCLUSAO";
	private static final String NCODIGOCIDADE_TAG = "NCODIGOCIDADE";
	private static final String DTHORAFIM_TAG = "DTHORAFIM";
	private static final String BPESQUISAFOTO_TAG = "BPESQUISAFOTO";
	private static final String DTINICIOPESQUISA_TAG = "DTINICIOPESQUISA";
	private static final String DTFIMPESQUISA_TAG = "DTFIMPESQUISA";
	private static final String NCODIGOADESAO_TAG = "NCODIGOADESAO";
	private static final String DTABERTURA_TAG = "DTABERTURA";
	private static final String CBRLOGCOLETATTCFOTO_TAG = "CBRLOGCOLETATTCFOTO";

	/**
	 * This block is in alphabetical order by value. No two constants in the class share a value; a
	 * repeated field name fails to compile, but a repeated value would not. Checking the sorted
	 * position before adding helps spot duplicates.
	 */
	private static final String BADERIDO_TAG = "BADERIDO";
	private static final String BALGORITMO_TAG = "BALGORITMO";
	private static final String BALIZADO_TAG = "BALIZADO";
	private static final String BANALSFOCOAD_TAG = "BANALSFOCOAD";
	private static final String BASSOCBEACON_TAG = "BASSOCBEACON";
	private static final String BATRIBUIDO_TAG = "BATRIBUIDO";
	private static final String BBLOQUEIA_TAG = "BBLOQUEIA";
	private static final String BCLIENTEDIADEFAULT_TAG = "BCLIENTEDIADEFAULT";
	private static final String BCRITICASUG_TAG = "BCRITICASUG";
	private static final String BTIMEOUT_TAG = "BTIMEOUT";
	private static final String CBRADESAOFOCO_TAG = "CBRADESAOFOCO";
	private static final String CBRAGENDAMENTOEXCLUIDO_TAG = "CBRAGENDAMENTOEXCLUIDO";
	private static final String CBRFEEDBACKVENDACERTA_TAG = "CBRFEEDBACKVENDACERTA";
	private static final String CODIGOASSOCIACAO_TAG = "CODIGOASSOCIACAO";
	private static final String DTADESAO_TAG = "DTADESAO";
	private static final String DTAGENDAMENTO_TAG = "DTAGENDAMENTO";
	private static final String DTGPS_HORARIO_DESLIGADO_TAG = "DTGPS_HORARIO_DESLIGADO";
	private static final String DTLEITURA_TAG = "DTLEITURA";
	private static final String DTMENSAGEM_TAG = "DTMENSAGEM";
	private static final String DTPEDIDOPDA_TAG = "DTPEDIDOPDA";
	private static final String EMISSAOBOLETOCLIENTE_TAG = "EMISSAOBOLETOCLIENTE";
	private static final String EMISSAOBOLETOTITULO_TAG = "EMISSAOBOLETOTITULO";
	private static final String FLASHCARDS_TAG = "FLASHCARDS";
	private static final String NCLIENTE_TAG = "NCLIENTE";
	private static final String NCODGRUPOPERFIL_TAG = "NCODGRUPOPERFIL";
	private static final String NCODIGOFAMILIAEMBALAGEM_TAG = "NCODIGOFAMILIAEMBALAGEM";
	private static final String NCODIGOFUNCAO_TAG = "NCODIGOFUNCAO";
	private static final String NCODIGOGRUPO_TAG = "NCODIGOGRUPO";
	private static final String NCODIGOMARCA_TAG = "NCODIGOMARCA";
	private static final String NCODIGOMATERIAL_TAG = "NCODIGOMATERIAL";
	private static final String NCODIGOMENSAGEM_TAG = "NCODIGOMENSAGEM";
	private static final String NCODIGOMOTIVOAVULSA_TAG = "NCODIGOMOTIVOAVULSA";
	private static final String NCODIGONAOLEITURA_TAG = "NCODIGONAOLEITURA";
	private static final String NCODIGOPDV_TAG = "NCODIGOPDV";
	private static final String NCODIGOPEDIDOORIGEMVASILHAME_TAG = "NCODIGOPEDIDOORIGEMVASILHAME";
	private static final String NCODIGOPERGUNTA_TAG = "NCODIGOPERGUNTA";
	private static final String NCODIGOPESQUISA_TAG = "NCODIGOPESQUISA";
	private static final String NCODIGOPILAR_TAG = "NCODIGOPILAR";
	private static final String NCODIGORESPOSTA_TAG = "NCODIGORESPOSTA";
	/**
	 * "NCODIGOTIPO" is a prefix of "NCODIGOTIPOPRODUTO". Likewise "NCODIGOMOTIVO" is a prefix of
	 * "NCODIGOMOTIVOAVULSA".
	 */
	private static final String NCODIGOTIPO_TAG = "NCODIGOTIPO";
	private static final String NCODIGOVASILHAME_TAG = "NCODIGOVASILHAME";
	private static final String NCPF_TAG = "NCPF";
}
