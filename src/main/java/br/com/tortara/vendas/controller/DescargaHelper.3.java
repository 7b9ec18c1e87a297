package br.com.tortara.vendas.controller;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.SparseIntArray;

import br.com.tortara.vendas.apresentacao.models.ClienteInformacoes;
import br.com.tortara.vendas.domain.ClienteDescarga;
import br.com.tortara.vendas.domain.ConfiguracaoSistema;
import br.com.tortara.vendas.domain.ControleVisita;
import br.com.tortara.vendas.domain.PreCadastroCliente;
import br.com.tortara.vendas.domain.vdi2.VDI2Manifestacao;
import br.com.tortara.vendas.domain.vdi2.VDI2Mensagem;
import br.com.tortara.vendas.domain.vdi2.VDI2SubTipo;
import br.com.tortara.vendas.migracao.dao_impl.SurveyDaoImpl;
import br.com.tortara.vendas.migracao.model.AnswerFeedbackVendaCerta;
import br.com.tortara.vendas.migracao.model.AnswerFeedbackVendaCertaProduct;
import br.com.tortara.vendas.migracao.model.AnswerFeedbackVendaCertaRelationship;
import br.com.tortara.vendas.migracao.shared.dao.SurveyDao;
import br.com.tortara.vendas.repositories.ClienteExecucaoRepository;
import br.com.tortara.vendas.repositories.ClienteRepository;
import br.com.tortara.vendas.repositories.IClienteExecucaoRepository;
import br.com.tortara.vendas.repositories.IClienteRepository;
import br.com.tortara.vendas.repositories.IManifestacaoRepository;
import br.com.tortara.vendas.repositories.IPesquisaNgeRepository;
import br.com.tortara.vendas.repositories.ManifestacaoRepository;
import br.com.tortara.vendas.repositories.PesquisaNgeRepository;
import br.com.tortara.vendas.repositories.PreCadastroClienteRepository;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;
import br.com.tortara.vendas.utils.Aparelho;
import br.com.tortara.vendas.utils.AparelhoInformacoesProcessador;
import br.com.tortara.vendas.utils.CollectionUtils;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.StringUtils;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import timber.log.Timber;

/**
 * Builds the tag-delimited sections of the descarga output. Each escrever method assembles its
 * part in a StringBuilder and hands bytes to the caller's stream, which it never closes.
 */
public class DescargaHelper {

    private Activity activity;
    private ConfiguracaoSistema configuracaoSistema;
    private boolean temPDVsNaoSincGCAD;
    private SurveyDao surveyDao;

