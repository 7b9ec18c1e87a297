/*
 * Callback that receives a Combo and an int position when confirm is clicked.
 */
package br.com.tortara.vendas.migracao.shared;

import br.com.tortara.vendas.domain.Combo;

public interface OrderComboEditarListener {

   void onOrderComboEditarBtnConfirmarClick(Combo combo, int position);

}
