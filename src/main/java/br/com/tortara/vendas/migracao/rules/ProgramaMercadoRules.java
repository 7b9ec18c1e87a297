package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.domain.ProgramaMercado;
import br.com.tortara.vendas.migracao.dao_impl.ProgramaMercadoDao;

public class ProgramaMercadoRules extends BaseRules<ProgramaMercadoDao> {

    public ProgramaMercadoRules() {
        super(new ProgramaMercadoDao());
    }


    /**
     * Looks up the client's market program through the DAO, adding no checks.
     */
    public ProgramaMercado carregarProgramaMercado(int codigoCliente) {
        return getDao().carregarProgramaMercado(codigoCliente);
    }
}
