/*
 * Declares reads and writes keyed mostly by int client codes. Four getters each return a
 * ClienteAderentePrazao100 for one client code, and isAderidoPrograma gives a boolean answer.
 * Other members load payment conditions, a parcel, statements and products, and save or remove a
 * reason code. None declares a checked exception.
 */
package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.apresentacao.models.ProdutoCreditoAntecipado;
import br.com.tortara.vendas.domain.AdesaoPrazaoDescarga;
import br.com.tortara.vendas.domain.ClienteAderentePrazao100;
import br.com.tortara.vendas.domain.CondicaoPagamentoPrazao100;
import br.com.tortara.vendas.domain.ExtratoPrazao100;
import br.com.tortara.vendas.domain.ParcelaPrazao100;

import java.util.List;

public interface IPrazao100Repository {

	boolean isAderidoPrograma(int codigoCliente);

	ClienteAderentePrazao100 getClienteAderente(int codigoCliente);

	ClienteAderentePrazao100 getClienteAderido(int codigoCliente);

	ClienteAderentePrazao100 getClienteNaoAderido(int codigoCliente);

	ClienteAderentePrazao100 getClientePreAderido(int codigoCliente);

	List<CondicaoPagamentoPrazao100> getCondicoesPagamento();

	ParcelaPrazao100 getParcelaPrazao(int codigoCliente);

	void removerMotivoNaoAdesao(int codigoCliente);

	/**
	 * Takes three int codes in a row (client, group, reason), so swapped arguments compile.
	 * removerMotivoNaoAdesao takes only the client code.
	 */
	void salvarMotivoNaoAdesao(int codigoCliente, int codigoGrupoProdutoVenda, int motivoNaoAdesao);
	
	List<ExtratoPrazao100> carregarCobrancaTotal();

	void solicitarCobrancaTotal(int codigoExtrato);

	List<ProdutoCreditoAntecipado> listarProdutosAderidos(int codigoCliente);

	ExtratoPrazao100 carregarExtrato(int codigoCliente);

	int atualizarStatusClienteAderido(int codigoCliente);

	List<AdesaoPrazaoDescarga> buscarNaoAdesoes(int codigoCliente);
}
