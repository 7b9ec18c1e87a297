package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.ClientePdq;

import java.util.List;

public interface IClientePdqRepository {
    /**
     * The somentePdq flag narrows the result. isPdq answers the same question for one client.
     */
    List<ClientePdq> carregarInfoPdq(int codigoCliente, boolean somentePdq);

    boolean isPdq(int codigoCliente);

    /**
     * Checked per client and product pair.
     */
    boolean isSugestaoPdq(int codigoCliente, int codigoProduto);
}
