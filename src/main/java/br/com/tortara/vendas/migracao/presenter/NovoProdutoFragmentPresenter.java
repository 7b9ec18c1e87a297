/*
 * Presents the product list in a fragment, opens an edit dialog for a tapped product, and collects
 * the confirmed products into the activity result. setListaProdutos must supply the catalogue
 * before onViewReady, which builds the adapter and the empty "added" list. Confirmations arrive
 * through onOrderProdutoEditarBtnConfirmarClick or onDetalhesProdutoConfirmarQuantidadeAvulsa.
 * Both go to validarProdutosAdicionados, which merges the edit into the catalogue entry,
 * recomputes its score and republishes the whole added list as the result.
 */
package br.com.tortara.vendas.migracao.presenter;

import android.content.Intent;
import android.os.Bundle;

import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.migracao.rules.ProdutoRules;
import br.com.tortara.vendas.migracao.shared.OrderProdutoEditarListener;
import br.com.tortara.vendas.migracao.shared.view.NovoProdutoFragmentView;
import br.com.tortara.vendas.migracao.view.DetalhesProdutoViewImpl;
import br.com.tortara.vendas.migracao.view.NovoProdutoFragmentViewImpl;
import br.com.tortara.vendas.migracao.view.OrderProdutoEditarFragmentViewImpl;
import br.com.tortara.vendas.migracao.view.adapter.NovoProdutoAdapter;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;
import br.com.tortara.vendas.utils.Log;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class NovoProdutoFragmentPresenter extends FragmentBasePresenterImpl<NovoProdutoFragmentView, ProdutoRules> implements OnItemClickListener<Produto>, OrderProdutoEditarListener {

    private NovoProdutoAdapter adapter;
    /**
     * Catalogue shown by the adapter; entries are updated in place when an edit is confirmed, so
     * the adapter sees the new quantities and prices.
     */
    private List<Produto> listaProduto;
    /**
     * Products confirmed so far, at most one per codigo, because a re-confirmed product is removed
     * before being added again.
     */
    private List<Produto> listaProdutosAdicionados;

    public NovoProdutoFragmentPresenter(NovoProdutoFragmentView view) {
        super(view, new ProdutoRules());
    }

    @Override
    public void onViewReady() {
        // Uses whatever list setListaProdutos stored, so that setter has to run first.
        adapter = new NovoProdutoAdapter(listaProduto, this);
        // Created here, so confirm callbacks can only be handled after onViewReady has run.
        listaProdutosAdicionados = new ArrayList<>();
        view.setAdapter(adapter);
    }

    public void setListaProdutos(List<Produto> listaProduto) {
        this.listaProduto = listaProduto;
    }

    public NovoProdutoAdapter getNovoProdutoAdapter() {
        return adapter;
    }

    @Override
    public void onItemClick(Produto produto) {
        // The single-argument click is the one that opens the editor; the positional overload
        // below only logs.
        acionarOrderProdutoEditar(produto);
    }

    @Override
    public void onItemClick(Produto item, int position) {
        Log.i("NovoProduto", "onItemClick");
    }

    public void acionarOrderProdutoEditar(Produto produto) {
        // Passes this presenter as the editor's listener, so its confirm and details buttons call
        // back into the methods below.
        OrderProdutoEditarFragmentViewImpl.newInstance(view.getCodigoPedido(), view.getCodigoCliente(), produto,
                this, view.isFixarPrecoCheio()).exibirComTratamentoParaMultiplosClicks(
                view.getActivity().getSupportFragmentManager(), " order_produto_editar_fragment");
    }

    /**
     * Merges an edited product into the catalogue and the added list, then publishes the result;
     * an edit whose codigo is not in the catalogue changes nothing but still drops any earlier
     * added entry with that codigo.
     */
    private void validarProdutosAdicionados(Produto produtoEditado) {

        Produto produtoSelecionado = null;

        for (Produto produto : listaProduto){
            if (produto.getCodigo() == produtoEditado.getCodigo()){
                produtoSelecionado = produto;
                // Copies quantities and prices onto the catalogue instance, so that instance, not
                // the edited object, is what gets stored and returned.
                produtoSelecionado.transferirQuantidadesPrecos(produtoEditado);
                break;
            }
        }

        for (Produto prodAdicionado : listaProdutosAdicionados){
            if (prodAdicionado.getCodigo() == produtoEditado.getCodigo()){
                // Removing inside the for-each is followed at once by break, so the iterator is
                // never advanced after the list changes.
                listaProdutosAdicionados.remove(prodAdicionado);
                break;
            }
        }

        if (produtoSelecionado != null) {

            // The day's score is capped at the goal quantity: with pontuacao 2 and goal 10, a
            // quantity of 15 gives 2×10 = 20, while a quantity of 4 gives 2×4 = 8.
            if (produtoTemPontuacao(produtoSelecionado)) {
                if (produtoSelecionado.getQuantidade() > produtoSelecionado.getMeta().getQuantidade()) {
                    produtoSelecionado.getMeta().setPontuacaoTotalDiaSelecionado(
                            produtoSelecionado.getMeta().getPontuacao().multiply(BigDecimal.valueOf(produtoSelecionado.getMeta().getQuantidade())));
                } else {
                    produtoSelecionado.getMeta().setPontuacaoTotalDiaSelecionado(
                            produtoSelecionado.getMeta().getPontuacao().multiply(BigDecimal.valueOf(produtoSelecionado.getQuantidade())));
                }
            }

            listaProdutosAdicionados.add(produtoSelecionado);
            // Re-sends the full added list on every confirmation, so the last result set always
            // holds every product confirmed so far.
            setBundleResult();

        }

    }

    private void setBundleResult(){
        Bundle bundle = new Bundle();
        // The raw cast relies on listaProdutosAdicionados being the ArrayList created in
        // onViewReady.
        bundle.putParcelableArrayList("produtosAdicionados",
                (ArrayList) listaProdutosAdicionados);
        view.getActivity().setResult(13,
                new Intent().putExtras(bundle));
    }

    @Override
    public void onOrderProdutoEditarBtnDetalhesClick(Produto produto) {
        // Opens the details screen with the same order, client and price-fixing context; its
        // result comes back under DETALHES_PRODUTO_CODE.
        Intent intent = new Intent(view.getActivity(), DetalhesProdutoViewImpl.class);
        intent.putExtra("codigoPedido", view.getCodigoPedido());
        intent.putExtra("codigoCliente", view.getCodigoCliente());
        intent.putExtra("produto", produto);
        intent.putExtra("isFixarPrecoCheio", view.isFixarPrecoCheio());
        view.getActivity().startActivityForResult(intent, NovoProdutoFragmentViewImpl.DETALHES_PRODUTO_CODE);
    }

    @Override
    public void onOrderProdutoEditarBtnConfirmarClick(Produto produto) {
        if (produto != null) {
            validarProdutosAdicionados(produto);
        }
    }

    private boolean produtoTemPontuacao(Produto produto) {
        if (produto.getMeta() == null) {
            return false;
        }
        // Only a non-null score above zero counts; a missing meta, a null score or a score of 0
        // skips the recalculation.
        return (produto.getMeta().getPontuacao() != null) && produto.getMeta().getPontuacao().compareTo(BigDecimal.ZERO) > 0;
    }

    public void onDetalhesProdutoConfirmarQuantidadeAvulsa(Produto produto) {
        // Goes through the same merge as a dialog confirmation, but without the null check that
        // the dialog path applies.
        validarProdutosAdicionados(produto);
    }
}
