/*
 * Fragment view contract for product suggestions: the presenter refreshes or replaces the
 * adapter's Produto list, switches sale mode, confirms an edit and reads the client code, while
 * two nested callback interfaces report a chosen bonus and bracket a price update.
 */
package br.com.tortara.vendas.migracao.shared.view;

import br.com.tortara.vendas.domain.BonificacaoMotivador;
import br.com.tortara.vendas.domain.Produto;

import java.util.List;

public interface SugestaoProdutosFragmentView extends FragmentBaseView {

    void updateAdapter();

    void updateAdapterReverPedido(List<Produto> listaProdutoSugestao);

    void updateAdapterIsVenda(boolean isVenda);

    void produtoConfirmarEdicao(Produto produto);

    void adicionarProdutoSugestao(List<Produto> listaProdutoSugestao);

    int getCodigoCliente();

    /**
     * Callback that receives the BonificacaoMotivador the user picked.
     */
    interface ISugestaoProdutosBonificacaoMotivador {

        void onConfirmar(BonificacaoMotivador bonificacaoSelecionada);

    }

    /**
     * Called once before and once after the price update of the products, so an implementation can
     * pair its start and end handling.
     */
    interface ISugestaoProdutosAtualizacaoDePrecos {

        void onIniciarAtualizacaoDePrecoDosProdutos();

        void onFinalizarAtualizacaoDePrecoDosProdutos();

    }

}
