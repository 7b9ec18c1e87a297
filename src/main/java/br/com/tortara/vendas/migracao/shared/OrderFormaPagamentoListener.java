/*
 * Callback that receives a FormaPagamento together with three boolean flags: check, unavailable
 * and itemedit.
 */
package br.com.tortara.vendas.migracao.shared;

import br.com.tortara.vendas.domain.FormaPagamento;

public interface OrderFormaPagamentoListener {

    void onOrderFormaPagamentoSelecionada(FormaPagamento formaPagamento, boolean check, boolean unavailable, boolean itemedit);
}
