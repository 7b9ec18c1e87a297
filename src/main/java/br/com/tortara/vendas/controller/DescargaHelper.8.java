package br.com.tortara.vendas.controller;

import android.app.Activity;
import android.util.SparseArray;
import br.com.tortara.vendas.carga.Codec;
import br.com.tortara.vendas.domain.AdesaoFoco;
import br.com.tortara.vendas.domain.ConfiguracaoSistema;
import br.com.tortara.vendas.domain.ControleVisita;
import br.com.tortara.vendas.domain.ItemPedido;
import br.com.tortara.vendas.domain.ManutencaoPdvFoco;
import br.com.tortara.vendas.domain.Pedido;
import br.com.tortara.vendas.domain.PesquisaThomasFotoRespostaEdicao;
import br.com.tortara.vendas.domain.valoresvalidos.PesquisaThomasLogColetaTTC;
import br.com.tortara.vendas.helper.GcadHelper;
import br.com.tortara.vendas.migracao.database.AppDatabase;
import br.com.tortara.vendas.migracao.helper.AdesaoPrecoProdutoHelper;
import br.com.tortara.vendas.migracao.model.AdesaoPrecoProduto;
import br.com.tortara.vendas.migracao.model.UploadItem;
import br.com.tortara.vendas.migracao.rules.AdesaoPrecoProdutoRules;
import br.com.tortara.vendas.repositories.AdesaoFocoRepository;
import br.com.tortara.vendas.repositories.ClienteRepository;
import br.com.tortara.vendas.repositories.ConfiguracaoSistemaRepository;
import br.com.tortara.vendas.repositories.IClienteRepository;
import br.com.tortara.vendas.repositories.IControleVisitaRepository;
import br.com.tortara.vendas.repositories.ManutencaoPdvFocoRepository;
import br.com.tortara.vendas.repositories.PesquisaThomasRepository;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;
import br.com.tortara.vendas.utils.CollectionUtils;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.NumberUtils;
import br.com.tortara.vendas.utils.StringUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DescargaHelper {

    private Activity activity;
    private ConfiguracaoSistema configuracaoSistema;
    private IControleVisitaRepository controleVisitaRepository;

    private boolean temPDVsNaoSincGCAD;
    private AdesaoPrecoProdutoHelper helper = new AdesaoPrecoProdutoHelper();


    private void escreverDadosControleVisita(BufferedOutputStream out, ConectorWebBD db, List<ControleVisita> listaControleVisita) throws IOException {
        IClienteRepository clienteRepository = new ClienteRepository(db);

        int tamanhoLista = listaControleVisita.size();

        for (int i = 0; i < tamanhoLista; i++) {
            ControleVisita controleVisita = listaControleVisita.get(i);

            // Clients not yet synced with GCAD are skipped completely, including their audit
            // blocks.
            if (!clienteRepository.carregarInformacoes(controleVisita.getCodigoCliente()).isGCADSync()) {
                continue;
            }

            Date dataFimDesloc;

            // The displacement ends when the next visit in the list starts, so the list order sets
            // these times. For example, visits at 09:00 and 10:30 give the first one a DTFIMDESLOC
            // of 10:30. The last visit uses the current time.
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
            // Displacement starts when the visit ends, so DTFIMPDV and DTINIDESLOC carry the same
            // date.
            appendTagWithValue(xml, "DTINIDESLOC", Data.formatarData(controleVisita.getDataFimAtendimento(), "yyyy-MM-dd HH:mm:ss"));
            appendTagWithValue(xml, "BCOLETADO", controleVisita.isEtiquetaLida() ? "S" : "N");
            appendTagWithValue(xml, "BTIMEOUT",controleVisita.isTimeoutGps() ? "S" : "N");
            appendTagWithValue(xml, "NBATERIA", StringUtils.trocarNulo(controleVisita.getNivelBateria(), "0"));
            appendTagWithValue(xml, "SLATITUDE", NumberUtils.formataDecimalNull(controleVisita.getLatitude(), 6, ""));
            appendTagWithValue(xml, "SLONGITUDE", NumberUtils.formataDecimalNull(controleVisita.getLongitude(), 6, ""));
            appendTagWithValue(xml, "DTFIMDESLOC", Data.formatarData(dataFimDesloc, "yyyy-MM-dd HH:mm:ss"));
            appendTagWithValue(xml, "NCODIGONAOLEITURA", StringUtils.trocarNulo(controleVisita.getCodigoMotivoNaoLeitura(),"0"));
            appendTagWithValue(xml, "NMOTIVONP", StringUtils.trocarNulo(controleVisita.getCodigoMotivoNaoPositivacao(), "0"));
            appendTagWithValue(xml, "TENTATIVAS_GPS", StringUtils.trocarNulo(controleVisita.getQuantidadeTentativasLeituraGps(), "0"));
            appendTagWithValue(xml, "TEMPO_GPS", StringUtils.trocarNulo(controleVisita.getTempoGpsAtivoFormatado(), "00:00:00"));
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

            // Each visit block is written to the stream as soon as it is built.
            out.write(xml.toString().getBytes());
        }
    }

    /**
     * All photo records build up in one buffer that is written once at the end. When there are no
     * photos, zero bytes are written.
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
                // DTLOG and HRLOG hold the moment the file is written, not when the photo was
                // taken.
                appendTagWithValue(xml, "DTLOG", Data.formataDataDiaMesAno(new Date()));
                appendTagWithValue(xml, "HRLOG", Data.formatarData(new Date(), "HH:mm:ss"));

                PesquisaThomasLogColetaTTC logColeta = getLogColetaTTC(item);

                appendTagWithValue(xml, "NSTATUS", logColeta.getStatusFoto().getNumeroStatus());
                appendTagWithValue(xml, "SSTATUS", logColeta.getDescricao());

                appendCloseTag(xml, "CBRLOGCOLETATTCFOTO");
            }
        }

        out.write(xml.toString().getBytes());
    }

    /**
     * Resolves the photo status. TRANSMISSAO_OK is kept as is. Otherwise the status becomes
     * GPS_PENDENTE when the client has no visit control, or GPS_INVALIDO when its coordinates fail
     * the check. In any other case the stored log is returned unchanged.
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
     * Writes two CBRFUNCAOLOG entries: function 10 with the load time and function 13 with the
     * current time. Entry and exit carry the same HHmm value, so a load at 07:45 gives "0745" in
     * both.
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

        // The bound of 2 matches the length of funcoes; both must change together.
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
     * Splits each order for export: a main order, one extra order per distinct operation nature
     * found among combo sub-items, and an optional vasilhame order. Codes are renumbered from 1
     * across the whole export, and the original code is kept in codigoPedido. For example, if the
     * first order has one foreign-nature combo item and a vasilhame, it yields codes 1, 2 and 3,
     * and the next order starts at 4.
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
                    // Item objects are changed in place: quantity goes up by the unit factor and
                    // prices are divided by it, so the totals stay the same. For example, 2 at
                    // 24.00 with factor 12 becomes 24 at 2.00.
                    int unidade = getFatorUnidadeProduto(item.getCodigoProduto());

                    item.setQuantidade(item.getQuantidade() * unidade);
                    item.setValorCheio(NumberUtils.dividir(item.getValorCheio(), unidade));
                    item.setValorVenda(NumberUtils.dividir(item.getValorVenda(), unidade));

                    pedidoPrincipal.adicionarPedidoItem(item);
                } else {
                    for (ItemPedido subItemPedido : item.getItensProdutoCombo()) {
                        // Sub-items with zero or negative quantity are left out of every split
                        // order.
                        if (subItemPedido.getQuantidade() <= 0) {
                            continue;
                        }

                        int unidade = getFatorUnidadeProduto(subItemPedido.getCodigoProduto());

                        subItemPedido.setQuantidade(subItemPedido.getQuantidade() * unidade);
                        subItemPedido.setValorCheio(NumberUtils.dividir(subItemPedido.getValorCheio(), unidade));
                        subItemPedido.setValorVenda(NumberUtils.dividir(subItemPedido.getValorVenda(), unidade));

                        // Scales the converted quantity by the combo quantity. For example, 1 per
                        // combo with factor 6 across 3 combos gives 18. The total is scaled by the
                        // combo quantity only, not by the unit factor.
                        subItemPedido.setQuantidade(subItemPedido.getQuantidade() * item.getQuantidade());
                        subItemPedido.setValorTotal(NumberUtils.multiplicar(subItemPedido.getValorTotal(), item.getQuantidade()));

                        subItemPedido.setValorAdicionalFinanceiro(subItemPedido.getValorAdicionalFinanceiro());
                        subItemPedido.setCodigoCombo(item.getCodigoCombo());

                        int nat = subItemPedido.getCodigoNaturezaOperacao();

                        // Sub-items with the same nature as the source order stay in the main
                        // order.
                        if (pedido.getCodigoNaturezaOperacao() == nat) {
                            pedidoPrincipal.adicionarPedidoItem(subItemPedido);
                        } else {
                            // Pedido para a natureza de operação atual
                            Pedido pedidoDaNatureza = mapaPedidoCombo.get(nat);

                            // Está no mapa?
                            if (pedidoDaNatureza == null) {
                                // Não está, então cria uma nova instância...
                                pedidoDaNatureza = new Pedido(pedido);

                                pedidoDaNatureza.setCodigo(proxCodPedido++);
                                pedidoDaNatureza.setCodigoNaturezaOperacao(nat);
                                pedidoDaNatureza.setCodigoPedidoOrigemCombo(pedido.getCodigo());

                                // Keyed by nature code; the loop after the items reads the split
                                // orders back through keyAt in ascending nature order.
                                mapaPedidoCombo.append(pedidoDaNatureza.getCodigoNaturezaOperacao(), pedidoDaNatureza);
                            }

                            // Zero values are filled from the full price, but only for orders of
                            // another nature. Sub-items that stay in the main order keep their
                            // zeros.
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

            listaPedidosQuebrados.add(pedidoPrincipal);

            for (int i = 0; i < mapaPedidoCombo.size(); i++) {
                listaPedidosQuebrados.add(mapaPedidoCombo.get(mapaPedidoCombo.keyAt(i)));
            }

            // The vasilhame order takes the next free code; the counter moves on only when one was
            // created.
            Pedido pedidoVasilhame = pedidoPrincipal.criarPedidoVasilhame(db, proxCodPedido);

            if (pedidoVasilhame != null) {
                proxCodPedido++;

                listaPedidosQuebrados.add(pedidoVasilhame);
            }
        }

        return listaPedidosQuebrados;
    }

    /**
     * The XML is built before the GCAD id update runs, because the array is filled first. The
     * connection is closed even if the update throws.
     */
    public boolean gerarDescarga() throws Exception {
        String[] arquivos = new String[]{descarregarXml()};
        ConectorWebBD bd = new ConectorWebBD();

        try {
            new GcadHelper(bd).updateIdsClientesFromGCAD();
        } finally {
            bd.desconectar();
        }

        String path = new File(System.getenv("EXTERNAL_STORAGE")).getAbsolutePath() + "/vendas/descarga/";
        // The file is named after the seller code padded to six digits, so seller 123 gives
        // 000123.zip.
        String arquivo = StringUtils.zerosEsquerda(configuracaoSistema.getVendedor().getCodigo(), 6) + ".zip";
        new Codec(null).compactar(arquivos, path + arquivo);

        return temPDVsNaoSincGCAD;
    }

    /**
     * Writes one CBRADESAOFOCO per adhered item. Coordinates come from the client's visit control,
     * and the tags are left empty when there is none.
     */
    private void escreverDadosAdesaoFoco(ConectorWebBD db, StringBuilder xml, int codigoCliente) {
        for (AdesaoFoco adesaoFoco : new AdesaoFocoRepository(db).getAdesaoClientesAderidos(codigoCliente)) {
            appendOpenTag(xml, "CBRADESAOFOCO");

            appendTagWithValue(xml, "NCODIGOTABELAFOCO", adesaoFoco.getCodigoTabelaPromax());
            appendTagWithValue(xml, "NEMBALAGEM", adesaoFoco.getEmbalagem());
            appendTagWithValue(xml, "NCODIGOPRODUTO", adesaoFoco.getCodigoProduto());
            appendTagWithValue(xml, "NTTCCOLETA", StringUtils.trocarNulo(adesaoFoco.getTtcColeta(), "0"));
            appendTagWithValue(xml, "DTADESAO", Data.formatarData(adesaoFoco.getDataAdesao(), "yyyy-MM-dd HH:mm:ss"));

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
            // Missing table code or name is sent as an empty string instead of null.
            appendTagWithValue(xml, "NCODTABELANAOADERIDO", produto.getCodTabelaNaoAderido() != null ? produto.getCodTabelaNaoAderido() : "");
            appendTagWithValue(xml, "SNOMETABELANAOADERIDO", produto.getNomeTabelaNaoAderido() != null ? produto.getNomeTabelaNaoAderido() : "");
            appendTagWithValue(xml, "NVALORTTVNAOADERIDO", produto.getTtvNaoAderido());
            appendTagWithValue(xml, "COLETAEVIDENCIAOBRIGATORIA", produto.isColetaEvidenciaObrigatoria() ? "S" : "N");

            appendCloseTag(xml, "CBRADERIDO");
        }
    }

    /**
     * Evidence photos are read from the local app database through the application context, so
     * activity must be set.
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
     * Entries with neither a date nor a collected TTC are dropped. Their table key is still
     * created, and a table left with an empty list writes no block at all.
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

        ControleVisita controleVisita = controleVisitaRepository.carregar(codigoCliente);

        // HashMap order is not fixed, so the order of the table blocks can vary between runs.
        for (Map.Entry<Integer, List<ManutencaoPdvFoco>> entry : mapaManutencao.entrySet()) {
            if (CollectionUtils.isNotEmpty(entry.getValue())) {
                // The header comes from the first kept entry of the group. It leaves
                // CBRMANUTENCAOFOCO open, and the tag is closed after the items below.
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
     * Opens CBRMANUTENCAOFOCO without closing it; the caller must close it after writing the
     * items.
     */
    private void escreveManutencaoHeader(StringBuilder xml, ControleVisita controleVisita, ManutencaoPdvFoco manutencao) {
        appendOpenTag(xml, "CBRMANUTENCAOFOCO");

        appendTagWithValue(xml, "NCODIGOTABELAFOCO", manutencao.getCodigoTabPromax());
        appendTagWithValue(xml, "NEMBALAGEM", manutencao.getEmbalagem());

        // BRETIRA is left empty when there is no TTC goal. Otherwise it is S when the client stops
        // adhering and N when it stays.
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

    private String getBoolCarga(boolean valor) {
        return valor ? "S" : "N";
    }

}
