package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.ClientePdq;

import java.util.List;

public interface IClientePdqRepository {
    /**
     * The isBonificacao flag selects the bonificação query instead of the order query.
     */
    List<ClientePdq> carregarInfoPdq(int codigoCliente, boolean isBonificacao);

    boolean isPdq(int codigoCliente);

    /**
     * Checked per client and weekday.
     */
    boolean isSugestaoPdq(int codigoCliente, int diaSemana);
}
