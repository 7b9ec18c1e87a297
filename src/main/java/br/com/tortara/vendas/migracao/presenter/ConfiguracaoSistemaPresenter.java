package br.com.tortara.vendas.migracao.presenter;

import br.com.tortara.vendas.migracao.dao_impl.ConfiguracaoSistemaDao;
import br.com.tortara.vendas.migracao.rules.BaseRules;
import br.com.tortara.vendas.migracao.shared.view.BaseView;

/**
 * Presenter que expõe o acesso ao DAO de configuração do sistema.
 */
public class ConfiguracaoSistemaPresenter extends BasePresenterImpl<BaseView, BaseRules> {

    /**
     * Each presenter instance creates its own DAO and hands it out unchanged through getDao.
     */
    private ConfiguracaoSistemaDao dao = new ConfiguracaoSistemaDao();

    public ConfiguracaoSistemaDao getDao(){
        return dao;
    }

}
