package br.com.tortara.vendas.controller;

import android.util.SparseIntArray;
import br.com.tortara.vendas.domain.AcaoAplicadaProduto;
import br.com.tortara.vendas.domain.AdesaoPrazaoDescarga;
import br.com.tortara.vendas.domain.ConfiguracaoSistema;
import br.com.tortara.vendas.domain.ItemPedido;
import br.com.tortara.vendas.domain.MensagemVendedorInterno;
import br.com.tortara.vendas.domain.NaturezaOperacao;
import br.com.tortara.vendas.domain.Pedido;
import br.com.tortara.vendas.domain.valoresvalidos.TipoIncrementoVencimento;
import br.com.tortara.vendas.domain.valoresvalidos.TipoPedidoCreditoAntecipado;
import br.com.tortara.vendas.helper.ComodatoHelper;
import br.com.tortara.vendas.helper.FatorProdutoUtil;
import br.com.tortara.vendas.migracao.rules.VendaAvulsaRules;
import br.com.tortara.vendas.repositories.ClienteExecucaoRepository;
import br.com.tortara.vendas.repositories.ClienteIncrementoPrazoRepository;
import br.com.tortara.vendas.repositories.ClienteRepository;
import br.com.tortara.vendas.repositories.INaturezaOperacaoRepository;
import br.com.tortara.vendas.repositories.IProdutoRepository;
import br.com.tortara.vendas.repositories.NaturezaOperacaoRepository;
import br.com.tortara.vendas.repositories.PedidoRepository;
import br.com.tortara.vendas.repositories.Prazao100Repository;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.NumberUtils;
import br.com.tortara.vendas.utils.StringUtils;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Builds the descarga text for a client as nested tags appended to a caller-supplied
 * StringBuilder: orders with their items, Prazao adhesion and refusal records, and internal seller
 * messages.
 */
public class DescargaHelper {

    /** Fatores de unidade por produto */
    private SparseIntArray fatoresProdutos = null;

    private IProdutoRepository produtoRepository;
    private VendaAvulsaRules vendaAvulsaRules = new VendaAvulsaRules();

    private ComodatoHelper comodatoHelper;

    private ConfiguracaoSistema configuracaoSistema;

