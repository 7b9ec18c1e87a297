/*
 * Passes the product loan pre-check operations through to the DAO. These list the products flagged
 * for a package, save and update pre-check records, and fetch blocking, registration and
 * overdue-payment pre-checks for a client. Only verificaPreCriticaCadastral adds logic of its own.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.apresentacao.models.PreCriticaProduto;
import br.com.tortara.vendas.domain.PreCriticaComodato;
import br.com.tortara.vendas.migracao.dao_impl.PreCriticaComodatoDao;

import java.util.List;

public class PreCriticaComodatoRules extends BaseRules<PreCriticaComodatoDao> {

    public PreCriticaComodatoRules() {
        super(new PreCriticaComodatoDao());
    }

    public List<PreCriticaProduto> verificarPreCriticaEmbalagem(int codigoCliente, int codigoEmbalagem) {
        return getDao().verificarPreCriticaEmbalagem(codigoCliente, codigoEmbalagem);
    }

    public void salvarCriticaTipoBloqueia(boolean isBloqueia, int codigoCliente) {
        getDao().salvarCriticaTipoBloqueia(isBloqueia, codigoCliente);
    }

    public void update(int codigo, String mensagem, boolean isLido) {
        getDao().update(codigo, mensagem, isLido);
    }

    public PreCriticaComodato verificarPreCriticaBloqueia(int codigoCliente, boolean isBloqueia) {
        return getDao().verificarPreCriticaBloqueia(codigoCliente, isBloqueia);
    }

    public PreCriticaComodato verificaPreCriticaCadastral(int codigoCliente, boolean isBloqueia) {
        PreCriticaComodato preCriticaComodato = getDao().verificarPreCriticaBloqueia(codigoCliente, isBloqueia);
        // Reuses the blocking query and returns its result only when it is a registration update.
        // A null result is passed through as null, so a caller gets null both when nothing was
        // found and when the record found is not a registration update.
        return preCriticaComodato == null || preCriticaComodato.isAtualizacaoCadastral() ? preCriticaComodato : null;
    }

    public PreCriticaComodato verificaPreCriticaInadimplencia(int codigoCliente) {
        return getDao().verificarPreCriticaInadimplencia(codigoCliente);
    }
}
