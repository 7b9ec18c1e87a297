/*
 * Fills a fragment's customer contact fields from a ClienteInformacoes set beforehand, using "Não
 * informado" for each missing value. No rules object is used, so the presenter is built with null
 * rules and does no database work.
 */
package br.com.tortara.vendas.migracao.presenter;

import br.com.tortara.vendas.apresentacao.models.ClienteInformacoes;
import br.com.tortara.vendas.migracao.rules.BaseRules;
import br.com.tortara.vendas.migracao.shared.view.ContatoPdvView;
import br.com.tortara.vendas.utils.StringUtils;

public class ContatoPdvPresenter extends FragmentBasePresenterImpl<ContatoPdvView, BaseRules> {

    private static final String NAO_INFORMADO = "Não informado";
    private ClienteInformacoes clienteInformacoes;

    public ContatoPdvPresenter(ContatoPdvView view) {
        super(view, null);
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        // If setClienteInformacoes has not been called before onViewReady, the fields stay
        // untouched; a later call does not refresh them unless onViewReady runs again.
        if(clienteInformacoes != null){
            // Each field gets the placeholder when StringUtils reports the value null or empty,
            // so, for example, a null address shows "Não informado".
            view.setEndereco(StringUtils.isNullOrEmpty(clienteInformacoes.getEndereco()) ? NAO_INFORMADO : clienteInformacoes.getEndereco());
            view.setComplemento(StringUtils.isNullOrEmpty(clienteInformacoes.getComplemento()) ? NAO_INFORMADO : clienteInformacoes.getComplemento());
            view.setCelular(StringUtils.isNullOrEmpty(clienteInformacoes.getCelular()) ? NAO_INFORMADO : clienteInformacoes.getCelular());
            view.setBairro(StringUtils.isNullOrEmpty(clienteInformacoes.getBairro()) ? NAO_INFORMADO : clienteInformacoes.getBairro());
            view.setCEP(StringUtils.isNullOrEmpty(String.valueOf(clienteInformacoes.getCep())) ? NAO_INFORMADO : String.valueOf(clienteInformacoes.getCep()));
            view.setCidade(StringUtils.isNullOrEmpty(clienteInformacoes.getCidade()) ? NAO_INFORMADO : clienteInformacoes.getCidade());
            view.setEstado(!StringUtils.isNullOrEmpty(clienteInformacoes.getEstado()) ? clienteInformacoes.getEstado() : NAO_INFORMADO);
        }
    }

    public void setClienteInformacoes(ClienteInformacoes clienteInformacoes){
        this.clienteInformacoes = clienteInformacoes;
    }
}
