package br.com.tortara.vendas.migracao.shared.view;

import br.com.tortara.vendas.domain.PesquisaThomasPilar;

import java.util.List;

/**
 * Callback that receives the loaded list of PesquisaThomasPilar items once loading finishes.
 */
public interface CarregarPesquisaThomasListarPilaresListener {

    void onFinishLoad(List<PesquisaThomasPilar> pesquisaThomasPilares);
}
