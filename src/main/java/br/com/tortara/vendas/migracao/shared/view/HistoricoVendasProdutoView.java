package br.com.tortara.vendas.migracao.shared.view;

/**
 * Fragment for sales history by product; HistoricoVendasProdutoPresenter hides its message only
 * when records exist.
 */
public interface HistoricoVendasProdutoView extends FragmentBaseView {

    void esconderMensagemLista();
}
