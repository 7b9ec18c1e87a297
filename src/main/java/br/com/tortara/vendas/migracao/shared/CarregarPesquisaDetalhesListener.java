/*
 * Callback that pairs a load notification carrying a PesquisaThomasControleResposta with a save
 * notification that carries no data.
 */
package br.com.tortara.vendas.migracao.shared;

import br.com.tortara.vendas.domain.PesquisaThomasControleResposta;

public interface CarregarPesquisaDetalhesListener {

    void onFinishLoad(PesquisaThomasControleResposta pesquisaThomasControleResposta);

    void onFinishSave();
}
