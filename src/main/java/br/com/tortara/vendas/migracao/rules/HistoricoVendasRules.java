/*
 * Offers a customer's sales history through HistoricoVendasDao in four shapes: entries for one
 * product, entries grouped by date, entries grouped by product, and first-purchase entries. Each
 * method returns the DAO's list without changes.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.apresentacao.models.HistoricoVendaAgrupadoData;
import br.com.tortara.vendas.apresentacao.models.HistoricoVendaAgrupadoProduto;
import br.com.tortara.vendas.domain.HistoricoVenda;
import br.com.tortara.vendas.migracao.dao_impl.HistoricoVendasDao;

import java.util.List;

public class HistoricoVendasRules extends BaseRules<HistoricoVendasDao> {

	public HistoricoVendasRules() {
		super(new HistoricoVendasDao());
	}

	/**
	 * The boxed Integer codes are passed to the DAO as they are, so null handling is left to it.
	 */
	public List<HistoricoVenda> carregarHistoricoVenda(Integer codigoProduto, Integer codigoCliente) {
		return getDao().carregarHistoricoVenda(codigoProduto, codigoCliente);
	}

	public List<HistoricoVendaAgrupadoData> carregarHistoricoVendaData(int codigoCliente) {
		return getDao().carregarHistoricoVendaData(codigoCliente);
	}

	public List<HistoricoVendaAgrupadoProduto> carregarHistoricoVendaProduto(int codigoCliente) {
		return getDao().carregarHistoricoVendaProduto(codigoCliente);
	}

	public List<HistoricoVenda> carregarHistoricoPrimeiraCompra(Integer codigoCliente) {
		return  getDao().carregarHistoricoPrimeiraCompra(codigoCliente);
	}
}
