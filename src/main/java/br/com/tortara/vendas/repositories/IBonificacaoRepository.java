package br.com.tortara.vendas.repositories;

import android.util.Pair;
import android.util.SparseArray;

import br.com.tortara.vendas.domain.BonificacaoMotivador;

import java.math.BigDecimal;
import java.util.List;

public interface IBonificacaoRepository {
    /**
     * Checks whether any motivator exists at all, with no filter.
     */
    boolean existeMotivadores();

    /**
     * Takes several product codes in one call for one seller and client.
     */
    List<BonificacaoMotivador> buscarSaldoPeloVendedorClienteProdutoVigente(int codigoVendedor, int codigoCliente, List<Integer> produtos);

    /**
     * Retorna os valores antigo e saldo das bonificações do cliente/vendedor através do produto
     *
     * @param codigoCliente
     * @param codigoVendedor
     * @param codigoProduto
     * @param codigoTipoAcao
     * @param codigoMotivador
     * @return Pair. Left - Antigo, Right - Saldo
     */
    public Pair<BigDecimal, BigDecimal> buscarSaldoClienteVendedorPorProduto(Integer codigoCliente, Integer codigoVendedor,
                                                                             Integer codigoProduto, int codigoTipoAcao, int codigoMotivador);

    /**
     * Retorna no SparseArray os saldos das bonificações em reais do cliente/vendedor através dos produtos
     *
     * @param codigoCliente
     * @param codigoVendedor
     * @param codigoTipoAcao
     * @param codigoMotivador
     * @param produtos
     */
    public SparseArray<BigDecimal> buscarSaldoClienteVendedorPorProduto(Integer codigoCliente, Integer codigoVendedor,
                                                                        int codigoTipoAcao, int codigoMotivador, List<Integer> produtos);


    /**
     * Returns a boxed Integer, so callers must allow for a null result.
     */
    Integer verificarTipoAcao(int produtoCodigo, int motivadorCodigo);

    /**
     * Quantity counterpart of the BigDecimal pair lookup above. It takes the same arguments and
     * returns Integer values.
     */
    Pair<Integer, Integer> buscarSaldoQuantidadeClienteVendedorPorProduto(Integer codigoCliente, Integer codigoVendedor, Integer codigoProduto, int codigoTipoAcao, int codigoMotivador);

    /**
     * Quantity counterpart of the SparseArray lookup. It takes the product codes as a list.
     */
    SparseArray<Integer> buscarSaldoQuantidadeClienteVendedorPorProduto(Integer codigoCliente, Integer codigoVendedor, int codigoTipoAcao, int codigoMotivador, List<Integer> produtos);
}