    /**
     * Groups the manifestations that still need unloading by codigoPdv, keeping input order within
     * each list. HashMap iteration means the PDV blocks come out in no fixed order. An empty input
     * gives an empty map.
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
     * One CBRMANIFESTACAOVDE block is written per PDV, holding a CBRMANIFESTACAOPDV per
     * manifestation, each with its subtypes, conclusion and new messages.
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

                    // Each message is flagged as descarregada as soon as its tag is appended, and
                    // the manifestation after all its messages. All of this happens before the
                    // buffer is written out.
                    manifestaoRepository.definirDescarregada(mensagem);
                }

                appendCloseTag(sb, "CBRMANIFESTACAOPDV");
                manifestaoRepository.definirDescarregada(m);
            }

            appendCloseTag(sb, "CBRMANIFESTACAOVDE");
        }
        // The whole manifestation section is written in a single call, encoded as ISO-8859-1. With
        // no qualifying manifestations this writes zero bytes.
        descargaWriter.write(sb.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    /**
     * A manifestation counts as concluded only when dataFechamento is set. Open ones still carry
     * all three conclusion tags, just empty.
     */
    private void escreveConclusao(StringBuilder sb, VDI2Manifestacao m) {

        Date dataFechamento = m.dataFechamento;
        if(dataFechamento != null) {
            // solicitacaoAtendida is a Boolean, and null is written as "N", the same as false.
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

    private void escreverDadosVendedor(BufferedOutputStream descargaWriter) throws IOException {
        StringBuilder sb = new StringBuilder();
        Date dataRota = configuracaoSistema.getDataRota();
        Date agora = new Date();

        appendOpenTag(sb, "CBRVENDEDOR");

        appendTagWithValue(sb, "DDATA", Data.formatarData(dataRota, "ddMMyyyy"));
        // Hour and minute of the moment the file is written, e.g. 14:07 becomes "1407".
        appendTagWithValue(sb, "SHORA", Data.formatarData(agora, "HHmm"));
        appendTagWithValue(sb, "NREVENDA", configuracaoSistema.getCodigoUnb());
        // The visit-day code comes from the load date, while DDATA uses the route date.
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

        // getBytes() without an argument uses the platform default charset, unlike the ISO-8859-1
        // encoding used by the manifestation, pre-registration and client sections.
        descargaWriter.write(sb.toString().getBytes());
    }

    private void escreverInformacoesAparelho(BufferedOutputStream descargaWriter) throws IOException {
        StringBuilder sb = new StringBuilder();

        final String BOARD = android.os.Build.BOARD; 	                //Gets the name of the underlying board, like "goldfish".
        final String BOOTLOADER = android.os.Build.BOOTLOADER; 	        //Gets the system bootloader version number.
        final String BRAND = android.os.Build.BRAND; 			        //Gets the brand (e.g., carrier) the software is customized for, if any.
        // Android always lists at least one supported ABI, so index 0 needs no guard. The
        // CPU_ABI/CPU_ABI2 labels hold the first and second entries of SUPPORTED_ABIS, in the
        // device's preference order.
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
        // Every key=value pair, including the last, is terminated by ";". Values are concatenated
        // as-is, with no escaping.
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

        appendTagWithValue(sb, "SDEVICEID", android.os.Build.FINGERPRINT);
        appendTagWithNoValue(sb, "SDEVICEMODEL");

        appendOpenTag(sb, "SOPERATINGSYSTEM");
        appendTagWithValue(sb, "SPLATFORM", android.os.Build.VERSION.CODENAME);
        // On Android this system property holds the kernel version string.
        appendTagWithValue(sb, "NMAJOR", System.getProperty("os.version")); /* version*/
        appendTagWithValue(sb, "NMINOR", android.os.Build.VERSION.RELEASE);
        appendTagWithValue(sb, "NBUILD", android.os.Build.VERSION.INCREMENTAL);
        appendTagWithNoValue(sb, "SCSDVERSION");
        appendCloseTag(sb, "SOPERATINGSYSTEM");


        appendOpenTag(sb, "SPROCESSOR");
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

        appendTagWithValue(sb, "NMEMORYSIZE", Aparelho.getInformacoesMemoria().getMemTotal());
        appendTagWithValue(sb, "NDISKSIZE", Aparelho.getTotalSpaceExternalStorageBytes());
        appendTagWithNoValue(sb, "FLASHCARDS");
        appendTagWithValue(sb, "NBATTERYLIFEPERCENT", Aparelho.getPercentualNivelBateria());
        appendTagWithValue(sb, "BCHIP", "N");
        appendTagWithValue(sb, "BPACOTEDADOS", "N");

        appendCloseTag(sb, "POCKETINFO");

        // Also encoded with the platform default charset.
        descargaWriter.write(sb.toString().getBytes());
    }

    private void escreverDadosPreCadastro(BufferedOutputStream descargaWriter, ConectorWebBD db)
            throws IOException
    {

        PreCadastroClienteRepository preCadastroRepo = new PreCadastroClienteRepository(db);
        List<PreCadastroCliente> clientes = preCadastroRepo.listarDescarga();

        // When there are no pre-registrations, not even the CBRPRECADASTRO wrapper is written.
        if (CollectionUtils.isNotEmpty(clientes)) {

            StringBuilder sb = new StringBuilder();
            appendOpenTag(sb, "CBRPRECADASTRO");

            for (PreCadastroCliente cliente : clientes) {
                appendOpenTag(sb, "CBRCLIENTEPREID");

                // Optional fields are omitted entirely when null, whereas NCEP and
                // NCODIGOCATEGORIAVAREJO are always emitted.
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

                if (configuracaoSistema.getVendedor().getCodigoGrupoPerfil() != null)
                    appendTagWithValue(sb, "NCODGRUPOPERFIL", configuracaoSistema.getVendedor().getCodigoGrupoPerfil());
                // getDiaSemanaVisita() must not be null here, or building the record throws.
                appendTagWithValue(sb, "NCODIGODIAVISITA", cliente.getDiaSemanaVisita().getCodigo());
                appendTagWithValue(sb, "NORDEMVISITA", cliente.getOrdemVisita());
                appendCloseTag(sb, "CBRCLIENTEPREID");
            }

            appendCloseTag(sb, "CBRPRECADASTRO");

            descargaWriter.write(sb.toString().getBytes(StandardCharsets.ISO_8859_1));
        }
    }

    private void escreverDadosCliente(BufferedOutputStream descargaWriter, ConectorWebBD bd, List<ControleVisita> controle)
            throws IOException, JSONException
    {
        IClienteRepository clientes = new ClienteRepository(bd);
        IClienteExecucaoRepository clientesExecucao = new ClienteExecucaoRepository(bd);
        IPesquisaNgeRepository pesquisaNge = new PesquisaNgeRepository(bd);

        int[] codigosClientes = clientes.listarClientesDescarga();
        // The capacity is sized to the number of visit records, the upper bound on motives to
        // hold.
        SparseIntArray motivosNaoPositivacao = new SparseIntArray(controle.size());

        for (ControleVisita cv : controle) {
            // append replaces the value when the key is already present, so if a client has
            // several ControleVisita rows with a motive, the last one in the list wins.
            if (cv.getCodigoMotivoNaoPositivacao() != null)
                motivosNaoPositivacao.append(cv.getCodigoCliente(), cv.getCodigoMotivoNaoPositivacao());
        }

        StringBuilder sb = new StringBuilder();
        for (int codigoCliente : codigosClientes) {

            ClienteInformacoes informacoesCliente = clientes.carregarInformacoes(codigoCliente);

            // Clients not yet synced with GCAD are left out of the file entirely, and the flag
            // records that at least one was skipped. Nothing in this class resets it to false.
            if (!informacoesCliente.isGCADSync()) {
                temPDVsNaoSincGCAD = true;
                continue;
            }
            appendOpenTag(sb, "CBRCLIENTEID");
            appendTagWithValue(sb, "NCODIGO", codigoCliente);

            // SparseIntArray.get returns 0 for a client with no entry, so only a positive motive
            // is written; a stored 0 or negative code also yields an empty NMOTIVONP.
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

            // The document number is sent only for GCAD clients that have one; every other client
            // gets an empty NCNPJCPF.
            if (informacoesCliente.getCnpjCpf() != null && informacoesCliente.isClienteGCAD()) {
                appendTagWithValue(sb, "NCNPJCPF", informacoesCliente.getCnpjCpf());
            } else {
                appendEmptyTag(sb, "NCNPJCPF");
            }

            // Feedback tags come right after NCNPJCPF, and only when the project flag is on. The
            // calls below fix the order of the remaining child tags.
            if (configuracaoSistema.isProjetoFeedbackVendaCerta()) {
               escreverDadosFeedbackVendaCerta(sb, codigoCliente);
            }

            ClienteDescarga cliente = clientesExecucao.carregarDadosCadastroDescarga(codigoCliente);
            if (cliente != null) {
                escreverDadosCadastroClienteIdentificacao(sb, cliente);
                escreverDadosCadastroClienteEndereco(sb, cliente);
                escreverDadosCadastroClienteNegocio(sb, cliente);
            }
            // The address and business sections need a loaded ClienteDescarga, but the telephone
            // step always runs and may receive a null cliente.
            escreverDadosCadastroClienteTelefones(sb, cliente, codigoCliente, informacoesCliente.isAtualizaTelefone());
            escreverDadosAdesaoCA(bd, sb, codigoCliente);
            escreverDadosAdesaoFoco(bd, sb, codigoCliente);
            escreverDadosAdesaoTTC(sb, codigoCliente);
            escreverDadosAdesaoTtcFotos(sb, codigoCliente);
            escreverDadosManutencaoFoco(bd, sb, codigoCliente);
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

            // Each client is flushed and the buffer cleared, so the StringBuilder only ever holds
            // one CBRCLIENTEID block.
            descargaWriter.write(sb.toString().getBytes(StandardCharsets.ISO_8859_1));
            sb.setLength(0);
        }
    }

    private void escreverDadosFeedbackVendaCerta(StringBuilder sb, int codigoCliente) {
        // Created on first use and reused for every later client.
        if (surveyDao == null) {
            surveyDao = new SurveyDaoImpl();
        }
        // The true argument selects the answer variant that is checked for server sync; null means
        // the client has none.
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
                    // A missing comment is written as an empty SCOMENTARIO rather than omitted.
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
            // Without a synced answer only these three tags are emitted empty; BFORAROTA,
            // NDIAVISITA and the per-question blocks are left out.
            appendEmptyTag(sb, "BAVALIACAOVENDACERTAOK");
            appendEmptyTag(sb, "DTINICIOPESQUISA");
            appendEmptyTag(sb, "DTFIMPESQUISA");
        }
    }


}
