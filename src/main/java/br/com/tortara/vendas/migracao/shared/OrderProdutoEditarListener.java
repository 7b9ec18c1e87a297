/*
 * Callback with two handlers that each take a Produto: one for the details button and one for the
 * confirm button.
 */
package br.com.tortara.vendas.migracao.shared;

import br.com.tortara.vendas.domain.Produto;

public interface OrderProdutoEditarListener {

   void onOrderProdutoEditarBtnDetalhesClick(Produto produto);
   void onOrderProdutoEditarBtnConfirmarClick(Produto produto);

}
