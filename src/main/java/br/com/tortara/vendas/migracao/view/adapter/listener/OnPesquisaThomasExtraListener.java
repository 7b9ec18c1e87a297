/*
 * Callbacks to answer a PesquisaThomas extra question and to report that an extra answer was
 * given.
 */
package br.com.tortara.vendas.migracao.view.adapter.listener;

import br.com.tortara.vendas.domain.PesquisaThomasPerguntaExtra;

public interface OnPesquisaThomasExtraListener {

    void onResponderPesquisaThomasExtra(PesquisaThomasPerguntaExtra perguntaExtra);

    void onRespostaPesquisaThomasExtra();
}
