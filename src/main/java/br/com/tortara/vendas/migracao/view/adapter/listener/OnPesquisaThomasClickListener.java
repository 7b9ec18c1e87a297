/*
 * Callbacks for a PesquisaThomas answer control: a click on it, and a decimal answer entered as
 * text.
 */
package br.com.tortara.vendas.migracao.view.adapter.listener;

import br.com.tortara.vendas.domain.PesquisaThomasControleResposta;
import br.com.tortara.vendas.domain.PesquisaThomasResposta;

public interface OnPesquisaThomasClickListener {

    void onPesquisaThomasClick(PesquisaThomasControleResposta controleResposta);

    /**
     * The value arrives as raw text, together with the answer and its control.
     */
    void setTipoRespostaDecimal(PesquisaThomasResposta resposta, String valor, PesquisaThomasControleResposta controleResposta);
}
