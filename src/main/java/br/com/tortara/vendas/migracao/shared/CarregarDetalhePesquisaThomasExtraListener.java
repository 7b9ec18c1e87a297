/*
 * Callback with two notifications: onFinishSave carries no data, and onFinishLoad delivers a
 * PesquisaThomasControleRespostaExtra together with a list of PesquisaThomasPerguntaExtra.
 */
package br.com.tortara.vendas.migracao.shared;

import br.com.tortara.vendas.domain.PesquisaThomasControleRespostaExtra;
import br.com.tortara.vendas.domain.PesquisaThomasPerguntaExtra;

import java.util.List;

public interface CarregarDetalhePesquisaThomasExtraListener {

    void onFinishSave();
    void onFinishLoad(PesquisaThomasControleRespostaExtra controleRespostaExtra, List<PesquisaThomasPerguntaExtra> perguntas);
}
