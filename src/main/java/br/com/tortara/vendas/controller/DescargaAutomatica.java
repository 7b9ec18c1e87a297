/*
 * Writes the day's sales activity as an ISO-8859-1 XML file and returns the file's path.
 * montarXmlDescarga opens the file, writes the root element, then writes the identification,
 * route, survey, visit and overall volume sections in that order. Each section comes from a public
 * escrever* method that returns a StringBuilder. The constructor reads the system configuration
 * and fixes the current moment once, and every section uses that same moment for both the report's
 * date and time and for picking out the day's visits. The visit and volume sections need
 * produtoRepository, which only montarXmlDescarga assigns, so they must run through it or after
 * it.
 */
package br.com.tortara.vendas.controller;

import android.util.SparseIntArray;

import br.com.tortara.vendas.apresentacao.models.ClienteInformacoes;
import br.com.tortara.vendas.apresentacao.models.ClienteResumo;
import br.com.tortara.vendas.apresentacao.models.PesquisaThomasEstatisticaPilar;
import br.com.tortara.vendas.apresentacao.models.PesquisaThomasEstatisticas;
import br.com.tortara.vendas.controller.tasks.DescargaAutomaticaServices;
import br.com.tortara.vendas.domain.ConfiguracaoSistema;
import br.com.tortara.vendas.domain.ControleVisita;
import br.com.tortara.vendas.domain.DadosRota;
import br.com.tortara.vendas.domain.DadosVisita;
import br.com.tortara.vendas.domain.ResumoVolume;
import br.com.tortara.vendas.domain.Rota;
import br.com.tortara.vendas.repositories.ClienteRepository;
import br.com.tortara.vendas.repositories.ControleVisitaRepository;
import br.com.tortara.vendas.repositories.IMotivoNaoPositivacaoRepository;
import br.com.tortara.vendas.repositories.IPedidoRepository;
import br.com.tortara.vendas.repositories.IProdutoRepository;
import br.com.tortara.vendas.repositories.ItemPedidoRepository;
import br.com.tortara.vendas.repositories.MotivoNaoPositivacaoRepository;
import br.com.tortara.vendas.repositories.PedidoRepository;
import br.com.tortara.vendas.repositories.ProdutoRepository;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;
import br.com.tortara.vendas.utils.CollectionUtils;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.DiaSemana;
import br.com.tortara.vendas.utils.NumberUtils;
import br.com.tortara.vendas.utils.StringUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class DescargaAutomatica {

    /**
     * Read once in the constructor; supplies the dealer code, the seller's area and sector, and
     * the selected route date.
     */
    private ConfiguracaoSistema configuracaoSistema;
    private ConectorWebBD conector;
    /**
     * Fixed at construction, so DDATA, SHORA and every same-day visit filter use this one instant,
     * even if the file is written much later.
     */
    private Date dataDescarga;
    /**
     * Assigned only in montarXmlDescarga; getFatorUnidadeProduto dereferences it for any product
     * not yet cached.
     */
    private IProdutoRepository produtoRepository;
    /**
     * Lazy cache from product code to unit factor, shared by the per-visit and the overall volume
     * blocks so each product is loaded once per instance.
     */
    private SparseIntArray fatoresProdutos = null;

    public DescargaAutomatica(ConectorWebBD conector) {
        this.conector = conector;
        this.configuracaoSistema = ContextoController.getAtual().getConfiguracaoSistema(conector);
        this.dataDescarga = new Date();
    }

    /**
     * Returns the absolute path of the written file. If any section fails, the error is logged and
     * rethrown, and the partly written file stays on disk. An existing file with the same name is
     * truncated and overwritten, because FileOutputStream opens it without append.
     */
    public String montarXmlDescarga(String fileName) throws Exception {

        OutputStream os = null;
        BufferedOutputStream bos = null;
        String absolutPath;

        try {
            File file = new File(DescargaAutomaticaServices.CAMINHO_DESCARGA);
            // Creates the discharge folder, and the vendas folder above it, when absent. When it
            // already exists this does nothing.
            file.mkdirs();
            // The name is joined with a plain "/" and is not checked, so the caller decides the
            // name and whether an older file gets replaced.
            absolutPath = file.getAbsolutePath() + "/" + fileName;
            os = new FileOutputStream(absolutPath);
            bos = new BufferedOutputStream(os);

            // The fixed tags are encoded with the platform charset while the sections use
            // ISO-8859-1; the tags are plain ASCII, so both encodings give the same bytes.
            bos.write(XML_ABERTURA.getBytes());
            bos.write(DESCARGAAUTOMATICA.getBytes());

            // Must be set before the section writes below, because the visit and volume sections
            // look up unit factors through it.
            produtoRepository = new ProdutoRepository(conector);

            // The order of these writes is the order of the elements under DESCARGAAUTOMATICA.
            bos.write(escreverDadosIdentificacao().toString().getBytes("ISO-8859-1"));
            bos.write(escreverDadosRota().toString().getBytes("ISO-8859-1"));
            bos.write(escreverDadosThomas().toString().getBytes("ISO-8859-1"));
            bos.write(escreverDadosControleVisita().toString().getBytes("ISO-8859-1"));
            bos.write(escreverDadosResumoVolume().toString().getBytes("ISO-8859-1"));

            bos.write(FIM_DESCARGAAUTOMATICA.getBytes());
        } catch (Exception e) {
            Timber.e(e, "Erro ao efetuar descarga automática");
            throw e;
        } finally {
            // Flush and close errors are swallowed so they cannot hide an exception already thrown
            // from the try block.
            if (bos != null) {
                try {
                    bos.flush();
                } catch (IOException ignored) {
                }
                try {
                    bos.close();
                } catch (IOException ignored) {
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
        }
        return absolutPath;
    }

    /**
     * Area and sector go through zerosEsquerda with width 3, and the date and the HH:mm time both
     * come from dataDescarga.
     */
    public StringBuilder escreverDadosIdentificacao() {
        StringBuilder sb = new StringBuilder();
        sb.append(IDENTIFICACAO);
        sb.append(NREVENDA);
        sb.append(configuracaoSistema.getCodigoUnb());
        sb.append(NREVENDA_FIM);
        sb.append(NAREA);
        sb.append(StringUtils.zerosEsquerda(configuracaoSistema.getVendedor().getArea(), 3));
        sb.append(NAREA_FIM);
        sb.append(NSETOR);
        sb.append(StringUtils.zerosEsquerda(configuracaoSistema.getVendedor().getSetor(), 3));
        sb.append(NSETOR_FIM);
        sb.append(DDATA);
        sb.append(Data.formataDataDiaMesAno(dataDescarga));
        sb.append(DDATA_FIM);
        sb.append(SHORA);
        sb.append(Data.formatarData(dataDescarga, "HH:mm"));
        sb.append(SHORA_FIM);
        sb.append(FIM_IDENTIFICACAO);
        return sb;
    }

    /**
     * The route is loaded for the weekday of the configured selected route date, passed as both
     * arguments. The visits are all visit controls, and montarDadosRota later narrows them to
     * those finished on dataDescarga's day.
     */
    public StringBuilder escreverDadosRota() {
        ControleVisitaRepository controleVisitaRepository = new ControleVisitaRepository(conector);
        List<ControleVisita> controleVisitas = controleVisitaRepository.listarTodos();
        ClienteRepository clienteRepository = new ClienteRepository(conector);
        DiaSemana dataPesquisa = DiaSemana.getByData(configuracaoSistema.getDataRotaSelecionada());
        Rota rota = clienteRepository.carregarRota(dataPesquisa, dataPesquisa);
        DadosRota dadosRota = montarDadosRota(controleVisitas, rota);
        return new StringBuilder().append(ROTA)
            .append(NTOTALPDV)
            .append(dadosRota.getTotalRota())
            .append(NTOTALPDV_FIM)
            .append(NPDVSATENDIDOSROTA)
            .append(dadosRota.getTotalVisitasRota())
            .append(NPDVSATENDIDOSROTA_FIM)
            .append(NPDVSATENDIDOSFORAROTA)
            .append(dadosRota.getTotalVisitasForaRota())
            .append(NPDVSATENDIDOSFORAROTA_FIM)
            .append(NPOSITIVADOS)
            .append(dadosRota.getTotalPositivados())
            .append(NPOSITIVADOS_FIM)
            .append(NNEGATIVADOS)
            .append(dadosRota.getTotalNegativados())
            .append(NNEGATIVADOS_FIM)
            .append(FIM_ROTA);
    }

    /**
     * Counts only visits whose end falls on dataDescarga's calendar day. Example: route clients 1,
     * 2 and 3, with 3 flagged foraRota, and today's visits to 1 (no reason), 2 (reason set), 3 and
     * 9. That gives totalRota 3−1=2, route visits 2, off-route 2 (3 and 9), positive 2 (1 and 3)
     * and negative 1. Each visit record counts on its own, so two visits to one client count
     * twice.
     */
    public DadosRota montarDadosRota(List<ControleVisita> controleVisitas, Rota rota) {
        List<ClienteResumo> listRota = rota.getClientes();
        final DadosRota dadosRota = new DadosRota();
        int totalForaRota = 0;
        int totalRota = listRota.size();
        int totalVisitasRota = 0;
        int totalNegativados = 0;
        int totalPositivados = 0;
        for (ControleVisita visita : controleVisitas) {
            // Time of day is stripped from both sides so that only the calendar day is compared.
            if (Data.removerHorario(visita.getDataFimAtendimento()).equals(Data.removerHorario(dataDescarga))) {
                //PDV's visitados da Rota
                int count = 0;
                for (ClienteResumo cR : listRota) {
                    if (visita.getCodigoCliente() == cR.getCodigo()) {
                        count++;
                        // A client listed in the route but flagged foraRota counts as an off-route
                        // visit and as positive, whatever reason the visit carries.
                        if (cR.isForaRota()) {
                            totalForaRota++;
                            totalPositivados++;
                            // Each such hit takes one from the route size, so NTOTALPDV leaves
                            // these clients out.
                            totalRota--;
                            continue;
                        }
                        totalVisitasRota++;
                        // Any non-null reason code, 0 included, makes the visit negative here.
                        if (visita.getCodigoMotivoNaoPositivacao() != null) {
                            totalNegativados++;
                            continue;
                        }
                        totalPositivados++;
                    }
                }
                //PDV's Fora da Rota/quando o cliente não
                //faz parte da lista da Rota
                if (count == 0) {
                    totalForaRota++;
                }
            }
        }
        dadosRota.setTotalRota(totalRota);                        //NTOTALPDV
        dadosRota.setTotalVisitasRota(totalVisitasRota);          //NPDVSATENDIDOSROTA
        dadosRota.setTotalVisitasForaRota(totalForaRota);         //NPDVSATENDIDOSFORAROTA
        dadosRota.setTotalNegativados(totalNegativados);          //NNEGATIVADOS
        dadosRota.setTotalPositivados(totalPositivados);          //NPOSITIVADOS
        return dadosRota;
    }

    /**
     * Returns an empty builder, so no PROCAD element, when the repository gives no visits. If
     * visits exist but none ended on dataDescarga's day, an empty PROCAD element is still written.
     * Each matching visit produces one VISITA element, and each one costs several database
     * lookups.
     */
    public StringBuilder escreverDadosControleVisita() {
        ControleVisitaRepository controleVisitaRepository = new ControleVisitaRepository(conector);
        List<DadosVisita> dadosVisita = controleVisitaRepository.listarDadosVisitaDescargaAutomatica();
        StringBuilder stringBuilder = new StringBuilder();
        // One item repository serves every visit; it is passed to escreverDadosVolumeCliente.
        ItemPedidoRepository repository = new ItemPedidoRepository(conector);
        if (CollectionUtils.isNotEmpty(dadosVisita)) {
            stringBuilder.append(PROCAD);
            for (DadosVisita visita : dadosVisita) {
                if (Data.removerHorario(visita.getDataFimAtendimento()).equals(Data.removerHorario(dataDescarga))) {
                    
                    BigDecimal latitudeCliente  = visita.getLatitudeCliente();
                    BigDecimal latitudeColetado = visita.getLatitudeColetado();
                    
                    // Only the latitude decides whether a pair is written. A pair is written as
                    // "latitude | longitude" with 6 decimal places, and is empty when latitude is
                    // null.
                    String ncoordenada = latitudeCliente != null ? NumberUtils.formataDecimalNull(visita.getLatitudeCliente(), 6, "") + " | " + NumberUtils.formataDecimalNull(visita.getLongitudeCliente(), 6, "") : "";
                    String ncoletado   = latitudeColetado != null ? NumberUtils.formataDecimalNull(visita.getLatitudeColetado() , 6, "") + " | " + NumberUtils.formataDecimalNull(visita.getLongitudeColetado() , 6, "") : "";
                    // A phone sale wins over a GPS timeout; with neither, the element is written
                    // empty.
                    String smotivonaocoleta = visita.isVendaPorTelefone() ? "Telefone" : (visita.isIndicadorTimeoutGps() ? "TimeOut" : "");

                    StringBuilder visitaXml = new StringBuilder();

                    visitaXml.append(VISITA);
                    visitaXml.append(NPDV_INICIO);
                    visitaXml.append(visita.getCodigoCliente());
                    visitaXml.append(NPDV_FIM);

                    ClienteRepository clienteRepository = new ClienteRepository(conector);
                    ClienteInformacoes informacoes = clienteRepository.carregarInformacoes(visita.getCodigoCliente());

                    // The document number is written only when it is non-null and the client is
                    // GCAD; otherwise the empty element NCNPJCPF is written.
                    if (informacoes.getCnpjCpf() != null && informacoes.isClienteGCAD()) {
                        visitaXml.append(NCNPJCPF_INICIO);
                        visitaXml.append(informacoes.getCnpjCpf());
                        visitaXml.append(NCNPJCPF_FIM);
                    } else {
                        visitaXml.append(NCNPJCPF);
                    }
                    visitaXml.append(NCOORDENADA);
                    visitaXml.append(ncoordenada);
                    visitaXml.append(NCOORDENADA_FIM);
                    
                    visitaXml.append(NCOLETADO);
                    visitaXml.append(ncoletado);
                    visitaXml.append(NCOLETADO_FIM);
                    
                    visitaXml.append(SMOTIVONAOCOLETA);
                    visitaXml.append(smotivonaocoleta);
                    visitaXml.append(SMOTIVONAOCOLETA_FIM);

                    // Unlike montarDadosRota, the reason text is written only for a code greater
                    // than 0, and it goes through transferirStrParaXml before it is inserted.
                    if (visita.getCodigoMotivoNaoPositivacao() != null && visita.getCodigoMotivoNaoPositivacao() > 0) {
                        IMotivoNaoPositivacaoRepository motivoRepository = new MotivoNaoPositivacaoRepository(conector);
                        visitaXml.append(SMOTIVONAOPOSITIVACAO);
                        visitaXml.append(StringUtils.transferirStrParaXml(motivoRepository.buscarPeloCodigo(visita.getCodigoMotivoNaoPositivacao().intValue()).getDescricao()));
                        visitaXml.append(SMOTIVONAOPOSITIVACAO_FIM);
                    }

                    visitaXml.append(NINICIOATENDIMENTO);
                    // Start and end are written as milliseconds since the epoch, not as formatted
                    // dates.
                    visitaXml.append(visita.getDataInicioAtendimento().getTime());
                    visitaXml.append(NINICIOATENDIMENTO_FIM);

                    visitaXml.append(NFIMATENDIMENTO);
                    visitaXml.append(visita.getDataFimAtendimento().getTime());
                    visitaXml.append(NFIMATENDIMENTO_FIM);

                    // Nests a RESUMOVOLUME block for this client, without positivation, and its
                    // NVALORPEDIDOS inside VISITA; nothing is added when the client has no volume
                    // rows.
                    escreverDadosVolumeCliente(repository, visita, visitaXml);

                    IPedidoRepository pedidoRepository = new PedidoRepository(conector);

                    visitaXml.append(NQUANTIDADEPEDIDOS);
                    // Counts every order the repository returns for the client; this code does not
                    // filter them by day.
                    visitaXml.append(pedidoRepository.listarPorCliente(visita.getCodigoCliente()).size());
                    visitaXml.append(NQUANTIDADEPEDIDOS_FIM);
                    visitaXml.append(FIM_VISITA);

                    stringBuilder.append(visitaXml);
                }
            }
            stringBuilder.append(FIM_PROCAD);
        }
        return stringBuilder;
    }

    /**
     * Adds nothing when the client's volume list is null or empty, so such visits carry no volume
     * block.
     */
    private void escreverDadosVolumeCliente(ItemPedidoRepository repository, DadosVisita visita, StringBuilder stringBuilder) {

        List<ResumoVolume> resumoVolumes = repository.relatorioResumoVolume(visita.getCodigoCliente());

        if (CollectionUtils.isNotEmpty(resumoVolumes)) {
            appendResumo(resumoVolumes, stringBuilder, false);
        }
    }

    /**
     * Sums the three counters over every pillar returned by gerarEstatisticas; an empty list
     * yields three zeros.
     */
    public StringBuilder escreverDadosThomas() {

        PesquisaThomasEstatisticas pesquisaThomas = new PesquisaThomasEstatisticas();

        List<PesquisaThomasEstatisticaPilar> estatisticaPilars = pesquisaThomas.gerarEstatisticas(conector);

        int totalPesquisas = 0;
        int totalPesquisados = 0;
        int totalNaoPesquisados = 0;

        for (PesquisaThomasEstatisticaPilar pilar : estatisticaPilars) {
            totalPesquisas += pilar.getQuantidadePesquisasViaFluxoPedido();
            totalPesquisados += pilar.getQuantidadePesquisado();
            totalNaoPesquisados += pilar.getQuantidadeMotivoNaoPesquisa();
        }

        return new StringBuilder()
            .append(THOMAS)
            .append(NTOTALPESQUISAS)
            .append(totalPesquisas)
            .append(NTOTALPESQUISAS_FIM)
            .append(NPESQUISADOS)
            .append(totalPesquisados)
            .append(NPESQUISADOS_FIM)
            .append(NMOTIVONAOPESQUISA)
            .append(totalNaoPesquisados)
            .append(NMOTIVONAOPESQUISA_FIM)
            .append("</THOMAS>");
    }

    /**
     * Overall volume for all clients, with the positivation figure included; an empty result gives
     * an empty builder, so no RESUMOVOLUME element is written.
     */
    public StringBuilder escreverDadosResumoVolume() {
        ItemPedidoRepository repository = new ItemPedidoRepository(conector);
        List<ResumoVolume> resumoVolumes = repository.relatorioResumoVolume();

        StringBuilder stringBuilder = new StringBuilder();

        if (CollectionUtils.isNotEmpty(resumoVolumes)) {
            appendResumo(resumoVolumes, stringBuilder, true);
        }

        return stringBuilder;
    }

    /**
     * Writes one ITEM per row, then closes RESUMOVOLUME and writes NVALORPEDIDOS after it, as a
     * sibling. Quantities are scaled by the product's unit factor. Example: quantity 3, factor 12
     * and value 72 give NQUANTIDADE 36 and an NVALORMEDIO of 72/36, which is 2, with 2 decimals.
     */
    private void appendResumo(final List<ResumoVolume> resumoVolumes,
                              StringBuilder stringBuilder, boolean addPositivacao) {
        BigDecimal valorTotal = BigDecimal.ZERO;
        stringBuilder.append(RESUMOVOLUME);

        for (ResumoVolume volume : resumoVolumes) {

            // The grand total sums the raw row values; the unit factor plays no part in it.
            valorTotal = valorTotal.add(volume.getValorTotal());

            StringBuilder innerStringBuilder = new StringBuilder();

            int fatorUnidade = getFatorUnidadeProduto(volume.getCodigo());

            innerStringBuilder.append(ITEM);
            innerStringBuilder.append(NPRODUTO);
            innerStringBuilder.append(volume.getCodigo());
            innerStringBuilder.append(NPRODUTO_FIM);
            innerStringBuilder.append(NQUANTIDADE);

            innerStringBuilder.append(volume.getQuantidade() * fatorUnidade);
            innerStringBuilder.append(NQUANTIDADE_FIM);
            innerStringBuilder.append(NVALORMEDIO);
            innerStringBuilder.append(NumberUtils.formataDecimal(NumberUtils.dividir(volume.getValorTotal(), volume.getQuantidade() * fatorUnidade), 2));
            innerStringBuilder.append(NVALORMEDIO_FIM);

            if (addPositivacao) {
                innerStringBuilder.append(NPERCENTPOSITIVACAO);
                // The positivation value is multiplied by NumberUtils.BD_CEM and then formatted
                // with 2 decimals.
                innerStringBuilder.append(NumberUtils.formataDecimal(NumberUtils.multiplicar(volume.getPositivacao(), NumberUtils.BD_CEM), 2));
                innerStringBuilder.append(NPERCENTPOSITIVACAO_FIM);
            }

            innerStringBuilder.append(FIM_ITEM);
            stringBuilder.append(innerStringBuilder);
        }
        stringBuilder.append(FIM_RESUMOVOLUME);
        stringBuilder.append(NVALORPEDIDOS);
        // Written with BigDecimal.toString, so it is not formatted to 2 decimals the way the item
        // values are.
        stringBuilder.append(valorTotal);
        stringBuilder.append(NVALORPEDIDOS_FIM);
    }

    /**
     * Loads the factor from produtoRepository on the first request for a product and caches it in
     * fatoresProdutos.
     */
    private int getFatorUnidadeProduto(int codigoProduto) {
        if (fatoresProdutos == null) {
            fatoresProdutos = new SparseIntArray();
        }

        int fatorUnidade = fatoresProdutos.get(codigoProduto);
        // SparseIntArray.get returns 0 for a missing key, so 0 means "not cached", and a product
        // whose factor really is 0 is loaded again on every call.
        if (fatorUnidade == 0) {
            fatorUnidade = produtoRepository.carregar(codigoProduto).getFatorUnidade();
            fatoresProdutos.put(codigoProduto, fatorUnidade);
        }

        return fatorUnidade;
    }

    /**
     * Declares iso-8859-1, matching the charset the section bytes are encoded with.
     */
    private static final String XML_ABERTURA =
        "<?xml version=\"1.0\" encoding=\"iso-8859-1\"?>";
    private static final String DESCARGAAUTOMATICA = "<DESCARGAAUTOMATICA>";
    private static final String IDENTIFICACAO = "<IDENTIFICACAO>";
    private static final String NREVENDA = "<NREVENDA>";
    private static final String NREVENDA_FIM = "</NREVENDA>";
    private static final String NAREA = "<NAREA>";
    private static final String NAREA_FIM = "</NAREA>";
    private static final String NSETOR = "<NSETOR>";
    private static final String NSETOR_FIM = "</NSETOR>";
    private static final String DDATA = "<DDATA>";
    private static final String DDATA_FIM = "</DDATA>";
    private static final String SHORA = "<SHORA>";
    private static final String SHORA_FIM = "</SHORA>";
    private static final String FIM_IDENTIFICACAO = "</IDENTIFICACAO>";
    private static final String NVALORPEDIDOS = "<NVALORPEDIDOS>";
    private static final String NVALORPEDIDOS_FIM = "</NVALORPEDIDOS>";
    private static final String PROCAD = "<PROCAD>";
    private static final String FIM_PROCAD = "</PROCAD>";
    private static final String VISITA = "<VISITA>";
    private static final String FIM_VISITA = "</VISITA>";
    private static final String NPDV_INICIO = "<NPDV>";
    private static final String NPDV_FIM = "</NPDV>";
    private static final String NINICIOATENDIMENTO = "<NINICIOATENDIMENTO>";
    private static final String NINICIOATENDIMENTO_FIM = "</NINICIOATENDIMENTO>";
    private static final String NFIMATENDIMENTO = "<NFIMATENDIMENTO>";
    private static final String NFIMATENDIMENTO_FIM = "</NFIMATENDIMENTO>";
    private static final String NCNPJCPF_INICIO = "<NCNPJCPF>";
    private static final String NCNPJCPF_FIM = "</NCNPJCPF>";
    /**
     * Self-closing form, written when the client has no document number or is not GCAD.
     */
    private static final String NCNPJCPF = "<NCNPJCPF/>";
    private static final String NCOORDENADA = "<NCOORDENADA>";
    private static final String NCOORDENADA_FIM = "</NCOORDENADA>";
    private static final String SMOTIVONAOPOSITIVACAO = "<SMOTIVONAOPOSITIVACAO>";
    private static final String SMOTIVONAOPOSITIVACAO_FIM = "</SMOTIVONAOPOSITIVACAO>";
    private static final String NQUANTIDADEPEDIDOS = "<NQUANTIDADEPEDIDOS>";
    private static final String NQUANTIDADEPEDIDOS_FIM = "</NQUANTIDADEPEDIDOS>";
    

    private static final String NCOLETADO = "<NCOLETADO>";
    private static final String NCOLETADO_FIM = "</NCOLETADO>";
    
    private static final String SMOTIVONAOCOLETA = "<SMOTIVONAOCOLETA>";
    private static final String SMOTIVONAOCOLETA_FIM = "</SMOTIVONAOCOLETA>";


    private static final String THOMAS = "<THOMAS>";
    private static final String NTOTALPESQUISAS = "<NTOTALPESQUISAS>";
    private static final String NTOTALPESQUISAS_FIM = "</NTOTALPESQUISAS>";
    private static final String NPESQUISADOS = "<NPESQUISADOS>";
    private static final String NPESQUISADOS_FIM = "</NPESQUISADOS>";
    private static final String NMOTIVONAOPESQUISA = "<NMOTIVONAOPESQUISA>";
    private static final String NMOTIVONAOPESQUISA_FIM = "</NMOTIVONAOPESQUISA>";
    private static final String FIM_DESCARGAAUTOMATICA = "</DESCARGAAUTOMATICA>";
    private static final String RESUMOVOLUME = "<RESUMOVOLUME>";
    private static final String FIM_RESUMOVOLUME = "</RESUMOVOLUME>";
    private static final String ITEM = "<ITEM>";
    private static final String FIM_ITEM = "</ITEM>";
    private static final String NPRODUTO = "<NPRODUTO>";
    private static final String NPRODUTO_FIM = "</NPRODUTO>";
    private static final String NQUANTIDADE = "<NQUANTIDADE>";
    private static final String NQUANTIDADE_FIM = "</NQUANTIDADE>";
    private static final String NVALORMEDIO = "<NVALORMEDIO>";
    private static final String NVALORMEDIO_FIM = "</NVALORMEDIO>";
    private static final String NPERCENTPOSITIVACAO = "<NPERCENTPOSITIVACAO>";
    private static final String NPERCENTPOSITIVACAO_FIM = "</NPERCENTPOSITIVACAO>";
    //ROTA
    private static final String ROTA = "<ROTA>";
    private static final String NTOTALPDV = "<NTOTALPDV>";         //PDV's que compõe a ROTA
    private static final String NTOTALPDV_FIM = "</NTOTALPDV>";
    private static final String NPDVSATENDIDOSROTA = "<NPDVSATENDIDOSROTA>";   //PDV's visitados da Rota
    private static final String NPDVSATENDIDOSROTA_FIM = "</NPDVSATENDIDOSROTA>";
    private static final String NPDVSATENDIDOSFORAROTA = "<NPDVSATENDIDOSFORAROTA>";//PDV's visitados Fora da Rota
    private static final String NPDVSATENDIDOSFORAROTA_FIM = "</NPDVSATENDIDOSFORAROTA>";
    private static final String NNEGATIVADOS = "<NNEGATIVADOS>";
    private static final String NNEGATIVADOS_FIM = "</NNEGATIVADOS>";
    private static final String NPOSITIVADOS = "<NPOSITIVADOS>";
    private static final String NPOSITIVADOS_FIM = "</NPOSITIVADOS>";
    private static final String FIM_ROTA = "</ROTA>";
}
