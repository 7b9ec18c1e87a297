/*
 * Answers whether a client is in the PDQ scheme and whether a PDQ suggestion applies to it, both
 * through ClientePdqDao; the suggestion check first works out which weekday to check.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.controller.ContextoController;
import br.com.tortara.vendas.migracao.dao_impl.ClientePdqDao;
import br.com.tortara.vendas.utils.DiaSemanaHelper;

public class ClientePdqRules extends BaseRules<ClientePdqDao> {

    public ClientePdqRules() {
        super(new ClientePdqDao());
    }

    public boolean isPdq(int codigoCliente) {
        return getDao().isPdq(codigoCliente);
    }

    public boolean isSugestaoPdq(int codigoCliente, int codigoRota, boolean isForaRota) {
        // The weekday comes from DiaSemanaHelper using the dao's connection, the current context,
        // the route and the off-route flag, and the dao checks the suggestion for that day.
        int diaSemana = DiaSemanaHelper.verificarDiaSemanaClienteForaRota(getDao().getConector(), ContextoController.getAtual(), codigoRota, isForaRota, codigoCliente);
        return getDao().isSugestaoPdq(codigoCliente, diaSemana);
    }

}
