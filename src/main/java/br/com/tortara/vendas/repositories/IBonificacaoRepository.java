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
     * Takes several product codes in one call for one client and operation nature.
     */
    List<BonificacaoMotivador> buscarSaldoPeloVendedorClienteProdutoVigente(int codigoCliente, int codigoNaturezaOperacao, List<Integer> produtos);

    /**
     * Retorna os valores antigo e saldo das bonificações do cliente/vendedor através do produto
     *
     * @param codigoMotivador
     * @param codigoAssociacao
     * @param codigoProduto
     * @param codigoCliente
     * @param codigoNaturezaOperacao
     * @return Pair. Left - Antigo, Right - Saldo
     */
    public Pair<BigDecimal, BigDecimal> buscarSaldoClienteVendedorPorProduto(Integer codigoMotivador, Integer codigoAssociacao,
                                                                             Integer codigoProduto, int codigoCliente, int codigoNaturezaOperacao);

    /**
     * Retorna no SparseArray os saldos das bonificações em reais do cliente/vendedor através dos produtos
     *
     * @param codigoMotivador
     * @param codigoAssociacao
     * @param codigoCliente
     * @param codigoNaturezaOperacao
     * @param produtos
     */
    public SparseArray<BigDecimal> buscarSaldoClienteVendedorPorProduto(Integer codigoMotivador, Integer codigoAssociacao,
                                                                        int codigoCliente, int codigoNaturezaOperacao, List<Integer> produtos);


    /**
     * Returns a boxed Integer, so callers must allow for a null result.
     */
    Integer verificarTipoAcao(int codigoMotivador, int codigoAssociacao);

    /**
     * Quantity counterpart of the BigDecimal pair lookup above. It takes the same arguments and
     * returns Integer values.
     */
    Pair<Integer, Integer> buscarSaldoQuantidadeClienteVendedorPorProduto(Integer codigoMotivador, Integer codigoAssociacao, Integer codigoProduto, int codigoCliente, int codigoNaturezaOperacao);

    /**
     * Quantity counterpart of the SparseArray lookup. It takes the product codes as a list.
     */
    SparseArray<Integer> buscarSaldoQuantidadeClienteVendedorPorProduto(Integer codigoMotivador, Integer codigoAssociacao, int codigoCliente, int codigoNaturezaOperacao, List<Integer> produtos);
}
