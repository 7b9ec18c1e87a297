package br.com.tortara.vendas.controller;

import br.com.tortara.vendas.apresentacao.models.ClienteTelefone;
import br.com.tortara.vendas.domain.ClienteDescarga;
import br.com.tortara.vendas.domain.ClienteTituloAberto;
import br.com.tortara.vendas.domain.ConfiguracaoSistema;
import br.com.tortara.vendas.domain.ExtratoPrazao100;
import br.com.tortara.vendas.domain.HistoricoProduto;
import br.com.tortara.vendas.domain.NegociacaoCdp;
import br.com.tortara.vendas.domain.Pedido;
import br.com.tortara.vendas.domain.RespostaPesquisaExecucao;
import br.com.tortara.vendas.domain.SolicitacaoNovoTitulo;
import br.com.tortara.vendas.domain.nge.AtributoDescargaNge;
import br.com.tortara.vendas.domain.nge.RespostaDescargaNge;
import br.com.tortara.vendas.domain.pesquisaMaisVolume.RespostaMaisVolume;
import br.com.tortara.vendas.domain.valoresvalidos.TipoOrigemHistoricoProduto;
import br.com.tortara.vendas.repositories.ClienteExecucaoRepository;
import br.com.tortara.vendas.repositories.ClienteProdutoValorSugeridoRepository;
import br.com.tortara.vendas.repositories.ClienteRepository;
import br.com.tortara.vendas.repositories.HistoricoProdutoRepository;
import br.com.tortara.vendas.repositories.IClienteProdutoValorSugeridoRepository;
import br.com.tortara.vendas.repositories.IClienteRepository;
import br.com.tortara.vendas.repositories.IHistoricoProdutoRepository;
import br.com.tortara.vendas.repositories.IPedidoRepository;
import br.com.tortara.vendas.repositories.IPesquisaNgeRepository;
import br.com.tortara.vendas.repositories.IPrazao100Repository;
import br.com.tortara.vendas.repositories.PedidoRepository;
import br.com.tortara.vendas.repositories.PesquisaMaisVolumeRepository;
import br.com.tortara.vendas.repositories.PesquisaNgeRepository;
import br.com.tortara.vendas.repositories.Prazao100Repository;
import br.com.tortara.vendas.repositories.RespostaExecucaoRepository;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;
import br.com.tortara.vendas.utils.CollectionUtils;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.DiaSemana;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

/**
 * Builds the XML fragments of the download (descarga) per client. Most methods append to a
 * caller's StringBuilder, and the collection ones write straight to the output stream.
 */
public class DescargaHelper {

    private ConectorWebBD conector;
    private ConfiguracaoSistema configuracaoSistema;

