/*
 * Changes a client's credit-antecipado adesão status for a group by passing every argument
 * unchanged to ClienteCreditoAntecipadoDao.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.migracao.dao_impl.ClienteCreditoAntecipadoDao;

public class ClienteCreditoAntecipadoRules extends BaseRules<ClienteCreditoAntecipadoDao> {

    public ClienteCreditoAntecipadoRules() {
        super(new ClienteCreditoAntecipadoDao());
    }

    /**
     * motivoAlteracaoAdesao is an Integer, so a null reason can be passed on to the DAO.
     */
    public void updateStatusGrupoAdesaoCreditoAntecipado(int codigoCliente, int codigoGrupoAdesao,
            int statusClienteCreditoAntecipado, Integer motivoAlteracaoAdesao) {
        getDao().updateStatusGrupoAdesaoCreditoAntecipado(codigoCliente, codigoGrupoAdesao,
                statusClienteCreditoAntecipado, motivoAlteracaoAdesao);
    }
}
