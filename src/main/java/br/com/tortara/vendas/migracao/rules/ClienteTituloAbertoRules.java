/*
 * Reads a client's open titles through ClienteTituloAbertoDao: their values, the titles
 * themselves, overdue titles filtered by the negotiated flag, and whether every title is
 * negotiated. Each method forwards straight to the dao.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.domain.ClienteTituloAberto;
import br.com.tortara.vendas.migracao.dao_impl.ClienteTituloAbertoDao;

import java.util.List;

public class ClienteTituloAbertoRules extends BaseRules<ClienteTituloAbertoDao> {

    public ClienteTituloAbertoRules() {
        super(new ClienteTituloAbertoDao());
    }

    public List<ClienteTituloAberto> carregarClienteTitulosEmAbertoValor(int codigoCliente) {
        // ClienteRules sums the values of this list to get a client's total outstanding amount.
        return getDao().carregarClienteTitulosAbertoValor(codigoCliente);
    }
    
    public List<ClienteTituloAberto> carregarTitulosEmAbertoCliente(int codigoCliente) {
        return getDao().carregarTitulosEmAbertoCliente(codigoCliente);
    }

    public List<ClienteTituloAberto> listarTitulosVencidos(int codigoCliente, boolean titulosNegociados){
        return getDao().listarTitulosVencidos(codigoCliente, titulosNegociados);
    }
    
    public boolean isTodosTitulosNegociados(int codCliente){
        return getDao().isTodosTitulosNegociados(codCliente);
    }
}
