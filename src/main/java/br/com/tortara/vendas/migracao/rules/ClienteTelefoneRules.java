/*
 * Adds and removes client phone numbers through ClienteTelefoneDao; an add that returns a positive
 * id also flags the client for discharge through ClienteRules.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.migracao.dao_impl.ClienteTelefoneDao;

public class ClienteTelefoneRules extends BaseRules<ClienteTelefoneDao> {

    private ClienteRules clienteRules = new ClienteRules();

    public ClienteTelefoneRules() {
        super(new ClienteTelefoneDao());
    }

    public int adicionarTelefone(Integer codigoPdv, String telefone, boolean isPrincipal) {
        int novoId = getDao().adicionarTelefone(codigoPdv, telefone, isPrincipal);
        // Only a positive new id flags the client for discharge; any other id is returned as is.
        if(novoId > 0){
            clienteRules.alterarIndicadorDescarregar(codigoPdv);
        }

        return novoId;
    }

    public boolean removerTelefone(Integer codigoPdv, Integer codigoTelefone) {
        // Unlike adicionarTelefone, removal leaves the discharge indicator unchanged.
        return getDao().removerTelefone(codigoPdv, codigoTelefone);
    }

}
