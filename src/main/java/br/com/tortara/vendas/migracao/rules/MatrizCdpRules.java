package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.domain.MatrizCdp;
import br.com.tortara.vendas.migracao.dao_impl.MatrizCdpDao;

/**
 * Rules for MatrizCdp records, backed by MatrizCdpDao.
 */
public class MatrizCdpRules extends BaseRules<MatrizCdpDao> {

    public MatrizCdpRules() {
        super(new MatrizCdpDao());
    }

    /**
     * Fetches the boleto matrix for a number of days of inadimplência.
     */
    public MatrizCdp buscarMatrizBoleto(int diasInadimplencia){
        return getDao().buscarMatrizBoleto(diasInadimplencia);
    }

}