    /**
     * Writes one CBRPEDIDO block per order of the client, each with its items, then the Prazao
     * adhesion block when one applies. configuracaoSistema must be set before calling. The client
     * must have at least one delivery date, since get(0) throws on an empty list.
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
        final Date dtEntrega = new Date(datas.get(0));

        int codigoGrupo = 0;
        final List<Pedido> pedidosSemEmpenho = quebrarPedidosParaDescarga(conector, lstPedidos);
        final List<Pedido> pedidosComEmpenho;

        // With the comodato link flag off, the split list is used as is. With it on, the helper's
        // split result replaces it. The helper field is reassigned on every call and receives
        // fatoresProdutos, which may still be null.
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
            // Without a scheduling date, the order date is derived from the first delivery date. A
            // Monday delivery steps back two days unless the device clock is on a Sunday; every
            // other case steps back one day. Example: delivery Monday the 10th, today Thursday the
            // 6th, gives Saturday the 8th. The same delivery with today Sunday the 9th gives
            // Sunday the 9th.
            if (dtAgendamento == null) {
                if (Data.getDiaDaSemana(dtEntrega) == Calendar.MONDAY &&
                        Calendar.getInstance().get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                    dtPedidoAux = Data.incremetarDia(new Date(datas.get(0)), -2);
                } else {
                    dtPedidoAux = Data.incremetarDia(new Date(datas.get(0)), -1);
                }
                // When the day difference between the derived order date and today is negative,
                // the delivery date is sent as the scheduling date. Otherwise DTAGENDAMENTO stays
                // empty.
                if (Data.getDiferencaDias(Data.removerHorario(dtPedidoAux),
                        Data.removerHorario(new Date())) < 0) {
                    dtAgendamento = dtEntrega;
                }
            } else {
                // A scheduled order is sent with the day before the scheduling date as its order
                // date.
                dtPedidoAux = Data.incremetarDia(dtAgendamento, -1);
            }

            BigDecimal fatorADF;
            appendOpenTag(strBuilder, "CBRPEDIDO");
            appendTagWithValue(strBuilder, "NCODIGO", pedido.getCodigo());
            appendTagWithValue(strBuilder, "NCODIGOOPERACAO", pedido.getCodigoNaturezaOperacao());
            // DTPEDIDO carries the derived date, while HRPEDIDO and DTPEDIDOPDA keep the order's
            // own date.
            appendTagWithValue(strBuilder, "DTPEDIDO",
                    Data.formatarData(dtPedidoAux, "ddMMyyyy"));
            appendTagWithValue(strBuilder, "HRPEDIDO",
                    Data.formatarData(dtPedido, "HH:mm:ss"));

            appendTagWithValue(strBuilder, "DTPEDIDOPDA",
                    Data.formatarData(dtPedido, "ddMMyyyy"));
            appendTagWithValue(strBuilder, "DTAGENDAMENTO",
                    StringUtils.trocarNulo(Data.formatarData(dtAgendamento, "ddMMyyyy"), ""));
            // Only CDD sends today's date as the emission date; everyone else gets an empty tag.
            if (configuracaoSistema.getParametrosGerais().isCDD()) {
                appendTagWithValue(strBuilder, "DTEMISSAOPEDIDO", Data.formatarData(new Date(), "ddMMyyyy"));
            } else {
                appendEmptyTag(strBuilder, "DTEMISSAOPEDIDO");
            }
            appendTagWithValue(strBuilder, "NCODIGOFORMAPAGAMENTO", pedido.getCodigoFormaPagamento());
            appendEmptyTag(strBuilder, "NCODIGOVIAGEM");
            appendEmptyTag(strBuilder, "SCODIGOAS");
            appendTagWithValue(strBuilder, "NVALORTOTAL", NumberUtils.formataDecimal(pedido.getValorTotalGeral(4),4));
            appendTagWithValue(strBuilder, "NPERCENTUALDESCONTO", NumberUtils.formataDecimal(pedido.getPercentualDesconto(true),2));
            appendTagWithValue(strBuilder, "NVALORADF", NumberUtils.formataDecimal(pedido.getValorAdicionalFinanceiro(),4));

            // A null or zero factor becomes 1.0000. This value is reused for every item's
            // NVALORUNITARIO and NFATORADF, so it must be settled before the item loop starts.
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
            // Orders without an anticipated credit type send 0.
            appendTagWithValue(strBuilder, "NCA", pedido.getTipoPedidoCreditoAntecipado() == null ? 0 : pedido.getTipoPedidoCreditoAntecipado().getCodigo());
            final NaturezaOperacao natureza = naturezaRepository.carregar(pedido.getCodigoNaturezaOperacao());
            // Increment fields carry order data only when the nature exists and is both volume and
            // invoicing. A null nature falls to the fixed N, 0, 0 branch.
            if (natureza != null && natureza.isVolume() && natureza.isFaturamento()) {
                final TipoIncrementoVencimento tipoIncrementoVencimento;
                if(pedido.isAceiteIncrementoPrazo()) {
                    final ClienteIncrementoPrazoRepository repositoryIncremento = new ClienteIncrementoPrazoRepository(conector);
                    tipoIncrementoVencimento = repositoryIncremento.getTipoIncrementoPrazo(pedido.getDataPedido(), pedido.getCodigoIncrementoPrazo());
                } else {
                    tipoIncrementoVencimento = null;
                }
                appendOpenTag(strBuilder,"ID_ACEITE_INCREMENTO");
                // The type from the repository wins only when the order accepted the increment and
                // a type was found. Otherwise the flag is T when there are increment days and N
                // when there are none.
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

            // With the parameter off, BPEDIDOEXCECAO is left out entirely rather than written
            // empty.
            if (configuracaoSistema.getParametrosGerais().isPedidoExcecao()) {
                appendTagWithValue(strBuilder, "BPEDIDOEXCECAO", pedido.getPedidoExcecao() ? "S" : "N");
            }

            appendTagWithValue(strBuilder, "BDESCHABILITADO", pedido.isDescontoHabilitado() ? "S" : "N");
            appendTagWithValue(strBuilder, "BDESCHABILITADOFORAROTA", pedido.isDescontoHabilitadoForaRota() ? "S" : "N");
            appendTagWithValue(strBuilder, "BFORAROTAVENDACERTA", pedido.isForaRota() ? "S" : "N");

            // Item-level flags come from the context configuration, which is separate from the
            // configuracaoSistema field. It is read once per order.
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
                   // This conversion changes the item in place. It has to run before the quantity
                   // tags below so the standard quantity is the one written.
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

                appendTagWithNoValue(strBuilder, "NDESCONTO");
                appendTagWithNoValue(strBuilder,"NTOTALDESCONTO");
                appendTagWithNoValue(strBuilder,"NPERCENTUALDESCONTO");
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
                // A positive value writes NDESCALG with four decimals and a negative value writes
                // it empty. Exactly zero writes no tag at all, and so does a null value or the
                // visibility flag being off.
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
                // Same sign rule as NDESCALG: positive gives a value, negative gives an empty tag,
                // zero gives no tag. Unlike the two blocks above, this one does not depend on the
                // PDV visibility flag.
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
                    // Fixed-discount actions are numbered in list order starting at 01, and the
                    // counter restarts for each item. Every percentage action writes the same
                    // NCODACAOPERC tag. Example: fixed, percentage, fixed gives NCODACAOFIXO01,
                    // NCODACAOPERC, NCODACAOFIXO02.
                    int posicaoDescontoFixo = 1;
                    for (final AcaoAplicadaProduto acaoAplicadaProduto : acoesAplicadasProduto) {
                        if (acaoAplicadaProduto.isDescontoFixo()) {
                            appendTagWithValue(strBuilder, "NCODACAOFIXO" + String.format("%02d", posicaoDescontoFixo++), acaoAplicadaProduto.getCodigoAcao());
                        } else {
                            appendTagWithValue(strBuilder, "NCODACAOPERC", acaoAplicadaProduto.getCodigoAcao());
                        }
                    }
                }
                appendEmptyTag(strBuilder,"NVALORME");
                appendEmptyTag(strBuilder,"NVALORREAL");
                appendEmptyTag(strBuilder,"NVALORCZ");
                appendEmptyTag(strBuilder,"BPRECOPONTUAL");
                appendEmptyTag(strBuilder,"BPRECODESAFIO");
                appendEmptyTag(strBuilder,"NVALORDESAFIO");
                // A null item value is written as 0. The order-level factor is repeated on every
                // item.
                appendTagWithValue(strBuilder, "NVALORADF", NumberUtils.formataDecimalNull(itemPedido.getValorAdicionalFinanceiro(), 4, "0"));
                appendTagWithValue(strBuilder, "NFATORADF", NumberUtils.formataDecimal(fatorADF,4));

                appendTagWithValue(strBuilder, "NCODIGOCOMBO", StringUtils.trocarNulo(itemPedido.getCodigoCombo(), "0"));
                appendTagWithValue(strBuilder, "NCODIGOTROCA", StringUtils.trocarNulo(itemPedido.getCodigoTroca(), "0"));
                appendTagWithValue(strBuilder, "NQUANTIDADETROCA", StringUtils.trocarNulo(itemPedido.getQuantidadeTroca(), "0"));
                appendCloseTag(strBuilder, "CBRPEDIDOITEM");
            }
            // Both comodato tags appear only with the comodato2 project on and a positive code;
            // zero or negative codes write nothing.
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

            // Only the last PRAZAO_100 order in list order keeps its group. Zero means no such
            // order was found.
            if (pedido.getTipoPedidoCreditoAntecipado() == TipoPedidoCreditoAntecipado.PRAZAO_100) {
                codigoGrupo = pedido.getCodigoGrupoProdutoVenda();
            }
        }

        // At most one adhesion block is written per call, and always after all CBRPEDIDO blocks.
        if (codigoGrupo != 0) {
            escreverDadosAdesaoPrazao(strBuilder, codigoGrupo);
        }
    }

    /**
     * Writes the adhesion record for the group taken from the last PRAZAO_100 order, with status 2
     * and an empty refusal reason.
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
     * Writes one status 3 record per stored refusal, with its reason code. An empty list writes
     * nothing.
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
     * Writes one CBRMENSAGEMVDI block per message already sent. The content passes through
     * transferirStrParaXml before being placed inside the tag.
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
     * Unit factor for a product, resolved through the repository and the fatoresProdutos map,
     * which may still be null.
     */
    private int getFatorUnidadeProduto(final int codigoProduto) {
        return FatorProdutoUtil.getFatorUnidadeProduto(produtoRepository,
                fatoresProdutos,
                codigoProduto);
    }

}
