/*
 * Outlet information fragment that holds ClienteInformacoes and a phone list, which the presenter
 * can set and read back. It also gives access to the Fragment, the order button control and a
 * switch to the phone tab.
 */
package br.com.tortara.vendas.migracao.shared.view;

import androidx.fragment.app.Fragment;

import br.com.tortara.vendas.apresentacao.models.ClienteInformacoes;
import br.com.tortara.vendas.apresentacao.models.ClienteTelefone;

import java.util.List;

public interface InformacoesPdvView extends FragmentBaseView {
    /**
     * Request codes 100 to 103 are distinct, so each of the four survey results can be told apart.
     */
    int REQUEST_CODE_PESQUISA_EXECUCAO = 100;
    int REQUEST_CODE_PESQUISA_ADESAO_PRECO = 101;
    int REQUEST_CODE_PESQUISA_NGE = 102;
    int REQUEST_CODE_PESQUISA_THOMAS = 103;

    void setClienteInformacoes(ClienteInformacoes clienteInformacoes);

    void setListaTelefones(List<ClienteTelefone> listaTelefones);

    List<ClienteTelefone> getListaTelefones();

    void setAdapter();

    ClienteInformacoes getClienteInformacoes();

    Fragment getFragment();

    void controlaBotaoPedido();

    void irParaAbaTelefone();
}
