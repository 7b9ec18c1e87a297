/*
 * Declares access to new-term payment forms, per-client term requests and messages, and the saving
 * and listing of SolicitacaoPrazo.
 */
package br.com.tortara.vendas.repositories;

import android.util.Pair;

import br.com.tortara.vendas.domain.FormaPagamentoNovoPrazo;
import br.com.tortara.vendas.domain.MensagemAjustePrazo;
import br.com.tortara.vendas.domain.SolicitacaoPrazo;

import java.util.List;

public interface INovoAjusteCreditoRepository {

    List<FormaPagamentoNovoPrazo> getFormasDePagamento();

    boolean hasSolicitacaoPrazo(int codigoCliente);

    /**
     * The code looked up is a payment-form code.
     */
    FormaPagamentoNovoPrazo getFormaPagamentoByCodigo(int clienteFormaPagto);

    List<SolicitacaoPrazo> carregarTodasAsSolicitacoes();

    void salvarSolicitacao(SolicitacaoPrazo solicitacao);

    MensagemAjustePrazo getMensagemCliente(int codigoCliente);

    /**
     * Returns two boxed Boolean flags in a Pair; either can be null by type.
     */
    Pair<Boolean, Boolean> carregarRestricoes(int codigoCliente);
}
