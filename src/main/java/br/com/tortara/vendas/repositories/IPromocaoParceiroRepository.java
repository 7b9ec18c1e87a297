/*
 * Declares loading one PromocaoParceiro and its ProdutoPromocao list, both by codigoPromocao, and
 * listing PromocaoParceiro values for a client code.
 */
package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.ProdutoPromocao;
import br.com.tortara.vendas.domain.PromocaoParceiro;

import java.util.List;

public interface IPromocaoParceiroRepository {

    PromocaoParceiro carregar(int codigoPromocao);

    List<ProdutoPromocao> carregarListaProdutos(int codigoPromocao);

    List<PromocaoParceiro> carregarPromocaoCliente(int codigoCliente);

}
