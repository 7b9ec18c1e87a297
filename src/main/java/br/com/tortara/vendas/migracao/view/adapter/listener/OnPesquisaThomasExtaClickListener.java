/*
 * Callback for a click on a PesquisaThomas extra answer control.
 */
package br.com.tortara.vendas.migracao.view.adapter.listener;

import br.com.tortara.vendas.domain.PesquisaThomasControleRespostaExtra;

public interface OnPesquisaThomasExtaClickListener {

    void onPesquisaThomasExtraClick(PesquisaThomasControleRespostaExtra controleRespostaExtra);
}
