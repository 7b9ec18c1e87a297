/*
 * Callback with one confirm method that receives a justificativa String.
 */
package br.com.tortara.vendas.migracao.shared;

public interface OrderPriorizarListener {

    void onOrderConfirmar(String justificativa);
}
