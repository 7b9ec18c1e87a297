/*
 * Lists suggested products for an order and passes nearly every request on to a
 * SugestaoProdutosPresenter. newInstance keeps the order code, client code, product list, click
 * listener and two flags on fields. getPresenter builds the presenter from this view and the
 * listener, and onCreate loads the list and both flags into it. Other code then calls the public
 * methods to refresh rows, add products, reprice or check and list bonus motivators. Most of these
 * forward unchanged. The fragment adds only the stored client code, or the operation-nature and
 * order codes it reads from an Order.
 */
package br.com.tortara.vendas.migracao.view;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.BonificacaoMotivador;
import br.com.tortara.vendas.domain.Order;
import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.migracao.presenter.SugestaoProdutosPresenter;
import br.com.tortara.vendas.migracao.shared.view.SugestaoProdutosFragmentView;
import br.com.tortara.vendas.migracao.view.adapter.AbstractAdapter;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnOrderProdutoClickListener;

import butterknife.BindView;

import java.util.List;

public class SugestaoProdutosFragmentViewImpl extends BaseFragment<SugestaoProdutosPresenter> implements SugestaoProdutosFragmentView {

    /**
     * Returned by getCodigoCliente and used as the client key when bonus motivators are listed.
     */
    int codigoCliente;
    OnOrderProdutoClickListener listener;
    private List<Produto> sugestaoProdutos;
    private boolean isReverPedido;
    private boolean isVenda;
    int codigoPedido;

    @BindView(R.id.recyclerview_sugestao_produtos)
    RecyclerView recyclerView;

    public SugestaoProdutosFragmentViewImpl(){
    }

    /**
     * The first two parameters are both ints, order code first and then client code, so swapping
     * them at a call site still compiles.
     */
    public static SugestaoProdutosFragmentViewImpl newInstance(int codigoPedido, int codigoCliente, List<Produto> sugestaoProdutos, OnOrderProdutoClickListener listener, boolean isReverPedido, boolean isVenda) {
        Bundle bundle = new Bundle();

        SugestaoProdutosFragmentViewImpl fragment = new SugestaoProdutosFragmentViewImpl();
        fragment.setArguments(bundle);
        fragment.sugestaoProdutos = sugestaoProdutos;
        fragment.listener = listener;
        fragment.isReverPedido = isReverPedido;
        fragment.codigoCliente = codigoCliente;
        fragment.isVenda = isVenda;
        fragment.codigoPedido = codigoPedido;

        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the presenter is in place, and copies the list and both
        // flags from the fields set in newInstance.
        presenter.setSugestaoProdutos(sugestaoProdutos);
        presenter.setIsReverPedido(isReverPedido);
        presenter.setIsVenda(isVenda);
    }

    @Override
    SugestaoProdutosPresenter getPresenter() {
        return new SugestaoProdutosPresenter(this, listener);
    }

    @Override
    public <A extends AbstractAdapter> void setAdapter(A adapter) {
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }


    @Override
    int getLayoutId() {
        return R.layout.fragment_sugestao_produtos_view;
    }

    @Override
    public void produtoConfirmarEdicao(Produto produto) {
        // The check uses Produto.equals against the original suggestion list, so a product that is
        // not in it is ignored and the presenter is never called.
        if (sugestaoProdutos.contains(produto)) {
            /*
             * Atualizar sugestão de produtos quando o produto do pedido estiver na sugestão para atualização
             * do preço somente no adapter
             */
            presenter.confirmarEdicao(produto);
        }
    }

    @Override
    public void updateAdapter() {
        presenter.updateAdapter();
    }

    @Override
    public void adicionarProdutoSugestao(List<Produto> produtos) {
        presenter.adicionarProduto(produtos);
    }

    @Override
    public void updateAdapterReverPedido(List<Produto> produtos) {
        presenter.updateAdapterReverPedido(produtos);
    }

    @Override
    public void updateAdapterIsVenda(boolean isVenda) {
        // The flag is stored in the presenter before it is asked to refresh, so the refresh sees
        // the new value.
        presenter.setIsVenda(isVenda);
        presenter.updateAdapterIsVenda(isVenda);
    }

    @Override
    public int getCodigoCliente() {
        return this.codigoCliente;
    }

    /**
     * Forwards the callback listener unchanged; the presenter decides when to report back through
     * it.
     */
    public void atualizarPrecosProdutosAderidos(ISugestaoProdutosAtualizacaoDePrecos listener) {
        presenter.atualizarPrecosProdutosAderidos(listener);
    }

    /**
     * The price-changed flag and the listener go to the presenter as given.
     */
    public void atualizarPrecosCheioDosProdutos(boolean isPrecoAlterado, ISugestaoProdutosAtualizacaoDePrecos listener) {
        presenter.atualizarPrecosCheioDosProdutos(isPrecoAlterado, listener);
    }

    public boolean naoExisteSaldoSuficienteParaBonificar(Order order, BonificacaoMotivador bonificacaoMotivador){
        // Inverts the presenter's answer: it returns true when validarSaldoBonificacao says the
        // balance for this operation nature and order code is not enough.
        return ! presenter.validarSaldoBonificacao(order.getCodigoNaturezaOperacao(), bonificacaoMotivador, order.getCodigo());
    }

    public void listarBonificacaoMotivadores(Order order, final ISugestaoProdutosBonificacaoMotivador listener) {
        // The client code comes from the field set in newInstance, not from the order; only the
        // operation-nature code is taken from the order.
        presenter.listarBonificacaoMotivadores(codigoCliente, order.getCodigoNaturezaOperacao(), listener);
    }


}
