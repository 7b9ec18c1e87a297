package br.com.tortara.vendas.migracao.rules;

import android.util.SparseArray;

import br.com.tortara.vendas.domain.BonificacaoMotivador;
import br.com.tortara.vendas.migracao.dao_impl.BonificacaoDao;

import java.util.List;

public class BonificacaoRules extends BaseRules<BonificacaoDao> {

    public BonificacaoRules() {
        super(new BonificacaoDao());
    }

    /**
     * Vendedor comes first here, and the DAO receives the arguments unchanged.
     */
    public List<BonificacaoMotivador> buscarSaldoPeloVendedorClienteProdutoVigente(int codigoVendedor, int codigoCliente,
            List<Integer> listaProdutos) {
        return getDao().buscarSaldoPeloVendedorClienteProdutoVigente(codigoVendedor, codigoCliente, listaProdutos);
    }

    /**
     * Takes cliente before vendedor, the reverse of the method above, and forwards them in that
     * order.
     */
    public SparseArray<Integer> buscarSaldoClienteVendedorPorProduto(Integer codigoCliente, Integer codigoVendedor,
            int situacaoMotivador, int tipoSaldoMotivador, List<Integer> listaProdutos) {
        return getDao().buscarSaldoClientePorProduto(codigoCliente, codigoVendedor, situacaoMotivador,
                tipoSaldoMotivador, listaProdutos);
    }

    public boolean existeMotivadores() {
        return getDao().existeMotivadores();
    }

}
