/*
 * Loads the discount bands by passing straight through to AlgDescontoDao, with no logic of its
 * own.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.domain.AcaoDescontoTabela;
import br.com.tortara.vendas.migracao.dao_impl.AlgDescontoDao;

import java.util.ArrayList;

public class AlgDescontoRules extends BaseRules<AlgDescontoDao> {

    public AlgDescontoRules() {
        super(new AlgDescontoDao());
    }

    public ArrayList<AcaoDescontoTabela> carregarFaixasDesconto() {
        return getDao().carregarFaixasDesconto();
    }

}
