/*
 * Single-method callback that receives one PesquisaThomasControleResposta through onFinishLoad.
 */
package br.com.tortara.vendas.migracao.shared;

import br.com.tortara.vendas.domain.PesquisaThomasControleResposta;

public interface CarregarDetalhesPesquisaThomas {

    void onFinishLoad(PesquisaThomasControleResposta pesquisaThomasControleResposta);
}
