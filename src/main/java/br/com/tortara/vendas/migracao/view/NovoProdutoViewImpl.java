/*
 * Screen for adding a product to an order: it reads the order context from the launch extras into
 * its presenter and shows a single-page pager that holds the product list fragment. The presenter
 * calls setPagerAdapter to build that fragment from its stored codes and flag. The activity keeps
 * a reference to the fragment and forwards every activity result to it, because the
 * product-details screen is started for a result and the fragment handles the reply.
 * setPagerAdapter must run before any result arrives.
 */
package br.com.tortara.vendas.migracao.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.migracao.presenter.NovoProdutoPresenter;
import br.com.tortara.vendas.migracao.shared.view.NovoProdutoView;
import br.com.tortara.vendas.migracao.view.adapter.NovoProdutoPagerAdapter;
import br.com.tortara.vendas.migracao.view.custom.CustomViewPager;
import br.com.tortara.vendas.utils.DiaSemana;

import butterknife.BindView;

import java.util.List;

public class NovoProdutoViewImpl extends BaseActivity<NovoProdutoPresenter> implements NovoProdutoView {

    @BindView(R.id.textview_info_top_novo_produto_activity)
    TextView textViewInfoTop;

    @BindView(R.id.viewpager_novo_produto)
    CustomViewPager viewPager;

    @BindView(R.id.progressbar_novo_produto)
    ProgressBar progressBar;

    @BindView(R.id.toolbar_top)
    Toolbar toolbar;

    NovoProdutoFragmentViewImpl novoProdutoFragmentView;

    /**
     * Extra keys that callers must use when they start this activity; getExtras reads each one.
     */
    public static final String LISTA_PRODUTOS_SUGESTAO = "listaProdutosSugestao";
    public static final String CODIGO_PEDIDO = "codigoPedido";
    public static final String CODIGO_CLIENTE = "codigoCliente";
    public static final String IS_FIXAR_PRECO_CHEIO = "isFixarPrecoCheio";
    public static final String DIA_SEMANA_ROTA_SELECIONADA = "diaSemanaRotaSelecionada";

    @Override
    protected void getExtras(Bundle bundle) {
        // With no extras the presenter setters are never called. A missing int key reads as 0 and
        // a missing boolean as false.
        if(bundle != null){
            presenter.setListaSugestao(bundle.<Produto>getParcelableArrayList(LISTA_PRODUTOS_SUGESTAO));
            presenter.setCodigoPedido(bundle.getInt(CODIGO_PEDIDO));
            presenter.setCodigoCliente(bundle.getInt(CODIGO_CLIENTE));
            // The cast expects a DiaSemana stored as Serializable; a missing key yields null.
            presenter.setDiaSemanaRotaSelecionada((DiaSemana) bundle.getSerializable(DIA_SEMANA_ROTA_SELECIONADA));
            presenter.setFixarPrecoCheio(bundle.getBoolean(IS_FIXAR_PRECO_CHEIO));
        }
    }


    @Override
    protected void onViewReady() {
        super.onViewReady();
        setSupportActionBar(toolbar);
        setTitle("Adicionar produto");

        // Both flags show the up arrow, and onSupportNavigateUp turns a tap on it into a back
        // press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.novo_produto_top_menu, menu);
        return true;
    }

    @Override
    public void setInfoTopView(String text) {
            textViewInfoTop.setText(text);
    }

    @Override
    public void changeLayout() {

    }

    @Override
    public void setPagerAdapter(List<Produto> listaProdutos) {

        NovoProdutoPagerAdapter pagerAdapter = new NovoProdutoPagerAdapter(getSupportFragmentManager());
        // The reference is kept so onActivityResult can forward results to this fragment.
        novoProdutoFragmentView = NovoProdutoFragmentViewImpl.newInstance(presenter.getCodigoPedido(), presenter.getCodigoCliente(),
                listaProdutos, presenter.isFixarPrecoCheio());

        // The pager gets exactly one page, this fragment.
        pagerAdapter.addFragment(novoProdutoFragmentView);

        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    int getLayoutView() {
        return R.layout.activity_novo_produto;
    }

    @Override
    NovoProdutoPresenter getPresenter() {

        // Lazily created and cached, so repeated calls return the same presenter.
        if (presenter == null) {
            presenter = new NovoProdutoPresenter(this);
        }

        return presenter;
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {

        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to the fragment whatever its request code; the fragment filters on
        // DETALHES_PRODUTO_CODE itself.
        novoProdutoFragmentView.onActivityResult(requestCode, resultCode, data);
    }

}
