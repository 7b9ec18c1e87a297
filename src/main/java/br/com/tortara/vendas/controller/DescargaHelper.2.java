package br.com.tortara.vendas.controller;

import android.app.Activity;
import android.util.SparseIntArray;
import br.com.tortara.vendas.domain.ConfiguracaoSistema;
import br.com.tortara.vendas.domain.ControleVisita;
import br.com.tortara.vendas.domain.SolicitacaoPrazo;
import br.com.tortara.vendas.domain.vdi2.LogVisitaVdi;
import br.com.tortara.vendas.domain.vdi2.VDI2Manifestacao;
import br.com.tortara.vendas.domain.vdi2.VDI2Mensagem;
import br.com.tortara.vendas.helper.ComodatoHelper;
import br.com.tortara.vendas.migracao.dao_impl.SurveyDaoImpl;
import br.com.tortara.vendas.migracao.helper.AdesaoPrecoProdutoHelper;
import br.com.tortara.vendas.migracao.rules.VendaAvulsaRules;
import br.com.tortara.vendas.migracao.shared.dao.SurveyDao;
import br.com.tortara.vendas.repositories.ClienteRepository;
import br.com.tortara.vendas.repositories.ControleVisitaRepository;
import br.com.tortara.vendas.repositories.IControleVisitaRepository;
import br.com.tortara.vendas.repositories.IManifestacaoRepository;
import br.com.tortara.vendas.repositories.INovoAjusteCreditoRepository;
import br.com.tortara.vendas.repositories.IProdutoRepository;
import br.com.tortara.vendas.repositories.ISolicitacaoComodatoRepository;
import br.com.tortara.vendas.repositories.ManifestacaoRepository;
import br.com.tortara.vendas.repositories.NovoAjusteCreditoRepository;
import br.com.tortara.vendas.repositories.ProdutoRepository;
import br.com.tortara.vendas.repositories.SolicitacaoComodatoRepository;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;
import br.com.tortara.vendas.utils.CollectionUtils;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.StringUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Builds the descarga XML file for the current vendedor: an XML header, a SIV root element, and
 * one section per kind of pending data, each written straight to a shared output stream.
 */
public class DescargaHelper {

    private AdesaoPrecoProdutoHelper helper = new AdesaoPrecoProdutoHelper();
    private IControleVisitaRepository controleVisitaRepository;
    private VendaAvulsaRules vendaAvulsaRules = new VendaAvulsaRules();
    /**
     * Left null here and never assigned in this class.
     */
    private SparseIntArray fatoresProdutos = null;
    private Activity activity;
    private IProdutoRepository produtoRepository;
    private ComodatoHelper comodatoHelper;
    private ConectorWebBD conector;

    private ConfiguracaoSistema configuracaoSistema;
    /**
     * Starts false for every new helper; nothing in this class sets it to true.
     */
    private boolean temPDVsNaoSincGCAD;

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
    private SurveyDao surveyDao;

    public DescargaHelper(Activity activity, ConectorWebBD conector) {
        this.activity = activity;
        this.conector = conector;

        // Configuration is read once, at construction, and reused by every section; a later change
        // to it is not seen by this instance.
        configuracaoSistema = ContextoController.getAtual().getConfiguracaoSistema(conector);
        temPDVsNaoSincGCAD = false;

        surveyDao = new SurveyDaoImpl();
    }

    /**
     * The value is written with StringBuilder.append(Object), with no XML escaping, so a null
     * value becomes the text "null". Text that may hold markup must be escaped by the caller, as
     * SMENSAGEM is with transferirStrParaXml.
     */
    private void appendTagWithValue(StringBuilder sb, String tag, Object value) {
        appendOpenTag(sb, tag);
        sb.append(value);
        appendCloseTag(sb, tag);
    }

    /**
     * Writes an int as its decimal text, so 7 becomes <TAG>7</TAG>.
     */
    private void appendTagWithValue(StringBuilder sb, String tag, int value) {
        appendTagWithValue(sb, tag, Integer.toString(value));
    }

    /**
     * Produces an open and close pair with nothing between, <TAG></TAG>, not the self-closing form
     * written by appendEmptyTag.
     */
    private void appendTagWithNoValue(StringBuilder sb, String tag) {
        appendTagWithValue(sb, tag, "");
    }

    private void appendOpenTag(StringBuilder sb, String tag) {
        sb.append("<");
        sb.append(tag);
        sb.append(">");
    }

    private void appendCloseTag(StringBuilder sb, String tag) {
        sb.append("</");
        sb.append(tag);
        sb.append(">");
    }

    private void appendEmptyTag(StringBuilder sb, String tag) {
        sb.append("<");
        sb.append(tag);
        sb.append("/>");
    }

