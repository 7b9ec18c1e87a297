package br.com.tortara.vendas.migracao.shared.view;

import br.com.tortara.vendas.domain.Produto;

import java.util.List;

/**
 * New product view that pages a product list and shows customer and territory text on top.
 */
public interface NovoProdutoView extends BaseView {

    void setPagerAdapter(List<Produto> listaProduto);

    void setInfoTopView(String clienteTerritorio);
}
