/*
 * Models one product group in a client's advance-credit flow: it holds the group's products and
 * combos, works out how much must be charged, and turns that into up to three orders: charge, sale
 * and adjustment. recalcularQuantidades fills each product's charge quantity and sets the group's
 * total or partial charge flags. gerarPedidos reads those values, so it gives stale results unless
 * recalcularQuantidades has run after the last change. calcularQuantidadesBaseadoEmPedidos adds
 * quantities already sold or adjusted in earlier orders to the products. gravarEstoque replaces
 * the client's saved stock collection. setForaDeRota also captures the current ContextoController,
 * which gerarPedidos needs before it can add history-based suggestions.
 */
package br.com.tortara.vendas.apresentacao.models;

import android.util.SparseIntArray;

import br.com.tortara.vendas.controller.ContextoController;
import br.com.tortara.vendas.domain.CalculoValorUnitarioProduto;
import br.com.tortara.vendas.domain.ColetaEstoqueRetornavel;
import br.com.tortara.vendas.domain.ConfiguracaoSistema;
import br.com.tortara.vendas.domain.HistoricoProduto;
import br.com.tortara.vendas.domain.ItemPedido;
import br.com.tortara.vendas.domain.NaturezaOperacao;
import br.com.tortara.vendas.domain.ParametroPedidoCreditoAntecipado;
import br.com.tortara.vendas.domain.Pedido;
import br.com.tortara.vendas.domain.Preco;
import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.domain.ProdutoCombo;
import br.com.tortara.vendas.domain.valoresvalidos.MotivoCobrancaTotalCreditoAntecipado;
import br.com.tortara.vendas.domain.valoresvalidos.TipoOrigemHistoricoProduto;
import br.com.tortara.vendas.domain.valoresvalidos.TipoPedidoCreditoAntecipado;
import br.com.tortara.vendas.domain.valoresvalidos.TipoPreco;
import br.com.tortara.vendas.domain.valoresvalidos.TipoProduto;
import br.com.tortara.vendas.repositories.HistoricoProdutoRepository;
import br.com.tortara.vendas.repositories.IColetaEstoqueRepository;
import br.com.tortara.vendas.repositories.IParametroPedidoCreditoAntecipadoRepository;
import br.com.tortara.vendas.repositories.IProdutoRepository;
import br.com.tortara.vendas.repositories.ParametroPedidoCreditoAntecipadoRepository;
import br.com.tortara.vendas.repositories.PedidoRepository;
import br.com.tortara.vendas.repositories.ProdutoRepository;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.utils.CollectionUtils;
import br.com.tortara.vendas.utils.DiaSemanaHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Mutable state object: the fields are written by the calculation methods and read back by
 * gerarPedidos, so the order of calls on one instance matters.
 */
public class GrupoProdutoCreditoAntecipado {
    private int codigoGrupoProduto;
    private int codigoGrupoProdutoVenda;
    private int codigoCliente;
    private boolean creditoAntecipadoOutrasEmbalagens;
    private String descricao;
    private int quantidadeMinima;
    private boolean cobrancaParcial;
    private boolean cobrancaTotal;
    private MotivoCobrancaTotalCreditoAntecipado motivoCobrancaTotal;
    private List<ProdutoCreditoAntecipado> produtos;
    private List<ComboCreditoAntecipado> combos;
    private int diaSemana;
    private boolean foraDeRota;
    /**
     * Only setForaDeRota assigns this field, so it stays null until that setter runs; while it is
     * null, gerarPedidos skips every history-based suggestion.
     */
    private ContextoController contextoController;
    public int getDiaSemana() {
        return diaSemana;
    }

    public void setDiaSemana(int diaSemana) {
        this.diaSemana = diaSemana;
    }
    public void setForaDeRota(boolean foraDeRota){
        // The controller is captured here rather than in the constructor, so a group that never
        // receives setForaDeRota never looks up the client's route day.
        this.contextoController = ContextoController.getAtual();
        this.foraDeRota = foraDeRota;
    }
    public int getCodigoGrupoProduto() {
        return codigoGrupoProduto;
    }

    public void setCodigoGrupoProduto(int codigoGrupoProduto) {
        this.codigoGrupoProduto = codigoGrupoProduto;
    }

    public int getCodigoGrupoProdutoVenda() {
        return codigoGrupoProdutoVenda;
    }