    /**
     * Writes one CBRAGENDAMENTOEXCLUIDO per deleted scheduled order of the client, with both dates
     * as ddMMyyyy. An empty list writes nothing.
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
     * One CBRRESPOSTAEXECUCAO per stored execution answer of the client. An empty list writes
     * nothing.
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
     * One CBRRESPOSTASMAISVOLUME per answer, pairing question number and quantity.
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
     * Writes at most one suggested-product history per distinct order day, with the suggested
     * value for each product.
     */
    private void escreverDadosHistoricoProdutos(ConectorWebBD conector, StringBuilder xml, int codigoCliente) {
        IPedidoRepository pedidoRepository = new PedidoRepository(conector);
        IHistoricoProdutoRepository historicoProdutoRepository = new HistoricoProdutoRepository(conector);
        IClienteProdutoValorSugeridoRepository clienteProdutoValorSugeridoRepository = new ClienteProdutoValorSugeridoRepository(conector);
        List<Pedido> listaPedidos = pedidoRepository.listarPorCliente(codigoCliente);
        // 2900-01-01 is a start value no order date should match, so the first order is never
        // skipped by the check below.
        Date dataAntiga = Data.criaData(2900, 1, 1);
        for (Pedido pedido : listaPedidos) {
            // Orders are compared by day (ddMMyyyy) with the previous order only, so a run of
            // adjacent orders on the same day yields one history block. The same day further down
            // the list, after a different day, is written again.
            if (Data.formatarData(dataAntiga, "ddMMyyyy").equals(
                    Data.formatarData(pedido.getDataPedido(), "ddMMyyyy"))) {
                continue;
            }

            dataAntiga = pedido.getDataPedido();

            Date dataAgendamento = pedido.getDataAgendamento();
            // Reads the instance field, so configuracaoSistema must be set before this method
            // runs.
            final Date dataRota = configuracaoSistema.getDataRota();

            // The route date drives the suggestion unless the order is scheduled. Then the order's
            // own date is used, and DTPEDIDO below carries that same date.
            Date data = dataRota;

            if (dataAgendamento != null) {
                data = pedido.getDataPedido();
            }

            List<HistoricoProduto> listaHistoricoProduto = historicoProdutoRepository.getSugestaoClienteDia(
                    codigoCliente, DiaSemana.getByData(data).getCodigo());


            // Fallback chain: the weekday of the chosen date, then the weekday of the order date,
            // then the client's first-route history. Only if all three are empty is the order left
            // out.
            if (CollectionUtils.isEmpty(listaHistoricoProduto)) {
                listaHistoricoProduto = historicoProdutoRepository.getSugestaoClienteDia(
                        codigoCliente, DiaSemana.getByData(pedido.getDataPedido()).getCodigo());
            }

            if (CollectionUtils.isEmpty(listaHistoricoProduto)) {
                listaHistoricoProduto = historicoProdutoRepository.getHistoricoClientePrimeiraRota(codigoCliente);
            }

            if (CollectionUtils.isNotEmpty(listaHistoricoProduto)) {
                appendOpenTag(xml, "CBRHISTORICOPRODUTOS");
                appendTagWithValue(xml, "DTPEDIDO", Data.formatarData(data, "ddMMyyyy"));

                for (HistoricoProduto historicoProduto : listaHistoricoProduto) {
                    appendOpenTag(xml, "CBRHISTORICOPRODUTOSITEM");
                    appendTagWithValue(xml, "NCODIGOPRODUTO", historicoProduto.getCodigoProduto());
                    appendTagWithValue(xml, "NQUANTIDADE", historicoProduto.getQuantidade());
                    appendTagWithValue(xml, "NVALSUGERIDO", clienteProdutoValorSugeridoRepository
                            .getValorSugerido(codigoCliente, historicoProduto.getCodigoProduto()).setScale(4));

                    // COMBO items go out with status "h" in place of their own origin code. Every
                    // other origin sends its getOrigem() value.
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
     * Writes straight to the stream with its own buffer. If no client is due, nothing is written,
     * not even the wrapper.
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
                // NCOBRATOTAL is always "1" for every listed client.
                appendTagWithValue(xml, "NCOBRATOTAL", "1");
                appendCloseTag(xml, "CLIENTEPRAZAO");
            }

            appendCloseTag(xml, "CBRCLIENTECOBPRAZAO");
            os.write(xml.toString().getBytes());
        }
    }

    /**
     * Answers are written before attributes, and both go into the same client buffer.
     */
    private void escreverDadosNge(ConectorWebBD conector, StringBuilder xml, int codigoCliente) {
        IPesquisaNgeRepository pesquisaNgeRepository = new PesquisaNgeRepository(conector);
        escreverDadosRespostasNge(pesquisaNgeRepository, codigoCliente, xml);
        escreverDadosAtributosNge(pesquisaNgeRepository, codigoCliente, xml);
    }

    /**
     * Writes EMISSAOBOLETOCLIENTE elements: first clients who requested titles, then clients with
     * CDP negotiations.
     */
    private void escreverDadosClienteTitulosSolicitados(BufferedOutputStream os, ConectorWebBD conector) throws IOException, JSONException {
        IClienteRepository repository = new ClienteRepository(conector);

        // Open-title emission is written only for CDD setups. Otherwise nothing reaches the
        // stream.
        final boolean cdd = ContextoController.getAtual().getConfiguracaoSistema(conector).getParametrosGerais().isCDD();

        if (cdd) {
            StringBuilder xml;
            final List<SolicitacaoNovoTitulo> listaTitulos = repository.buscarInformacoesClienteTitulosSolicitados();
            final List<NegociacaoCdp> listaNegociacoesCdp = repository.buscarNegociacoes();

            // Each client is built in its own StringBuilder and written to the stream as soon as
            // it is complete. A failing write leaves the earlier clients already written.
            for (SolicitacaoNovoTitulo solicitacaoNovoTitulo : listaTitulos) {
                int codigoCliente = solicitacaoNovoTitulo.getCodigoCliente();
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
                    appendTagWithValue(xml, "VTITULOSORIGEM", titulo.getNumeroParcela());
                    appendCloseTag(xml, "EMISSAOBOLETOTITULO");
                }

                appendCloseTag(xml, "EMISSAOBOLETOCLIENTE");
                os.write(xml.toString().getBytes());
            }

            for (NegociacaoCdp negociacaoCdp : listaNegociacoesCdp) {
                int codigoCliente = negociacaoCdp.getCodigoCliente();
                xml = new StringBuilder();

                // Negotiated clients have no phone, so STELEFONE goes out as an empty tag to keep
                // the same layout as requested titles.
                appendOpenTag(xml, "EMISSAOBOLETOCLIENTE");
                appendTagWithValue(xml, "NCLIENTE", codigoCliente);
                appendTagWithNoValue(xml, "STELEFONE");
                appendTagWithValue(xml, "SEMAIL", negociacaoCdp.getEmail());

                // The CDP negotiation block sits inside the client element, before that client's
                // title list.
                escreverDadosCDPNegociacaoTitulosAbertos(xml, conector, codigoCliente);

                final List<ClienteTituloAberto> titulos = repository.buscarTitulosNegociados(codigoCliente);

                for (ClienteTituloAberto titulo : titulos) {
                    // Negotiated titles also carry the original value, corrected value, interest,
                    // fine and days overdue.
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
                os.write(xml.toString().getBytes());
            }
        }
    }

    /**
     * Writes one CBRATRIBUTOSPDV per attribute, with the id and an S/N flag.
     */
    private void escreverDadosAtributosNge(IPesquisaNgeRepository pesquisaNgeRepository, int codigoCliente, StringBuilder xml) {
        List<AtributoDescargaNge> listaAtributosDescarga = pesquisaNgeRepository.listarAtributosDescarga(codigoCliente);
        for (AtributoDescargaNge atributoDescarga : listaAtributosDescarga) {
            appendOpenTag(xml, "CBRATRIBUTOSPDV");
            appendOpenTag(xml, "NCODIGOATRIBUTO");
            xml.append(atributoDescarga.getId());
            appendCloseTag(xml, "NCODIGOATRIBUTO");
            appendOpenTag(xml, "BATRIBUIDO");
            // A null isAtribuido counts as "N".
            xml.append(Boolean.TRUE.equals(atributoDescarga.isAtribuido()) ? "S" : "N");
            appendCloseTag(xml, "BATRIBUIDO");
            appendCloseTag(xml, "CBRATRIBUTOSPDV");
        }
    }

    /**
     * One CBRRESPOSTAS per answer, holding the chosen option and its question.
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

    private void escreverDadosCDPNegociacaoTitulosAbertos(StringBuilder xml, ConectorWebBD conector, int codigoCliente) {
        IClienteRepository repository = new ClienteRepository(conector);
        final ConfiguracaoSistema configuracaoSistema = ContextoController.getAtual().getConfiguracaoSistema(conector);

        // The block is written only when both the CDD flag and the CDP negotiation project flag
        // are on. Otherwise the client element has no CBRSOLICITACAONEGOCIACAOCDP at all.
        if (configuracaoSistema.getParametrosGerais().isCDD() && configuracaoSistema.isProjetoCdpNegociacaoInadimplencia()) {
            final List<NegociacaoCdp> retornoCdp = repository.buscarInformacoesClienteTitulosNegociados(codigoCliente);
            // Once the flags pass, the wrapper is always written, even when the query returns no
            // negotiations. Each negotiation's tags follow one another inside one wrapper, with no
            // per-item element.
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


                // Optional fields get an empty tag when null, so each negotiation always carries
                // the same set of tags.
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
                // A null entry flag is sent as "N", just like false.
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

    private void escreverDadosCadastroClienteTelefones(StringBuilder xml,
                                                       ClienteDescarga clienteDescarga,
                                                       int codigoCliente, boolean clienteAtualizaTelefone) {
        List<ClienteTelefone> telefones;

        // With a ClienteDescarga, its phones are sent as they are and BATUALIZATELEFONE is never
        // written. Otherwise only the changed phones are loaded, through the instance conector
        // rather than a parameter.
        if (clienteDescarga != null) {
            telefones = clienteDescarga.getTelefones();
        } else {
            ClienteExecucaoRepository clienteExecucaoRepository = new ClienteExecucaoRepository(this.conector);
            telefones = clienteExecucaoRepository.listarTelefonesAlterados(codigoCliente);

            // The update flag goes out only when there is at least one changed phone.
            if (CollectionUtils.isNotEmpty(telefones)) {
                appendTagWithValue(xml, "BATUALIZATELEFONE", clienteAtualizaTelefone ? "S" : "N");
            }
        }

        for (ClienteTelefone telefone : telefones) {
            appendOpenTag(xml, "CBRCLIENTETELEFONE");
            // Phones are never sent as mandatory here.
            appendTagWithValue(xml, "BTELEFONEOBRIGATORIO", "N");
            appendTagWithValue(xml, "BTELEFONEALTERADO", telefone.isAlterado() ? "S" : "N");
            appendTagWithValue(xml, "STELEFONE", Long.valueOf(telefone.getNumero()));
            appendTagWithValue(xml, "BTELEFONECELULAR", telefone.isCelular() ? "S" : "N");
            appendCloseTag(xml, "CBRCLIENTETELEFONE");
        }
    }

    /**
     * Emits only the fields marked as changed, so every *ALTERADO tag written is "S". descarga
     * must not be null.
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
}
