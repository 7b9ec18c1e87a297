/*
 * Holds the DAO passed in by a subclass constructor and loads the system configuration into
 * Session the first time it is needed.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.domain.ConfiguracaoSistema;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.migracao.shared.dao.BaseDao;

public class BaseRules<T extends BaseDao> {

    private T dao;

    BaseRules() {
    }

    BaseRules(T dao) {
        this.dao = dao;
    }

    protected T getDao() {
        return dao;
    }

    protected ConfiguracaoSistema getConfiguracaoSistema() {
        // The configuration is loaded only when the Session is empty; later calls reuse the stored
        // one.
        if (Session.isEmpty()) {
            Session.setConfiguracaoSistema(new ConfiguracaoSistemaRules().carregaConfiguracao());
        }
        return Session.getConfiguracaoSistema();
    }
}