    public int getCodigoCliente() {
        return codigoCliente;
    }

    public void setCodigoCliente(int codigoCliente) {
        this.codigoCliente = codigoCliente;
    }

    public void setCodigoGrupoProdutoVenda(int codigoGrupoProdutoVenda) {
        this.codigoGrupoProdutoVenda = codigoGrupoProdutoVenda;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public boolean isCreditoAntecipadoOutrasEmbalagens() {
        return creditoAntecipadoOutrasEmbalagens;
    }

    public void setCreditoAntecipadoOutrasEmbalagens(boolean creditoAntecipadoOutrasEmbalagens) {
        this.creditoAntecipadoOutrasEmbalagens = creditoAntecipadoOutrasEmbalagens;
    }

    /**
     * A minimum of zero or less is treated as unset: the value 3 is written back and returned. For
     * example, setQuantidadeMinima(0) followed by this getter yields 3.
     */
    public int getQuantidadeMinima() {
        if (this.quantidadeMinima <= 0) {
            this.quantidadeMinima = 3;
        }
        return quantidadeMinima;
    }

    public void setQuantidadeMinima(int quantidadeMinima) {
        this.quantidadeMinima = quantidadeMinima;
    }

    public boolean isCobrancaParcial() {
        return cobrancaParcial;
    }

    public void setCobrancaParcial(boolean cobrancaParcial) {
        this.cobrancaParcial = cobrancaParcial;
    }

    public boolean isCobrancaTotal() {
        return cobrancaTotal;
    }

    public void setCobrancaTotal(boolean cobrancaTotal) {
        this.cobrancaTotal = cobrancaTotal;
    }

    public MotivoCobrancaTotalCreditoAntecipado getMotivoCobrancaTotal() {
        return motivoCobrancaTotal;
    }

    public void setMotivoCobrancaTotal(MotivoCobrancaTotalCreditoAntecipado motivoCobrancaTotal) {
        this.motivoCobrancaTotal = motivoCobrancaTotal;
    }

    public List<ComboCreditoAntecipado> getCombos() {
        // The list is created lazily so that addCombo and the loops in this class never see null,
        // even after setCombos(null).
        if(combos == null){
            combos = new ArrayList<>();
        }
        return combos;
    }

    public void setCombos(List<ComboCreditoAntecipado> combos) {
        this.combos = combos;
    }

    public void setProdutos(List<ProdutoCreditoAntecipado> produtos) {
        this.produtos = produtos;
    }

    public List<ProdutoCreditoAntecipado> getProdutos() {
        // Same lazy creation as getCombos; every loop in this class iterates through this getter,
        // never through the field directly.
        if (produtos == null) {
            produtos = new ArrayList<>();
        }
        return produtos;
    }

    public void addProduto(ProdutoCreditoAntecipado produto) {
        getProdutos().add(produto);
    }

    public void addCombo(ComboCreditoAntecipado combo) {
        getCombos().add(combo);
    }

    /**
     * The client's existing collection records are cleared first, so repeated calls replace the
     * data instead of duplicating it. An empty product list leaves the client with no records.
     */
    public void gravarEstoque(IColetaEstoqueRepository coletaEstoqueRepository) {
        coletaEstoqueRepository.limpar(getCodigoCliente());
        for (ProdutoCreditoAntecipado produto : getProdutos()) {
            ColetaEstoqueRetornavel coletaEstoque = new ColetaEstoqueRetornavel();
            coletaEstoque.setCodigoCliente(getCodigoCliente());
            coletaEstoque.setCodigoProduto(produto.getCodigoProduto());
            coletaEstoque.setQuantidadeColetada(produto.getQuantidadeColetadaEstoque());
            coletaEstoqueRepository.incluir(coletaEstoque);
        }
    }

    /**
     * Runs three passes over the products. Pass one resets the derived counters, adds up
     * interchangeable child sales and combo usage, and totals the adhered quantity. Pass two adds
     * up balance and adhered quantity per interchange code. Pass three derives each product's
     * charge and the group's total or partial charge flags.
     */
    public void recalcularQuantidades() {
        SparseIntArray mapSaldoItem = new SparseIntArray();
        SparseIntArray mapAderidaItem = new SparseIntArray();
        // Both flags are cleared so that a result from a previous run cannot survive; the charge
        // reason is overwritten only when a total charge is set again.
        setCobrancaTotal(false);
        setCobrancaParcial(false);
        int quantidadeTotalAderida = 0;
        for (ProdutoCreditoAntecipado produto : getProdutos()) {
            // These three counters are only added to below, so they must start from zero on every
            // run.
            produto.setQuantidadeVendaFilhos(0);
            produto.setQuantidadeItensCombo(0);
            produto.setQuantidadeCobranca(0);
            for (Produto filho : produto.getProdutosFilhoIntercambiavel()) {
                produto.setQuantidadeVendaFilhos(produto.getQuantidadeVendaFilhos() + filho.getQuantidade());
            }
            for (ComboCreditoAntecipado combo : getCombos()) {
                for (ProdutoCombo itemCombo : combo.getItensCombo()) {
                    if (produto.getCodigoProduto() == itemCombo.getCodigo()) {
                        // The quantity per combo is multiplied by the number of combos sold. For
                        // example, 2 units per combo times 3 combos adds 6.
                        produto.setQuantidadeItensCombo(produto.getQuantidadeItensCombo() + (itemCombo.getQuantidade() * combo.getQuantidadeVenda()));
                    }
                }
            }
            quantidadeTotalAderida += produto.getQuantidadeAderida();
        }
        int quantidadeTotalSaldo = 0;
        for (ProdutoCreditoAntecipado produto : getProdutos()) {
            int codigoItem = produto.getCodigoIntercambio();
            // SparseIntArray.get returns 0 for an absent key, so the first product of an
            // interchange code starts from zero. For example, two products with code 10 and
            // balances 4 and 1 give a shared balance of 5.
            mapSaldoItem.put(codigoItem, produto.getQuantidadeSaldo() + mapSaldoItem.get(codigoItem));
            mapAderidaItem.put(codigoItem, produto.getQuantidadeAderida() + mapAderidaItem.get(codigoItem));
            quantidadeTotalSaldo += produto.getQuantidadeSaldo();
        }
        int quantidadeTotalCobranca = 0;
        for (ProdutoCreditoAntecipado produto : getProdutos()) {
            // Products with no adhered quantity keep the zero charge set in pass one, but they are
            // still added to the total charge below.
            if (produto.getQuantidadeAderida() > 0) {
                int codigoItem = produto.getCodigoIntercambio();
                int quantidadeSaldo = mapSaldoItem.get(codigoItem);
                // A charge applies only when the interchange group's balance is short of its
                // adhered quantity and the whole group's balance is also short. For example,
                // adhered 6 and balance 4, with totals of 10 adhered and 9 balance, charges 2. The
                // amount uses the product's own balance, not the shared one.
                if (quantidadeSaldo < mapAderidaItem.get(codigoItem) && quantidadeTotalSaldo < quantidadeTotalAderida) {
                    produto.setQuantidadeCobranca(produto.getQuantidadeAderida() - produto.getQuantidadeSaldo());
                } else {
                    produto.setQuantidadeCobranca(0);
                }
                // A multi-brand product whose interchange group has no balance at all forces a
                // total charge, whatever the other quantities are.
                if (produto.isMultimarca() && quantidadeSaldo == 0) {
                    setMotivoCobrancaTotal(MotivoCobrancaTotalCreditoAntecipado.MULTIMARCA);
                    setCobrancaTotal(true);
                }
            }
            quantidadeTotalCobranca += produto.getQuantidadeCobranca();
        }
        // A multi-brand total charge takes precedence, so its reason is not replaced by the
        // minimum-quantity reason.
        if (!isCobrancaTotal()) {
            // The quantity that remains uncharged must reach the minimum. For example, 5 adhered
            // minus 3 charged leaves 2, which is below the default 3, so everything is charged.
            // Otherwise any charge at all makes the charge partial.
            if ((quantidadeTotalAderida - quantidadeTotalCobranca) < getQuantidadeMinima()) {
                setMotivoCobrancaTotal(MotivoCobrancaTotalCreditoAntecipado.QUANTIDADE_MINIMA);
                setCobrancaTotal(true);
            } else if (quantidadeTotalCobranca > 0) {
                setCobrancaParcial(true);
            }
        }
    }

    /**
     * Delegates to each product and passes the group's client code.
     */
    public void calcularSugestaoQuantidadeVenda() {
        for (ProdutoCreditoAntecipado produto : getProdutos()) {
            produto.calcularSugestaoQuantidadeVenda(getCodigoCliente());
        }
    }

    /**
     * Uses the codigoCliente argument for the query, not the group's own client code, together
     * with this group's sales group code.
     */
    public void calcularQuantidadesBaseadoEmPedidos(IConectorBD conector, int codigoCliente) {
        PedidoRepository pedidoRepository = new PedidoRepository(conector);
        List<Pedido> pedidos = pedidoRepository.listarCreditoAntecipadoDoCliente(codigoCliente, getCodigoGrupoProdutoVenda());
        calcularQuantidadesBaseadoEmPedidos(conector, pedidos);
    }

    /**
     * Only sale orders and the two adjustment types count; all other order types are skipped.
     * Plain sale items go to the sold-per-day counter, which also counts interchangeable children.
     * Plain adjustment items go through adicionarQuantidadeAjusteEfetivo. Combo components count
     * only for sale orders.
     */
    public void calcularQuantidadesBaseadoEmPedidos(IConectorBD conector, List<Pedido> pedidos) {
        for (Pedido pedido : pedidos) {
            TipoPedidoCreditoAntecipado tipoPedidoCreditoAntecipado = pedido.getTipoPedidoCreditoAntecipado();
            if (tipoPedidoCreditoAntecipado == TipoPedidoCreditoAntecipado.VENDA ||
                    tipoPedidoCreditoAntecipado == TipoPedidoCreditoAntecipado.CA_AJUSTE ||
                    tipoPedidoCreditoAntecipado == TipoPedidoCreditoAntecipado.CAOE_AJUSTE) {
                for (ItemPedido pedidoItem : pedido.getItensPedido(conector)) {
                    if (!pedidoItem.isCombo()) {
                        if (tipoPedidoCreditoAntecipado == TipoPedidoCreditoAntecipado.VENDA) {
                            adicionarQuantidadeVendidoDia(pedidoItem.getCodigoProduto(), pedidoItem.getQuantidade());
                        } else {
                            adicionarQuantidadeAjusteEfetivo(pedidoItem.getCodigoProduto(), pedidoItem.getQuantidade());
                        }
                    } else {
                        for (ItemPedido itemCombo : pedidoItem.getItensProdutoCombo()) {
                            if (tipoPedidoCreditoAntecipado == TipoPedidoCreditoAntecipado.VENDA) {
                                // A component's quantity is per combo, so it is multiplied by the
                                // combo line's quantity. For example, 2 per combo on a line of 3
                                // combos adds 6.
                                adicionarQuantidadeVendidoDia(itemCombo.getCodigoProduto(), itemCombo.getQuantidade() * pedidoItem.getQuantidade());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Matches only a product's own code, not its interchangeable children, and adds to the same
     * sold-per-day counter that adicionarQuantidadeVendidoDia updates.
     */
    private void adicionarQuantidadeAjusteEfetivo(int codigoProduto, int quantidade) {
        for (ProdutoCreditoAntecipado produto : getProdutos()) {
            if (produto.getCodigoProduto() == codigoProduto) {
                produto.setQuantidadeVendidoDia(produto.getQuantidadeVendidoDia() + quantidade);
            }
        }
    }

    /**
     * Checks every product. The quantity is added to the product with the matching code, and also
     * to any interchangeable parent that lists a child with that code.
     */
    private void adicionarQuantidadeVendidoDia(int codigoProduto, int quantidade) {
        for (ProdutoCreditoAntecipado produto : getProdutos()) {
            if (produto.getCodigoProduto() == codigoProduto) {
                produto.setQuantidadeVendidoDia(produto.getQuantidadeVendidoDia() + quantidade);
            }
            if (produto.isProdutoIntercambiavel()) {
                for (Produto filho : produto.getProdutosFilhoIntercambiavel()) {
                    if (filho.getCodigo() == codigoProduto) {
                        produto.setQuantidadeVendidoDia(produto.getQuantidadeVendidoDia() + quantidade);
                    }
                }
            }
        }
    }

    /**
     * Builds three orders in one pass over the products. The charge order holds adhered or charged
     * quantities at history prices, and its value total is kept up to date. The sale order holds
     * sold products, children and combos. The adjustment order holds adjustment quantities. Only
     * orders that end up with items are placed in the result; the others stay null there.
     */
    public PedidosCreditoAntecipado gerarPedidos(IConectorBD conector, ConfiguracaoSistema configuracaoSistema) {
        Pedido pedidoCobranca = new Pedido();
        Pedido pedidoVenda = new Pedido();
        Pedido pedidoAjuste = new Pedido();
        CalculoValorUnitarioProduto calculoValorUnitario = new CalculoValorUnitarioProduto(conector, getCodigoCliente());
        ProdutoRepository produtoRepository = new ProdutoRepository(conector);
        IParametroPedidoCreditoAntecipadoRepository parametroPedidoCreditoAntecipadoRepository = new ParametroPedidoCreditoAntecipadoRepository(conector);
        for (ProdutoCreditoAntecipado produto : getProdutos()) {
            // A total charge bills each product's full adhered quantity; otherwise only the charge
            // quantity from recalcularQuantidades is billed.
            if (isCobrancaTotal()) {
                if (produto.getQuantidadeAderida() > 0) {
                    ItemPedido itemPedido = criarItemPedidoCobrancaOuAjuste(produtoRepository, calculoValorUnitario, produto, produto.getQuantidadeAderida());
                    pedidoCobranca.adicionarPedidoItem(itemPedido);
                    // Adds unit price times quantity to the order total. For example, a price of
                    // 2.50 for 4 units adds 10.00.
                    pedidoCobranca.somarAoValorTotal(itemPedido.getValorVenda().multiply(new BigDecimal(itemPedido.getQuantidade())));
                }
            } else if (produto.getQuantidadeCobranca() > 0) {
                ItemPedido itemPedido = criarItemPedidoCobrancaOuAjuste(produtoRepository, calculoValorUnitario, produto, produto.getQuantidadeCobranca());
                pedidoCobranca.adicionarPedidoItem(itemPedido);
                pedidoCobranca.somarAoValorTotal(itemPedido.getValorVenda().multiply(new BigDecimal(itemPedido.getQuantidade())));
            }

            if (produto.getQuantidadeVenda() > 0) {
                ItemPedido pedidoItem = criarItemPedido(produto, produto.getQuantidadeVenda());
                if (configuracaoSistema.isProjetoSugestaoSemPontuacao()) {
                    // The minimum is the adhered quantity minus the collected stock, clamped to
                    // the sale quantity. For example, adhered 10, collected 4 and sale 8 gives 6.
                    // Adhered 10, collected 1 gives 9, which is clamped to 8. A negative result
                    // also becomes 8. This replaces the minimum set by criarItemPedido.
                    int quantidadeMinima = produto.getQuantidadeAderida() - produto.getQuantidadeColetadaEstoque();
                    if (quantidadeMinima <= -1 || quantidadeMinima >= produto.getQuantidadeVenda()) {
                        quantidadeMinima = produto.getQuantidadeVenda();
                    }
                    pedidoItem.setQuantidadeMinima(quantidadeMinima);
                }
                pedidoItem.setQuantidadeSugerida(produto.getQuantidadeAderida());
                pedidoVenda.adicionarPedidoItem(pedidoItem);
            }
            else {
                // Caso o item não tenha sido sugerido, adicionando HistoricoProduto
                if(configuracaoSistema.isProjetoSugestaoSemPontuacao() && contextoController != null) {
                    HistoricoProdutoRepository historicoProdutoRepository = new HistoricoProdutoRepository(conector);
                    int codigoDia = DiaSemanaHelper.verificarDiaSemanaClienteForaRota(conector, contextoController, configuracaoSistema.getDiaSemanaRota().getCodigo(), foraDeRota, codigoCliente);
                    HistoricoProduto historicoProduto = historicoProdutoRepository.verificaProdutoSugestaoClienteDia(codigoCliente, codigoDia, produto.getCodigoProduto());
                    if (historicoProduto.getCodigoProduto() > 0) {
                        Produto pedidoProduto = new Produto(historicoProduto.getCodigoProduto());
                        // A history entry with zero quantity is still suggested, with a quantity
                        // of 1.
                        if (historicoProduto.getQuantidade() == 0) {
                            pedidoProduto.setQuantidade(1);
                        } else {
                            pedidoProduto.setQuantidade(historicoProduto.getQuantidade());
                        }
                        pedidoProduto.setOrigem(historicoProduto.getOrigem().getOrigem());
                        pedidoProduto.setSugerido(true);
                        pedidoProduto.setVolume(historicoProduto.getVolume());

                        // A null product type code falls back to 0 so that the TipoProduto can
                        // still be built.
                        TipoProduto tipoProduto = new TipoProduto(historicoProduto.getCodigoTipoProduto() != null ? historicoProduto.getCodigoTipoProduto() : 0);
                        pedidoProduto.setTipoProduto(tipoProduto);
                        pedidoVenda.addProdutoHistorico(pedidoProduto);
                    }
                }
            }
            // The loop also runs under the project flag when no child was sold, so unsold children
            // can reach the history branch.
            if (produto.getQuantidadeVendaFilhos() > 0 || configuracaoSistema.isProjetoSugestaoSemPontuacao()) {
                for (Produto filho : produto.getProdutosFilhoIntercambiavel()) {
                    if (filho.getQuantidade() > 0) {
                        ItemPedido itemPedido = new ItemPedido();
                        itemPedido.setCodigoProduto(filho.getCodigo());
                        itemPedido.setQuantidade(filho.getQuantidade());
                        itemPedido.setOrigemProduto(TipoOrigemHistoricoProduto.CREDITO_ANTECIPADO.getOrigem());
                        if (configuracaoSistema.isProjetoSugestaoSemPontuacao()) {
                            // Under the project flag, a sold child's minimum is its whole
                            // quantity.
                            itemPedido.setQuantidadeMinima(filho.getQuantidade());
                        }
                        pedidoVenda.adicionarPedidoItem(itemPedido);
                    } else {
                        // Caso o item esteja como intercambiavel e nao tenha sido sugerido, adicionando HistoricoProduto
                        if(configuracaoSistema.isProjetoSugestaoSemPontuacao() && contextoController != null) {
                            HistoricoProdutoRepository historicoProdutoRepository = new HistoricoProdutoRepository(conector);
                            int codigoDia = DiaSemanaHelper.verificarDiaSemanaClienteForaRota(conector, contextoController, configuracaoSistema.getDiaSemanaRota().getCodigo(), foraDeRota, codigoCliente);
                            HistoricoProduto historicoProduto = historicoProdutoRepository.verificaProdutoSugestaoClienteDia(codigoCliente, codigoDia, filho.getCodigo());
                            if (historicoProduto.getCodigoProduto() > 0) {
                                if (historicoProduto.getQuantidade() == 0) {
                                    filho.setQuantidade(1);
                                } else {
                                    filho.setQuantidade(historicoProduto.getQuantidade());
                                }
                                filho.setOrigem(historicoProduto.getOrigem().getOrigem());
                                filho.setSugerido(true);
                                filho.setVolume(historicoProduto.getVolume());

                                TipoProduto tipoProduto = new TipoProduto(historicoProduto.getCodigoTipoProduto() != null ? historicoProduto.getCodigoTipoProduto() : 0);
                                filho.setTipoProduto(tipoProduto);
                                pedidoVenda.addProdutoHistorico(filho);
                            }
                        }
                    }
                }
            }
            if(configuracaoSistema.isProjetoSugestaoSemPontuacao()) {
                ProdutoRepository repository = new ProdutoRepository(conector);
                // Runs once for each product and fills in details for every history product
                // collected so far, using the group's client and weekday.
                repository.preencherInformacoesProduto(pedidoVenda.getProdutosHistorico(), codigoCliente, diaSemana);
            }
            if (produto.getQuantidadeAjusteEfetivo() > 0) {
                // Adjustment items are priced like charge items, but no value total is added to
                // the adjustment order.
                pedidoAjuste.adicionarPedidoItem(criarItemPedidoCobrancaOuAjuste(produtoRepository, calculoValorUnitario, produto, produto.getQuantidadeAjusteEfetivo()));
            }
        }
        for (ComboCreditoAntecipado combo : getCombos()) {
            // Combos are left out entirely under a total charge. Each component keeps its
            // per-combo quantity and its own operation nature; the combo line carries the number
            // of combos.
            if (!isCobrancaTotal() && combo.getQuantidadeVenda() > 0) {
                ItemPedido itemPedido = new ItemPedido();
                itemPedido.setCodigoCombo(combo.getCodigoCombo());
                itemPedido.setQuantidade(combo.getQuantidadeVenda());
                itemPedido.setOrigemProduto(TipoOrigemHistoricoProduto.COMBO_CREDITO_ANTECIPADO.getOrigem());
                for (ProdutoCombo produto : combo.getItensCombo()) {
                    ItemPedido itemCombo = new ItemPedido();
                    itemCombo.setCodigoProduto(produto.getCodigo());
                    itemCombo.setCodigoNaturezaOperacao(produto.getNaturezaOperacao().getCodigo());
                    itemCombo.setQuantidade(produto.getQuantidade());
                    itemPedido.adicionarItemProdutoCombo(itemCombo);
                }
                pedidoVenda.adicionarPedidoItem(itemPedido);
            }
        }
        PedidosCreditoAntecipado pedidosCreditoAntecipado = new PedidosCreditoAntecipado();

        // The charge order type depends on the other-packaging flag. That type's parameters supply
        // the payment form and the financial factor, which calcularAdicionalFinanceiro then uses.
        if (CollectionUtils.isNotEmpty(pedidoCobranca.getItensPedido())) {
            pedidoCobranca.setCodigoGrupoProdutoVenda(getCodigoGrupoProdutoVenda());
            pedidoCobranca.setCodigoNaturezaOperacao(NaturezaOperacao.VENDA_DE_PRODUTOS);
            pedidoCobranca.setDataPedido(new Date());
            pedidoCobranca.setCodigoCliente(getCodigoCliente());
            TipoPedidoCreditoAntecipado tipoPedidoCreditoAntecipado;
            if (isCreditoAntecipadoOutrasEmbalagens()) {
                tipoPedidoCreditoAntecipado = TipoPedidoCreditoAntecipado.CAOE_COBRANCA;
            } else {
                tipoPedidoCreditoAntecipado = TipoPedidoCreditoAntecipado.CA_COBRANCA;
            }
            pedidoCobranca.setTipoPedidoCreditoAntecipado(tipoPedidoCreditoAntecipado);
            ParametroPedidoCreditoAntecipado parametroPedidoCreditoAntecipado = parametroPedidoCreditoAntecipadoRepository
                    .carregar(tipoPedidoCreditoAntecipado.getCodigo());
            pedidoCobranca.setCodigoFormaPagamento(parametroPedidoCreditoAntecipado.getCodigoFormaPagamento());
            pedidoCobranca.setFatorAdicionalFinanceiro(parametroPedidoCreditoAntecipado.getFatorAdicionalFinanceiro());
            pedidoCobranca.calcularAdicionalFinanceiro(conector, configuracaoSistema);
            pedidosCreditoAntecipado.setPedidoCobranca(pedidoCobranca);
        }
        // Only regular items make this order count, so history products added on their own do not
        // attach it. Unlike the charge and adjustment orders, no calcularAdicionalFinanceiro call
        // is made here.
        if (CollectionUtils.isNotEmpty(pedidoVenda.getItensPedido())) {
            pedidoVenda.setCodigoGrupoProdutoVenda(getCodigoGrupoProdutoVenda());
            pedidoVenda.setCodigoNaturezaOperacao(NaturezaOperacao.VENDA_DE_PRODUTOS);
            pedidoVenda.setDataPedido(new Date());
            pedidoVenda.setCodigoCliente(getCodigoCliente());
            TipoPedidoCreditoAntecipado tipoPedidoCreditoAntecipado = TipoPedidoCreditoAntecipado.VENDA;
            pedidoVenda.setTipoPedidoCreditoAntecipado(tipoPedidoCreditoAntecipado);
            ParametroPedidoCreditoAntecipado parametroPedidoCreditoAntecipado = parametroPedidoCreditoAntecipadoRepository
                    .carregar(tipoPedidoCreditoAntecipado.getCodigo());
            pedidoVenda.setCodigoFormaPagamento(parametroPedidoCreditoAntecipado.getCodigoFormaPagamento());
            pedidoVenda.setFatorAdicionalFinanceiro(parametroPedidoCreditoAntecipado.getFatorAdicionalFinanceiro());
            pedidosCreditoAntecipado.setPedidoVenda(pedidoVenda);
        }
        // Mirrors the charge order, with the adjustment types in place of the charge types.
        if (CollectionUtils.isNotEmpty(pedidoAjuste.getItensPedido())) {
            pedidoAjuste.setCodigoGrupoProdutoVenda(getCodigoGrupoProdutoVenda());
            pedidoAjuste.setCodigoNaturezaOperacao(NaturezaOperacao.VENDA_DE_PRODUTOS);
            pedidoAjuste.setDataPedido(new Date());
            pedidoAjuste.setCodigoCliente(getCodigoCliente());
            TipoPedidoCreditoAntecipado tipoPedidoCreditoAntecipado;
            if (isCreditoAntecipadoOutrasEmbalagens()) {
                tipoPedidoCreditoAntecipado = TipoPedidoCreditoAntecipado.CAOE_AJUSTE;
            } else {
                tipoPedidoCreditoAntecipado = TipoPedidoCreditoAntecipado.CA_AJUSTE;
            }
            pedidoAjuste.setTipoPedidoCreditoAntecipado(tipoPedidoCreditoAntecipado);
            ParametroPedidoCreditoAntecipado parametroPedidoCreditoAntecipado = parametroPedidoCreditoAntecipadoRepository
                    .carregar(tipoPedidoCreditoAntecipado.getCodigo());
            pedidoAjuste.setCodigoFormaPagamento(parametroPedidoCreditoAntecipado.getCodigoFormaPagamento());
            pedidoAjuste.setFatorAdicionalFinanceiro(parametroPedidoCreditoAntecipado.getFatorAdicionalFinanceiro());
            pedidoAjuste.calcularAdicionalFinanceiro(conector, configuracaoSistema);
            pedidosCreditoAntecipado.setPedidoAjuste(pedidoAjuste);
        }
        return pedidosCreditoAntecipado;
    }

    /**
     * A sale item carries no price. Its minimum comes from the product's own calculation, which
     * gerarPedidos may override under the project flag.
     */
    private ItemPedido criarItemPedido(ProdutoCreditoAntecipado produto, int quantidade) {
        ItemPedido itemPedido = new ItemPedido();
        itemPedido.setCodigoProduto(produto.getCodigoProduto());
        itemPedido.setQuantidade(quantidade);
        itemPedido.setQuantidadeVasilhame(produto.getQuantidadeVendaVasilhame());
        itemPedido.setQuantidadeMinima(produto.calcularMinimaQuantidadeVenda());
        itemPedido.setQuantidadeAvulsaVasilhame(produto.getQuantidadeVendaAvulsaVasilhame());
        itemPedido.setOrigemProduto(TipoOrigemHistoricoProduto.CREDITO_ANTECIPADO.getOrigem());
        return itemPedido;
    }

    /**
     * Reloads the product, sets the quantity and computes its history price. It prefers the
     * history price and falls back to the minimum tiered price when the history price is absent,
     * and uses that one price as both the sale value and the suggested value.
     */
    private ItemPedido criarItemPedidoCobrancaOuAjuste(IProdutoRepository produtoRepository, CalculoValorUnitarioProduto calculoValorUnitario, ProdutoCreditoAntecipado produto, int quantidade) {
        Produto produtoCarregado = produtoRepository.carregar(produto.getCodigoProduto());
        produtoCarregado.setQuantidade(quantidade);
        calculoValorUnitario.calcularValorHistorico(produtoCarregado);
        Preco preco = produtoCarregado.getValorUnitario(new Preco(TipoPreco.PRECO_HISTORICO.getSigla()));
        if (preco == null) {
            preco = produtoCarregado.getValorUnitario(new Preco(TipoPreco.MINIMO_ESCALONADO.getSigla()));
        }
        ItemPedido itemPedido = new ItemPedido();
        itemPedido.setCodigoProduto(produto.getCodigoProduto());
        itemPedido.setQuantidade(quantidade);
        itemPedido.setTipoValorSugerido(preco.getSigla());
        itemPedido.setValorVenda(preco.getValor());
        itemPedido.setValorSugerido(preco.getValor());
        itemPedido.setValorCheio(produtoCarregado.getValorCheio());
        itemPedido.setQuantidadeUnidade(produtoCarregado.getQuantidadeUnidade());
        itemPedido.setQuantidadeVasilhame(produto.getQuantidadeVendaVasilhame());
        itemPedido.setQuantidadeAvulsaVasilhame(produto.getQuantidadeVendaAvulsaVasilhame());
        itemPedido.setOrigemProduto(TipoOrigemHistoricoProduto.CREDITO_ANTECIPADO.getOrigem());
        return itemPedido;
    }

}
