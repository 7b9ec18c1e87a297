/*
 * Produces the seller's descarga: an XML file whose header declares ISO-8859-1, stored under the
 * external storage's vendas/descarga folder and named after the seller code, which gerarDescarga
 * then zips beside it. descarregarXml opens one buffered stream, writes the header and the SIV
 * root, and calls the section writers in a fixed order. Each writer queries its repositories,
 * builds text in a StringBuilder with the append helpers and writes the bytes; per-client sections
 * share one builder that escreverDadosCliente writes and clears after every client.
 * configuracaoSistema is loaded in the constructor, two repository fields are assigned in
 * descarregarXml before any writer runs, and comodatoHelper is replaced by each client's order
 * writer and read by the comodato writer that follows it. Clients without GCAD sync are left out
 * of the client and visit-control sections, and they raise the flag that gerarDescarga returns.
 */
package br.com.tortara.vendas.controller;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.SparseArray;
import android.util.SparseIntArray;
import br.com.tortara.vendas.apresentacao.models.ClienteInformacoes;
import br.com.tortara.vendas.apresentacao.models.ClienteTelefone;
import br.com.tortara.vendas.apresentacao.models.GrupoProdutoCreditoAntecipadoAdesao;
import br.com.tortara.vendas.apresentacao.models.PesquisaThomasPesquisaRealizada;
import br.com.tortara.vendas.apresentacao.models.PesquisaThomasRespostaDescarga;
import br.com.tortara.vendas.carga.Codec;
import br.com.tortara.vendas.domain.AcaoAplicadaProduto;
import br.com.tortara.vendas.domain.AdesaoFoco;
import br.com.tortara.vendas.domain.AdesaoPrazaoDescarga;
import br.com.tortara.vendas.domain.ClienteDescarga;
import br.com.tortara.vendas.domain.ClienteTituloAberto;
import br.com.tortara.vendas.domain.ConfiguracaoSistema;
import br.com.tortara.vendas.domain.ControleAuditoriaComodato;
import br.com.tortara.vendas.domain.ControleVisita;
import br.com.tortara.vendas.domain.ExtratoPrazao100;
import br.com.tortara.vendas.domain.HistoricoProduto;
import br.com.tortara.vendas.domain.Investimento;
import br.com.tortara.vendas.domain.ItemPedido;
import br.com.tortara.vendas.domain.ManutencaoPdvFoco;
import br.com.tortara.vendas.domain.MensagemVendedorInterno;
import br.com.tortara.vendas.domain.MotivoNaoPesquisa;
import br.com.tortara.vendas.domain.NaturezaOperacao;
import br.com.tortara.vendas.domain.NegociacaoCdp;
import br.com.tortara.vendas.domain.Pedido;
import br.com.tortara.vendas.domain.PesquisaThomasControleRespostaExtra;
import br.com.tortara.vendas.domain.PesquisaThomasFotoRespostaEdicao;
import br.com.tortara.vendas.domain.PesquisaThomasResposta;
import br.com.tortara.vendas.domain.PreCadastroCliente;
import br.com.tortara.vendas.domain.PreCriticaComodatoLog;
import br.com.tortara.vendas.domain.RespostaPesquisaExecucao;
import br.com.tortara.vendas.domain.SolicitacaoComodato;
import br.com.tortara.vendas.domain.SolicitacaoNovoTitulo;
import br.com.tortara.vendas.domain.SolicitacaoPrazo;
import br.com.tortara.vendas.domain.comodato2.SolicitacaoComodatoProduto;
import br.com.tortara.vendas.domain.nge.AtributoDescargaNge;
import br.com.tortara.vendas.domain.nge.RespostaDescargaNge;
import br.com.tortara.vendas.domain.pesquisaMaisVolume.RespostaMaisVolume;
import br.com.tortara.vendas.domain.valoresvalidos.PesquisaThomasLogColetaTTC;
import br.com.tortara.vendas.domain.valoresvalidos.TipoIncrementoVencimento;
import br.com.tortara.vendas.domain.valoresvalidos.TipoOrigemHistoricoProduto;
import br.com.tortara.vendas.domain.valoresvalidos.TipoPedidoCreditoAntecipado;
import br.com.tortara.vendas.domain.valoresvalidos.TipoRespostaPesquisaThomas;
import br.com.tortara.vendas.domain.vdi2.LogVisitaVdi;
import br.com.tortara.vendas.domain.vdi2.VDI2Manifestacao;
import br.com.tortara.vendas.domain.vdi2.VDI2Mensagem;
import br.com.tortara.vendas.domain.vdi2.VDI2SubTipo;
import br.com.tortara.vendas.helper.ComodatoHelper;
import br.com.tortara.vendas.helper.FatorProdutoUtil;
import br.com.tortara.vendas.helper.GcadHelper;
import br.com.tortara.vendas.migracao.dao_impl.SurveyDaoImpl;
import br.com.tortara.vendas.migracao.database.AppDatabase;
import br.com.tortara.vendas.migracao.helper.AdesaoPrecoProdutoHelper;
import br.com.tortara.vendas.migracao.model.AdesaoPrecoProduto;
import br.com.tortara.vendas.migracao.model.AnswerFeedbackVendaCerta;
import br.com.tortara.vendas.migracao.model.AnswerFeedbackVendaCertaProduct;
import br.com.tortara.vendas.migracao.model.AnswerFeedbackVendaCertaRelationship;
import br.com.tortara.vendas.migracao.model.UploadItem;
import br.com.tortara.vendas.migracao.rules.AdesaoPrecoProdutoRules;
import br.com.tortara.vendas.migracao.rules.VendaAvulsaRules;
import br.com.tortara.vendas.migracao.shared.dao.SurveyDao;
import br.com.tortara.vendas.repositories.AdesaoFocoRepository;
import br.com.tortara.vendas.repositories.AuditoriaComodatoRepository;
import br.com.tortara.vendas.repositories.ClienteExecucaoRepository;
import br.com.tortara.vendas.repositories.ClienteIncrementoPrazoRepository;
import br.com.tortara.vendas.repositories.ClienteProdutoValorSugeridoRepository;
import br.com.tortara.vendas.repositories.ClienteRepository;
import br.com.tortara.vendas.repositories.ConfiguracaoSistemaRepository;
import br.com.tortara.vendas.repositories.ControleVisitaRepository;
import br.com.tortara.vendas.repositories.HistoricoProdutoRepository;
import br.com.tortara.vendas.repositories.IClienteExecucaoRepository;
import br.com.tortara.vendas.repositories.IClienteProdutoValorSugeridoRepository;
import br.com.tortara.vendas.repositories.IClienteRepository;
import br.com.tortara.vendas.repositories.IControleVisitaRepository;
import br.com.tortara.vendas.repositories.IHistoricoProdutoRepository;
import br.com.tortara.vendas.repositories.IManifestacaoRepository;
import br.com.tortara.vendas.repositories.INaturezaOperacaoRepository;
import br.com.tortara.vendas.repositories.INovoAjusteCreditoRepository;
import br.com.tortara.vendas.repositories.IPedidoRepository;
import br.com.tortara.vendas.repositories.IPesquisaNgeRepository;
import br.com.tortara.vendas.repositories.IPesquisaThomasRepository;
import br.com.tortara.vendas.repositories.IPrazao100Repository;
import br.com.tortara.vendas.repositories.IPreCriticaComodatoRepository;
import br.com.tortara.vendas.repositories.IProdutoRepository;
import br.com.tortara.vendas.repositories.ISolicitacaoComodatoRepository;
import br.com.tortara.vendas.repositories.ManifestacaoRepository;
import br.com.tortara.vendas.repositories.ManutencaoPdvFocoRepository;
import br.com.tortara.vendas.repositories.NaturezaOperacaoRepository;
import br.com.tortara.vendas.repositories.NovoAjusteCreditoRepository;
import br.com.tortara.vendas.repositories.PedidoRepository;
import br.com.tortara.vendas.repositories.PesquisaMaisVolumeRepository;
import br.com.tortara.vendas.repositories.PesquisaNgeRepository;
import br.com.tortara.vendas.repositories.PesquisaThomasRepository;
import br.com.tortara.vendas.repositories.Prazao100Repository;
import br.com.tortara.vendas.repositories.PreCadastroClienteRepository;
import br.com.tortara.vendas.repositories.PreCriticaComodatoRepository;
import br.com.tortara.vendas.repositories.ProdutoRepository;
import br.com.tortara.vendas.repositories.RespostaExecucaoRepository;
import br.com.tortara.vendas.repositories.SolicitacaoComodatoRepository;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;
import br.com.tortara.vendas.utils.Aparelho;
import br.com.tortara.vendas.utils.AparelhoInformacoesProcessador;
import br.com.tortara.vendas.utils.CollectionUtils;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.DiaSemana;
import br.com.tortara.vendas.utils.NumberUtils;
import br.com.tortara.vendas.utils.StringUtils;
import org.json.JSONException;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Builds the descarga XML file for the current vendedor: an XML header, a SIV root element, and
 * one section per kind of pending data, each written straight to a shared output stream.
 *
 * Builds the tag-delimited sections of the descarga output. Each escrever method assembles its
 * part in a StringBuilder and hands bytes to the caller's stream, which it never closes.
 *
 * Builds the XML fragments of the download (descarga) per client. Most methods append to a
 * caller's StringBuilder, and the collection ones write straight to the output stream.
 *
 * Writes a client's descarga data as tagged blocks into a caller-supplied StringBuilder. Every
 * writer only appends, so the order of calls fixes the order of blocks in the output.
 *
 * Builds the descarga text for a client as nested tags appended to a caller-supplied
 * StringBuilder: orders with their items, Prazao adhesion and refusal records, and internal seller
 * messages.
 */
public class DescargaHelper
{
	/*
	 * The *_TAG constants are private, and each value is spelled exactly as its constant's name
	 * without the "_TAG" suffix, for example NCEP_TAG holds "NCEP". Keep that rule when adding one.
	 * All values are upper case, so any case-sensitive comparison must use the same case. Because the
	 * fields are private, a changed value can only have an effect through code inside this class.
	 */
	// Constantes
	private static final String CBRRESPOSTAMANIFESTACAOVDI_TAG = "CBRRESPOSTAMANIFESTACAOVDI";
	private static final String CBRMENSAGEMVDI_TAG = "CBRMENSAGEMVDI";
    private static final String NCODIGOMOTIVO_TAG = "NCODIGOMOTIVO";
    private static final String NCODIGOCATEGORIAVAREJO_TAG = "NCODIGOCATEGORIAVAREJO";
    private static final String NCODIGOFORMAPAGAMENTO_TAG = "NCODIGOFORMAPAGAMENTO";

	private static final String NCNPJ_TAG = "NCNPJ";
	private static final String NCA_TAG = "NCA";
	private static final String BPERMITEPEDIDOARMAZENADO_TAG = "BPERMITEPEDIDOARMAZENADO";
	private static final String CBRFUNCAOLOG_TAG = "CBRFUNCAOLOG";
	private static final String CBRFUNCAO_TAG = "CBRFUNCAO";

    private static final String CBRMANIFESTACAOPDV_TAG = "CBRMANIFESTACAOPDV";
    private static final String CBRMANIFESTACAOVDE_TAG = "CBRMANIFESTACAOVDE";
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
	private static final String NCODPRODUTO_TAG = "NCODPRODUTO";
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
	private static final String NCODIGOADES_TAG = "NCODIGOADES";
	private static final String NCODIGOPRODUTO_TAG = "NCODIGOPRODUTO";
	private static final String NCODIGODIAVISITA_TAG = "NCODIGODIAVISITA";
	private static final String NCODIGODIASVISITA_TAG = "NCODIGODIASVISITA";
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
	private static final String NCODIGOTIPO_TAG = "NCODIGOTIPO";
	private static final String NCODIGOVASILHAME_TAG = "NCODIGOVASILHAME";
	private static final String NCPF_TAG = "NCPF";

    /**
     * Computes the collected TTC value that escreverDadosAdesaoTTC sends as NVALORTTCCOLETADO for
     * each adhered product.
     */
    private AdesaoPrecoProdutoHelper helper = new AdesaoPrecoProdutoHelper();
    /**
     * Null until descarregarXml assigns it. escreverDadosAdesaoFoco, escreverDadosManutencaoFoco
     * and getLogColetaTTC all dereference it, so those writers work only after descarregarXml has
     * set it.
     */
    private IControleVisitaRepository controleVisitaRepository;
    /**
     * Checks, per order item, whether the client and product pair is a loose (avulsa) sale. When
     * that project is active, the standard-quantity conversion is applied to the item before its
     * tags are written.
     */
    private VendaAvulsaRules vendaAvulsaRules = new VendaAvulsaRules();
    /**
     * Fatores de unidade por produto. Left null here and never assigned in this class.
     */
    private SparseIntArray fatoresProdutos = null;
    /**
     * Supplies the package manager for the version tag and the application context for the upload
     * database read by escreverDadosAdesaoTtcFotos.
     */
    private Activity activity;
    /**
     * Assigned in descarregarXml. getFatorUnidadeProduto hands it to FatorProdutoUtil while orders
     * are being split, so splitting needs descarregarXml to have run first.
     */
    private IProdutoRepository produtoRepository;
    /**
     * When comodato 2 with order link is active, escreverDadosClientePedidos replaces it for each
     * client, and escreverDadosClienteInvestimentoComodato reads it right after for that same
     * client. That is why the order writer is called before the investment writer. It stays null
     * when the feature is off, because only the order writer assigns it.
     */
    private ComodatoHelper comodatoHelper;
    /**
     * Connection given by the caller. It is used to build repositories and by the telephone writer
     * when no cadastro record exists; this class never closes it.
     */
    private ConectorWebBD conector;

    /**
     * Loaded once in the constructor and read by most writers for flags, seller data and route
     * dates. The title writers and the order writer fetch the configuration again from
     * ContextoController instead of using this field.
     */
    private ConfiguracaoSistema configuracaoSistema;
    /**
     * Starts false for every new helper; escreverDadosCliente sets it to true when it skips a
     * client not yet synced with GCAD.
     */
    private boolean temPDVsNaoSincGCAD;

    /**
     * Tag names declared among the instance fields follow the same naming rule as the constant
     * block above.
     */
    private static final String QUANTIDADE_RESET_TAG = "QUANTIDADE_RESET";
    private static final String NQUANTIDADE_TAG = "NQUANTIDADE";
    private static final String NQUANTIDADEAVULSA_TAG = "NQUANTIDADEAVULSA";
    private static final String NVALORUNITARIO_TAG = "NVALORUNITARIO";

    private static final String NPRECOVENDA_TAG = "NPRECOVENDA";
    private static final String NQUANTIDADEPRODUTO_TAG = "NQUANTIDADEPRODUTO";
    private static final String NQUANTIDADETROCA_TAG = "NQUANTIDADETROCA";
    private static final String NREVENDA_TAG = "NREVENDA";

    private static final String NPRECOCHEIO_TAG = "NPRECOCHEIO";
    private static final String NPERCENTUALDESCONTO_TAG = "NPERCENTUALDESCONTO";
    private static final String NVALSUGERIDO_TAG = "NVALSUGERIDO";
    private static final String NVALORCZ_TAG = "NVALORCZ";

    private static final String NVALORDESCONTO_TAG = "NVALORDESCONTO";
    private static final String NVALORME_TAG = "NVALORME";
    private static final String NVALORREAL_TAG = "NVALORREAL";

    private static final String NTOTALDESCONTO_TAG = "NTOTALDESCONTO";
    private static final String NSTATUS_TAG = "NSTATUS";
    private static final String SCODIGOAS_TAG = "SCODIGOAS";
    private static final String SCODIGOORIGEM_TAG = "SCODIGOORIGEM";
    private static final String SCODIGOORIGEMAVULSA_TAG = "SCODIGOORIGEMAVULSA";
    private static final String SCODIGOFOTO_TAG = "SCODIGOFOTO";
    private static final String SCODIGOBARRAPDV_TAG = "SCODIGOBARRAPDV";
    private static final String SCODIGOBARRAMATERIAL_TAG = "SCODIGOBARRAMATERIAL";

    private static final String NVALORADF_TAG = "NVALORADF";

    private static final String NTTCCOLETA_TAG = "NTTCCOLETA";
    private static final String NVALORTTCCOLETADO_TAG = "NVALORTTCCOLETADO";
    private static final String NVALORTTCADERIDO_TAG = "NVALORTTCADERIDO";
    private static final String NVALORTTVADERIDO_TAG = "NVALORTTVADERIDO";
    private static final String NVALORTTVNAOADERIDO_TAG = "NVALORTTVNAOADERIDO";
    private static final String VMULTA_TAG = "VMULTA";
    private static final String VJUROS_TAG = "VJUROS";
    private static final String VTITULOCORRIGIDO_TAG = "VTITULOCORRIGIDO";
    private static final String SMENSAGEMVDI_TAG = "SMENSAGEMVDI";
    private static final String STYPE_TAG = "STYPE";
    private static final String SCODSTATUS_TAG = "SCODSTATUS";

    private static final String NTYPE_TAG = "NTYPE";
    private static final String TYPEFIX_TAG = "TYPEFIX";
    private static final String NSTATUSADESAO_TAG = "NSTATUSADESAO";
    private static final String SLATITUDEADESAO_TAG = "SLATITUDEADESAO";
    private static final String SLONGITUDEADESAO_TAG = "SLONGITUDEADESAO";
    private static final String NRELACIONAMENTOCOMODATOVENDA_TAG = "NRELACIONAMENTOCOMODATOVENDA";
    private static final String NRELACIONAMENTOVENDACOMODATO_TAG = "NRELACIONAMENTOVENDACOMODATO";
    private static final String NSEQUENCIASOLICVDE_TAG = "NSEQUENCIASOLICVDE";
    private static final String NVALORSUGESTAO_TAG = "NVALORSUGESTAO";
    private static final String NVALORTOTAL_TAG = "NVALORTOTAL";
    private static final String SVENDOR_TAG = "SVENDOR";
    private static final String SPROCESSOR_TAG = "SPROCESSOR";
    private static final String SGRUPOMATERIAL_TAG = "SGRUPOMATERIAL";
    private static final String SPLATFORM_TAG = "SPLATFORM";
    private static final String SPROCESSORNAME_TAG = "SPROCESSORNAME";
    private static final String SPROCESSORCORE_TAG = "SPROCESSORCORE";
    private static final String SMENSAGEM_TAG = "SMENSAGEM";
    private static final String SNUMERO_TAG = "SNUMERO";
    private static final String SRAZAOSOCIAL_TAG = "SRAZAOSOCIAL";
    private static final String SENDERECO_TAG = "SENDERECO";
    private static final String SCOMPLEMENTO_TAG = "SCOMPLEMENTO";
    private static final String SCODIGOUF_TAG = "SCODIGOUF";
    private static final String SFAX_TAG = "SFAX";
    private static final String SEMAIL_TAG = "SEMAIL";
    private static final String SEMISSAO_TAG = "SEMISSAO";
    private static final String SVENCIMENTO_TAG = "SVENCIMENTO";
    private static final String SCOMENTARIO_TAG = "SCOMENTARIO";
    private static final String SCONCLUSAO_TAG = "SCONCLUSAO";
    private static final String SNOMEFOTO_TAG = "SNOMEFOTO";
    private static final String SHORAENTRADA_TAG = "SHORAENTRADA";
    private static final String SHORASAIDA_TAG = "SHORASAIDA";
    private static final String TPNEGOCIACAOCDP_TAG = "TPNEGOCIACAOCDP";
    private static final String VPARCINICIALCDP_TAG = "VPARCINICIALCDP";
    private static final String VPARCOUTRASCDP_TAG = "VPARCOUTRASCDP";
    private static final String NPARCELASCDP_TAG = "NPARCELASCDP";
    private static final String PRJUROSCDP_TAG = "PRJUROSCDP";
    private static final String VLJUROSCDP_TAG = "VLJUROSCDP";
    private static final String PRMULTACDP_TAG = "PRMULTACDP";
    private static final String VLMULTACDP_TAG = "VLMULTACDP";
    private static final String PRJRSFUTUROSCDP_TAG = "PRJRSFUTUROSCDP";
    private static final String VLTARIFACDP_TAG = "VLTARIFACDP";
    private static final String TPAMORTIZACAOCDP_TAG = "TPAMORTIZACAOCDP";
    private static final String SEMAILCDP_TAG = "SEMAILCDP";
    private static final String SHORA_TAG = "SHORA";
    private static final String SCODIGOMINOR_TAG = "SCODIGOMINOR";
    private static final String SCODIGOMAJOR_TAG = "SCODIGOMAJOR";
    private static final String SCODIGOFAMILIAMATERIAL_TAG = "SCODIGOFAMILIAMATERIAL";
    private static final String SLATITUDE_TAG = "SLATITUDE";
    private static final String SLONGITUDE_TAG = "SLONGITUDE";
    private static final String SNOME_TAG = "SNOME";
    private static final String STELEFONE_TAG = "STELEFONE";
    private static final String NTELEFONE_TAG = "NTELEFONE";
    private static final String SCSDVERSION_TAG = "SCSDVERSION";
    private static final String TENTATIVAS_GPS_TAG = "TENTATIVAS_GPS";
    private static final String TEMPO_GPS_TAG = "TEMPO_GPS";
    private static final String SJUSTIFICATIVA_TAG = "SJUSTIFICATIVA";
    private static final String SOPERATINGSYSTEM_TAG = "SOPERATINGSYSTEM";
    private static final String VTITULOSORIGEM_TAG = "VTITULOSORIGEM";
    private static final String NSETOR_TAG = "NSETOR";
    private static final String NSEGMENTONGE_TAG = "NSEGMENTONGE";
    private static final String NTIPOSEGMENTO_TAG = "NTIPOSEGMENTO";
    private static final String NVALORDESAFIO_TAG = "NVALORDESAFIO";
    private static final String STIPOCADASTRAMENTO_TAG = "STIPOCADASTRAMENTO";
    private static final String SFORMASOLICITADA_TAG = "SFORMASOLICITADA";
    private static final String SPRAZOSOLICITADO_TAG = "SPRAZOSOLICITADO";
    private static final String NREVISION_TAG = "NREVISION";
    private static final String SSTATUS_TAG = "SSTATUS";
    private static final String VENDAPORTELEFONE_TAG = "VENDAPORTELEFONE";
    private static final String POCKETINFO_TAG = "POCKETINFO";
    private static final String NPONTOSVENDA_TAG = "NPONTOSVENDA";
    private static final String SCODIGOUUID_TAG = "SCODIGOUUID";
    private static final String SDEVICEID_TAG = "SDEVICEID";
    private static final String SDEVICEMODEL_TAG = "SDEVICEMODEL";
    private static final String SVERSAO_TAG = "SVERSAO";
    private static final String SSESSION_UUID_TAG = "SSESSION_UUID";
    private static final String SNOMETABELANAOADERIDO_TAG = "SNOMETABELANAOADERIDO";
    private static final String NPARCELA_TAG = "NPARCELA";
    private static final String SVALOR_TAG = "SVALOR";
    private static final String NPESQUISA_TAG = "NPESQUISA";
    private static final String NQTRESPOSTA_TAG = "NQTRESPOSTA";
    private static final String NPROXIMAPERGUNTA_TAG = "NPROXIMAPERGUNTA";
    private static final String NTITULO_TAG = "NTITULO";
    /**
     * Created in the constructor. escreverDadosFeedbackVendaCerta recreates it if it is ever null
     * before use.
     */
    private SurveyDao surveyDao;

