/*
 * Supplies the dashboard figures for the monthly algorithm score: lists of client codes and the
 * day's real monthly score. Each value is read straight from the DAO, with no calculation here.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.migracao.dao_impl.PontuacaoAlgoritmoMensalDao;

import java.math.BigDecimal;
import java.util.List;

public class PontuacaoAlgoritmoMensalRules extends BaseRules<PontuacaoAlgoritmoMensalDao> {

    public PontuacaoAlgoritmoMensalRules() {
        super(new PontuacaoAlgoritmoMensalDao());
    }

    public List<Integer> getAllCodigoClienteDashboard() {
        return getDao().getAllCodigoClienteDashboard();
    }

    public BigDecimal getPontuacaoRealMensalDiaDashboard() {

        return getDao().getPontuacaoRealMensalDiaDashboard();
    }

    public List<Integer> getCodigoClientePedidoDiaDashboard() {
        return getDao().getCodigoClientePedidoDiaDashboard();
    }
}
