/*
 * Callback with three actions on a ClienteTelefone: placing a call, sending an SMS and deleting
 * it.
 */
package br.com.tortara.vendas.migracao.shared;

import br.com.tortara.vendas.apresentacao.models.ClienteTelefone;

public interface TelefonesPdvListener {
    void chamarTelefone(ClienteTelefone telefone);
    void enviarSMS(ClienteTelefone telefone);
    void excluirTelefone(ClienteTelefone telefone);

}
