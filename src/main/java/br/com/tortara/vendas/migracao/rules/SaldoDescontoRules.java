/*
 * Builds discount-balance summaries for each product type. Each summary starts from the stored
 * initial balance and gathers per-PDV discount rows by querying the order DAO once for every
 * client with orders. It sums those discounts and sets the final balance to the initial balance
 * minus that sum. carregarSaldoDesconto does this for every stored balance with bonus flag 0 and
 * hands the list to a listener, while the two retorna methods build a single summary or return
 * null.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.domain.Cliente;
import br.com.tortara.vendas.domain.PdvSaldoDesconto;
import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.domain.SaldoDesconto;
import br.com.tortara.vendas.domain.TipoProdutoSaldoDesconto;
import br.com.tortara.vendas.domain.valoresvalidos.TipoProduto;
import br.com.tortara.vendas.migracao.dao_impl.ClienteDao;
import br.com.tortara.vendas.migracao.dao_impl.PedidoDao;
import br.com.tortara.vendas.migracao.dao_impl.ProdutoDao;
import br.com.tortara.vendas.migracao.dao_impl.SaldoDescontoDao;
import br.com.tortara.vendas.migracao.shared.CarregarSaldoDescontoListener;
import br.com.tortara.vendas.utils.CollectionUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SaldoDescontoRules extends BaseRules<SaldoDescontoDao> {

    private ProdutoRules produtoRules;
    private ClienteRules clienteRules;
    private PedidoRules pedidoRules;

    public SaldoDescontoRules() {
        super(new SaldoDescontoDao());
        produtoRules = new ProdutoRules();
        clienteRules = new ClienteRules();
        pedidoRules = new PedidoRules();
    }

    public void carregarSaldoDesconto(CarregarSaldoDescontoListener listener) {
        List<TipoProdutoSaldoDesconto<PdvSaldoDesconto>> lista = new ArrayList<>();
        List<SaldoDesconto> saldoList = this.getDao().listarTodosProdutosSaldoDesconto();
        for (SaldoDesconto saldoDesconto : saldoList) {
            lista.add(getTipoProdutoSaldoDesconto(saldoDesconto, 0));
        }
        listener.onLoad(lista);
    }

    /**
     * Runs one DAO query per client with orders, so the cost grows with the client count; results
     * are appended in client order.
     */
    private List<PdvSaldoDesconto> listarPdvSaldoDesconto(final TipoProduto tipoProduto, final int flagBonificado) {
        List<PdvSaldoDesconto> pdvSaldoDescontos = new ArrayList<>();
        final ClienteDao clienteDao = clienteRules.getDao();
        final PedidoDao pedidoDao = this.pedidoRules.getDao();
        List<Cliente> clientes = clienteDao.listarClienteComPedido();
        for (Cliente cliente : clientes) {
            pdvSaldoDescontos.addAll(pedidoDao.buscarPdvSaldoDesconto(cliente.getCodigo(), tipoProduto.getCodigo(), flagBonificado));
        }
        return pdvSaldoDescontos;
    }

    /**
     * Null discounts are skipped rather than treated as errors, so rows of 10, null and 5 total
     * 15.
     */
    private BigDecimal buscarDescontoPraticado(List<PdvSaldoDesconto> pdvSaldoDescontos) {
        BigDecimal total = BigDecimal.ZERO;
        for (PdvSaldoDesconto pdvSaldoDesconto : pdvSaldoDescontos) {
            if (pdvSaldoDesconto.getDesconto() != null) {
                total = total.add(pdvSaldoDesconto.getDesconto());
            }
        }
        return total;
    }

    public TipoProdutoSaldoDesconto<PdvSaldoDesconto> retornaSaldoDescontoPorProduto(final int codigoProduto, final int flagBonificado) {
        // Uses a new ProdutoDao loading with flag true rather than produtoRules' DAO. Returns null
        // both when the product is not found and when its type has no stored balance.
        final Produto produto = new ProdutoDao().carregar(codigoProduto, true);
        if (produto != null) {
            final SaldoDesconto saldoDesconto = getDao().buscarPorCodigoTipoProduto(produto.getTipoProduto().getCodigo());
            if (saldoDesconto != null) {
                return getTipoProdutoSaldoDesconto(saldoDesconto, flagBonificado);
            }
        }
        return null;
    }

    public TipoProdutoSaldoDesconto<PdvSaldoDesconto> retornaSaldoDesconto(final int codigoTipoProduto, final int flagBonificado) {
        final SaldoDesconto saldoDesconto = getDao().buscarPorCodigoTipoProduto(codigoTipoProduto);
        return saldoDesconto != null ? getTipoProdutoSaldoDesconto(saldoDesconto, flagBonificado) : null;
    }

    private TipoProdutoSaldoDesconto<PdvSaldoDesconto> getTipoProdutoSaldoDesconto(SaldoDesconto saldoDesconto, final int flagBonificado) {
        // The DAO lookup takes the type code as text, hence the String.valueOf conversion.
        final TipoProduto tipoProduto = produtoRules.getDao().carregarTipoProdutoPorCodigo(String.valueOf(saldoDesconto.getCodigoTipoProduto()));
        TipoProdutoSaldoDesconto<PdvSaldoDesconto> tipoProdutoSaldoDesconto = new TipoProdutoSaldoDesconto<>();
        tipoProdutoSaldoDesconto.setDescricao(tipoProduto.getDescricao());
        tipoProdutoSaldoDesconto.setSaldoInicial(saldoDesconto.getSaldoDesconto());
        List<PdvSaldoDesconto> pdvSaldoDescontoList = listarPdvSaldoDesconto(tipoProduto, flagBonificado);
        // With no PDV rows, content and applied discount are left at the object's defaults, and
        // the final balance below is computed from that default.
        if (CollectionUtils.isNotEmpty(pdvSaldoDescontoList)) {
            tipoProdutoSaldoDesconto.setConteudo(pdvSaldoDescontoList);
            tipoProdutoSaldoDesconto.setDescontoPraticado(buscarDescontoPraticado(pdvSaldoDescontoList));
        }
        // For example, an initial balance of 1000 with PDV discounts of 200 and 50 gives 750. The
        // result goes negative when the discounts exceed the balance.
        tipoProdutoSaldoDesconto.setSaldoFinal(tipoProdutoSaldoDesconto.getSaldoInicial()
                .subtract(tipoProdutoSaldoDesconto.getDescontoPraticado()));
        return tipoProdutoSaldoDesconto;
    }

}
