/*
 * Works out bonus balances per product: each available balance comes from the bonus repository,
 * and the amount already used, from the order-item repository, is taken off it. Two pair-returning
 * methods do this for a single client, seller and product, one in money and one in whole
 * quantities. For a whole order, the two verificar methods build a per-product remaining map
 * through the matching private lookup, compare each non-combo item against it, and return only the
 * products that fall short. The class keeps no state, and every call builds fresh repositories on
 * the connector it receives.
 */
package br.com.tortara.vendas.domain;

import android.util.Pair;
import android.util.SparseArray;

import br.com.tortara.vendas.repositories.BonificacaoRepository;
import br.com.tortara.vendas.repositories.IBonificacaoRepository;
import br.com.tortara.vendas.repositories.IItemPedidoRepository;
import br.com.tortara.vendas.repositories.ItemPedidoRepository;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.utils.NumberUtils;

import ir.cafebabe.math.utils.BigDecimalUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Bonificacao {

    /**
     * Returns available minus used for one client, seller and product. codigoPedido goes only to
     * the used-amount query.
     */
    public Pair<BigDecimal, BigDecimal> buscarSaldoClienteVendedorPorProduto(Integer codigoMotivador,
                                                                             Integer codigoAssociacao,
                                                                             IConectorBD bd,
                                                                             Integer codigoVendedor,
                                                                             int codigoCliente,
                                                                             int codigoProduto,
                                                                             Integer codigoPedido
    ) {
        IBonificacaoRepository bonificacaoRepository = new BonificacaoRepository(bd);
        IItemPedidoRepository itemPedidoRepository = new ItemPedidoRepository(bd);
        final Pair<BigDecimal, BigDecimal> saldo = bonificacaoRepository.buscarSaldoClienteVendedorPorProduto(codigoMotivador, codigoAssociacao, codigoVendedor, codigoCliente, codigoProduto);
        // Argument order differs from the line above: client and product come before the seller
        // here, and codigoPedido is appended.
        final Pair<BigDecimal, BigDecimal> saldoUtilizado = itemPedidoRepository.buscarSaldoBonificacaoUtilizadoPorProduto(codigoMotivador, codigoAssociacao, codigoCliente, codigoProduto, codigoVendedor, codigoPedido);
        // Subtracts component by component with no clamping, so an overdrawn balance comes back
        // negative. Example: available (100, 40) and used (30, 10) give (70, 30).
        return new Pair<>(saldo.first.subtract(saldoUtilizado.first), saldo.second.subtract(saldoUtilizado.second));
    }

    public Pair<Integer, Integer> buscarSaldoQuantidadeClienteVendedorPorProduto(Integer codigoMotivador,
                                                                                 Integer codigoAssociacao,
                                                                                 IConectorBD bd,
                                                                                 Integer codigoVendedor,
                                                                                 int codigoCliente,
                                                                                 int codigoProduto,
                                                                                 Integer codigoPedido
    ) {
        IBonificacaoRepository bonificacaoRepository = new BonificacaoRepository(bd);
        IItemPedidoRepository itemPedidoRepository = new ItemPedidoRepository(bd);
        final Pair<Integer, Integer> saldo = bonificacaoRepository.buscarSaldoQuantidadeClienteVendedorPorProduto(codigoMotivador, codigoAssociacao, codigoVendedor, codigoCliente, codigoProduto);
        final Pair<Integer, Integer> saldoUtilizado = itemPedidoRepository.buscarSaldoQuantidadeBonificacaoUtilizadoPorProduto(codigoMotivador, codigoAssociacao, codigoCliente, codigoProduto, codigoVendedor, codigoPedido);
        // Same as the money version but with Integer components, which are unboxed here, so each
        // must be non-null. Example: available (5, 2) minus used (7, 0) gives (-2, 2).
        return new Pair<>(saldo.first - saldoUtilizado.first, saldo.second - saldoUtilizado.second);
    }

    public SparseArray<BigDecimal> verificarSaldoProduto(final ConectorWebBD bd, final Pedido pedido) {
        SparseArray<BigDecimal> saldoInsuficiente = new SparseArray<>();
        // A product missing from this map has no remaining balance: either none was found, or it
        // was used up and removed.
        final SparseArray<BigDecimal> saldoPorProduto = buscarSaldoBonificacaoProduto(bd, pedido);

        for (ItemPedido item : pedido.getItensPedido()) {
            // Items in a combo are skipped here, although their products were still included in
            // the balance lookup.
            if (item.getCodigoCombo() == null) {
                final int codigoProduto = item.getCodigoProduto();
                final BigDecimal saldo = saldoPorProduto.get(codigoProduto, BigDecimal.ZERO);
                // Checks the balance against value times quantity. Balance 50 with value 10 and
                // quantity 6 needs 60, so the product is reported with 50. A missing product
                // counts as zero, so any positive need is reported. Each item is compared alone
                // against the whole balance, and a repeated product key is simply overwritten.
                if (BigDecimalUtils.is(saldo).lt(NumberUtils.multiplicar(item.getValorItemBonificacao(), item.getQuantidade()))) {
                    saldoInsuficiente.put(codigoProduto, saldo);
                }
            }
        }
        // An empty result means every non-combo item fits within its product's balance.
        return saldoInsuficiente;
    }

    public SparseArray<Integer> verificarSaldoQuantidadeProduto(final ConectorWebBD bd, final Pedido pedido) {
        SparseArray<Integer> saldoInsuficiente = new SparseArray<>();
        final SparseArray<Integer> saldoPorProduto = buscarSaldoQuantidadeBonificacaoProduto(bd, pedido);

        for (ItemPedido item : pedido.getItensPedido()) {
            if (item.getCodigoCombo() == null) {
                final int codigoProduto = item.getCodigoProduto();
                final Integer saldoQuantidade = saldoPorProduto.get(codigoProduto, 0);
                // Quantity check: balance 3 against quantity 5 reports the product with 3. A
                // product missing from the map defaults to 0.
                if (BigDecimalUtils.is(saldoQuantidade.intValue()).lt(item.getQuantidade())) {
                    saldoInsuficiente.put(codigoProduto, saldoQuantidade);
                }
            }
        }
        return saldoInsuficiente;
    }


    private SparseArray<BigDecimal> buscarSaldoBonificacaoProduto(final IConectorBD bd, final Pedido pedido) {
        // Codes are collected from every item, combo or not, and a product listed twice is passed
        // twice.
        final List<Integer> codigosProduto = new ArrayList<>();
        for (ItemPedido item : pedido.getItensPedido()) {
            codigosProduto.add(item.getCodigoProduto());
        }
        IBonificacaoRepository bonificacaoRepository = new BonificacaoRepository(bd);
        IItemPedidoRepository itemPedidoRepository = new ItemPedidoRepository(bd);
        // The natureza operacao code fills the fourth argument of both queries, and
        // pedido.getCodigo() is passed only to the used-amount query.
        SparseArray<BigDecimal> saldoPorProduto = bonificacaoRepository
                .buscarSaldoClienteVendedorPorProduto(pedido.getCodigoMotivador(), pedido.getCodigoAssociacao(), pedido.getCodigoCliente(), pedido.getCodigoNaturezaOperacao(), codigosProduto);

        final SparseArray<BigDecimal> bonificacaoUtilizadaPorProduto = itemPedidoRepository
                .buscarSaldoBonificacaoUtilizado(pedido.getCodigoMotivador(), pedido.getCodigoAssociacao(), pedido.getCodigoCliente(), pedido.getCodigoNaturezaOperacao(), codigosProduto, pedido.getCodigo());

        final int size = bonificacaoUtilizadaPorProduto.size();
        // Only products that have a used amount are adjusted. Products with a balance but no usage
        // keep their full balance, and usage with no matching balance is ignored.
        for (int i = 0; i < size; i++) {
            final int codigoProduto = bonificacaoUtilizadaPorProduto.keyAt(i);
            final BigDecimal saldo = saldoPorProduto.get(codigoProduto);
            if (saldo != null) {
                final BigDecimal saldoRestante = saldo.subtract(bonificacaoUtilizadaPorProduto.get(codigoProduto));
                // Results at or below zero are removed instead of stored, so callers see the
                // product as missing and fall back to zero. Example: balance 100 with 30 used
                // leaves 70; with 120 used the product is removed.
                if (BigDecimalUtils.is(saldoRestante).lte(BigDecimal.ZERO)) {
                    saldoPorProduto.remove(codigoProduto);
                } else {
                    saldoPorProduto.put(codigoProduto, saldoRestante);
                }
            }
        }
        return saldoPorProduto;
    }

    /**
     * Same lookup as buscarSaldoBonificacaoProduto, but with whole-unit quantities instead of
     * money.
     */
    private SparseArray<Integer> buscarSaldoQuantidadeBonificacaoProduto(final IConectorBD bd, final Pedido pedido) {
        final List<Integer> codigosProduto = new ArrayList<>();
        for (ItemPedido item : pedido.getItensPedido()) {
            codigosProduto.add(item.getCodigoProduto());
        }
        IBonificacaoRepository bonificacaoRepository = new BonificacaoRepository(bd);
        IItemPedidoRepository itemPedidoRepository = new ItemPedidoRepository(bd);
        SparseArray<Integer> saldoPorProduto = bonificacaoRepository
                .buscarSaldoQuantidadeClienteVendedorPorProduto(pedido.getCodigoMotivador(), pedido.getCodigoAssociacao(), pedido.getCodigoCliente(), pedido.getCodigoNaturezaOperacao(), codigosProduto);

        final SparseArray<Integer> bonificacaoUtilizadaPorProduto = itemPedidoRepository
                .buscarSaldoQuantidadeBonificacaoUtilizado(pedido.getCodigoMotivador(), pedido.getCodigoAssociacao(), pedido.getCodigoCliente(), pedido.getCodigoNaturezaOperacao(), codigosProduto, pedido.getCodigo());
        final int size = bonificacaoUtilizadaPorProduto.size();
        for (int i = 0; i < size; i++) {
            final int codigoProduto = bonificacaoUtilizadaPorProduto.keyAt(i);
            final Integer saldo = saldoPorProduto.get(codigoProduto);
            if (saldo != null) {
                // Both values are unboxed, so the used amount for each key must be non-null.
                // Example: balance 10 with 4 used leaves 6; with 10 used the product is removed.
                final Integer saldoRestante = saldo - bonificacaoUtilizadaPorProduto.get(codigoProduto);
                if (saldoRestante <= 0) {
                    saldoPorProduto.remove(codigoProduto);
                } else {
                    saldoPorProduto.put(codigoProduto, saldoRestante);
                }
            }
        }
        return saldoPorProduto;
    }
}