    /**
     * Takes the configuration from the current ContextoController using the given connector. It
     * also clears the GCAD flag, so each helper instance reports skipped clients only for its own
     * run.
     */
    public DescargaHelper(Activity activity, ConectorWebBD conector) {
        this.activity = activity;
        this.conector = conector;

        configuracaoSistema = ContextoController.getAtual().getConfiguracaoSistema(conector);
        temPDVsNaoSincGCAD = false;

        surveyDao = new SurveyDaoImpl();
    }

    /**
     * Writes <tag>value</tag> with no escaping, so free text must be prepared by the caller, as
     * the message writers do with StringUtils.transferirStrParaXml. StringBuilder.append(Object)
     * writes a null value as the text null; callers that must avoid that use trocarNulo or an
     * empty tag instead. Example: tag NCODIGO with value 42 gives <NCODIGO>42</NCODIGO>.
     */
    private void appendTagWithValue(StringBuilder sb, String tag, Object value) {
        appendOpenTag(sb, tag);
        sb.append(value);
        appendCloseTag(sb, tag);
    }

    /**
     * Java chooses this overload for int arguments. It converts with Integer.toString and then
     * produces the same text as the Object version, so both overloads give identical output for
     * numbers.
     */
    private void appendTagWithValue(StringBuilder sb, String tag, int value) {
        appendTagWithValue(sb, tag, Integer.toString(value));
    }

    /**
     * Writes an open and close pair with nothing between, <TAG></TAG>, whereas appendEmptyTag
     * writes the self-closing form. XML parsers read both as the same empty element.
     */
    private void appendTagWithNoValue(StringBuilder sb, String tag) {
        appendTagWithValue(sb, tag, "");
    }

    /**
     * Writes only <tag>. Each call must be matched by appendCloseTag with the same name, in nested
     * order, or the document is not well formed.
     */
    private void appendOpenTag(StringBuilder sb, String tag) {
        sb.append("<");
        sb.append(tag);
        sb.append(">");
    }

    /**
     * Writes </tag>, closing the most recent appendOpenTag of the same name.
     */
    private void appendCloseTag(StringBuilder sb, String tag) {
        sb.append("</");
        sb.append(tag);
        sb.append(">");
    }

    /**
     * Writes the self-closing <tag/>, used for fields with no value, such as the conclusion of an
     * open manifestation.
     */
    private void appendEmptyTag(StringBuilder sb, String tag) {
        sb.append("<");
        sb.append(tag);
        sb.append("/>");
    }

    /**
     * Writes the whole descarga XML and returns the file's absolute path. The folder comes from
     * the EXTERNAL_STORAGE environment variable; if that variable is missing, new File(null)
     * throws NullPointerException, which is logged and rethrown like every other failure here. On
     * any exception no path is returned, and whatever bytes were already buffered are flushed when
     * the streams close.
     */
    private String descarregarXml() throws Exception {
        String fileName;

        File externalStorageDirectory;

        try {
            externalStorageDirectory = new File(
                    System.getenv("EXTERNAL_STORAGE"));

            File folder = new File(externalStorageDirectory.getAbsolutePath()
                    + "/vendas/descarga/");

            // mkdirs also returns false when the folder already exists, so this is only a warning.
            // It also creates the vendas folder when that is missing.
            if (!folder.mkdirs())
                Timber.w("Pasta " + folder + " não foi criada");
            // The file name uses the seller code passed through StringUtils.zerosEsquerda with
            // width 6. gerarDescarga builds the zip name in the same way, so the two must stay in
            // step.
            String vendedor = StringUtils.zerosEsquerda(configuracaoSistema.getVendedor().getCodigo(), 6);

            // FileOutputStream without the append flag truncates, so each run replaces the
            // previous file for the same seller.
            fileName = folder.getAbsolutePath() + "/"
                    + vendedor + ".xml";
        } catch (Exception e) {
            Timber.e(e, "Erro ao efetuar descarga");
            throw e;
        }

        try {
            // try-with-resources closes the buffered stream and then the file stream, so buffered
            // bytes reach the file even when a writer throws midway through the sections.
            try (
                    FileOutputStream fos = new FileOutputStream(fileName);
                    BufferedOutputStream bos = new BufferedOutputStream(fos)) {

                // The header and root tags are plain ASCII, so the no-argument getBytes gives the
                // same bytes under the platform default charset as under the ISO-8859-1 the header
                // declares.
                String xmlHeader = "<?xml version=\"1.0\" encoding=\"iso-8859-1\"?>";
                String siv = "<SIV>";

                byte[] xmlHeaderBytes = xmlHeader.getBytes();
                bos.write(xmlHeaderBytes);

                byte[] sivBytes = siv.getBytes();
                bos.write(sivBytes);

                // These repositories are kept in fields rather than locals because
                // getFatorUnidadeProduto, getLogColetaTTC and the foco writers read them later.
                // They must be assigned before the first writer call.
                produtoRepository = new ProdutoRepository(conector);
                controleVisitaRepository = new ControleVisitaRepository(conector);
                ISolicitacaoComodatoRepository solicitacaoComodatoRepository = new SolicitacaoComodatoRepository(conector);

                List<ControleVisita> controlesVisita;
                // Loaded once and passed to the client writer, the TTC photo log writer and the
                // visit-control writer, so all three see the same list in the same order.
                controlesVisita = controleVisitaRepository.listarTodos();

                // The ComodatoHelper counters are static, so they outlive any helper instance;
                // resetting them here makes every descarga start from the same base. Example: if
                // the last stored solicitation is 17, codigoSolicitacao starts at 18, codigoTemp
                // at 999 and codigoTempSolicitacao at 1.
                if (configuracaoSistema.isProjetoComodato2EAtivoVinculoPedido()) {
                    ComodatoHelper.codigoTemp = 999;
                    ComodatoHelper.codigoTempSolicitacao = 1;
                    ComodatoHelper.codigoSolicitacao = solicitacaoComodatoRepository.obterUltimaSolicitacao() + 1;
                }

                // Writers only append to bos, so this call order is the order of sections under
                // SIV. escreverDadosCliente also sets temPDVsNaoSincGCAD, which gerarDescarga
                // returns once this method completes.
                escreverDadosVendedor(bos);
                escreverInformacoesAparelho(bos);
                escreverDadosPreCadastro(bos, conector);
                escreverDadosCliente(bos, conector, controlesVisita);
                escreverDadosLogColetaTTC(bos, conector, controlesVisita);

                escreverDadosControleVisita(bos, conector, controlesVisita);

                escreverLogVisitaVdi(bos, conector);
                escreverDadosCargaDescarga(bos, conector);
                escreverDadosClienteTitulosSolicitados(bos, conector);
                escreverCobrancaPrazao(bos, conector);
                escreverSolicitacoesNovoAjustePrazo(bos, conector);
                // VDI 2 manifestations are written only when that feature is on; otherwise the
                // section is absent, not empty.
                if (configuracaoSistema.isManifestacaoVDI2()) {
                    escreverManifestacaoVDI2(bos, conector);
                }

                // The root is closed last. flush pushes any remaining buffered bytes before the
                // resources are closed.
                String finalTag = "</SIV>";
                byte[] finalTagBytes = finalTag.getBytes();
                bos.write(finalTagBytes);
                bos.flush();
            }
        } catch (Exception e) {
            Timber.e(e, "Erro ao efetuar descarga");
            throw e;
        }

        // This path is the only file that gerarDescarga compresses.
        return fileName;
    }

    /**
     * Writes one CBRLOGVISITAVDI per stored log, with the client code and the attempt time as
     * yyyy-MM-dd HH:mm:ss. When the list is empty nothing is written, not even an empty element.
     */
    private void escreverLogVisitaVdi(BufferedOutputStream bos, ConectorWebBD conector) throws IOException {
        //Montar lista
        List<LogVisitaVdi> logVisitaVdis = new ClienteRepository(conector).getLogVisitaVdi();

        if (CollectionUtils.isNotEmpty(logVisitaVdis)) {
            StringBuilder sb = new StringBuilder();

            for (LogVisitaVdi logVisitaVdi : logVisitaVdis) {
                appendOpenTag(sb, "CBRLOGVISITAVDI");

                appendTagWithValue(sb, "NCODIGOCLIENTE", logVisitaVdi.getCodigoCliente());
                appendTagWithValue(sb, "DTTENTATIVA", Data.formatarData(logVisitaVdi.getDataLog(), "yyyy-MM-dd HH:mm:ss"));

                appendCloseTag(sb, "CBRLOGVISITAVDI");
            }

            // String.getBytes with ISO-8859-1 replaces any character outside that charset with a
            // question mark, so the bytes match the encoding the header declares.
            byte[] mensagemStatus = sb.toString().getBytes(StandardCharsets.ISO_8859_1);
            bos.write(mensagemStatus);
        }
    }

    /**
     * Writes one CBRSOLICITACAOPRAZO per stored term request, with client, requested form,
     * requested term and justification. A null list returns without writing, and an empty list
     * writes zero bytes. Values are written as the repository returns them, with no escaping.
     */
    private void escreverSolicitacoesNovoAjustePrazo(BufferedOutputStream bos, ConectorWebBD conector) throws IOException {
        INovoAjusteCreditoRepository repo = new NovoAjusteCreditoRepository(conector);

        StringBuilder sb = new StringBuilder();

        List<SolicitacaoPrazo> requests = repo.carregarTodasAsSolicitacoes();

        if (requests == null) {
            return;
        }

        for (SolicitacaoPrazo req : requests) {
            appendOpenTag(sb, "CBRSOLICITACAOPRAZO");

            appendTagWithValue(sb, "NCODIGOCLIENTE", req.getCodCliete());
            appendTagWithValue(sb, "SFORMASOLICITADA", req.getFormaSolicidata());
            appendTagWithValue(sb, "SPRAZOSOLICITADO", req.getPrazoSolicitado());
            appendTagWithValue(sb, "SJUSTIFICATIVA", req.getJustificativa());

            appendCloseTag(sb, "CBRSOLICITACAOPRAZO");
        }

        byte[] bytes = sb.toString().getBytes(StandardCharsets.ISO_8859_1);

        bos.write(bytes);
    }

    /**
     * Created manifestations are written before received ones. Each part passes what it writes to
     * the repository's definirDescarregada as it goes.
     */
    private void escreverManifestacaoVDI2(BufferedOutputStream bos, ConectorWebBD conector) throws IOException {
        escreverManifestacaoVDI2Criada(bos, conector);
        escreverManifestacaoVDI2Recebida(bos, conector);

    }

    /**
     * Groups the received manifestations that still need descarga by PDV and writes, per PDV, a
     * CBRRESPOSTAMANIFESTACAOVDI. Each holds the manifestation code, its conclusion tags and only
     * the messages still pending. Messages and manifestations are passed to definirDescarregada
     * while the text is built, before this section's bytes are written to the stream.
     */
    private void escreverManifestacaoVDI2Recebida(BufferedOutputStream bos, ConectorWebBD conector) throws IOException {
        IManifestacaoRepository manifestacaoRepository = new ManifestacaoRepository(conector);
        List<VDI2Manifestacao> manifestacoes = manifestacaoRepository.carregarManifestacoesRecebidasDetalhadas();
        StringBuilder sb = new StringBuilder();

        // Only manifestations flagged by isDescargaNecessaria are grouped, so a PDV whose
        // manifestations are all discharged gets no element at all.
        Map<Integer, List<VDI2Manifestacao>> map = getManifestacoesNecessariasMap(manifestacoes);
        for (Map.Entry<Integer, List<VDI2Manifestacao>> entry : map.entrySet()) {
            appendOpenTag(sb, "CBRRESPOSTAMANIFESTACAOVDI");
            appendTagWithValue(sb, "NCODIGOPDV", entry.getKey());

            for (VDI2Manifestacao manif : entry.getValue()) {
                appendOpenTag(sb, "CBRMANIFESTACAOPDV");
                appendTagWithValue(sb, "NCODIGOMANIFESTACAO", manif.codigoManifestacao);
                escreveConclusao(sb, manif);

                for (VDI2Mensagem mensagem : manif.mensagens) {
                    // Messages not flagged for descarga are skipped, even though their
                    // manifestation is still written with its code and conclusion.
                    if (mensagem.isDescargaNecessaria()) {
                        // Messages with a code were received and only their reading is reported;
                        // messages without one are new and sent in full
                        if (mensagem.codMensagem != null) {
                            appendOpenTag(sb, "CBRLEITURAMENSAGEM");
                            appendTagWithValue(sb, "NCODIGOMENSAGEM", mensagem.codMensagem);
                            appendTagWithValue(sb, "DTLEITURA",
                                    Data.formatarData(mensagem.dataLeitura, "yyyy-MM-dd HH:mm:ss"));
                            appendCloseTag(sb, "CBRLEITURAMENSAGEM");
                        } else {
                            appendOpenTag(sb, "CBRNOVAMENSAGEM");
                            appendTagWithValue(sb, "SMENSAGEM", StringUtils.transferirStrParaXml(mensagem.texto));
                            appendTagWithValue(sb, "DTMENSAGEM",
                                    Data.formatarData(mensagem.data, "yyyy-MM-dd HH:mm:ss"));
                            appendCloseTag(sb, "CBRNOVAMENSAGEM");
                        }
                        manifestacaoRepository.definirDescarregada(mensagem);
                    }
                }

                appendCloseTag(sb, "CBRMANIFESTACAOPDV");
                manifestacaoRepository.definirDescarregada(manif);
            }
            appendCloseTag(sb, "CBRRESPOSTAMANIFESTACAOVDI");
        }

        byte[] bytes = sb.toString().getBytes(StandardCharsets.ISO_8859_1);
        bos.write(bytes);
    }

    /**
     * Groups the manifestations that need descarga by codigoPdv, keeping input order within each
     * PDV. Example: A (PDV 5), B (PDV 7) and C (PDV 5), all pending, give {5: [A, C], 7: [B]}. The
     * map is a HashMap, so the order in which PDVs are written is not defined.
     */
    private Map<Integer, List<VDI2Manifestacao>> getManifestacoesNecessariasMap(List<VDI2Manifestacao> manifestacoes){
        Map<Integer, List<VDI2Manifestacao>> map = new HashMap<Integer, List<VDI2Manifestacao>>();

        for (VDI2Manifestacao m : manifestacoes) {
            if(m.isDescargaNecessaria()){

                List<VDI2Manifestacao> lista = map.get(m.codigoPdv);
                if(lista == null) {
                    lista = new ArrayList<>();
                    map.put(m.codigoPdv, lista);
                }
                lista.add(m);
            }
        }

        return map;
    }

