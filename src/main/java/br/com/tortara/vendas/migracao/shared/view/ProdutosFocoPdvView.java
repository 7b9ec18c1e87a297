/*
 * Fragment view contract that adds nothing to FragmentBaseView.
 */
package br.com.tortara.vendas.migracao.shared.view;

public interface ProdutosFocoPdvView extends FragmentBaseView {
}
