/*
 * Loads a customer's product returns with their items and hands them to a listener.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.domain.Devolucao;
import br.com.tortara.vendas.domain.DevolucaoItem;
import br.com.tortara.vendas.migracao.dao_impl.DevolucoesDao;
import br.com.tortara.vendas.migracao.shared.CarregarDevolucoesListener;

import java.util.ArrayList;
import java.util.List;

public class DevolucoesRules extends BaseRules<DevolucoesDao> {

    public DevolucoesRules() {
        super(new DevolucoesDao());
    }

    public List<DevolucaoItem> carregarItensDevolucao(int codigoCliente, int numeroNotaFiscal) {
        return getDao().carregarItensDevolucao(codigoCliente, numeroNotaFiscal);
    }

    /**
     * Issues one item query per return, keyed by customer and invoice number, and attaches the
     * items before calling the listener synchronously on the caller's thread with the filled list.
     * An empty list still reaches the listener.
     */
    public void carregarListaDevolucoes(final CarregarDevolucoesListener listener, int codigoCliente) {
        List<Devolucao> devolucoes = new ArrayList<>();
        devolucoes = getDao().listarDevolucoesPorCliente(codigoCliente);

        for (Devolucao d : devolucoes) {
            List<DevolucaoItem> itens = getDao().carregarItensDevolucao(codigoCliente, d.getNumeroNotaFiscal());
            d.setProdutos(itens);
        }

        listener.onFinishLoad(devolucoes);
    }
}