    /**
     * Returns the path of the written file. Any failure is logged and rethrown, so callers always
     * see it. If writing fails after the stream is open, the file is left without its closing SIV
     * tag.
     */
    private String descarregarXml() throws Exception {
        String fileName;

        File externalStorageDirectory;

        try {
            externalStorageDirectory = new File(
                    System.getenv("EXTERNAL_STORAGE"));

            File folder = new File(externalStorageDirectory.getAbsolutePath()
                    + "/vendas/descarga/");

            // mkdir also returns false when the folder already exists, so this is only a warning.
            // It creates only the last level, so if the vendas folder is missing, opening the file
            // below throws.
            if (!folder.mkdir())
                Timber.w("Pasta " + folder + " não foi criada");
            // The file name comes from the vendedor code passed through zerosEsquerda with width
            // 6. Each vendedor therefore always writes to the same file.
            String vendedor = StringUtils.zerosEsquerda(configuracaoSistema.getVendedor().getCodigo(), 6);

            fileName = folder.getAbsolutePath() + "/"
                    + vendedor + ".xml";
        } catch (Exception e) {
            Timber.e(e, "Erro ao efetuar descarga");
            throw e;
        }

        try {
            // FileOutputStream without append truncates any earlier descarga file for this
            // vendedor. Both streams are closed even when a section throws.
            try (
                    FileOutputStream fos = new FileOutputStream(fileName);
                    BufferedOutputStream bos = new BufferedOutputStream(fos)) {

                String xmlHeader = "<?xml version=\"1.0\" encoding=\"iso-8859-1\"?>";
                String siv = "<SIV>";

                // The header and root tags are ASCII, so the default charset encodes them the same
                // as the ISO-8859-1 declared in the header.
                byte[] xmlHeaderBytes = xmlHeader.getBytes();
                bos.write(xmlHeaderBytes);

                byte[] sivBytes = siv.getBytes();
                bos.write(sivBytes);

                // Repositories are created here, per descarga, on the same conector as the
                // sections below.
                produtoRepository = new ProdutoRepository(conector);
                controleVisitaRepository = new ControleVisitaRepository(conector);
                ISolicitacaoComodatoRepository solicitacaoComodatoRepository = new SolicitacaoComodatoRepository(conector);

                List<ControleVisita> controlesVisita;
                // The visit list is loaded once and shared by the client, TTC log and visit
                // sections, so all three see the same set of visits.
                controlesVisita = controleVisitaRepository.listarTodos();

                // These static counters are reset before any section is written, so each descarga
                // numbers from the same base. codigoSolicitacao continues one past the last stored
                // solicitação, e.g. 41 gives 42.
                if (configuracaoSistema.isProjetoComodato2EAtivoVinculoPedido()) {
                    ComodatoHelper.codigoTemp = 999;
                    ComodatoHelper.codigoTempSolicitacao = 1;
                    ComodatoHelper.codigoSolicitacao = solicitacaoComodatoRepository.obterUltimaSolicitacao() + 1;
                }

                // Sections appear in the file in this order, all inside SIV.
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
                // The VDI2 section is written only when this setting is on; otherwise it is absent
                // from the file.
                if (configuracaoSistema.isManifestacaoVDI2()) {
                    escreverManifestacaoVDI2(bos, conector);
                }

                // Reached only when every section succeeded.
                String finalTag = "</SIV>";
                byte[] finalTagBytes = finalTag.getBytes();
                bos.write(finalTagBytes);
                bos.flush();
            }
        } catch (Exception e) {
            Timber.e(e, "Erro ao efetuar descarga");
            throw e;
        }

        return fileName;
    }

    /**
     * Writes one CBRLOGVISITAVDI element per log entry, with the attempt time as yyyy-MM-dd
     * HH:mm:ss. When the list is empty, nothing is written.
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

            // Section bytes are encoded as ISO-8859-1 to match the encoding declared in the
            // header.
            byte[] mensagemStatus = sb.toString().getBytes(StandardCharsets.ISO_8859_1);
            bos.write(mensagemStatus);
        }
    }

    /**
     * Writes one CBRSOLICITACAOPRAZO element per stored request. A null list writes nothing, and
     * an empty list writes zero bytes.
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
     * Manifestations created on the device are written before the responses to received ones.
     */
    private void escreverManifestacaoVDI2(BufferedOutputStream bos, ConectorWebBD conector) throws IOException {
        escreverManifestacaoVDI2Criada(bos, conector);
        escreverManifestacaoVDI2Recebida(bos, conector);

    }

    /**
     * Writes one CBRRESPOSTAMANIFESTACAOVDI per map key, written as NCODIGOPDV, with its
     * manifestations nested inside. Only messages flagged isDescargaNecessaria are included. A
     * manifestation with none still gets its element and is still marked descarregada.
     */
    private void escreverManifestacaoVDI2Recebida(BufferedOutputStream bos, ConectorWebBD conector) throws IOException {
        IManifestacaoRepository manifestacaoRepository = new ManifestacaoRepository(conector);
        List<VDI2Manifestacao> manifestacoes = manifestacaoRepository.carregarManifestacoesRecebidasDetalhadas();
        StringBuilder sb = new StringBuilder();

        Map<Integer, List<VDI2Manifestacao>> map = getManifestacoesNecessariasMap(manifestacoes);
        for (Map.Entry<Integer, List<VDI2Manifestacao>> entry : map.entrySet()) {
            appendOpenTag(sb, "CBRRESPOSTAMANIFESTACAOVDI");
            appendTagWithValue(sb, "NCODIGOPDV", entry.getKey());

            for (VDI2Manifestacao manif : entry.getValue()) {
                appendOpenTag(sb, "CBRMANIFESTACAOPDV");
                appendTagWithValue(sb, "NCODIGOMANIFESTACAO", manif.codigoManifestacao);
                escreveConclusao(sb, manif);

                for (VDI2Mensagem mensagem : manif.mensagens) {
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
                        // Marking happens as the message is added to the buffer, so it comes
                        // before the bytes reach the file.
                        manifestacaoRepository.definirDescarregada(mensagem);
                    }
                }

                appendCloseTag(sb, "CBRMANIFESTACAOPDV");
                // Each manifestation is marked only after all of its messages have been handled.
                manifestacaoRepository.definirDescarregada(manif);
            }
            appendCloseTag(sb, "CBRRESPOSTAMANIFESTACAOVDI");
        }

        // The whole section is built in memory and written in a single call.
        byte[] bytes = sb.toString().getBytes(StandardCharsets.ISO_8859_1);
        bos.write(bytes);
    }

}