    /**
     * Writes, per PDV, a CBRMANIFESTACAOVDE with each pending created manifestation's opening
     * time, type, subtypes, conclusion and messages. Unlike the received part, every message of a
     * created manifestation is sent as a new message with no per-message pending check, and each
     * is passed to definirDescarregada as it is added.
     */
    private void escreverManifestacaoVDI2Criada(BufferedOutputStream descargaWriter, ConectorWebBD bd) throws IOException {

        IManifestacaoRepository manifestaoRepository = new ManifestacaoRepository(bd);
        List<VDI2Manifestacao> manifestacoes = manifestaoRepository.carregarManifestacoesCriadasDetalhadas();
        Map<Integer, List<VDI2Manifestacao>> manMap = getManifestacoesNecessariasMap(manifestacoes);

        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Integer, List<VDI2Manifestacao>> entry : manMap.entrySet()) {

            appendOpenTag(sb, "CBRMANIFESTACAOVDE");
            appendTagWithValue(sb, "NCODIGOPDV", entry.getKey());

            for(VDI2Manifestacao m : entry.getValue()) {
                appendOpenTag(sb, "CBRMANIFESTACAOPDV");

                appendTagWithValue(sb, "DTABERTURA", Data.formatarData(m.dataAbertura, "yyyy-MM-dd HH:mm:ss"));
                appendTagWithValue(sb, "NCODIGOTIPO", m.tipo.id);

                for (VDI2SubTipo subTipo : m.subTipos) {
                    appendOpenTag(sb, "CBRSUBTIPO");
                    appendTagWithValue(sb, "NCODIGOSUBTIPO", subTipo.codSubTipo);
                    appendCloseTag(sb, "CBRSUBTIPO");
                }

                escreveConclusao(sb, m);

                for(VDI2Mensagem mensagem : m.mensagens){
                    appendOpenTag(sb, "CBRNOVAMENSAGEM");

                    appendTagWithValue(sb, "SMENSAGEM", StringUtils.transferirStrParaXml(mensagem.texto));
                    appendTagWithValue(sb, "DTMENSAGEM", Data.formatarData(mensagem.data, "yyyy-MM-dd HH:mm:ss"));

                    appendCloseTag(sb, "CBRNOVAMENSAGEM");

                    manifestaoRepository.definirDescarregada(mensagem);
                }

                appendCloseTag(sb, "CBRMANIFESTACAOPDV");
                manifestaoRepository.definirDescarregada(m);
            }

            appendCloseTag(sb, "CBRMANIFESTACAOVDE");
        }
        descargaWriter.write(sb.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    /**
     * Writes the three conclusion tags for both kinds of manifestation. The closing date decides
     * the branch; BCONCLUSAO is S only when solicitacaoAtendida is Boolean.TRUE, so both false and
     * null give N.
     */
    private void escreveConclusao(StringBuilder sb, VDI2Manifestacao m) {

        Date dataFechamento = m.dataFechamento;
        if(dataFechamento != null) {
            appendTagWithValue(sb, "BCONCLUSAO", Boolean.TRUE.equals(m.solicitacaoAtendida)? "S" : "N");
            appendTagWithValue(sb, "DTCONCLUSAO", Data.formatarData(dataFechamento, "yyyy-MM-dd HH:mm:ss"));
            appendTagWithValue(sb, "SCONCLUSAO", StringUtils.transferirStrParaXml(m.conclusao));
        }
        else{
            // manifestacao ainda aberta: tags de conclusao vazias
            appendEmptyTag(sb, "BCONCLUSAO");
            appendEmptyTag(sb, "DTCONCLUSAO");
            appendEmptyTag(sb, "SCONCLUSAO");
        }
    }

    /**
     * Writes CBRVENDEDOR with the route date as ddMMyyyy and the current time as HHmm, so 09:05
     * becomes 0905. Other fields are the carga date's week day, the seller code, area and sector
     * passed through zerosEsquerda with widths 6, 3 and 3, the company, a fixed BALGORITMO of N,
     * the profile group, the stored-order permission as S or N, and the app version.
     */
    private void escreverDadosVendedor(BufferedOutputStream descargaWriter) throws IOException {
        StringBuilder sb = new StringBuilder();
        Date dataRota = configuracaoSistema.getDataRota();
        Date agora = new Date();

        appendOpenTag(sb, "CBRVENDEDOR");

        appendTagWithValue(sb, "DDATA", Data.formatarData(dataRota, "ddMMyyyy"));
        appendTagWithValue(sb, "SHORA", Data.formatarData(agora, "HHmm"));
        appendTagWithValue(sb, "NREVENDA", configuracaoSistema.getCodigoUnb());
        appendTagWithValue(sb, "NCODIGODIASVISITA", Data.getDiaDaSemana(configuracaoSistema.getDataCarga()));
        appendTagWithValue(sb, "NCODIGO", StringUtils.zerosEsquerda(configuracaoSistema.getVendedor().getCodigo(), 6));
        appendTagWithValue(sb, "NAREA", StringUtils.zerosEsquerda(configuracaoSistema.getVendedor().getArea(), 3));
        appendTagWithValue(sb, "NSETOR", StringUtils.zerosEsquerda(configuracaoSistema.getVendedor().getSetor(), 3));
        appendTagWithValue(sb, "NCODIGOEMPRESA", configuracaoSistema.getCodigoEmpresa());
        appendTagWithValue(sb, "BALGORITMO", "N");
        appendTagWithValue(sb, "NCODGRUPOPERFIL", configuracaoSistema.getVendedor().getCodigoGrupoPerfil());
        appendTagWithValue(sb, "BPERMITEPEDIDOARMAZENADO", (configuracaoSistema.getParametrosGerais().getPermitePedidoArmazenado()? "S" : "N"));
        try {
            PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            String versao = pInfo.versionName;
            appendTagWithValue(sb, "SVERSAO", versao);
        } catch (Exception ex) {
            Timber.e(ex, "Erro carregando a versão do aplicativo");
            appendTagWithValue(sb, "SVERSAO", "0.0.0.0");
        }

        appendCloseTag(sb, "CBRVENDEDOR");

        // getBytes with no charset uses the platform default, unlike the explicit ISO-8859-1 used
        // by the per-client sections.
        descargaWriter.write(sb.toString().getBytes());
    }

    /**
     * Writes POCKETINFO: android.os.Build fields joined into one SPLATFORM string, followed by
     * operating system, processor, memory, disk and battery details. Values come straight from the
     * platform and from Aparelho and are not escaped.
     */
    private void escreverInformacoesAparelho(BufferedOutputStream descargaWriter) throws IOException {
        StringBuilder sb = new StringBuilder();

        final String BOARD = android.os.Build.BOARD; 	                //Gets the name of the underlying board, like "goldfish".
        final String BOOTLOADER = android.os.Build.BOOTLOADER; 	        //Gets the system bootloader version number.
        final String BRAND = android.os.Build.BRAND; 			        //Gets the brand (e.g., carrier) the software is customized for, if any.
        // SUPPORTED_ABIS is ordered by preference, so index 0 is the primary ABI; it is reported
        // as CPU_ABI in the platform string and again as STYPE below.
        final String API32_BIT= android.os.Build.SUPPORTED_ABIS[0];
        // aparelhos com uma unica ABI nao possuem a segunda posicao
        final String API64_BIT= Build.SUPPORTED_ABIS.length > 1 ? Build.SUPPORTED_ABIS[1] : "";
        final String DEVICE = android.os.Build.DEVICE; 			        //Gets the name of the industrial design.
        final String DISPLAY = android.os.Build.DISPLAY; 			    //Gets a build ID string meant for displaying to the user
        final String FINGERPRINT = android.os.Build.FINGERPRINT; 	    //A string that uniquely identifies this build.
        final String HARDWARE = android.os.Build.HARDWARE; 		        //Gets the name of the hardware (from the kernel command line or /proc).
        final String HOST = android.os.Build.HOST;
        final String ID = android.os.Build.ID;
        final String MANUFACTURER = android.os.Build.MANUFACTURER;      //Gets the manufacturer of the product/hardware.
        final String MODEL = android.os.Build.MODEL; 			        //Gets the end-user-visible name for the end product.
        final String PRODUCT = android.os.Build.PRODUCT; 			    //Gets the name of the overall product.
        final String RADIO = android.os.Build.getRadioVersion(); 	    //Returns the version string for the radio.
        final String SERIAL = android.os.Build.SERIAL; 	    			//A hardware serial number, if available.
        final String TAGS = android.os.Build.TAGS; 	    			    //Gets a comma-separated list of tags describing the build, like "unsigned,debug".
        final long TIME = android.os.Build.TIME;		    			//The time the build occurred, in milliseconds since the epoch.
        final String TYPE = android.os.Build.TYPE;                      //Gets the type of build, like "user" or "eng".
        final String USER = android.os.Build.USER;  		    		//The name of the user as which the system was built

        final String CODENAME = android.os.Build.VERSION.CODENAME;
        final String INCREMENTAL = android.os.Build.VERSION.INCREMENTAL;
        final String RELEASE = android.os.Build.VERSION.RELEASE;
        final int SDK = android.os.Build.VERSION.SDK_INT;

        AparelhoInformacoesProcessador processador = Aparelho.getInformacoesProcessador();

        appendOpenTag(sb, "POCKETINFO");
        // Builds KEY=value pairs, each ending with a semicolon, including the last one. Example:
        // the value begins BOARD=<board>;BOOTLOADER=<bootloader>; and ends VERSION.SDK=<sdk
        // level>;, so any parser can split on semicolons and ignore the trailing empty piece.
        appendTagWithValue(sb, "SPLATFORM",
            "BOARD=" + BOARD + ";" +
            "BOOTLOADER=" + BOOTLOADER + ";" +
            "BRAND=" + BRAND + ";" +
            "CPU_ABI=" + API32_BIT + ";" +
            "CPU_ABI2=" + API64_BIT + ";" +
            "DEVICE=" + DEVICE + ";" +
            "DISPLAY=" + DISPLAY + ";" +
            "FINGERPRINT=" + FINGERPRINT + ";" +
            "HARDWARE=" + HARDWARE + ";" +
            "HOST=" + HOST + ";" +
            "ID=" + ID + ";" +
            "MANUFACTURER=" + MANUFACTURER + ";" +
            "MODEL=" + MODEL + ";" +
            "PRODUCT=" + PRODUCT + ";" +
            "RADIO=" + RADIO + ";" +
            "SERIAL=" + SERIAL + ";" +
            "TAGS=" + TAGS + ";" +
            "TIME=" + TIME + ";" +
            "TYPE=" + TYPE + ";" +
            "USER=" + USER + ";" +

            "VERSION.CODENAME=" + CODENAME + ";" +
            "VERSION.INCREMENTAL=" + INCREMENTAL + ";" +
            "VERSION.RELEASE=" + RELEASE + ";" +
            "VERSION.SDK=" + SDK + ";"
        );

        // The build fingerprint identifies the system build rather than the unit, so devices
        // running the same build send the same SDEVICEID.
        appendTagWithValue(sb, "SDEVICEID", android.os.Build.FINGERPRINT);
        appendTagWithNoValue(sb, "SDEVICEMODEL");

        appendOpenTag(sb, "SOPERATINGSYSTEM");
        appendTagWithValue(sb, "SPLATFORM", android.os.Build.VERSION.CODENAME);
        // NMAJOR takes the Java os.version property, while NMINOR and NBUILD take the release and
        // incremental version strings; SPLATFORM here is only the version codename.
        appendTagWithValue(sb, "NMAJOR", System.getProperty("os.version")); /* version*/
        appendTagWithValue(sb, "NMINOR", android.os.Build.VERSION.RELEASE);
        appendTagWithValue(sb, "NBUILD", android.os.Build.VERSION.INCREMENTAL);
        appendTagWithNoValue(sb, "SCSDVERSION");
        appendCloseTag(sb, "SOPERATINGSYSTEM");

        appendOpenTag(sb, "SPROCESSOR");
        // The processor tags are filled from Aparelho values whose names differ from the tags:
        // BogoMIPS goes to SPROCESSORCORE, features to NTYPE, the CPU serial to NLEVEL and the
        // hardware name to SVENDOR.
        appendTagWithValue(sb, "STYPE", android.os.Build.SUPPORTED_ABIS[0]); // CPU_ABI
        appendTagWithValue(sb, "SPROCESSORCORE", processador.getBogoMIPS());
        appendTagWithValue(sb, "SPROCESSORNAME", processador.getProcessor());
        appendTagWithValue(sb, "SVENDOR", processador.getHardware());
        appendTagWithNoValue(sb, "NFREQUENCY");

        appendTagWithValue(sb, "NTYPE", processador.getFeatures());
        appendTagWithValue(sb, "NARCHITECTURE", processador.getCpuArchitecture());
        appendTagWithValue(sb, "NLEVEL", processador.getSerial());
        appendTagWithValue(sb, "NREVISION", processador.getRevision());
        appendCloseTag(sb, "SPROCESSOR");

        // Memory, external storage size and battery percentage come from Aparelho. FLASHCARDS is
        // always empty, and BCHIP and BPACOTEDADOS are always N.
        appendTagWithValue(sb, "NMEMORYSIZE", Aparelho.getInformacoesMemoria().getMemTotal());
        appendTagWithValue(sb, "NDISKSIZE", Aparelho.getTotalSpaceExternalStorageBytes());
        appendTagWithNoValue(sb, "FLASHCARDS");
        appendTagWithValue(sb, "NBATTERYLIFEPERCENT", Aparelho.getPercentualNivelBateria());
        appendTagWithValue(sb, "BCHIP", "N");
        appendTagWithValue(sb, "BPACOTEDADOS", "N");

        appendCloseTag(sb, "POCKETINFO");

        descargaWriter.write(sb.toString().getBytes());
    }

    /**
     * Writes the new-client pre-registrations inside a single CBRPRECADASTRO element, only when
     * there is at least one. Optional fields are left out when null, and STIPOCADASTRAMENTO is
     * always M. NCEP, NCODIGOCATEGORIAVAREJO, NCODIGODIAVISITA and NORDEMVISITA are written with
     * no null check.
     */
    private void escreverDadosPreCadastro(BufferedOutputStream descargaWriter, ConectorWebBD db)
            throws IOException
    {

        PreCadastroClienteRepository preCadastroRepo = new PreCadastroClienteRepository(db);
        List<PreCadastroCliente> clientes = preCadastroRepo.listarDescarga();

        if (CollectionUtils.isNotEmpty(clientes)) {

            StringBuilder sb = new StringBuilder();
            appendOpenTag(sb, "CBRPRECADASTRO");

            for (PreCadastroCliente cliente : clientes) {
                appendOpenTag(sb, "CBRCLIENTEPREID");

                if (cliente.getRazaoSocial() != null)
                    appendTagWithValue(sb, "SNOME", cliente.getRazaoSocial());
                if (cliente.getCnpj() != null)
                    appendTagWithValue(sb, "NCNPJ", cliente.getCnpj());
                if (cliente.getCpf() != null)
                    appendTagWithValue(sb, "NCPF", cliente.getCpf());
                if (cliente.getInscricaoEstadual() != null)
                    appendTagWithValue(sb, "NINSCRICAOESTADUAL", cliente.getInscricaoEstadual());
                if (cliente.getEndereco() != null)
                    appendTagWithValue(sb, "SENDERECO", cliente.getEndereco());
                appendTagWithValue(sb, "STIPOCADASTRAMENTO", "M");
                appendTagWithValue(sb, "NCEP", cliente.getCep());
                if (cliente.getNumero() != null)
                    appendTagWithValue(sb, "SNUMERO", cliente.getNumero());
                if (cliente.getComplemento() != null)
                    appendTagWithValue(sb, "SCOMPLEMENTO", cliente.getComplemento());
                if (cliente.getTelefone() != null)
                    appendTagWithValue(sb, "NTELEFONE", cliente.getTelefone());

                appendTagWithValue(sb, "NCODIGOCATEGORIAVAREJO", cliente.getCodigoCategoriaVarejo());

                // Unlike the seller block, which always writes it, this omits the profile group
                // when the seller has none.
                if (configuracaoSistema.getVendedor().getCodigoGrupoPerfil() != null)
                    appendTagWithValue(sb, "NCODGRUPOPERFIL", configuracaoSistema.getVendedor().getCodigoGrupoPerfil());
                appendTagWithValue(sb, "NCODIGODIAVISITA", cliente.getDiaSemanaVisita().getCodigo());
                appendTagWithValue(sb, "NORDEMVISITA", cliente.getOrdemVisita());
                appendCloseTag(sb, "CBRCLIENTEPREID");
            }

            appendCloseTag(sb, "CBRPRECADASTRO");

            descargaWriter.write(sb.toString().getBytes(StandardCharsets.ISO_8859_1));
        }
    }

    /**
     * Writes one CBRCLIENTEID per client listed for descarga, skipping clients not synced with
     * GCAD and setting temPDVsNaoSincGCAD when it does. Each block is built in one shared
     * StringBuilder by calling the client sub-writers in a fixed order. The block is then written
     * as ISO-8859-1 and the builder cleared, so memory holds one client at a time.
     */
    private void escreverDadosCliente(BufferedOutputStream descargaWriter, ConectorWebBD bd, List<ControleVisita> controle)
            throws IOException, JSONException
    {
        IClienteRepository clientes = new ClienteRepository(bd);
        IClienteExecucaoRepository clientesExecucao = new ClienteExecucaoRepository(bd);
        IPesquisaNgeRepository pesquisaNge = new PesquisaNgeRepository(bd);

        int[] codigosClientes = clientes.listarClientesDescarga();
        // Maps client code to its non-positivation reason taken from the visit controls.
        // SparseIntArray.append behaves like put when the key is not larger than every existing
        // key, so when two controls exist for the same client the later one wins.
        SparseIntArray motivosNaoPositivacao = new SparseIntArray(controle.size());

        for (ControleVisita cv : controle) {
            if (cv.getCodigoMotivoNaoPositivacao() != null)
                motivosNaoPositivacao.append(cv.getCodigoCliente(), cv.getCodigoMotivoNaoPositivacao());
        }

        StringBuilder sb = new StringBuilder();
        for (int codigoCliente : codigosClientes) {

            ClienteInformacoes informacoesCliente = clientes.carregarInformacoes(codigoCliente);

            // A skipped client leaves no block at all; escreverDadosControleVisita applies the
            // same check to its own entries.
            if (!informacoesCliente.isGCADSync()) {
                temPDVsNaoSincGCAD = true;
                continue;
            }
            appendOpenTag(sb, "CBRCLIENTEID");
            appendTagWithValue(sb, "NCODIGO", codigoCliente);

            // SparseIntArray.get returns 0 for a missing key, so both a missing reason and a code
            // of 0 or below produce an empty tag. Example: client 120 with reason 4 gives
            // <NMOTIVONP>4</NMOTIVONP>, while a client with no reason gives <NMOTIVONP/>.
            int motivoNp = motivosNaoPositivacao.get(codigoCliente);
            if (motivoNp > 0)
                appendTagWithValue(sb, "NMOTIVONP", motivoNp);
            else
                appendEmptyTag(sb, "NMOTIVONP");

            appendTagWithValue(sb, "NSEGMENTONGE", pesquisaNge.getCodigoSegmentoNge(codigoCliente));
            appendTagWithValue(sb, "NPROXIMAPERGUNTA", pesquisaNge.getCodigoProximaPergunta(codigoCliente));
            if (pesquisaNge.getPesquisaNgeFechada(codigoCliente)) {
                appendTagWithValue(sb, "BPESQUISAFECHADA", "S");
            } else {
                appendTagWithValue(sb, "BPESQUISAFECHADA", "N");
            }

            // The document number is sent only when it is known and the client is a GCAD client;
            // otherwise the tag is written empty.
            if (informacoesCliente.getCnpjCpf() != null && informacoesCliente.isClienteGCAD()) {
                appendTagWithValue(sb, "NCNPJCPF", informacoesCliente.getCnpjCpf());
            } else {
                appendEmptyTag(sb, "NCNPJCPF");
            }

            // The feedback tags sit between the document tag and the cadastro blocks, and appear
            // only while the feedback project is active.
            if (configuracaoSistema.isProjetoFeedbackVendaCerta()) {
               escreverDadosFeedbackVendaCerta(sb, codigoCliente);
            }

            // Cadastro changes are written only when the repository returns a record. The
            // telephone writer runs either way and loads changed phones itself when it receives
            // null.
            ClienteDescarga cliente = clientesExecucao.carregarDadosCadastroDescarga(codigoCliente);
            if (cliente != null) {
                escreverDadosCadastroClienteIdentificacao(sb, cliente);
                escreverDadosCadastroClienteEndereco(sb, cliente);
                escreverDadosCadastroClienteNegocio(sb, cliente);
            }
            escreverDadosCadastroClienteTelefones(sb, cliente, codigoCliente, informacoesCliente.isAtualizaTelefone());
            escreverDadosAdesaoCA(bd, sb, codigoCliente);
            escreverDadosAdesaoFoco(bd, sb, codigoCliente);
            escreverDadosAdesaoTTC(sb, codigoCliente);
            escreverDadosAdesaoTtcFotos(sb, codigoCliente);
            escreverDadosManutencaoFoco(bd, sb, codigoCliente);
            // Orders must be written before the comodato investment writer, which reads the
            // comodatoHelper that this call creates for the client.
            escreverDadosClientePedidos(bd, sb, codigoCliente);
            escreverDadosClienteInvestimentoComodato(bd, sb, codigoCliente);
            escreverDadosNaoAdesaoPrazao(bd, sb, codigoCliente);
            escreverDadosClientePesquisaThomas(bd, sb, codigoCliente);
            escreverDadosClienteMensagemVendedorInterno(bd, sb, codigoCliente);
            escreverDadosNge(bd, sb, codigoCliente);
            escreverDadosHistoricoProdutos(bd, sb, codigoCliente);
            escreverDadosPedidosAgExcluidos(bd, sb, codigoCliente);
            escreverDadosClientePesquisaMaisVolume(bd, sb, codigoCliente);
            escreverRespostaPesquisaExecucao(bd, sb, codigoCliente);
            appendCloseTag(sb, "CBRCLIENTEID");

            // Writing and clearing per client keeps the output in the order of the client list and
            // lets one builder serve every client.
            descargaWriter.write(sb.toString().getBytes(StandardCharsets.ISO_8859_1));
            sb.setLength(0);
        }
    }

    /**
     * Writes the sale-feedback survey answer synced with the server for this client. With an
     * answer it writes rating, start and end times, off-route flag and route day, then one
     * CBRFEEDBACKVENDACERTA per question with its comment (empty when null) and its products.
     * Without one, only three empty tags are written, so BFORAROTA and NDIAVISITA are absent.
     */
    private void escreverDadosFeedbackVendaCerta(StringBuilder sb, int codigoCliente) {
        if (surveyDao == null) {
            surveyDao = new SurveyDaoImpl();
        }
        AnswerFeedbackVendaCerta answerWithServerSync = surveyDao.getAnswerByClient(codigoCliente, true);

        if (answerWithServerSync != null) {
            appendTagWithValue(sb, "BAVALIACAOVENDACERTAOK", answerWithServerSync.isRatingOK()?"S":"N");
            appendTagWithValue(sb, "DTINICIOPESQUISA",  Data.formatarData(answerWithServerSync.getInitDateHour(), "yyyy-MM-dd HH:mm:ss"));
            appendTagWithValue(sb, "DTFIMPESQUISA",  Data.formatarData(answerWithServerSync.getEndDateHour(), "yyyy-MM-dd HH:mm:ss"));
            appendTagWithValue(sb, "BFORAROTA",  answerWithServerSync.isOffRoute()?"S":"N");
            appendTagWithValue(sb, "NDIAVISITA",  answerWithServerSync.getRouteDay());

            if(answerWithServerSync.getRelationships() != null) {
                for (AnswerFeedbackVendaCertaRelationship questionAnswer : answerWithServerSync.getRelationships()) {
                    appendOpenTag(sb, "CBRFEEDBACKVENDACERTA");
                    appendTagWithValue(sb, "NCODIGOPERGUNTA", questionAnswer.getQuestionCode());
                    appendTagWithValue(sb, "SCOMENTARIO", (questionAnswer.getComment()!=null?questionAnswer.getComment():""));

                    if(questionAnswer.getProducts() != null) {
                        for (AnswerFeedbackVendaCertaProduct product : questionAnswer.getProducts()) {
                            appendOpenTag(sb, "CBRPRODUTOSFEEDBACKVENDACERTA");
                            appendTagWithValue(sb, "NCODIGOPRODUTO", product.getProductCode());
                            appendCloseTag(sb, "CBRPRODUTOSFEEDBACKVENDACERTA");
                        }
                    }
                    appendCloseTag(sb, "CBRFEEDBACKVENDACERTA");
                }
            }
        } else {
            appendEmptyTag(sb, "BAVALIACAOVENDACERTAOK");
            appendEmptyTag(sb, "DTINICIOPESQUISA");
            appendEmptyTag(sb, "DTFIMPESQUISA");
        }
    }

    /**
     * Writes one CBRAGENDAMENTOEXCLUIDO per scheduled order the repository lists as deleted for
     * this client, with the order code and the order and emission dates as ddMMyyyy.
     */
    private void escreverDadosPedidosAgExcluidos(ConectorWebBD conector, StringBuilder xml, int codigoCliente) {
        IPedidoRepository pedidoRepository = new PedidoRepository(conector);
        List<Pedido> pedidos = pedidoRepository.listarPedidoAgExcluido(codigoCliente);

        for (Pedido pedido : pedidos) {
            Date dataEmissao = pedido.getDataEmissao();
            Date dataPedido = pedido.getDataPedido();

            appendOpenTag(xml, "CBRAGENDAMENTOEXCLUIDO");
            appendTagWithValue(xml, "NCODIGOPEDIDO", pedido.getCodigo());
            appendTagWithValue(xml, "DTPEDIDO", Data.formatarData(dataPedido, "ddMMyyyy"));
            appendTagWithValue(xml, "DTEMISSAOPEDIDO", Data.formatarData(dataEmissao, "ddMMyyyy"));
            appendCloseTag(xml, "CBRAGENDAMENTOEXCLUIDO");
        }
    }

    /**
     * Writes one CBRRESPOSTAEXECUCAO per stored execution answer, with segment type, question code
     * and the answer as stored.
     */
    private void escreverRespostaPesquisaExecucao(ConectorWebBD conector, StringBuilder xml, int codigoCliente) {
        RespostaExecucaoRepository resposta = new RespostaExecucaoRepository(conector);
        List<RespostaPesquisaExecucao> respostas = resposta.carregarRespostas(codigoCliente);
        for (RespostaPesquisaExecucao respostaCliente : respostas) {
            appendOpenTag(xml, "CBRRESPOSTAEXECUCAO");
            appendTagWithValue(xml, "NTIPOSEGMENTO", respostaCliente.getTipoSegmento());
            appendTagWithValue(xml, "NCODIGOPERGUNTA", respostaCliente.getCodigoPergunta());
            appendTagWithValue(xml, "BRESPOSTA", respostaCliente.getResposta());
            appendCloseTag(xml, "CBRRESPOSTAEXECUCAO");
        }
    }

    /**
     * Writes one CBRRESPOSTASMAISVOLUME per answer, with the question number and the answered
     * quantity.
     */
    private void escreverDadosClientePesquisaMaisVolume(ConectorWebBD conector, StringBuilder xml, int codigoCliente) {
        PesquisaMaisVolumeRepository repository = new PesquisaMaisVolumeRepository(conector);
        List<RespostaMaisVolume> listaRespostas = repository.carregarRespostas(codigoCliente);

        for (RespostaMaisVolume respostaMaisVolume : listaRespostas) {
            appendOpenTag(xml, "CBRRESPOSTASMAISVOLUME");
            appendTagWithValue(xml, "NCODIGOPERGUNTA", respostaMaisVolume.getNumeroPergunta());
            appendTagWithValue(xml, "NQTRESPOSTA", respostaMaisVolume.getResposta());
            appendCloseTag(xml, "CBRRESPOSTASMAISVOLUME");
        }
    }

    /**
     * Writes suggested-product history blocks for the client's orders. The far-future sentinel
     * date never matches a real order, so the first order always runs. After that, an order on the
     * same day as the last processed one, compared as ddMMyyyy text, is skipped. Only consecutive
     * same-day orders merge: days A, A, B give two passes, and A, B, A give three.
     */
    private void escreverDadosHistoricoProdutos(ConectorWebBD conector, StringBuilder xml, int codigoCliente) {
        IPedidoRepository pedidoRepository = new PedidoRepository(conector);
        IHistoricoProdutoRepository historicoProdutoRepository = new HistoricoProdutoRepository(conector);
        IClienteProdutoValorSugeridoRepository clienteProdutoValorSugeridoRepository = new ClienteProdutoValorSugeridoRepository(conector);
        List<Pedido> listaPedidos = pedidoRepository.listarPorCliente(codigoCliente);
        Date dataAntiga = Data.criaData(2900, 1, 1);
        for (Pedido pedido : listaPedidos) {
            if (Data.formatarData(dataAntiga, "ddMMyyyy").equals(
                    Data.formatarData(pedido.getDataPedido(), "ddMMyyyy"))) {
                continue;
            }

            dataAntiga = pedido.getDataPedido();

            Date dataAgendamento = pedido.getDataAgendamento();
            final Date dataRota = configuracaoSistema.getDataRota();

            // The lookup day is the route date, or the order's own date when the order is
            // scheduled; that same day is what DTPEDIDO carries.
            Date data = dataRota;

            if (dataAgendamento != null) {
                data = pedido.getDataPedido();
            }

            // There are three fallbacks: suggestions for the lookup day's weekday, then
            // suggestions for the order date's weekday, then the first-route history. Each later
            // query runs only when the previous one returned nothing.
            List<HistoricoProduto> listaHistoricoProduto = historicoProdutoRepository.getSugestaoClienteDia(
                    codigoCliente, DiaSemana.getByData(data).getCodigo());

            if (CollectionUtils.isEmpty(listaHistoricoProduto)) {
                listaHistoricoProduto = historicoProdutoRepository.getSugestaoClienteDia(
                        codigoCliente, DiaSemana.getByData(pedido.getDataPedido()).getCodigo());
            }

            if (CollectionUtils.isEmpty(listaHistoricoProduto)) {
                listaHistoricoProduto = historicoProdutoRepository.getHistoricoClientePrimeiraRota(codigoCliente);
            }

            // A block is written only when one of the three queries returned items, so an order
            // with no history adds nothing.
            if (CollectionUtils.isNotEmpty(listaHistoricoProduto)) {
                appendOpenTag(xml, "CBRHISTORICOPRODUTOS");
                appendTagWithValue(xml, "DTPEDIDO", Data.formatarData(data, "ddMMyyyy"));

                for (HistoricoProduto historicoProduto : listaHistoricoProduto) {
                    appendOpenTag(xml, "CBRHISTORICOPRODUTOSITEM");
                    appendTagWithValue(xml, "NCODIGOPRODUTO", historicoProduto.getCodigoProduto());
                    appendTagWithValue(xml, "NQUANTIDADE", historicoProduto.getQuantidade());
                    // setScale(4) has no rounding mode, so it throws ArithmeticException if the
                    // suggested value has non-zero digits beyond the fourth decimal. Values with
                    // fewer decimals are padded, so 1.5 becomes 1.5000.
                    appendTagWithValue(xml, "NVALSUGERIDO", clienteProdutoValorSugeridoRepository
                            .getValorSugerido(codigoCliente, historicoProduto.getCodigoProduto()).setScale(4));

                    // Combo-origin items are sent with status h; every other origin sends its own
                    // code from getOrigem.
                    if (historicoProduto.getOrigem() == TipoOrigemHistoricoProduto.COMBO) {
                        appendTagWithValue(xml, "SCODSTATUS", "h");
                    } else {
                        appendTagWithValue(xml, "SCODSTATUS", historicoProduto.getOrigem().getOrigem());
                    }
                    appendCloseTag(xml, "CBRHISTORICOPRODUTOSITEM");
                }
                appendCloseTag(xml, "CBRHISTORICOPRODUTOS");
            }
        }
    }

    /**
     * Writes one CLIENTEPRAZAO per extract record, with NCOBRATOTAL fixed at 1, wrapped in a
     * single CBRCLIENTECOBPRAZAO that is omitted when there are no records. The bytes use the
     * platform default charset.
     */
    private void escreverCobrancaPrazao(final BufferedOutputStream os, final ConectorWebBD conector) throws IOException {
        IPrazao100Repository prazao100Repository = new Prazao100Repository(conector);
        StringBuilder xml = new StringBuilder();
        final List<ExtratoPrazao100> listaClientePrazao = prazao100Repository.carregarCobrancaTotal();

        if (CollectionUtils.isNotEmpty(listaClientePrazao)) {
            appendOpenTag(xml, "CBRCLIENTECOBPRAZAO");
            for (final ExtratoPrazao100 extrato : listaClientePrazao) {
                appendOpenTag(xml, "CLIENTEPRAZAO");
                appendTagWithValue(xml, "NCLIENTE", extrato.getCodigoCliente());
                appendTagWithValue(xml, "NCOBRATOTAL", "1");
                appendCloseTag(xml, "CLIENTEPRAZAO");
            }

            appendCloseTag(xml, "CBRCLIENTECOBPRAZAO");
            os.write(xml.toString().getBytes());
        }
    }

    /**
     * Inside the client block, NGE answers are written before NGE attributes, both through the
     * same repository.
     */
    private void escreverDadosNge(ConectorWebBD conector, StringBuilder xml, int codigoCliente) {
        IPesquisaNgeRepository pesquisaNgeRepository = new PesquisaNgeRepository(conector);
        escreverDadosRespostasNge(pesquisaNgeRepository, codigoCliente, xml);
        escreverDadosAtributosNge(pesquisaNgeRepository, codigoCliente, xml);
    }

    /**
     * Runs only for CDD. It first writes one EMISSAOBOLETOCLIENTE per client with requested
     * titles, carrying phone, email and each title. It then writes one per CDP negotiation, with
     * an empty phone, the negotiation details and the negotiated titles with corrected value,
     * interest, days overdue and fine. A client in both lists therefore gets two
     * EMISSAOBOLETOCLIENTE blocks.
     */
    private void escreverDadosClienteTitulosSolicitados(BufferedOutputStream os, ConectorWebBD conector) throws IOException, JSONException {
        IClienteRepository repository = new ClienteRepository(conector);

        final boolean cdd = ContextoController.getAtual().getConfiguracaoSistema(conector).getParametrosGerais().isCDD();

        if (cdd) {
            StringBuilder xml;
            final List<SolicitacaoNovoTitulo> listaTitulos = repository.buscarInformacoesClienteTitulosSolicitados();
            final List<NegociacaoCdp> listaNegociacoesCdp = repository.buscarNegociacoes();

            for (SolicitacaoNovoTitulo solicitacaoNovoTitulo : listaTitulos) {
                int codigoCliente = solicitacaoNovoTitulo.getCodigoCliente();
                // A fresh builder per client lets each block go to the stream as soon as it is
                // complete.
                xml = new StringBuilder();

                appendOpenTag(xml, "EMISSAOBOLETOCLIENTE");
                appendTagWithValue(xml, "NCLIENTE", codigoCliente);
                appendTagWithValue(xml, "STELEFONE", solicitacaoNovoTitulo.getTelefone());
                appendTagWithValue(xml, "SEMAIL", solicitacaoNovoTitulo.getEmail());

                List<ClienteTituloAberto> titulos = repository.buscarTitulosSolicitados(codigoCliente);

                for (ClienteTituloAberto titulo : titulos) {
                    appendOpenTag(xml, "EMISSAOBOLETOTITULO");
                    appendTagWithValue(xml, "NEMPTITULO", titulo.getEmpresaTitulo());
                    appendTagWithValue(xml, "NFILTITULO", titulo.getFilialTitulo());
                    appendTagWithValue(xml, "NTITULO", titulo.getNumeroTitulo());
                    appendTagWithValue(xml, "NPARCELA", titulo.getNumeroParcela());
                    appendTagWithValue(xml, "SEMISSAO", Data.formatarData(titulo.getDataEmissao(), "ddMMyyyy"));
                    appendTagWithValue(xml, "SVENCIMENTO", Data.formatarData(titulo.getDataVencimento(), "ddMMyyyy"));
                    appendTagWithValue(xml, "VTITULOSORIGEM", titulo.getValor());
                    appendCloseTag(xml, "EMISSAOBOLETOTITULO");
                }

                appendCloseTag(xml, "EMISSAOBOLETOCLIENTE");
                os.write(xml.toString().getBytes(StandardCharsets.ISO_8859_1));
            }

            for (NegociacaoCdp negociacaoCdp : listaNegociacoesCdp) {
                int codigoCliente = negociacaoCdp.getCodigoCliente();
                xml = new StringBuilder();

                appendOpenTag(xml, "EMISSAOBOLETOCLIENTE");
                appendTagWithValue(xml, "NCLIENTE", codigoCliente);
                appendTagWithNoValue(xml, "STELEFONE");
                appendTagWithValue(xml, "SEMAIL", negociacaoCdp.getEmail());

                // Called before the titles, so the negotiation block sits between the email tag
                // and the first EMISSAOBOLETOTITULO.
                escreverDadosCDPNegociacaoTitulosAbertos(xml, conector, codigoCliente);

                final List<ClienteTituloAberto> titulos = repository.buscarTitulosNegociados(codigoCliente);

                for (ClienteTituloAberto titulo : titulos) {
                    appendOpenTag(xml, "EMISSAOBOLETOTITULO");
                    appendTagWithValue(xml, "NEMPTITULO", titulo.getEmpresaTitulo());
                    appendTagWithValue(xml, "NFILTITULO", titulo.getFilialTitulo());
                    appendTagWithValue(xml, "NTITULO", titulo.getNumeroTitulo());
                    appendTagWithValue(xml, "NPARCELA", titulo.getNumeroParcela());
                    appendTagWithValue(xml, "SEMISSAO", Data.formatarData(titulo.getDataEmissao(), "ddMMyyyy"));
                    appendTagWithValue(xml, "SVENCIMENTO", Data.formatarData(titulo.getDataVencimento(), "ddMMyyyy"));
                    appendTagWithValue(xml, "VTITULOSORIGEM", titulo.getValor());
                    appendTagWithValue(xml, "VTITULOCORRIGIDO", titulo.getValorTituloCorrigido());
                    appendTagWithValue(xml, "VJUROS", titulo.getValorJuros());
                    appendTagWithValue(xml, "NDIASATRASO", titulo.getDiasVencido());
                    appendTagWithValue(xml, "VMULTA", titulo.getValorMulta());
                    appendCloseTag(xml, "EMISSAOBOLETOTITULO");
                }

                appendCloseTag(xml, "EMISSAOBOLETOCLIENTE");
                os.write(xml.toString().getBytes(StandardCharsets.ISO_8859_1));
            }
        }
    }

    /**
     * Writes one CBRATRIBUTOSPDV per NGE attribute. BATRIBUIDO is S only for Boolean.TRUE, so both
     * false and null give N.
     */
    private void escreverDadosAtributosNge(IPesquisaNgeRepository pesquisaNgeRepository, int codigoCliente, StringBuilder xml) {
        List<AtributoDescargaNge> listaAtributosDescarga = pesquisaNgeRepository.listarAtributosDescarga(codigoCliente);
        for (AtributoDescargaNge atributoDescarga : listaAtributosDescarga) {
            appendOpenTag(xml, "CBRATRIBUTOSPDV");
            appendOpenTag(xml, "NCODIGOATRIBUTO");
            xml.append(atributoDescarga.getId());
            appendCloseTag(xml, "NCODIGOATRIBUTO");
            appendOpenTag(xml, "BATRIBUIDO");
            xml.append(Boolean.TRUE.equals(atributoDescarga.isAtribuido()) ? "S" : "N");
            appendCloseTag(xml, "BATRIBUIDO");
            appendCloseTag(xml, "CBRATRIBUTOSPDV");
        }
    }

    /**
     * Writes one CBRRESPOSTAS per NGE answer, pairing the chosen option code with its question
     * code.
     */
    private void escreverDadosRespostasNge(IPesquisaNgeRepository pesquisaNgeRepository, int codigoCliente, StringBuilder xml) {
        List<RespostaDescargaNge> respostas = pesquisaNgeRepository.listarRespostasDescarga(codigoCliente);
        for (RespostaDescargaNge resposta : respostas) {
            appendOpenTag(xml, "CBRRESPOSTAS");
            appendOpenTag(xml, "NCODIGOOPCAO");
            xml.append(resposta.getCodigoOpcao());
            appendCloseTag(xml, "NCODIGOOPCAO");
            appendOpenTag(xml, "NCODIGOPERGUNTA");
            xml.append(resposta.getCodigoPergunta());
            appendCloseTag(xml, "NCODIGOPERGUNTA");
            appendCloseTag(xml, "CBRRESPOSTAS");
        }
    }

    /**
     * Writes a single CBRSOLICITACAONEGOCIACAOCDP when CDD and the CDP negotiation project are
     * both on. Every negotiation returned goes inside that one element as consecutive runs of
     * fields, so two negotiations repeat NCLIENTECDP through VLTARIFACDP twice, and none gives an
     * empty element. A missing amortization, frequency or first due date becomes an empty tag, and
     * IDENTRADACDP is S only for Boolean.TRUE.
     */
    private void escreverDadosCDPNegociacaoTitulosAbertos(StringBuilder xml, ConectorWebBD conector, int codigoCliente) {
        IClienteRepository repository = new ClienteRepository(conector);
        final ConfiguracaoSistema configuracaoSistema = ContextoController.getAtual().getConfiguracaoSistema(conector);

        if (configuracaoSistema.getParametrosGerais().isCDD() && configuracaoSistema.isProjetoCdpNegociacaoInadimplencia()) {
            final List<NegociacaoCdp> retornoCdp = repository.buscarInformacoesClienteTitulosNegociados(codigoCliente);
            appendOpenTag(xml, "CBRSOLICITACAONEGOCIACAOCDP");
            for (final NegociacaoCdp negociacao : retornoCdp) {
                appendTagWithValue(xml, "NCLIENTECDP", negociacao.getCodigoCliente());
                appendTagWithValue(xml, "TPNEGOCIACAOCDP", negociacao.getTipoNegociacao().getCodigo());
                appendTagWithValue(xml, "NDIASINICIALCDP", negociacao.getDiasInicial());
                appendTagWithValue(xml, "NDIASFINALCDP", negociacao.getDiasFinal());
                appendTagWithValue(xml, "PRJUROSCDP", negociacao.getPercentualJuros());
                appendTagWithValue(xml, "PRMULTACDP", negociacao.getPercentualMulta());
                appendTagWithValue(xml, "VLJUROSCDP", negociacao.getValorJurosUtilizado());
                appendTagWithValue(xml, "VLMULTACDP", negociacao.getValorMultaUtilizado());

                if (negociacao.getTipoAmortizacao() != null) {
                    appendTagWithValue(xml, "TPAMORTIZACAOCDP", negociacao.getTipoAmortizacao().getSigla());
                } else {
                    appendEmptyTag(xml, "TPAMORTIZACAOCDP");
                }

                if (negociacao.getFrequenciaPagamentos() != null) {
                    appendTagWithValue(xml, "FRPAGAMENTOCDP", negociacao.getFrequenciaPagamentos().getSigla());
                } else {
                    appendEmptyTag(xml, "FRPAGAMENTOCDP");
                }

                appendTagWithValue(xml, "NPARCELASCDP", negociacao.getNumeroParcelas());
                appendTagWithValue(xml, "IDENTRADACDP", Boolean.TRUE.equals(negociacao.getTemEntrada()) ? "S" : "N");
                appendTagWithValue(xml, "VPARCINICIALCDP", negociacao.getValorParcelaInicial());
                appendTagWithValue(xml, "VPARCOUTRASCDP", negociacao.getValorOutrasParcelas());
                if (negociacao.getPrimeiroVencimento() != null) {
                    appendTagWithValue(xml, "DVENCIMENTOCDP", Data.formatarData(negociacao.getPrimeiroVencimento(), "ddMMyyyy"));
                } else {
                    appendEmptyTag(xml, "DVENCIMENTOCDP");
                }

                appendTagWithValue(xml, "SEMAILCDP", negociacao.getEmail());
                appendTagWithValue(xml, "PRJRSFUTUROSCDP", negociacao.getJurosFuturos());
                appendTagWithValue(xml, "VLTARIFACDP", negociacao.getValorTarifa());
            }

            appendCloseTag(xml, "CBRSOLICITACAONEGOCIACAOCDP");
        }
    }

    /**
     * With cadastro data, its phone list is written and no BATUALIZATELEFONE is added. Without it,
     * changed phones are loaded, and BATUALIZATELEFONE (S or N from the client flag) is written
     * only when some exist. BTELEFONEOBRIGATORIO is always N.
     */
    private void escreverDadosCadastroClienteTelefones(StringBuilder xml,
                                                       ClienteDescarga clienteDescarga,
                                                       int codigoCliente, boolean clienteAtualizaTelefone) {
        List<ClienteTelefone> telefones;

        if (clienteDescarga != null) {
            telefones = clienteDescarga.getTelefones();
        } else {
            ClienteExecucaoRepository clienteExecucaoRepository = new ClienteExecucaoRepository(this.conector);
            telefones = clienteExecucaoRepository.listarTelefonesAlterados(codigoCliente);

            if (CollectionUtils.isNotEmpty(telefones)) {
                appendTagWithValue(xml, "BATUALIZATELEFONE", clienteAtualizaTelefone ? "S" : "N");
            }
        }

        for (ClienteTelefone telefone : telefones) {
            appendOpenTag(xml, "CBRCLIENTETELEFONE");
            appendTagWithValue(xml, "BTELEFONEOBRIGATORIO", "N");
            appendTagWithValue(xml, "BTELEFONEALTERADO", telefone.isAlterado() ? "S" : "N");
            // Long.valueOf makes the number appear as a plain base-10 integer with no leading
            // zeros.
            appendTagWithValue(xml, "STELEFONE", Long.valueOf(telefone.getNumero()));
            appendTagWithValue(xml, "BTELEFONECELULAR", telefone.isCelular() ? "S" : "N");
            appendCloseTag(xml, "CBRCLIENTETELEFONE");
        }
    }

    /**
     * Writes identification fields directly into the client block, each only when flagged as
     * changed: the value, the mandatory flag as S or N, then a changed flag that is always S.
     * Example: a changed, mandatory name gives SNOME, BNOMEOBRIGATORIO S and BNOMEALTERADO S.
     * Unchanged fields produce nothing.
     */
    private void escreverDadosCadastroClienteIdentificacao(StringBuilder xml, ClienteDescarga descarga) {
        final String st = "S";
        final String no = "N";

        if (descarga.isNomeAlterado()) {
            appendTagWithValue(xml, "SNOME", descarga.getNome());
            appendTagWithValue(xml, "BNOMEOBRIGATORIO", descarga.isNomeObrigatorio() ? st : no);
            appendTagWithValue(xml, "BNOMEALTERADO", st);
        }

        if (descarga.isRazaoSocialAlterado()) {
            appendTagWithValue(xml, "SRAZAOSOCIAL", descarga.getRazaoSocial());
            appendTagWithValue(xml, "BRAZAOSOCIALOBRIGATORIO", descarga.isRazaoSocialObrigatorio() ? st : no);
            appendTagWithValue(xml, "BRAZAOSOCIALALTERADO", st);
        }

        if (descarga.isInscricaoEstadualAlterado()) {
            appendTagWithValue(xml, "NINSCRICAOESTADUAL", descarga.getInscricaoEstadual());
            appendTagWithValue(xml, "BINSCRICAOESTADUALOBRIGATORIO", descarga.isInscricaoEstadualObrigatorio() ? st : no);
            appendTagWithValue(xml, "BINSCRICAOESTADUALALTERADO", st);
        }

        if (descarga.isCnpjCpfAlterado()) {
            appendTagWithValue(xml, "NCNPJCPF", descarga.getCnpjCpf());
            appendTagWithValue(xml, "BCNPJCPFOBRIGATORIO", descarga.isCnpjCpfObrigatorio() ? st : no);
            appendTagWithValue(xml, "BCNPJCPFALTERADO", st);
        }

        if (descarga.isEmailAlterado()) {
            appendTagWithValue(xml, "SEMAIL", descarga.getEmail());
            appendTagWithValue(xml, "BEMAILOBRIGATORIO", descarga.isEmailObrigatorio() ? st : no);
            appendTagWithValue(xml, "BEMAILALTERADO", st);
        }
    }

	/**
	 * Collects the changed business fields in a separate builder so that CBRCLIENTENEGOCIO is
	 * written only when at least one field changed; with none, nothing is added to sb.
	 */
	private void escreverDadosCadastroClienteNegocio(StringBuilder sb, ClienteDescarga descarga) {

		StringBuilder negocio = new StringBuilder();

		if (descarga.isCodigoCategoriaVarejoAlterado()) {
			appendTagWithValue(negocio, "NCODIGOCATEGORIAVAREJO", descarga.getCodigoCategoriaVarejo());
			appendTagWithValue(negocio, "BCODIGOCATEGORIAVAREJOOBRIGATORIO", descarga.isCodigoCategoriaVarejoObrigatorio() ? "S" : "N");
			appendTagWithValue(negocio, "BCODIGOCATEGORIAVAREJOALTERADO", "S");
		}

		if (descarga.isCodigoFormaPagamentoAlterado()) {
			appendTagWithValue(negocio, "NCODIGOFORMAPAGAMENTO", descarga.getCodigoFormaPagamento());
			appendTagWithValue(negocio, "BCODIGOFORMAPAGAMENTOOBRIGATORIO", descarga.isCodigoFormaPagamentoObrigatorio() ?
																					"S" : "N");
			appendTagWithValue(negocio, "BCODIGOFORMAPAGAMENTOALTERADO", "S");
		}

		if (negocio.length() > 0) {
			appendOpenTag(sb, "CBRCLIENTENEGOCIO");
			sb.append(negocio);
			appendCloseTag(sb, "CBRCLIENTENEGOCIO");
		}
	}

	/**
	 * Uses the same pattern as the business block for the address: each changed field adds its
	 * value, mandatory and changed tags, and CBRCLIENTEENDERECO appears only if something changed.
	 * The mobile number is sent under the SFAX tags.
	 */
	private void escreverDadosCadastroClienteEndereco(StringBuilder sb, ClienteDescarga descarga) {

		StringBuilder endereco = new StringBuilder();
		
		if (descarga.isCelularAlterado()) {
			appendTagWithValue(endereco, "SFAX", descarga.getCelular());
			appendTagWithValue(endereco, "BFAXOBRIGATORIO", descarga.isCelularObrigatorio() ? "S" : "N");
			appendTagWithValue(endereco, "BFAXALTERADO", "S");
		}
		
		if (descarga.isEnderecoAlterado()) {
			appendTagWithValue(endereco, "SENDERECO", descarga.getEndereco());
			appendTagWithValue(endereco, "BENDERECOOBRIGATORIO", descarga.isEnderecoObrigatorio() ? "S" : "N");
			appendTagWithValue(endereco, "BENDERECOALTERADO", "S");
		}

		if (descarga.isComplementoAlterado()) {
			appendTagWithValue(endereco, "SCOMPLEMENTO", descarga.getComplemento());
			appendTagWithValue(endereco, "BCOMPLEMENTOOBRIGATORIO", descarga.isComplementoObrigatorio() ? "S" : "N");
			appendTagWithValue(endereco, "BCOMPLEMENTOALTERADO", "S");
		}

		if (descarga.isCodigoBairroAlterado()) {
			appendTagWithValue(endereco, "NCODIGOBAIRRO", descarga.getCodigoBairro());
			appendTagWithValue(endereco, "BCODIGOBAIRROOBRIGATORIO", descarga.isCodigoBairroObrigatorio() ? "S" : "N");
			appendTagWithValue(endereco, "BCODIGOBAIRROALTERADO", "S");
		}

		if (descarga.isCodigoCidadeAlterado()) {
			appendTagWithValue(endereco, "NCODIGOCIDADE", descarga.getCodigoCidade());
			appendTagWithValue(endereco, "BCODIGOCIDADEOBRIGATORIO", descarga.isCodigoCidadeObrigatorio() ? "S" : "N");
			appendTagWithValue(endereco, "BCODIGOCIDADEALTERADO", "S");
		}

		if (descarga.isEstadoAlterado()) {
			appendTagWithValue(endereco, "SCODIGOUF", descarga.getEstado());
			appendTagWithValue(endereco, "BCODIGOUFOBRIGATORIO", descarga.isEstadoObrigatorio() ? "S" : "N");
			appendTagWithValue(endereco, "BCODIGOUFALTERADO", "S");
		}

		if (descarga.isCepAlterado()) {
			appendTagWithValue(endereco, "NCEP", descarga.getCep());
			appendTagWithValue(endereco, "BCEPOBRIGATORIO", descarga.isCepObrigatorio() ? "S" : "N");
			appendTagWithValue(endereco, "BCEPALTERADO", "S");
		}

		if (endereco.length() > 0) {
			appendOpenTag(sb, "CBRCLIENTEENDERECO");
			sb.append(endereco);
			appendCloseTag(sb, "CBRCLIENTEENDERECO");
		}
	}

	/**
	 * Writes one CBRCLIENTEADESAO per credit-antecipado group record, with group, status,
	 * non-adhesion reason (a self-closing tag when null) and survey code.
	 */
	private void escreverDadosAdesaoCA(ConectorWebBD conector, StringBuilder sb, int codigoCliente) {
		ClienteRepository repo = new ClienteRepository(conector);
		for (GrupoProdutoCreditoAntecipadoAdesao adesaoCA : repo.carregarDescargaGrupoAdesaoCreditoAntecipadoList(codigoCliente)) {
			appendOpenTag(sb, "CBRCLIENTEADESAO");
			appendTagWithValue(sb, "NCODIGOGRUPO", adesaoCA.getCodigoGrupoProdutoVenda());
			appendTagWithValue(sb, "NSTATUSADESAO", adesaoCA.getStatus());
			if(adesaoCA.getCodigoMotivoNaoAdesao() == null) {
				appendEmptyTag(sb, "NMOTIVONAOADESAO");
			}else {
				appendTagWithValue(sb, "NMOTIVONAOADESAO", adesaoCA.getCodigoMotivoNaoAdesao());
			}			
			appendTagWithValue(sb, "NPESQUISA", adesaoCA.getCodigoPesquisa());
			appendCloseTag(sb, "CBRCLIENTEADESAO");
		}
	}

	/**
	 * Writes the Thomas survey controls for the client straight into sb and collects every answer
	 * in sbResp, which is appended at the end. As a result, all CBRCONTROLEPESQUISATHOMAS elements
	 * come before all CBRCLIENTERESPOSTATHOMAS ones. A survey with no non-research reason gets its
	 * normal answers, and one with a reason gets only the not-researched photo answers.
	 */
	private void escreverDadosClientePesquisaThomas(ConectorWebBD conector, StringBuilder sb, int codigoCliente) {
		StringBuilder sbResp = new StringBuilder();
		IPesquisaThomasRepository repoPesquisa = new PesquisaThomasRepository(conector);
		List<PesquisaThomasControleRespostaExtra> ctrlRespostasExtras = repoPesquisa.carregarListaControlesRespostaExtra(codigoCliente);
		for (PesquisaThomasPesquisaRealizada pesquisaRealizada : repoPesquisa.listarPesquisaRealizadaDescarga(codigoCliente, ctrlRespostasExtras)) {
			appendOpenTag(sb, "CBRCONTROLEPESQUISATHOMAS");
			appendTagWithValue(sb, "NCODIGOPESQUISA", pesquisaRealizada.getCodigoPesquisa());
			appendTagWithValue(sb, "NCODIGOPILAR", pesquisaRealizada.getCodigoPilar());
			// A product type of 0 is sent as an empty tag rather than as the number.
			if (pesquisaRealizada.getCodigoTipoProduto() == 0){
				appendEmptyTag(sb, "NCODIGOTIPOPRODUTO");
			} else {
				appendTagWithValue(sb, "NCODIGOTIPOPRODUTO", pesquisaRealizada.getCodigoTipoProduto());
			}
			if (pesquisaRealizada.getCodigoFamiliaEmbalagem() == null) {
				appendEmptyTag(sb, "NCODIGOFAMILIAEMBALAGEM");
			} else {
				appendTagWithValue(sb, "NCODIGOFAMILIAEMBALAGEM", StringUtils.trocarNulo(pesquisaRealizada.getCodigoFamiliaEmbalagem(), "0"));
			}
			appendTagWithValue(sb, "DTDATAVISITA", Data.formatarData(pesquisaRealizada.getDataPesquisado(), "yyyy-MM-dd"));
			if (pesquisaRealizada.getDataInicioPesquisa() != null) {
				appendTagWithValue(sb, "DTHORAINICIO", Data.formatarData(pesquisaRealizada.getDataInicioPesquisa(), "yyyy-MM-dd HH:mm:ss"));
			} else {
				appendEmptyTag(sb, "DTHORAINICIO");
			}
			if (pesquisaRealizada.getDataFimPesquisa() != null) {
				appendTagWithValue(sb, "DTHORAFIM", Data.formatarData(pesquisaRealizada.getDataFimPesquisa(), "yyyy-MM-dd HH:mm:ss"));
			} else {
				appendEmptyTag(sb, "DTHORAFIM");
			}

			// The main reason and the extra reason each write their ERP code and origin as a pair,
			// or two empty tags when absent.
			MotivoNaoPesquisa motivo = pesquisaRealizada.getMotivoNaoPesquisa();
			if (motivo != null) {
				appendTagWithValue(sb, "NCODIGOMOTIVO", motivo.getCodigoErp());
				appendTagWithValue(sb, "SCODIGOORIGEM", motivo.getOrigem());
			} else {
				appendEmptyTag(sb, "NCODIGOMOTIVO");
				appendEmptyTag(sb, "SCODIGOORIGEM");
			}

			MotivoNaoPesquisa motivoNaoPesquisaExtra = pesquisaRealizada.getMotivoNaoPesquisaExtra();
			if (motivoNaoPesquisaExtra != null) {
				appendTagWithValue(sb, "NCODIGOMOTIVOAVULSA", motivoNaoPesquisaExtra.getCodigoErp());
				appendTagWithValue(sb, "SCODIGOORIGEMAVULSA", motivoNaoPesquisaExtra.getOrigem());
			} else {
				appendEmptyTag(sb, "NCODIGOMOTIVOAVULSA");
				appendEmptyTag(sb, "SCODIGOORIGEMAVULSA");
			}
			appendCloseTag(sb, "CBRCONTROLEPESQUISATHOMAS");

			// Only the main reason chooses which answers are written; the extra reason affects the
			// control element only.
			if (motivo == null) {
				escreverDadosClienteRespostaNormalPesquisaThomas(repoPesquisa, sbResp, codigoCliente, pesquisaRealizada, true);
			} else {
				escreverDadosClienteRespostaNormalPesquisaThomasNaoPesquisaFoto(repoPesquisa, sbResp, codigoCliente, pesquisaRealizada);
			}
		}

		// Extra answers are gathered once per client, after every control element, and only when
		// extra-answer controls exist.
		if (CollectionUtils.isNotEmpty(ctrlRespostasExtras)) {
			escreverDadosClienteRespostaExtraPesquisaThomas(repoPesquisa, sbResp, codigoCliente);
		}

		sb.append(sbResp.toString());
	}

	/**
	 * Writes the answers from the not-researched photo query for this pillar and survey, only when
	 * there are any.
	 */
	private void escreverDadosClienteRespostaNormalPesquisaThomasNaoPesquisaFoto(
			IPesquisaThomasRepository repoPesquisa, StringBuilder sbResp, int codigoCliente, PesquisaThomasPesquisaRealizada pesquisaRealizada) {

		List<PesquisaThomasRespostaDescarga> respostasNaoFoto =
				repoPesquisa.listarRespostaNormalNaoPesquisaFotoDescarga(codigoCliente, pesquisaRealizada.getCodigoPilar(),
						pesquisaRealizada.getCodigoPesquisa());

		if (CollectionUtils.isNotEmpty(respostasNaoFoto)) {
			escreverDadosClienteRespostaPesquisaThomas(sbResp, respostasNaoFoto);
		}
	}

	/**
	 * Writes the normal answers for this pillar and survey; the only caller passes true for
	 * filtrarNaoPesquisa.
	 */
	private void escreverDadosClienteRespostaNormalPesquisaThomas(
			IPesquisaThomasRepository repoPesquisa, StringBuilder sbResp, int codigoCliente,
			PesquisaThomasPesquisaRealizada pesquisaRealizada, boolean filtrarNaoPesquisa) {
		escreverDadosClienteRespostaPesquisaThomas(sbResp, repoPesquisa.listarRespostaNormalDescarga(codigoCliente,
				pesquisaRealizada.getCodigoPilar(), pesquisaRealizada.getCodigoPesquisa(), filtrarNaoPesquisa));
	}

	/**
	 * Lists extra answers by client only, with no pillar or survey filter, and writes them with
	 * the common answer writer.
	 */
	private void escreverDadosClienteRespostaExtraPesquisaThomas(
			IPesquisaThomasRepository repoPesquisa, StringBuilder sbResp, int codigoCliente) {
		escreverDadosClienteRespostaPesquisaThomas(sbResp, repoPesquisa.listarRespostaExtraDescarga(codigoCliente));
	}

	/**
	 * Writes one CBRCLIENTERESPOSTATHOMAS per answer: the codes, product and brand (null replaced
	 * by 0), and the formatted value. An answer with a photo indicator uses it as BPESQUISAFOTO,
	 * and no adhesion tags follow. Otherwise BPESQUISAFOTO is S for question 49 and empty for
	 * every other question, followed by adhesion tags.
	 */
	private void escreverDadosClienteRespostaPesquisaThomas(StringBuilder sbResp, List<PesquisaThomasRespostaDescarga> respostas) {
		for (PesquisaThomasRespostaDescarga resposta : respostas) {
			appendOpenTag(sbResp, "CBRCLIENTERESPOSTATHOMAS");
			appendTagWithValue(sbResp, "NCODIGOPESQUISA", resposta.getCodigoPesquisa());
			appendTagWithValue(sbResp, "NCODIGOPILAR", resposta.getCodigoPilar());
			appendTagWithValue(sbResp, "NCODIGOPERGUNTA", resposta.getCodigoPergunta());
			appendTagWithValue(sbResp, "NCODIGOPRODUTO", StringUtils.trocarNulo(resposta.getCodigoProduto(), "0"));
			appendTagWithValue(sbResp, "NCODIGOMARCA", StringUtils.trocarNulo(resposta.getCodigoMarca(), "0"));
			appendTagWithValue(sbResp, "SVALOR", resposta.getRespostaFormatada());
			
			String indicadorRespostaColetadaFoto = resposta.getIndicadorRespostaColetadaFoto();
			if (indicadorRespostaColetadaFoto != null) {
				appendTagWithValue(sbResp, "BPESQUISAFOTO", indicadorRespostaColetadaFoto);
			} else {
				if (resposta.getCodigoPergunta() == 49) {
					appendTagWithValue(sbResp, "BPESQUISAFOTO", "S");
				} else {
					appendEmptyTag(sbResp, "BPESQUISAFOTO");
				}
				// For question 3, BADERIDO takes the formatted adhesion, and an adhered answer
				// adds the analysis code as BANALSFOCOAD. Any question other than 3 gets BADERIDO
				// N and an empty BANALSFOCOAD.
				if (resposta.getCodigoPergunta() == 3) {
					appendTagWithValue(sbResp, "BADERIDO", resposta.getAderidoFormatado());
					if (resposta.isAderido()) {
						appendTagWithValue(sbResp, "BANALSFOCOAD", resposta.getCodigoAnalise());
					} else {
						appendTagWithValue(sbResp, "BADERIDO", "N");
						appendTagWithNoValue(sbResp, "BANALSFOCOAD");
					}
				} else {
					appendTagWithValue(sbResp, "BADERIDO", "N");
					appendTagWithNoValue(sbResp, "BANALSFOCOAD");
				}
			}
			// Answer types are compared by code. A multiple-choice answer adds one
			// CBRRESPOSTASMULTIPLAESCOLHA per chosen answer before the element closes.
			if (resposta.getTipoResposta().getCodigo() == TipoRespostaPesquisaThomas.MULTIPLA_ESCOLHA.getCodigo()) {
				for (PesquisaThomasResposta multResp : resposta.getMultiplasRespostas()) {
					appendOpenTag(sbResp, "CBRRESPOSTASMULTIPLAESCOLHA");
					appendTagWithValue(sbResp, "NCODIGORESPOSTA", multResp.getResposta());
					appendCloseTag(sbResp, "CBRRESPOSTASMULTIPLAESCOLHA");
				}
			}
			appendCloseTag(sbResp, "CBRCLIENTERESPOSTATHOMAS");
		}
	}

	/**
	 * Writes the client's comodato investment requests. When comodato 2 with order link is on and
	 * the order writer built a helper, the helper's requests are written first. The stored unsent
	 * requests are then written in every case.
	 */
	private void escreverDadosClienteInvestimentoComodato(ConectorWebBD conector, StringBuilder sb, int codigoCliente) {
		ISolicitacaoComodatoRepository comodatoRepo = new SolicitacaoComodatoRepository(conector);
		IPreCriticaComodatoRepository preCriticaRepository = new PreCriticaComodatoRepository(conector);
		List<SolicitacaoComodato> solicitacoesComodato = comodatoRepo.listarSolicitacoesNaoEnviadas(codigoCliente);
		if (configuracaoSistema.isProjetoComodato2EAtivoVinculoPedido() && this.comodatoHelper != null) {
			escreveSolicitacoesComodato2(codigoCliente, sb, preCriticaRepository, this.comodatoHelper.getSolicitacoesComodato());
		}
		escreveSolicitacoesComodato(codigoCliente, sb, preCriticaRepository, solicitacoesComodato);
	}

	/**
	 * Writes one CBRINVESTIMENTO per comodato 2 product. A material code of 0 sends the vasilhame
	 * code as the material. NCODIGOVASILHAME is filled only when the material is positive and
	 * differs from the vasilhame: material 0 with vasilhame 55 gives 55 and empty; 10 with 55
	 * gives 10 and 55; 10 with 10 gives 10 and empty.
	 */
	private void escreveSolicitacoesComodato2(int codigoCliente, StringBuilder sb, IPreCriticaComodatoRepository preCriticaRepository, List<SolicitacaoComodatoProduto> listaSolicitacoesComodato) {
		for (SolicitacaoComodatoProduto comodatoProduto : listaSolicitacoesComodato) {
			// The pre-critique log is looked up by client only, so every iteration writes the same
			// log values.
			PreCriticaComodatoLog preCriticaComodatoLog = preCriticaRepository.carregarPreCriticaLog(codigoCliente);

			appendOpenTag(sb, "CBRINVESTIMENTO");
			appendTagWithValue(sb, "NCODIGOMATERIAL", comodatoProduto.getCodigoMaterial() == 0 ? comodatoProduto.getCodigoVasilhame() : comodatoProduto.getCodigoMaterial());
			appendTagWithValue(sb, "NQUANTIDADE", comodatoProduto.getQuantidade());
			escreverPreCriticaComodatoLog(sb, preCriticaComodatoLog);

			appendTagWithValue(sb, "NSEQUENCIASOLICVDE", comodatoProduto.getCodigoSolicitacao());

			if (comodatoProduto.getCodigoVasilhame() != comodatoProduto.getCodigoMaterial() && comodatoProduto.getCodigoMaterial() > 0) {
				appendTagWithValue(sb, "NCODIGOVASILHAME", comodatoProduto.getCodigoVasilhame());
			} else {
				appendEmptyTag(sb, "NCODIGOVASILHAME");
			}

			appendTagWithValue(sb, "NRELACIONAMENTOCOMODATOVENDA", comodatoProduto.getCodigoRelSolComodato());
			appendTagWithValue(sb, "BUSALIMITEPREAPROV", (comodatoProduto).isPreAprovado() ? "S" : "N");

			appendCloseTag(sb, "CBRINVESTIMENTO");
		}
	}

	/**
	 * Writes one CBRINVESTIMENTO per stored request. NSEQUENCIASOLICVDE is added only when
	 * comodato 2 is on, and the vasilhame code is always written, whatever the material code.
	 */
	private void escreveSolicitacoesComodato(int codigoCliente, StringBuilder sb, IPreCriticaComodatoRepository preCriticaRepository, List<SolicitacaoComodato> solicitacoesComodato) {
		for (SolicitacaoComodato comodato : solicitacoesComodato) {
			PreCriticaComodatoLog preCriticaComodatoLog = preCriticaRepository.carregarPreCriticaLog(codigoCliente);

			appendOpenTag(sb, "CBRINVESTIMENTO");
			appendTagWithValue(sb, "NCODIGOMATERIAL", comodato.getCodigoMaterial());
			appendTagWithValue(sb, "NQUANTIDADE", comodato.getQuantidade());
			escreverPreCriticaComodatoLog(sb, preCriticaComodatoLog);

			if (configuracaoSistema.isProjetoComodato2()) {
				appendTagWithValue(sb, "NSEQUENCIASOLICVDE", comodato.getCodigoSolicitacao());
			}
			appendTagWithValue(sb, "NCODIGOVASILHAME", comodato.getCodigoVasilhame());

			appendCloseTag(sb, "CBRINVESTIMENTO");
		}
	}

	/**
	 * Writes five pre-critique flags as S or N, or the same five as empty tags when the client has
	 * no log.
	 */
	private void escreverPreCriticaComodatoLog(StringBuilder sb, PreCriticaComodatoLog preCriticaComodatoLog) {

		if (preCriticaComodatoLog != null) {
			appendTagWithValue(sb, "BBLOQUEIA", getBoolCarga(preCriticaComodatoLog.isBloqueia()));
			appendTagWithValue(sb, "BATUALIZACAOCADASTRAL", getBoolCarga(preCriticaComodatoLog.isAtualizacaoCadastral()));
			appendTagWithValue(sb, "BATUALIZACAOCADASTRALREALIZADA", getBoolCarga(preCriticaComodatoLog.isAtualizacaoCadastralRealizada()));
			appendTagWithValue(sb, "BINADIMPLENTE", getBoolCarga(preCriticaComodatoLog.isInadimplencia()));
			appendTagWithValue(sb, "BNEGOCIACAOREALIZADA", getBoolCarga(preCriticaComodatoLog.isNegociacaoRealizada()));
		} else {
			appendEmptyTag(sb, "BBLOQUEIA");
			appendEmptyTag(sb, "BATUALIZACAOCADASTRAL");
			appendEmptyTag(sb, "BATUALIZACAOCADASTRALREALIZADA");
			appendEmptyTag(sb, "BINADIMPLENTE");
			appendEmptyTag(sb, "BNEGOCIACAOREALIZADA");
		}
	}

	/**
	 * Adds CBRCONTROLEBTINVEST entries to a visit's block from the client's audit readings. A
	 * reading with a beacon UUID sends major, minor and UUID, taken from the reading when beacon
	 * association is on and from the general parameter otherwise. A reading of unlabeled material
	 * sends its barcode. Any other reading needs a barcode or a non-read reason and is matched
	 * against the client's investments.
	 */
	private void escreverDadosAuditoriaInvestimentoBeacon(ConectorWebBD conBD, StringBuilder sb,int vIdCliente) {
		AuditoriaComodatoRepository lRepositorioAuditoriaComodato = new AuditoriaComodatoRepository(conBD);
		List<ControleAuditoriaComodato> lLstAudiComodato = lRepositorioAuditoriaComodato.listarLeiturasPorCliente(vIdCliente);
		List<Investimento> lLstInvestimentoBD = lRepositorioAuditoriaComodato.listInvestimentosPorCliente(vIdCliente);
		// With no readings, nothing is written for this visit.
		if(lLstAudiComodato == null) {
			return;
		}
		for (ControleAuditoriaComodato lLeitura : lLstAudiComodato) {
			String lBeaconUUID = lLeitura.getBeaconUUID();
			int lBeaconMajor = lLeitura.getBeaconMajor();
			int lBeaconMinor = lLeitura.getBeaconMinor();
			if(lBeaconUUID != null) {
				appendOpenTag(sb, "CBRCONTROLEBTINVEST");
				String lCodigoUUID = configuracaoSistema.isProjetoAssociacaoBeacons()?lLeitura.getBeaconUUID():configuracaoSistema.getParametrosGerais().getBeaconUuid();
				appendTagWithValue(sb, "SCODIGOMAJOR", lBeaconMajor);
				appendTagWithValue(sb, "SCODIGOMINOR", lBeaconMinor);
				appendTagWithValue(sb, "DTLEITURA", Data.formatarData(lLeitura.getDataLeitura(), "yyyy-MM-dd HH:mm:ss"));
				appendTagWithValue(sb, "SCODIGOUUID", lCodigoUUID);
				appendEmptyTag(sb, "NCODIGONAOLEITURA");
				appendEmptyTag(sb, "SCODIGOBARRAMATERIAL");
				appendTagWithValue(sb, "BASSOCBEACON", lLeitura.getAssociacaoBeacon());
				appendCloseTag(sb, "CBRCONTROLEBTINVEST");
				continue;
			}else if(lLeitura.getTipoMaterialSemEtiqueta() != null) {
				appendOpenTag(sb, "CBRCONTROLEBTINVEST");
				appendTagWithValue(sb, "SCODIGOMAJOR", lBeaconMajor);
				appendTagWithValue(sb, "SCODIGOMINOR", lBeaconMinor);
				appendTagWithValue(sb, "DTLEITURA", Data.formatarData(lLeitura.getDataLeitura(), "yyyy-MM-dd HH:mm:ss"));
				appendEmptyTag(sb, "NCODIGONAOLEITURA");
				appendEmptyTag(sb, "SCODIGOUUID");
				appendTagWithValue(sb, "SCODIGOBARRAMATERIAL", lLeitura.getCodigoBarrasLido());
				appendCloseTag(sb, "CBRCONTROLEBTINVEST");
				continue;
			}
			
			String lCodigoBarrasLido = lLeitura.getCodigoBarrasLido();
			Integer lCodigoNaoLeitura = lLeitura.getCodigoMotivoNaoLeitura();
			
			if(lCodigoBarrasLido == null && lCodigoNaoLeitura == null) {
				continue;
			}
			// A null investment list returns at once, so none of the remaining readings are
			// written either.
			if(lLstInvestimentoBD == null) {
				return;
			}
			for (Investimento lInvestimento : lLstInvestimentoBD) {
				// Without a non-read reason, only the first investment of the client is written
				if(lCodigoNaoLeitura == null) {
					appendOpenTag(sb, "CBRCONTROLEBTINVEST");
					appendTagWithValue(sb, "SCODIGOMAJOR", lBeaconMajor);
					appendTagWithValue(sb, "SCODIGOMINOR", lInvestimento.getBeaconMinor());
					appendTagWithValue(sb, "DTLEITURA", Data.formatarData(lLeitura.getDataLeitura(), "yyyy-MM-dd HH:mm:ss"));
					appendEmptyTag(sb, "NCODIGONAOLEITURA");
					appendEmptyTag(sb, "SCODIGOUUID");
					appendTagWithValue(sb, "SCODIGOBARRAMATERIAL", lCodigoBarrasLido);
					appendCloseTag(sb, "CBRCONTROLEBTINVEST");
					break;
				}
				// With a non-read reason, only the first investment whose major and minor both
				// match the reading is written; when none matches, the reading produces nothing.
				if(lInvestimento.getBeaconMajor() != lBeaconMajor || lInvestimento.getBeaconMinor() != lBeaconMinor) {
					continue;				
				}
				appendOpenTag(sb, "CBRCONTROLEBTINVEST");
				appendTagWithValue(sb, "SCODIGOMAJOR", lBeaconMajor);
				appendTagWithValue(sb, "SCODIGOMINOR", lBeaconMinor);
				appendTagWithValue(sb, "DTLEITURA", Data.formatarData(lLeitura.getDataLeitura(), "yyyy-MM-dd HH:mm:ss"));
				appendTagWithValue(sb, "NCODIGONAOLEITURA", lCodigoNaoLeitura);
				appendEmptyTag(sb, "SCODIGOBARRAMATERIAL");
				appendEmptyTag(sb, "SCODIGOUUID");
				appendCloseTag(sb, "CBRCONTROLEBTINVEST");
				break;
			}
		}
	}

	/**
	 * Adds CBRCONTROLEINVEST entries to a visit's block. With the project named in isProjetoAtivo
	 * active, each reading without a beacon UUID is sent with barcode and material type when it
	 * has no non-read reason, and with the reason and empty material tags when it has one. With
	 * that project inactive, readings that have a barcode or a reason are sent, with the group
	 * taken from the unlabeled-material type and a missing barcode or group left empty.
	 */
	private void escreverDadosAuditoriaInvestimento(ConectorWebBD conBD, StringBuilder sb,int vIdCliente) {
		AuditoriaComodatoRepository rep = new AuditoriaComodatoRepository(conBD);
		List<ControleAuditoriaComodato> lLstAudiComodato = rep.listarLeiturasPorCliente(vIdCliente);

		if (configuracaoSistema.isProjetoAtivo("RASTREABILIDADE 2018")) {
			for (ControleAuditoriaComodato lLeitura : lLstAudiComodato) {
				if(lLeitura.getBeaconUUID() == null) {
					appendOpenTag(sb, "CBRCONTROLEINVEST");

					appendTagWithNoValue(sb, "SCODIGOFAMILIAMATERIAL");
					appendTagWithValue(sb, "DTLEITURA", Data.formatarData(lLeitura.getDataLeitura(), "yyyy-MM-dd HH:mm:ss"));

					if(lLeitura.getCodigoMotivoNaoLeitura() == null) {
						appendTagWithValue(sb, "SCODIGOBARRAMATERIAL", lLeitura.getCodigoBarrasLido());
						appendTagWithValue(sb, "SGRUPOMATERIAL", lLeitura.getTipoMaterial());
						appendTagWithNoValue(sb, "NCODIGONAOLEITURA");
					
					}else {
						appendTagWithNoValue(sb, "SCODIGOBARRAMATERIAL");
						appendTagWithNoValue(sb, "SGRUPOMATERIAL");
						appendTagWithValue(sb, "NCODIGONAOLEITURA", lLeitura.getCodigoMotivoNaoLeitura());			
					
					}
					appendCloseTag(sb, "CBRCONTROLEINVEST");
				}
			}
		}else {
			if(lLstAudiComodato == null) {
				return;
			}
			for (ControleAuditoriaComodato lLeitura : lLstAudiComodato) {
				String lCodigoBarrasLido = lLeitura.getCodigoBarrasLido();
				Integer lCodigoNaoLeitura = lLeitura.getCodigoMotivoNaoLeitura();
				if(lCodigoBarrasLido == null && lCodigoNaoLeitura == null) {
					continue;
				}
				
				appendOpenTag(sb, "CBRCONTROLEINVEST");

				appendOpenTag(sb, "SCODIGOBARRAMATERIAL");
				if(lCodigoBarrasLido != null) {
					sb.append(lCodigoBarrasLido);
				}
				appendCloseTag(sb, "SCODIGOBARRAMATERIAL");
				
				appendTagWithNoValue(sb, "SCODIGOFAMILIAMATERIAL");

				appendOpenTag(sb, "SGRUPOMATERIAL");
				String lTipoMaterial = lLeitura.getTipoMaterialSemEtiqueta();
				if(lTipoMaterial != null) {
					sb.append(lTipoMaterial);
				}
				appendCloseTag(sb, "SGRUPOMATERIAL");

				appendTagWithValue(sb, "DTLEITURA", Data.formatarData(lLeitura.getDataLeitura(), "yyyy-MM-dd HH:mm:ss"));
				if(lCodigoNaoLeitura != null) {
					appendTagWithValue(sb, "NCODIGONAOLEITURA", lCodigoNaoLeitura);
				}else {
					appendEmptyTag(sb, "NCODIGONAOLEITURA");			
				}
				appendCloseTag(sb, "CBRCONTROLEINVEST");

			}
		}
	}

    /**
     * Writes the client's orders after splitting them and, if any split order is PRAZAO_100, one
     * adhesion block for its group. When comodato 2 with order link is on, a new ComodatoHelper
     * stored in comodatoHelper splits them further and its result is written. The list of delivery
     * dates must hold at least one entry, because its first element is read unconditionally.
     */
    private void escreverDadosClientePedidos(
            final ConectorWebBD conector,
            final StringBuilder strBuilder,
            final int codigoCliente) {
        final INaturezaOperacaoRepository naturezaRepository = new NaturezaOperacaoRepository(conector);

        final PedidoRepository pedidoRepository = new PedidoRepository(conector);
        final List<Pedido> lstPedidos =
                pedidoRepository.listarPorCliente(codigoCliente);

        final ClienteRepository clienteRepository = new ClienteRepository(conector);
        final List<Long> datas = clienteRepository.carregarDatasEntrega(codigoCliente);
        // Only the first delivery date is used, both for deriving DTPEDIDO and as the fallback
        // scheduling date.
        final Date dtEntrega = new Date(datas.get(0));

        int codigoGrupo = 0;
        // Splitting runs first, so the comodato helper and the item loop both see orders with
        // per-unit quantities and with combo parts separated.
        final List<Pedido> pedidosSemEmpenho = quebrarPedidosParaDescarga(conector, lstPedidos);
        final List<Pedido> pedidosComEmpenho;

        if (configuracaoSistema.isProjetoComodato2EAtivoVinculoPedido()) {
            comodatoHelper = new ComodatoHelper(conector, codigoCliente, pedidosSemEmpenho, fatoresProdutos);
            pedidosComEmpenho = comodatoHelper.getPedidosQuebrados();
        } else {
            pedidosComEmpenho = pedidosSemEmpenho;
        }

        for(final Pedido pedido : pedidosComEmpenho) {
            Date dtAgendamento = pedido.getDataAgendamento();
            final Date dtPedido = pedido.getDataPedido();
            Date dtPedidoAux;
            // Without scheduling, DTPEDIDO is the day before delivery, or two days before when the
            // delivery day equals Calendar.MONDAY and today is not Sunday. Example: a Monday
            // delivery sent on a Thursday gives the Saturday before it. If getDiferencaDias from
            // that day to today is negative, the delivery date is also sent as DTAGENDAMENTO. With
            // scheduling, DTPEDIDO is the day before the scheduled date.
            if (dtAgendamento == null) {
                if (Data.getDiaDaSemana(dtEntrega) == Calendar.MONDAY &&
                        Calendar.getInstance().get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                    dtPedidoAux = Data.incremetarDia(new Date(datas.get(0)), -2);
                } else {
                    dtPedidoAux = Data.incremetarDia(new Date(datas.get(0)), -1);
                }
                if (Data.getDiferencaDias(Data.removerHorario(dtPedidoAux),
                        Data.removerHorario(new Date())) < 0) {
                    dtAgendamento = dtEntrega;
                }
            } else {
                dtPedidoAux = Data.incremetarDia(dtAgendamento, -1);
            }

            BigDecimal fatorADF;
            appendOpenTag(strBuilder, "CBRPEDIDO");
            appendTagWithValue(strBuilder, "NCODIGO", pedido.getCodigo());
            appendTagWithValue(strBuilder, "NCODIGOOPERACAO", pedido.getCodigoNaturezaOperacao());
            appendTagWithValue(strBuilder, "DTPEDIDO",
                    Data.formatarData(dtPedidoAux, "ddMMyyyy"));
            // HRPEDIDO and DTPEDIDOPDA come from the order's own timestamp, not from the derived
            // DTPEDIDO.
            appendTagWithValue(strBuilder, "HRPEDIDO",
                    Data.formatarData(dtPedido, "HH:mm:ss"));

            appendTagWithValue(strBuilder, "DTPEDIDOPDA",
                    Data.formatarData(dtPedido, "ddMMyyyy"));
            appendTagWithValue(strBuilder, "DTAGENDAMENTO",
                    StringUtils.trocarNulo(Data.formatarData(dtAgendamento, "ddMMyyyy"), ""));
            // CDD sends today's date as the emission date; any other setup sends an empty tag.
            if (configuracaoSistema.getParametrosGerais().isCDD()) {
                appendTagWithValue(strBuilder, "DTEMISSAOPEDIDO", Data.formatarData(new Date(), "ddMMyyyy"));
            } else {
                appendEmptyTag(strBuilder, "DTEMISSAOPEDIDO");
            }
            appendTagWithValue(strBuilder, "NCODIGOFORMAPAGAMENTO", pedido.getCodigoFormaPagamento());
            appendEmptyTag(strBuilder, "NCODIGOVIAGEM");
            appendEmptyTag(strBuilder, "SCODIGOAS");
            // At order level, totals are formatted with four decimals and the discount percentage
            // with two.
            appendTagWithValue(strBuilder, "NVALORTOTAL", NumberUtils.formataDecimal(pedido.getValorTotalGeral(4),4));
            appendTagWithValue(strBuilder, "NPERCENTUALDESCONTO", NumberUtils.formataDecimal(pedido.getPercentualDesconto(true),2));
            appendTagWithValue(strBuilder, "NVALORADF", NumberUtils.formataDecimal(pedido.getValorAdicionalFinanceiro(),4));

            // A missing or zero financial factor is sent as 1.0000. The same factor is reused for
            // every item's unit value and for each item's NFATORADF.
            fatorADF = pedido.getFatorAdicionalFinanceiro();
            if (fatorADF == null || BigDecimal.ZERO.compareTo(fatorADF) == 0) {
                fatorADF = new BigDecimal("1.0000");
            }
            appendTagWithValue(strBuilder, "NFATORADF", NumberUtils.formataDecimal(fatorADF,4));

            appendTagWithValue(strBuilder, "NPONTOSVENDA", "0");
            appendTagWithValue(strBuilder, "BCLIENTEDIADEFAULT", "S");
            appendTagWithValue(strBuilder, "NCODIGOPEDIDOBONIFICACAO", StringUtils.trocarNulo(pedido.getCodigoPedidoBonificacao(),"0"));

            appendEmptyTag(strBuilder, "BALIZADO");
            appendTagWithValue(strBuilder, "NCODIGOPEDIDOORIGEMCOMBO", StringUtils.trocarNulo(pedido.getCodigoPedidoOrigemCombo(),"0"));
            // NCA is 0 when the order has no credit-antecipado type, otherwise that type's code.
            appendTagWithValue(strBuilder, "NCA", pedido.getTipoPedidoCreditoAntecipado() == null ? 0 : pedido.getTipoPedidoCreditoAntecipado().getCodigo());
            final NaturezaOperacao natureza = naturezaRepository.carregar(pedido.getCodigoNaturezaOperacao());
            // The term-increment tags carry data only for operations that are both volume and
            // billing; any other order sends N, 0 and 0. Inside, an accepted increment with a
            // known type sends that type. Otherwise the value is T when increment days are above 0
            // and N when not; for example, not accepted with 7 days gives T.
            if (natureza != null && natureza.isVolume() && natureza.isFaturamento()) {
                final TipoIncrementoVencimento tipoIncrementoVencimento;
                if(pedido.isAceiteIncrementoPrazo()) {
                    final ClienteIncrementoPrazoRepository repositoryIncremento = new ClienteIncrementoPrazoRepository(conector);
                    tipoIncrementoVencimento = repositoryIncremento.getTipoIncrementoPrazo(pedido.getDataPedido(), pedido.getCodigoIncrementoPrazo());
                } else {
                    tipoIncrementoVencimento = null;
                }
                appendOpenTag(strBuilder,"ID_ACEITE_INCREMENTO");
                if (pedido.isAceiteIncrementoPrazo() && tipoIncrementoVencimento != null) {
                    strBuilder.append(tipoIncrementoVencimento.getTipo());
                } else {
                    strBuilder.append(pedido.getQuantidadeDiaIncrementoPrazo() > 0 ? 'T' : 'N');
                }
                appendCloseTag(strBuilder,"ID_ACEITE_INCREMENTO");
                appendTagWithValue(strBuilder, "CODIGO_INCREMENTO", StringUtils.trocarNulo(pedido.getCodigoIncrementoPrazo(), "0"));
                appendTagWithValue(strBuilder, "DIAS_INCREMENTO", StringUtils.trocarNulo(pedido.getQuantidadeDiaIncrementoPrazo(), "0"));
            } else {
                appendTagWithValue(strBuilder,"ID_ACEITE_INCREMENTO", "N");
                appendTagWithValue(strBuilder, "CODIGO_INCREMENTO", "0");
                appendTagWithValue(strBuilder, "DIAS_INCREMENTO", "0");
            }

            appendTagWithValue(strBuilder, "NCODIGOPEDIDOORIGEMVASILHAME", StringUtils.trocarNulo(pedido.getCodigoPedidoOrigemVasilhame(), "0"));
            appendTagWithValue(strBuilder, "NVALORDESCONTO", NumberUtils.formataDecimal(pedido.getValorDesconto(), 4));
            // The motivator, association and justification go together: all three with values, or
            // all three as empty tags.
            if (pedido.getCodigoMotivador() != null) {
                appendTagWithValue(strBuilder, "CODIGOMOTIVADOR", pedido.getCodigoMotivador());
                appendTagWithValue(strBuilder, "CODIGOASSOCIACAO", pedido.getCodigoAssociacao());
                appendTagWithValue(strBuilder, "JUSTIFICATIVAMOTIVADOR", pedido.getJustificativaBonificacao());
            } else {
                appendEmptyTag(strBuilder, "CODIGOMOTIVADOR");
                appendEmptyTag(strBuilder, "CODIGOASSOCIACAO");
                appendEmptyTag(strBuilder, "JUSTIFICATIVAMOTIVADOR");
            }

            appendTagWithValue(strBuilder, "BCRITICASUG", pedido.isCriticaSugerida() ? "S" : "N");
            if(pedido.getPedidoPriorizadoReservado() != null){
                appendTagWithValue(strBuilder, "IDPRIORIDADEPEDIDO", pedido.getPedidoPriorizadoReservado());
            } else {
                appendEmptyTag(strBuilder, "IDPRIORIDADEPEDIDO");
            }

            // BPEDIDOEXCECAO appears only while the exception-order parameter is on; otherwise the
            // tag is absent, not empty.
            if (configuracaoSistema.getParametrosGerais().isPedidoExcecao()) {
                appendTagWithValue(strBuilder, "BPEDIDOEXCECAO", pedido.getPedidoExcecao() ? "S" : "N");
            }

            appendTagWithValue(strBuilder, "BDESCHABILITADO", pedido.isDescontoHabilitado() ? "S" : "N");
            appendTagWithValue(strBuilder, "BDESCHABILITADOFORAROTA", pedido.isDescontoHabilitadoForaRota() ? "S" : "N");
            appendTagWithValue(strBuilder, "BFORAROTAVENDACERTA", pedido.isForaRota() ? "S" : "N");

            // The configuration is fetched again here and used for every item decision in the loop
            // below.
            final ConfiguracaoSistema configuracao = ContextoController.getAtual().getConfiguracaoSistema(conector);

            for(final ItemPedido itemPedido : pedido.getItensPedido()) {
                // itens sem quantidade não são descarregados
                if (itemPedido.getQuantidade() == 0 && itemPedido.getQuantidadeAvulsa() == 0) {
                    continue;
                }

                final boolean vendaAvulsa = vendaAvulsaRules.verificaVendaAvulsa(
                        codigoCliente,
                        itemPedido.getCodigoProduto()) != null;

                //Projeto venda avulsa. Quando o projeto está ativo, é usada a QTD padrão
                if (configuracao.isProjetoVendaAvulsa() && vendaAvulsa) {
                   vendaAvulsaRules.converterQuantidadePadrao(itemPedido);
                }

                appendOpenTag(strBuilder, "CBRPEDIDOITEM");
                appendTagWithValue(strBuilder, "NCODIGOPRODUTO", StringUtils.trocarNulo(itemPedido.getCodigoProduto(), "0"));
                appendTagWithValue(strBuilder, "NQUANTIDADEPRODUTO", itemPedido.getQuantidade());
                appendTagWithValue(strBuilder, "NQUANTIDADEAVULSA", itemPedido.getQuantidadeAvulsa());
                appendTagWithValue(strBuilder, "NVALORTOTAL", NumberUtils.formataDecimal(itemPedido.getValorTotalGeral(4), 4));
                appendTagWithValue(strBuilder, "NPRECOCHEIO", NumberUtils.formataDecimal(itemPedido.getValorCheio(),4));
                appendTagWithValue(strBuilder, "NPRECOVENDA", NumberUtils.formataDecimal(itemPedido.getValorVenda(),4));
                appendTagWithValue(strBuilder, "NVALORUNITARIO", NumberUtils.formataDecimal(itemPedido.getValorUnitario(fatorADF),4));
                appendTagWithValue(strBuilder, "NVALORSUGESTAO", NumberUtils.formataDecimal(itemPedido.getValorSugerido(), 2));

                // With the GPRO project on, the three discount tags take the intelligent-discount
                // values; otherwise they take the regular item discounts. Item NPERCENTUALDESCONTO
                // has four decimals, against two at order level.
                if (configuracao.isProjetoGproAtivo()) {
                    appendTagWithValue(strBuilder, "NDESCONTO", NumberUtils.formataDecimal(itemPedido.getDescontoInteligenteDado(),4));
                    appendTagWithValue(strBuilder, "NTOTALDESCONTO", NumberUtils.formataDecimal(itemPedido.getTotalDescontoInteligenteDado(), 4));
                    appendTagWithValue(strBuilder, "NPERCENTUALDESCONTO", NumberUtils.formataDecimal(itemPedido.getPercentualDescontoInteligenteDado(), 4));
                } else {
                    appendTagWithValue(strBuilder, "NDESCONTO", NumberUtils.formataDecimal(itemPedido.getValorDesconto(),4));
                    appendTagWithValue(strBuilder,"NTOTALDESCONTO", NumberUtils.formataDecimal(itemPedido.getValorDescontoTotal(),4));
                    appendTagWithValue(strBuilder,"NPERCENTUALDESCONTO", NumberUtils.formataDecimal(itemPedido.getPercentualDesconto(),4));
                }

                BigDecimal descontoAlgoritmo = itemPedido.getDescontoAlgoritmo();
                // NDESCALG needs a non-null value and PDV ideal visibility. A positive value is
                // written, a negative one gives an empty tag, and exactly zero writes no tag at
                // all.
                if (descontoAlgoritmo != null &&
                        configuracao.isVisibilidadePDVIdeal()) {
                    int boDescAlgIsGreaterThanZero = descontoAlgoritmo.compareTo(BigDecimal.ZERO);
                    if (boDescAlgIsGreaterThanZero > 0) {
                        appendTagWithValue(strBuilder, "NDESCALG", NumberUtils.formataDecimal(descontoAlgoritmo, 4));
                    } else if (boDescAlgIsGreaterThanZero < 0) {
                        appendEmptyTag(strBuilder, "NDESCALG");
                    }
                }
                final BigDecimal descontoAlgDisponivel;
                // The available algorithm discount follows the same three-way rule and also
                // requires the special-discount project to be active.
                if (itemPedido.getDescontoAlgDisponivel() != null &&
                        AcaoDescontoEspecialController.isProjetoDescontoEspecialAtivo()) {
                    descontoAlgDisponivel = new BigDecimal(itemPedido.getDescontoAlgDisponivel());
                    if (configuracao.isVisibilidadePDVIdeal()) {
                        int boDescAlgIsGreaterThanZero = descontoAlgDisponivel.compareTo(BigDecimal.ZERO);
                        if (boDescAlgIsGreaterThanZero > 0) {
                            appendTagWithValue(strBuilder, "NDESCALGDISPONIVEL", NumberUtils.formataDecimal(descontoAlgDisponivel, 4));
                        } else if (boDescAlgIsGreaterThanZero < 0) {
                            appendEmptyTag(strBuilder, "NDESCALGDISPONIVEL");
                        }
                    }
                }

                final BigDecimal descontoAlgAutomatico;
                // The automatic discount follows the same three-way rule but, unlike the two
                // above, does not depend on PDV ideal visibility.
                if (itemPedido.getDescontoAlgAutomatico() != null &&
                        AcaoDescontoEspecialController.isProjetoDescontoEspecialAtivo()) {
                    descontoAlgAutomatico = new BigDecimal(itemPedido.getDescontoAlgAutomatico());
                    final int boDescAlgIsGreaterThanZero = descontoAlgAutomatico.compareTo(BigDecimal.ZERO);
                    if (boDescAlgIsGreaterThanZero > 0) {
                        appendTagWithValue(strBuilder, "NDESCAUT", NumberUtils.formataDecimal(descontoAlgAutomatico, 4));
                    } else if (boDescAlgIsGreaterThanZero < 0) {
                        appendEmptyTag(strBuilder, "NDESCAUT");
                    }
                }
                final List<AcaoAplicadaProduto> acoesAplicadasProduto = itemPedido.getAcoesAplicadasItem(conector,
                        pedido.getCodigoPedido(),
                        itemPedido.getCodigoProduto());
                if (acoesAplicadasProduto != null &&
                        AcaoDescontoEspecialController.isProjetoDescontoEspecialAtivo()) {
                    // Fixed-value actions get numbered tag names starting at 01 for each item,
                    // while percentage actions all share NCODACAOPERC. Example: fixed 11,
                    // percentage 22 and fixed 33 give NCODACAOFIXO01 11, NCODACAOPERC 22 and
                    // NCODACAOFIXO02 33.
                    int posicaoDescontoFixo = 1;
                    for (final AcaoAplicadaProduto acaoAplicadaProduto : acoesAplicadasProduto) {
                        if (acaoAplicadaProduto.isDescontoFixo()) {
                            appendTagWithValue(strBuilder, "NCODACAOFIXO" + String.format("%02d", posicaoDescontoFixo++), acaoAplicadaProduto.getCodigoAcao());
                        } else {
                            appendTagWithValue(strBuilder, "NCODACAOPERC", acaoAplicadaProduto.getCodigoAcao());
                        }
                    }
                }
                // These six price tags are always sent empty for every item.
                appendEmptyTag(strBuilder,"NVALORME");
                appendEmptyTag(strBuilder,"NVALORREAL");
                appendEmptyTag(strBuilder,"NVALORCZ");
                appendEmptyTag(strBuilder,"BPRECOPONTUAL");
                appendEmptyTag(strBuilder,"BPRECODESAFIO");
                appendEmptyTag(strBuilder,"NVALORDESAFIO");
                // Item NVALORADF falls back to 0 when the value is null, and item NFATORADF
                // repeats the order's factor.
                appendTagWithValue(strBuilder, "NVALORADF", NumberUtils.formataDecimalNull(itemPedido.getValorAdicionalFinanceiro(), 4, "0"));
                appendTagWithValue(strBuilder, "NFATORADF", NumberUtils.formataDecimal(fatorADF,4));

                appendTagWithValue(strBuilder, "NCODIGOCOMBO", StringUtils.trocarNulo(itemPedido.getCodigoCombo(), "0"));
                appendTagWithValue(strBuilder, "NCODIGOTROCA", StringUtils.trocarNulo(itemPedido.getCodigoTroca(), "0"));
                appendTagWithValue(strBuilder, "NQUANTIDADETROCA", StringUtils.trocarNulo(itemPedido.getQuantidadeTroca(), "0"));
                appendCloseTag(strBuilder, "CBRPEDIDOITEM");
            }
            // The comodato 2 link tags follow all items and appear only for positive codes with
            // comodato 2 on.
            if (configuracao.isProjetoComodato2() && pedido.getCodigoRelSolComodato() > 0) {
                /** Significa que o pedido é um pedido de comodato vinculado a uma venda */
                appendTagWithValue(strBuilder,"NRELACIONAMENTOVENDACOMODATO", pedido.getCodigoRelSolComodato());
            }
            if (configuracao.isProjetoComodato2() && pedido.getCodigoPedidoPrincipal() > 0) {
                /** Significa que o pedido é um pedido de comodato vinculado a outro pedido de comodato (comodato2).
                 * Essa tag é o código do pedido de comodato principal que deu origem ao pedido de comodato atual.
                 * */
                appendTagWithValue(strBuilder, "NCODIGOPEDIDOPRINCIPAL", pedido.getCodigoPedidoPrincipal());
            }
            appendCloseTag(strBuilder, "CBRPEDIDO");

            // When several orders are PRAZAO_100, the last one's group is kept, and a single
            // adhesion block is written after all orders.
            if (pedido.getTipoPedidoCreditoAntecipado() == TipoPedidoCreditoAntecipado.PRAZAO_100) {
                codigoGrupo = pedido.getCodigoGrupoProdutoVenda();
            }
        }

        if (codigoGrupo != 0) {
            escreverDadosAdesaoPrazao(strBuilder, codigoGrupo);
        }
    }

    /**
     * Writes a fixed adhesion record for the group: status 2, an empty reason and NPESQUISA 4. It
     * is called only with a non-zero group, after the client's last order element.
     */
    private void escreverDadosAdesaoPrazao(
            final StringBuilder strBuilder,
            final int codigoGrupo) {

        appendOpenTag(strBuilder, "CBRCLIENTEADESAOPRAZAO");
        appendTagWithValue(strBuilder, "NCODIGOGRUPO", codigoGrupo);
        appendTagWithValue(strBuilder, "NSTATUSADESAO", "2"); //2 = Status de adesão
        appendEmptyTag(strBuilder, "NMOTIVONAOADESAO");
        appendTagWithValue(strBuilder, "NPESQUISA", "4");
        appendCloseTag(strBuilder, "CBRCLIENTEADESAOPRAZAO");
    }

    /**
     * Writes one CBRCLIENTEADESAOPRAZAO per refusal stored for the client, with the same layout as
     * the adhesion record but status 3 and the refusal reason filled in.
     */
    private void escreverDadosNaoAdesaoPrazao(
            final ConectorWebBD conector,
            final StringBuilder strBuilder,
            final int codigoCliente) {

        final List<AdesaoPrazaoDescarga> naoAdesoes =
                new Prazao100Repository(conector).buscarNaoAdesoes(codigoCliente);
        for (final AdesaoPrazaoDescarga naoAdesao : naoAdesoes) {
            appendOpenTag(strBuilder, "CBRCLIENTEADESAOPRAZAO");
            appendTagWithValue(strBuilder, "NCODIGOGRUPO", naoAdesao.getCodigoGrupo());
            appendTagWithValue(strBuilder, "NSTATUSADESAO", "3"); //3 = Status de não adesão
            appendTagWithValue(strBuilder, "NMOTIVONAOADESAO", naoAdesao.getCodigoMotivoNaoAdesao());
            appendTagWithValue(strBuilder, "NPESQUISA", "4");
            appendCloseTag(strBuilder, "CBRCLIENTEADESAOPRAZAO");
        }
    }

    /**
     * Writes one CBRMENSAGEMVDI per internal-seller message sent for this client, with its text
     * passed through transferirStrParaXml.
     */
    private void escreverDadosClienteMensagemVendedorInterno(
            final ConectorWebBD conector,
            final StringBuilder strBuilder,
            final int codigoCliente) {

        final List<MensagemVendedorInterno> mensagens = new ClienteExecucaoRepository(conector).listarMensagensVendedorInternoEnviadas(codigoCliente);

        for(final MensagemVendedorInterno itemMensagemVDI : mensagens) {
            appendOpenTag(strBuilder, "CBRMENSAGEMVDI");
            appendTagWithValue(strBuilder, "SMENSAGEMVDI", StringUtils.transferirStrParaXml(itemMensagemVDI.getConteudo()));
            appendCloseTag(strBuilder, "CBRMENSAGEMVDI");
        }
    }

    /**
     * Delegates to FatorProdutoUtil with produtoRepository and fatoresProdutos, which is always
     * null in this class. produtoRepository must already have been set by descarregarXml.
     */
    private int getFatorUnidadeProduto(final int codigoProduto) {
        return FatorProdutoUtil.getFatorUnidadeProduto(produtoRepository,
                fatoresProdutos,
                codigoProduto);
    }

    /**
     * Writes one CBRCONTROLEVISITA per visit control of a GCAD-synced client, each followed by its
     * beacon and plain investment audit entries. Travel starts at the visit's end and ends at the
     * next list entry's start, or now for the last entry, even when that next entry is itself
     * skipped. Example: a visit ending 10:00 followed by one starting 10:20 sends DTINIDESLOC
     * 10:00 and DTFIMDESLOC 10:20.
     */
    private void escreverDadosControleVisita(BufferedOutputStream out, ConectorWebBD db, List<ControleVisita> listaControleVisita) throws IOException {
        IClienteRepository clienteRepository = new ClienteRepository(db);

        int tamanhoLista = listaControleVisita.size();

        for (int i = 0; i < tamanhoLista; i++) {
            ControleVisita controleVisita = listaControleVisita.get(i);

            if (!clienteRepository.carregarInformacoes(controleVisita.getCodigoCliente()).isGCADSync()) {
                continue;
            }

            Date dataFimDesloc;

            if ((i + 1) < tamanhoLista) {
                dataFimDesloc = listaControleVisita.get(i + 1).getDataInicioAtendimento();
            } else {
                dataFimDesloc = new Date();
            }

            StringBuilder xml = new StringBuilder();

            appendOpenTag(xml, "CBRCONTROLEVISITA");

            appendTagWithValue(xml, "NCODIGOPDV", controleVisita.getCodigoCliente());
            appendTagWithValue(xml, "SCODIGOBARRAPDV", StringUtils.trocarNulo(controleVisita.getCodigoBarrasLido(), ""));
            appendTagWithValue(xml, "DTINIPDV", Data.formatarData(controleVisita.getDataInicioAtendimento(), "yyyy-MM-dd HH:mm:ss"));
            appendTagWithValue(xml, "DTFIMPDV", Data.formatarData(controleVisita.getDataFimAtendimento(), "yyyy-MM-dd HH:mm:ss"));
            appendTagWithValue(xml, "DTINIDESLOC", Data.formatarData(controleVisita.getDataFimAtendimento(), "yyyy-MM-dd HH:mm:ss"));
            appendTagWithValue(xml, "BCOLETADO", controleVisita.isEtiquetaLida() ? "S" : "N");
            appendTagWithValue(xml, "BTIMEOUT",controleVisita.isTimeoutGps() ? "S" : "N");
            // Nulls become fixed defaults: battery, reason codes and GPS attempts become 0, GPS
            // time becomes 00:00:00, and coordinates become empty text (otherwise six decimals).
            appendTagWithValue(xml, "NBATERIA", StringUtils.trocarNulo(controleVisita.getNivelBateria(), "0"));
            appendTagWithValue(xml, "SLATITUDE", NumberUtils.formataDecimalNull(controleVisita.getLatitude(), 6, ""));
            appendTagWithValue(xml, "SLONGITUDE", NumberUtils.formataDecimalNull(controleVisita.getLongitude(), 6, ""));
            appendTagWithValue(xml, "DTFIMDESLOC", Data.formatarData(dataFimDesloc, "yyyy-MM-dd HH:mm:ss"));
            appendTagWithValue(xml, "NCODIGONAOLEITURA", StringUtils.trocarNulo(controleVisita.getCodigoMotivoNaoLeitura(),"0"));
            appendTagWithValue(xml, "NMOTIVONP", StringUtils.trocarNulo(controleVisita.getCodigoMotivoNaoPositivacao(), "0"));
            appendTagWithValue(xml, "TENTATIVAS_GPS", StringUtils.trocarNulo(controleVisita.getQuantidadeTentativasLeituraGps(), "0"));
            appendTagWithValue(xml, "TEMPO_GPS", StringUtils.trocarNulo(controleVisita.getTempoGpsAtivoFormatado(), "00:00:00"));
            // The reset count is always 0, and the GPS-off time, HDOP and TYPEFIX are always
            // empty.
            appendTagWithValue(xml, "QUANTIDADE_RESET", "0");
            appendEmptyTag(xml, "DTGPS_HORARIO_DESLIGADO");
            appendTagWithValue(xml, "VENDAPORTELEFONE", controleVisita.isVendaPorTelefone() ? "S" : "N");
            appendTagWithNoValue(xml, "HDOP");
            appendTagWithNoValue(xml, "TYPEFIX");

            // Auditoria Investimentos Beacon
            escreverDadosAuditoriaInvestimentoBeacon(db, xml, controleVisita.getCodigoCliente());

            // Auditoria Investimentos
            escreverDadosAuditoriaInvestimento(db, xml, controleVisita.getCodigoCliente());

            appendCloseTag(xml, "CBRCONTROLEVISITA");

            // Each visit is written as soon as it is built, using the platform default charset.
            out.write(xml.toString().getBytes());
        }
    }

    /**
     * Writes one CBRLOGCOLETATTCFOTO per stored TTC photo of the client of each visit control.
     * Each carries the photo and session ids, the current date and time as the log time, and a
     * status from getLogColetaTTC. All entries are collected in one builder and written at the end
     * as ISO-8859-1.
     */
    private void escreverDadosLogColetaTTC(BufferedOutputStream out, ConectorWebBD db, List<ControleVisita> listaControleVisita) throws IOException {
        PesquisaThomasRepository pesquisaThomasRepository ;
        StringBuilder xml = new StringBuilder();

        for (ControleVisita controleVisita :listaControleVisita) {
            //----------------------------------------------------------------------------------------------------
            //- Montando o XML - CBRLOGCOLETATTCFOTO
            //----------------------------------------------------------------------------------------------------
            pesquisaThomasRepository = new PesquisaThomasRepository(db);
            for (PesquisaThomasFotoRespostaEdicao item :pesquisaThomasRepository.carregarFotosResposta(controleVisita.getCodigoCliente())) {
                appendOpenTag(xml, "CBRLOGCOLETATTCFOTO");

                appendTagWithValue(xml, "NCODIGOPDV", controleVisita.getCodigoCliente());
                appendTagWithValue(xml, "SCODIGOFOTO", item.getUuid());
                appendTagWithValue(xml, "SSESSION_UUID", item.getSessionUUID());
                appendTagWithValue(xml, "DTLOG", Data.formataDataDiaMesAno(new Date()));
                appendTagWithValue(xml, "HRLOG", Data.formatarData(new Date(), "HH:mm:ss"));

                PesquisaThomasLogColetaTTC logColeta = getLogColetaTTC(item);

                appendTagWithValue(xml, "NSTATUS", logColeta.getStatusFoto().getNumeroStatus());
                appendTagWithValue(xml, "SSTATUS", logColeta.getDescricao());

                appendCloseTag(xml, "CBRLOGCOLETATTCFOTO");
            }
        }

        out.write(xml.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    /**
     * Decides the photo's log status. A stored TRANSMISSAO_OK is kept. Otherwise a client with no
     * visit control becomes GPS_PENDENTE, one whose coordinate check in UploadFotosHelper fails
     * becomes GPS_INVALIDO, and any other keeps its stored log. It relies on
     * controleVisitaRepository, which descarregarXml sets.
     */
    private PesquisaThomasLogColetaTTC getLogColetaTTC(PesquisaThomasFotoRespostaEdicao item) {
        PesquisaThomasLogColetaTTC logColeta = item.getLogColeta();

        if (logColeta.getStatusFoto() != null && logColeta.getStatusFoto() == PesquisaThomasLogColetaTTC.statusFoto.TRANSMISSAO_OK) {
            return logColeta;
        }

        if (!CollectionUtils.isNotEmpty(this.controleVisitaRepository.listarPorCliente(item.getcodigoCliente()))) {
            logColeta = new PesquisaThomasLogColetaTTC(PesquisaThomasLogColetaTTC.statusFoto.GPS_PENDENTE);
        } else if (!UploadFotosHelper.isCoordenadaClienteOk(item)) {
            logColeta = new PesquisaThomasLogColetaTTC(PesquisaThomasLogColetaTTC.statusFoto.GPS_INVALIDO);
        }

        return logColeta;
    }

    /**
     * Writes a CBRFUNCAO with two CBRFUNCAOLOG entries for client 0: function 10 timed with the
     * stored carga time and function 13 with the current time, each as HHmm with equal entry and
     * exit times. Example: a carga at 07:30 gives 0730 in both time tags of the first entry.
     */
    private void escreverDadosCargaDescarga(BufferedOutputStream out, ConectorWebBD db) throws IOException {
        ConfiguracaoSistemaRepository configuracaoSistemaRepository = new ConfiguracaoSistemaRepository(db);
        Date dataCarga = configuracaoSistemaRepository.buscarHoraCarga();

        Date dataDescarga = new Date();
        int funcoes[] = new int[]{10, 13};

        StringBuilder xml = new StringBuilder();

        //----------------------------------------------------------------------------------------------------
        //- Montando o XML
        //----------------------------------------------------------------------------------------------------
        appendOpenTag(xml, "CBRFUNCAO");

        for (int i = 0; i < 2; i++) {
            Date prop = i == 0 ? dataCarga : dataDescarga;
            StringBuilder xmlFuncao = new StringBuilder();
            appendOpenTag(xmlFuncao, "CBRFUNCAOLOG");
            appendTagWithValue(xmlFuncao, "NCODIGOCLIENTE", 0);
            appendTagWithValue(xmlFuncao, "NCODIGOFUNCAO", funcoes[i]);
            appendTagWithValue(xmlFuncao, "SHORAENTRADA", Data.formatarData(prop, "HHmm"));
            appendTagWithValue(xmlFuncao, "SHORASAIDA", Data.formatarData(prop, "HHmm"));
            appendCloseTag(xmlFuncao, "CBRFUNCAOLOG");
            xml.append(xmlFuncao);
        }
        appendCloseTag(xml, "CBRFUNCAO");

        out.write(xml.toString().getBytes());
    }

    /**
     * Renumbers and splits the client's orders for descarga. Codes restart at 1 on every call, and
     * the original code is kept in codigoPedido. Plain items have their quantity multiplied, and
     * their full and sale prices divided, by the product's unit factor. Combo sub-items with
     * quantity above 0 get the same conversion, are multiplied by the combo quantity, and stay in
     * the main order only when their nature matches it. The loaded items are changed in place.
     */
    private List<Pedido> quebrarPedidosParaDescarga(ConectorWebBD db, List<Pedido> listaPedidos) {
        int proxCodPedido = 1;

        List<Pedido> listaPedidosQuebrados = new ArrayList<>(listaPedidos.size());

        for (Pedido pedido : listaPedidos) {
            List<ItemPedido> listaItensPedidos = pedido.getItensPedido(db);
            SparseArray<Pedido> mapaPedidoCombo = new SparseArray<>();

            Pedido pedidoPrincipal = new Pedido(pedido);

            pedidoPrincipal.setCodigoPedido(pedido.getCodigo());
            pedidoPrincipal.setCodigo(proxCodPedido++);
            pedidoPrincipal.setPedidoPriorizadoReservado(pedido.getPedidoPriorizadoReservado());
            pedidoPrincipal.setPedidoExcecao(pedido.getPedidoExcecao());

            for (ItemPedido item : listaItensPedidos) {
                if (!item.isCombo()) {
                    int unidade = getFatorUnidadeProduto(item.getCodigoProduto());

                    // Example: factor 12, quantity 2 and full price 24.00 become quantity 24 and a
                    // full price of 24.00 over 12, as computed by NumberUtils.dividir.
                    item.setQuantidade(item.getQuantidade() * unidade);
                    item.setValorCheio(NumberUtils.dividir(item.getValorCheio(), unidade));
                    item.setValorVenda(NumberUtils.dividir(item.getValorVenda(), unidade));

                    pedidoPrincipal.adicionarPedidoItem(item);
                } else {
                    for (ItemPedido subItemPedido : item.getItensProdutoCombo()) {
                        if (subItemPedido.getQuantidade() <= 0) {
                            continue;
                        }

                        int unidade = getFatorUnidadeProduto(subItemPedido.getCodigoProduto());

                        subItemPedido.setQuantidade(subItemPedido.getQuantidade() * unidade);
                        subItemPedido.setValorCheio(NumberUtils.dividir(subItemPedido.getValorCheio(), unidade));
                        subItemPedido.setValorVenda(NumberUtils.dividir(subItemPedido.getValorVenda(), unidade));

                        // Example: a sub-item of quantity 1 with factor 6, in a combo ordered 3
                        // times, ends with quantity 18, and its total is multiplied by 3.
                        subItemPedido.setQuantidade(subItemPedido.getQuantidade() * item.getQuantidade());
                        subItemPedido.setValorTotal(NumberUtils.multiplicar(subItemPedido.getValorTotal(), item.getQuantidade()));

                        subItemPedido.setValorAdicionalFinanceiro(subItemPedido.getValorAdicionalFinanceiro());
                        subItemPedido.setCodigoCombo(item.getCodigoCombo());

                        int nat = subItemPedido.getCodigoNaturezaOperacao();

                        if (pedido.getCodigoNaturezaOperacao() == nat) {
                            pedidoPrincipal.adicionarPedidoItem(subItemPedido);
                        } else {
                            // Pedido para a natureza de operação atual
                            Pedido pedidoDaNatureza = mapaPedidoCombo.get(nat);

                            // Está no mapa?
                            if (pedidoDaNatureza == null) {
                                // Não está, então cria uma nova instância...
                                pedidoDaNatureza = new Pedido(pedido);

                                // Each new nature order takes the next code and records the source
                                // order's code as its combo origin, with one order per distinct
                                // nature.
                                pedidoDaNatureza.setCodigo(proxCodPedido++);
                                pedidoDaNatureza.setCodigoNaturezaOperacao(nat);
                                pedidoDaNatureza.setCodigoPedidoOrigemCombo(pedido.getCodigo());

                                mapaPedidoCombo.append(pedidoDaNatureza.getCodigoNaturezaOperacao(), pedidoDaNatureza);
                            }

                            // In a moved sub-item, a zero sale price or suggested value falls back
                            // to the full price, and a zero total to full price times quantity.
                            if (subItemPedido.getValorVenda().compareTo(BigDecimal.ZERO) == 0) {
                                subItemPedido.setValorVenda(subItemPedido.getValorCheio());
                            }

                            if (subItemPedido.getValorSugerido().compareTo(BigDecimal.ZERO) == 0) {
                                subItemPedido.setValorSugerido(subItemPedido.getValorCheio());
                            }

                            if (subItemPedido.getValorTotal().compareTo(BigDecimal.ZERO) == 0) {
                                subItemPedido.setValorTotal(NumberUtils.multiplicar(subItemPedido.getValorCheio(), subItemPedido.getQuantidade()));
                            }

                            pedidoDaNatureza.adicionarPedidoItem(subItemPedido);
                        }
                    }
                }
            }

            // Output order for each source order: the main order, then the nature orders by
            // ascending nature code (SparseArray keeps its keys sorted), then the vasilhame order.
            listaPedidosQuebrados.add(pedidoPrincipal);

            for (int i = 0; i < mapaPedidoCombo.size(); i++) {
                listaPedidosQuebrados.add(mapaPedidoCombo.get(mapaPedidoCombo.keyAt(i)));
            }

            // proxCodPedido advances only when a vasilhame order is actually returned, so codes
            // stay consecutive within the call.
            Pedido pedidoVasilhame = pedidoPrincipal.criarPedidoVasilhame(db, proxCodPedido);

            if (pedidoVasilhame != null) {
                proxCodPedido++;

                listaPedidosQuebrados.add(pedidoVasilhame);
            }
        }

        return listaPedidosQuebrados;
    }

    /**
     * Writes the XML, refreshes client ids from GCAD on a separate connection closed in finally,
     * then compresses the XML into a zip named after the seller code in the same folder. Returns
     * true when at least one client was skipped for lacking GCAD sync. The XML is complete before
     * the GCAD update runs, and an exception from descarregarXml stops everything after it.
     */
    public boolean gerarDescarga() throws Exception {
        String[] arquivos = new String[]{descarregarXml()};
        ConectorWebBD bd = new ConectorWebBD();

        try {
            new GcadHelper(bd).updateIdsClientesFromGCAD();
        } finally {
            bd.desconectar();
        }

        // Rebuilds the folder path the same way descarregarXml does, so the zip lands beside the
        // XML.
        String path = new File(System.getenv("EXTERNAL_STORAGE")).getAbsolutePath() + "/vendas/descarga/";
        String arquivo = StringUtils.zerosEsquerda(configuracaoSistema.getVendedor().getCodigo(), 6) + ".zip";
        new Codec(null).compactar(arquivos, path + arquivo);

        return temPDVsNaoSincGCAD;
    }

    /**
     * Writes one CBRADESAOFOCO per adhered foco record: table, package, product, collected TTC (0
     * when null) and adhesion time. It adds the client's visit coordinates with six decimals, or
     * empty tags when the client has no visit control.
     */
    private void escreverDadosAdesaoFoco(ConectorWebBD db, StringBuilder xml, int codigoCliente) {
        for (AdesaoFoco adesaoFoco : new AdesaoFocoRepository(db).getAdesaoClientesAderidos(codigoCliente)) {
            appendOpenTag(xml, "CBRADESAOFOCO");

            appendTagWithValue(xml, "NCODIGOTABELAFOCO", adesaoFoco.getCodigoTabelaPromax());
            appendTagWithValue(xml, "NEMBALAGEM", adesaoFoco.getEmbalagem());
            appendTagWithValue(xml, "NCODIGOPRODUTO", adesaoFoco.getCodigoProduto());
            appendTagWithValue(xml, "NTTCCOLETA", StringUtils.trocarNulo(adesaoFoco.getTtcColeta(), "0"));
            appendTagWithValue(xml, "DTADESAO", Data.formatarData(adesaoFoco.getDataAdesao(), "yyyy-MM-dd HH:mm:ss"));

            // The visit control is reloaded for every record, although each record belongs to the
            // same client.
            ControleVisita controleVisita = controleVisitaRepository.carregar(codigoCliente);

            if (controleVisita == null) {
                appendEmptyTag(xml, "SLATITUDE");
                appendEmptyTag(xml, "SLONGITUDE");
            } else {
                appendTagWithValue(xml, "SLATITUDE", NumberUtils.formataDecimalNull(controleVisita.getLatitude(), 6, ""));
                appendTagWithValue(xml, "SLONGITUDE", NumberUtils.formataDecimalNull(controleVisita.getLongitude(), 6, ""));
            }

            appendCloseTag(xml, "CBRADESAOFOCO");
        }
    }

    /**
     * Writes one CBRADERIDO per product adhesion from AdesaoPrecoProdutoRules. The collected TTC
     * comes from the helper field, and a missing not-adhered table code or name is sent as empty
     * text.
     */
    private void escreverDadosAdesaoTTC(StringBuilder xml, int codigoCliente) {
        for (AdesaoPrecoProduto produto : new AdesaoPrecoProdutoRules().carregarAdesaoProdutosDescarga(codigoCliente)) {
            appendOpenTag(xml, "CBRADERIDO");

            appendTagWithValue(xml, "NCODIGOADES", produto.getCodigoAdesao());
            appendTagWithValue(xml, "NCODPRODUTO", produto.getCodigoProduto());
            appendTagWithValue(xml, "NCODTABELAADERIDO", produto.getCodTabelaAderido());
            appendTagWithValue(xml, "NVALORTTVADERIDO", produto.getTtvAderido());
            appendTagWithValue(xml, "NVALORTTCADERIDO", produto.getTtcAderido());
            appendTagWithValue(xml, "NVALORTTCCOLETADO", helper.retornaValorColeta(produto));
            appendTagWithValue(xml, "BINDADERIDO", produto.isAderidoUsuario() ? "S" : "N");
            appendTagWithValue(xml, "DTADESAO", Data.formatarData(produto.getDataAdesaoUsuario(), "yyyy-MM-dd HH:mm:ss"));
            appendTagWithValue(xml, "SLATITUDEADESAO", produto.getLatitude());
            appendTagWithValue(xml, "SLONGITUDEADESAO", produto.getLongitude());
            appendTagWithValue(xml, "NCODTABELANAOADERIDO", produto.getCodTabelaNaoAderido() != null ? produto.getCodTabelaNaoAderido() : "");
            appendTagWithValue(xml, "SNOMETABELANAOADERIDO", produto.getNomeTabelaNaoAderido() != null ? produto.getNomeTabelaNaoAderido() : "");
            appendTagWithValue(xml, "NVALORTTVNAOADERIDO", produto.getTtvNaoAderido());
            appendTagWithValue(xml, "COLETAEVIDENCIAOBRIGATORIA", produto.isColetaEvidenciaObrigatoria() ? "S" : "N");

            appendCloseTag(xml, "CBRADERIDO");
        }
    }

    /**
     * Writes one CBREVIDENCIAADESAO per upload item stored for the client in the app database,
     * with the adhesion code, image code and evidence type sigla.
     */
    private void escreverDadosAdesaoTtcFotos(StringBuilder xml, int codigoCliente) {
        for (UploadItem uploadItem : AppDatabase.getInstance(activity.getApplicationContext()).uploadItemDao().getAllByCliente(codigoCliente)) {
            appendOpenTag(xml, "CBREVIDENCIAADESAO");

            appendTagWithValue(xml, "NCODIGOADESAO", uploadItem.getCodigoAdesao());
            appendTagWithValue(xml, "SNOMEFOTO", uploadItem.getCodigoImagem());
            appendTagWithValue(xml, "BINDTIPOEVIDENCIA", uploadItem.getTipoElemento().getSigla());

            appendCloseTag(xml, "CBREVIDENCIAADESAO");
        }
    }

    /**
     * Groups maintenance records by table code and writes one CBRMANUTENCAOFOCO per group that
     * kept at least one record. A record with neither date nor collected TTC still creates its
     * table key but is not added, so a table holding only such records produces nothing. The first
     * record of each group supplies the header, and group order follows the HashMap, which is not
     * defined.
     */
    private void escreverDadosManutencaoFoco(ConectorWebBD db, StringBuilder xml, int codigoCliente) {
        List<ManutencaoPdvFoco> listaManutencao = new ManutencaoPdvFocoRepository(db).getManutencaoParaCliente(codigoCliente);

        // Agrupa as manutenções por tabela Promax; tabelas sem manutenção ficam com lista vazia
        Map<Integer, List<ManutencaoPdvFoco>> mapaManutencao = new HashMap<>();

        for (ManutencaoPdvFoco manutencao : listaManutencao) {
            int codigoTabPromax = manutencao.getCodigoTabPromax();
            List<ManutencaoPdvFoco> listaTabela = mapaManutencao.get(codigoTabPromax);

            if (listaTabela == null) {
                listaTabela = new ArrayList<>();
                mapaManutencao.put(codigoTabPromax, listaTabela);
            }

            if (manutencao.getDataManutencao() == null && manutencao.getTtcColetado() == null) {
                continue;
            }

            listaTabela.add(manutencao);
        }

        // Loaded once for all groups, unlike the foco adhesion writer, which loads it per record.
        ControleVisita controleVisita = controleVisitaRepository.carregar(codigoCliente);

        for (Map.Entry<Integer, List<ManutencaoPdvFoco>> entry : mapaManutencao.entrySet()) {
            if (CollectionUtils.isNotEmpty(entry.getValue())) {
                escreveManutencaoHeader(xml, controleVisita, entry.getValue().get(0));

                for (ManutencaoPdvFoco manutencao : entry.getValue()) {
                    appendOpenTag(xml, "CBRMANUTENCAOFOCOITEM");
                    appendTagWithValue(xml, "NCODIGOPRODUTO", manutencao.getCodigoProdutoPai());
                    appendTagWithValue(xml, "NTTCCOLETA", manutencao.getTtcColetado());
                    appendCloseTag(xml, "CBRMANUTENCAOFOCOITEM");
                }

                appendCloseTag(xml, "CBRMANUTENCAOFOCO");
            }
        }
    }

    /**
     * Opens CBRMANUTENCAOFOCO and writes its header but leaves the element open; the caller writes
     * the items and closes it. BRETIRA is empty when there is no TTC goal; otherwise it is N while
     * the client stays adhered and S when not.
     */
    private void escreveManutencaoHeader(StringBuilder xml, ControleVisita controleVisita, ManutencaoPdvFoco manutencao) {
        appendOpenTag(xml, "CBRMANUTENCAOFOCO");

        appendTagWithValue(xml, "NCODIGOTABELAFOCO", manutencao.getCodigoTabPromax());
        appendTagWithValue(xml, "NEMBALAGEM", manutencao.getEmbalagem());

        if (manutencao.getTtcMeta() == null) {
            appendEmptyTag(xml, "BRETIRA");
        } else {
            appendTagWithValue(xml, "BRETIRA", manutencao.isContinuaAderido() ? "N" : "S");
        }

        appendTagWithValue(xml, "DTMANUTENCAO", manutencao.getDataManutencao() != null ? Data.formatarData(manutencao.getDataManutencao(), "yyyy-MM-dd HH:mm:ss") : "");

        if (controleVisita == null) {
            appendEmptyTag(xml, "SLATITUDE");
            appendEmptyTag(xml, "SLONGITUDE");
        } else {
            appendTagWithValue(xml, "SLATITUDE", NumberUtils.formataDecimalNull(controleVisita.getLatitude(), 6, ""));
            appendTagWithValue(xml, "SLONGITUDE", NumberUtils.formataDecimalNull(controleVisita.getLongitude(), 6, ""));
        }
    }

    /**
     * Converts a flag to the S or N used for boolean tags throughout the file.
     */
    private String getBoolCarga(boolean valor) {
        return valor ? "S" : "N";
    }

}
