/*
 * Single-method callback that receives a list of Devolucao objects.
 */
package br.com.tortara.vendas.migracao.shared;

import br.com.tortara.vendas.domain.Devolucao;

import java.util.List;

public interface CarregarDevolucoesListener {

    void onFinishLoad(List<Devolucao> devolucoes);
}
