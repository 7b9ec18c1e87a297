/*
 * Queries bonus motivators and balances for a client, operation nature and product list by
 * delegating to BonificacaoDao; nothing is computed here.
 */
package br.com.tortara.vendas.migracao.rules;

import android.util.SparseArray;

import br.com.tortara.vendas.domain.BonificacaoMotivador;
import br.com.tortara.vendas.migracao.dao_impl.BonificacaoDao;

import java.util.List;

public class BonificacaoRules extends BaseRules<BonificacaoDao> {

    public BonificacaoRules() {
        super(new BonificacaoDao());
    }

    public List<BonificacaoMotivador> buscarSaldoPeloVendedorClienteProdutoVigente(int codigoCliente, int codigoNaturezaOperacao,
            List<Integer> listaProdutos) {
        return getDao().buscarSaldoPeloVendedorClienteProdutoVigente(codigoCliente, codigoNaturezaOperacao, listaProdutos);
    }

    /**
     * Forwards to the DAO's buscarSaldoClientePorProduto and returns its Android SparseArray as
     * is.
     */
    public SparseArray<Integer> buscarSaldoClienteVendedorPorProduto(Integer codigoMotivador, Integer codigoAssociacao,
            int codigoCliente, int codigoNaturezaOperacao, List<Integer> listaProdutos) {
        return getDao().buscarSaldoClientePorProduto(codigoMotivador, codigoAssociacao, codigoCliente,
                codigoNaturezaOperacao, listaProdutos);
    }

    /**
     * The answer comes entirely from the DAO.
     */
    public boolean existeMotivadores() {
        return getDao().existeMotivadores();
    }

}
