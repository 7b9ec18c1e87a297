/*
 * Provides the list of reasons for not carrying out the survey, read directly from the DAO with no
 * filtering or sorting.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.domain.MotivoNaoPesquisa;
import br.com.tortara.vendas.migracao.dao_impl.PesquisaThomasDao;

import java.util.List;

public class PesquisaThomasRules extends BaseRules<PesquisaThomasDao> {

    public PesquisaThomasRules() {
        super(new PesquisaThomasDao());
    }

    public List<MotivoNaoPesquisa> getListaMotivoNaoPesquisaThomas() {
        return getDao().getListaMotivoNaoPesquisa();
    }
}
