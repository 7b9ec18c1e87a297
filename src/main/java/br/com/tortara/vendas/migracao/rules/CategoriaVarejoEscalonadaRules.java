/*
 * Fetches the CategoriaVarejoEscalonada for the given ativo value directly from its DAO.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.domain.CategoriaVarejoEscalonada;
import br.com.tortara.vendas.migracao.dao_impl.CategoriaVarejoEscalonadaDao;

public class CategoriaVarejoEscalonadaRules extends BaseRules<CategoriaVarejoEscalonadaDao> {

    public CategoriaVarejoEscalonadaRules() {
        super(new CategoriaVarejoEscalonadaDao());
    }

    public CategoriaVarejoEscalonada getCategoriaVarejoEscalonada(int ativo) {
        return getDao().getCategoriaVarejoEscalonada(ativo);
    }
}
