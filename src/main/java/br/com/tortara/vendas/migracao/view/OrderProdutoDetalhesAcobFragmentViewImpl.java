/*
 * Shows a dialog for one product and customer code. It lists the product's prices whose sigla
 * matches TipoPreco.ACAO_COBERTURA, with a header and a purchase limit taken from the product's
 * first ACOB price critique. newInstance stores the customer code and product, exposed through
 * getCodigoCliente and getProduto. While loading, showLoading hides the content and the button.
 * hideLoading first fills the title, limit and price table, then shows them, so the content never
 * appears half-built.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.Preco;
import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.domain.critica.CriticaPrecoMinimo;
import br.com.tortara.vendas.domain.valoresvalidos.TipoPreco;
import br.com.tortara.vendas.migracao.presenter.OrderProdutoDetalhesAcobFragmentPresenter;
import br.com.tortara.vendas.migracao.shared.view.OrderProdutoDetalhesAcobFragmentView;
import br.com.tortara.vendas.migracao.view.adapter.AbstractAdapter;
import br.com.tortara.vendas.migracao.view.adapter.holder.OrderProdutoDetalhesAcobHolder;

import butterknife.BindView;

public class OrderProdutoDetalhesAcobFragmentViewImpl extends BaseDialogFragment<OrderProdutoDetalhesAcobFragmentPresenter> implements OrderProdutoDetalhesAcobFragmentView {


    private Produto produto;
    private int codigoCliente;

    @BindView(R.id.textview_titulo_produto_acob)
    TextView titulo;

    @BindView(R.id.progressBar_order_produto_detalhes_acob)
    ProgressBar progressBar;

    @BindView(R.id.scrollview_conteudo_order_produto_detalhes_acob)
    View scrollviewConteudo;

    @BindView(R.id.textview_titulo_produto_quantidade_disponivel_acob)
    TextView quantidade;

    @BindView(R.id.linearLayout_tabela_conteudo_produtos_order_tabela_faixa)
    LinearLayout tabelaConteudoProdutos;

    @BindView(R.id.btn_sair_order_produto_detalhes_acob)
    Button confirmar;

    OrderProdutoDetalhesAcobFragmentPresenter presenterDetalhes;

    public static OrderProdutoDetalhesAcobFragmentViewImpl newInstance(int codCliente, Produto produto) {
        OrderProdutoDetalhesAcobFragmentViewImpl fragment = new OrderProdutoDetalhesAcobFragmentViewImpl();
        fragment.codigoCliente = codCliente;
        fragment.produto = produto;
        return fragment;
    }

    @Override
    OrderProdutoDetalhesAcobFragmentPresenter getPresenter() {
        // Created once and cached, so every call, including each one in atualizarPrecosDoAcob,
        // returns the same presenter.
        if (presenterDetalhes == null)
             presenterDetalhes = new OrderProdutoDetalhesAcobFragmentPresenter(this, getFragmentManager());
        return  presenterDetalhes;
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
    }

    @Override
    public void showLoading() {
        scrollviewConteudo.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        confirmar.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        // Runs on every hideLoading, so the labels, button listener and table are rebuilt each
        // time loading ends.
        onComboCarregado();
        scrollviewConteudo.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        confirmar.setVisibility(View.VISIBLE);
    }

    @Override
    public int getCodigoCliente() {
        return codigoCliente;
    }

    @Override
    public Produto getProduto() {
        return this.produto;
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_order_produto_detalhes_acob;
    }

    @Override
    public <A extends AbstractAdapter> void setAdapter(A adapter) {

    }

    private void onComboCarregado() {
        titulo.setText("ACOB ".concat(String.valueOf(produto.getCodigo())).concat("-").concat(produto.getDescricao()));

        CriticaPrecoMinimo criticaPrecoMinimo = null;
        // Only the first critique flagged ACOB is used; if none is flagged, the limit falls back
        // to 1.
        for(CriticaPrecoMinimo precoMinimo : produto.getCriticaPrecoMinimos()){
             if (precoMinimo.isAcob()) {
                 criticaPrecoMinimo = precoMinimo;
                 break;
             }
        }
            // Volumes above 1 print as they are with the plural, and anything else prints 1
            // Unidade. Volume 5 gives "Limite de compra disponível: 5 Unidades"; volume 0, or no
            // critique, gives "Limite de compra disponível: 1 Unidade".
            quantidade.setText("Limite de compra disponível: ".concat((criticaPrecoMinimo != null && criticaPrecoMinimo.getVolume() > 1 ? String.valueOf(criticaPrecoMinimo.getVolume()) : "1").concat(criticaPrecoMinimo != null && criticaPrecoMinimo.getVolume() > 1 ? " Unidades" : " Unidade")));

        confirmar.setOnClickListener(v -> {
                OrderProdutoDetalhesAcobFragmentViewImpl.this.onBtnConfirmarClick();
        });

        atualizarPrecosDoAcob();
    }

    private void onBtnConfirmarClick() {
        dismiss();
    }

    public void atualizarPrecosDoAcob() {
        // Clearing first keeps repeated calls from stacking duplicate rows.
        tabelaConteudoProdutos.removeAllViews();
        for (Preco preco : getPresenter().getPrecos()) {
            // The constant's sigla is on the left, so a price with a null sigla is simply skipped.
            if(TipoPreco.ACAO_COBERTURA.getSigla().equals(preco.getSigla()))
                adicionarProdutoPreco(preco);

        }
    }

    private void adicionarProdutoPreco(Preco preco){
        // Each matching price gets its own inflated row, bound through the holder and appended to
        // the table in the order the presenter returns the prices.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.row_produto_fragment_order_tabela_detalhes_acob, null);
        OrderProdutoDetalhesAcobHolder holder = new OrderProdutoDetalhesAcobHolder(view);
        holder.bind(preco);

        tabelaConteudoProdutos.addView(holder.itemView);
    }
}
