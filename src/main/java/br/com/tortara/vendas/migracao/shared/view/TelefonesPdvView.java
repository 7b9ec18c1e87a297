/*
 * Fragment view contract whose only own member, listaTelefoneVazia, takes a boolean.
 */
package br.com.tortara.vendas.migracao.shared.view;

public interface TelefonesPdvView extends FragmentBaseView {

    void listaTelefoneVazia(boolean isEnabled);

}
