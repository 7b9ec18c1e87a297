/*
 * Shows one product of an order and lets the user change its quantities. On view-ready it reads
 * the order code, client code, product and full-price flag from the intent and fills the header
 * fields. It wires taps on the quantity, the loose quantity and the garrafeira image to an edit
 * fragment and two dialogs, which report back through the listener callbacks below. Those
 * callbacks update the same product object and refresh the labels. setValorUnitario,
 * setValorAvulso, setAdapter and dadosInformados fill prices and the details list. Leaving the
 * screen returns the product to the caller with RESULT_OK.
 */
package br.com.tortara.vendas.migracao.view;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.migracao.analytics.AnalyticsEvents;
import br.com.tortara.vendas.migracao.presenter.DetalhesProdutoPresenter;
import br.com.tortara.vendas.migracao.shared.OrderProdutoEditarListener;
import br.com.tortara.vendas.migracao.shared.view.DetalhesProdutoView;
import br.com.tortara.vendas.migracao.view.adapter.AbstractAdapter;
import br.com.tortara.vendas.migracao.view.dialog.DetalhesProdutoGarrafeira;
import br.com.tortara.vendas.migracao.view.dialog.DetalhesProdutoQuantidadeAvulsa;
import br.com.tortara.vendas.utils.Log;

import butterknife.BindView;

public class DetalhesProdutoViewImpl extends BaseActivity<DetalhesProdutoPresenter> implements DetalhesProdutoView,
        AdapterView.OnItemSelectedListener, OrderProdutoEditarListener,
        DetalhesProdutoQuantidadeAvulsa.IDetalhesProdutoQuantidadeAvulsa, DetalhesProdutoGarrafeira.IDetalhesProdutoGarrafeira {

    /**
     * Extras keys the caller must use. PRODUTO_KEY holds a Parcelable Produto; the others hold an
     * int order code, an int client code and a boolean.
     */
    public static final String PRODUTO_KEY = "produto";
    public static final String CODIGO_PEDIDO = "codigoPedido";
    public static final String CODIGO_CLIENTE = "codigoCliente";
    public static final String IS_FIXAR_PRECO_CHEIO = "isFixarPrecoCheio";

    private int codigoPedido;
    private int codigoCliente;
    /**
     * Product shown and edited in place. Dialog confirmations change this same object, and
     * onBackPressed returns it.
     */
    private Produto produtoDetalhes ;
    /**
     * Full-price flag from the intent, only passed on to the order edit fragment.
     */
    private boolean faixarPrecoCheio;

    @BindView(R.id.codigoValor) public TextView codigoValor;
    @BindView(R.id.descValor) public TextView descValor;
    @BindView(R.id.qtdValor) public TextView qtdValor;
    @BindView(R.id.qtdAvulsaValor) public TextView qtdAvulsaValor;
    @BindView(R.id.valorUnit) public TextView valorUnit;
    @BindView(R.id.valorAvulso) public TextView valorAvulso;
    @BindView(R.id.recyclerDetalhes) public RecyclerView recyclerDetalhes;
    @BindView(R.id.layout_sem_informacao) public ConstraintLayout layoutSemInformacao;
    @BindView(R.id.toolbar_top) Toolbar toolbar;
    @BindView(R.id.imagemGarrafeira) public ImageView imagemGarrefeira;

    @Override
    int getLayoutView() {
        return R.layout.activity_detalhes_produto;
    }

    @Override
    public void changeLayout() { }

    @Override
    protected void onViewReady() {
        // Fills the fields before super.onViewReady, then installs the toolbar as the action bar.
        // getSupportActionBar is called after setSupportActionBar, so it refers to this toolbar.
        startElements();
        super.onViewReady();

        setSupportActionBar(toolbar);
        setTitle("Detalhes do produto");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void startElements() {

        // Assumes the activity was started with extras, because each read calls getExtras
        // directly. Missing int or boolean keys read as 0 or false.
        codigoPedido = getIntent().getExtras().getInt(CODIGO_PEDIDO);
        codigoCliente = getIntent().getExtras().getInt(CODIGO_CLIENTE);
        produtoDetalhes = getIntent().getExtras().getParcelable(PRODUTO_KEY);
        faixarPrecoCheio = getIntent().getExtras().getBoolean(DetalhesProdutoViewImpl.IS_FIXAR_PRECO_CHEIO);

        codigoValor.setText(String.valueOf(produtoDetalhes.getCodigo()));
        descValor.setText(produtoDetalhes.getDescricaoReduzida());
        qtdValor.setText(getQuantidadePadrao());

        // Underlining marks the quantity as tappable. OR-ing the flag keeps the paint flags
        // already set.
        qtdValor.setPaintFlags(qtdValor.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        qtdValor.setOnClickListener(view -> acionarOrderProdutoEditar(produtoDetalhes));

        qtdAvulsaValor.setText(getQuantidadeAvulsaPadrao());

        qtdAvulsaValor.setPaintFlags(qtdAvulsaValor.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        qtdAvulsaValor.setOnClickListener(view -> editarQuantidadeAvulsa(produtoDetalhes));

        // The garrafeira image is clickable only for products that allow vasilhame sales;
        // otherwise it is removed from the layout.
        if (produtoDetalhes.isPermiteVendaVasilhame()) {
            imagemGarrefeira.setOnClickListener(view -> editarGarrafeira(produtoDetalhes));
        }
        else {
            imagemGarrefeira.setVisibility(View.GONE);
        }
    }

    @Override
    public int getCodigoCliente() {
        return codigoCliente;
    }

    @Override
    public Produto getProdutoDetalhes() {
        return produtoDetalhes;
    }

    private String getQuantidadeAvulsaPadrao() {
        // Null or non-positive loose quantities show as "0": null or -2 give "0", while 4 gives
        // "4".
        return produtoDetalhes.getQuantidadeAvulsa() != null && produtoDetalhes.getQuantidadeAvulsa() > 0 ? String.valueOf(produtoDetalhes.getQuantidadeAvulsa()) : String.valueOf(0);
    }

    private void editarQuantidadeAvulsa(Produto produto) {

        AnalyticsEvents.logTelaDetalhesProduto("PRODUTO_VENDA_AVULSA");

        // The current loose quantity and description seed the dialog. This activity is both the
        // context and the listener that receives onDetalhesProdutoQuantidadeAvulsaConfirmar.
        DetalhesProdutoQuantidadeAvulsa.exibir(this, this, produto.getQuantidadeAvulsa(), produto.getDescricaoReduzida());
    }

    private void editarGarrafeira(Produto produto) {
        AnalyticsEvents.logTelaDetalhesProduto("PRODUTO_GARRAFEIRA");
        // The dialog gets the current quantity and loose quantity plus the stored garrafeira and
        // vasilhame counts. Its confirmation comes back through
        // onDetalhesProdutoGarrafeiraConfirmar.
        DetalhesProdutoGarrafeira.exibir(this, this, produto.getQuantidade(), produto.getQuantidadeAvulsa(), produto.getQuantidadeGarrafeiras(), produto.getQuantidadeVasilhames());
    }

    private String getQuantidadePadrao() {
        return String.valueOf(produtoDetalhes.getQuantidade());
    }

    @Override
    public void dadosInformados(boolean informados) {
        // Exactly one of the details list and the no-information layout is visible at a time.
        recyclerDetalhes.setVisibility(informados ? View.VISIBLE : View.GONE);
        layoutSemInformacao.setVisibility(informados ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setValorUnitario(String valor) {
        valorUnit.setText(valor);
    }

    @Override
    public void setValorAvulso(String valor) {
        valorAvulso.setText(valor);
    }

    @Override
    public <A extends AbstractAdapter> void setAdapter(A adapter) {
        recyclerDetalhes.setAdapter(adapter);
        // A vertical linear layout manager is set together with every adapter, so the list always
        // runs top to bottom.
        recyclerDetalhes.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    DetalhesProdutoPresenter getPresenter() {
        return new DetalhesProdutoPresenter(this);
    }

    @Override
    public boolean onSupportNavigateUp() {

        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {

        Intent intent = new Intent();
        // On every back or up navigation, returns the product under the same key as PRODUTO_KEY
        // with RESULT_OK. The caller receives the product even if nothing changed.
        intent.putExtra("produto", produtoDetalhes);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    public void acionarOrderProdutoEditar(Produto produto) {

        // Opens the order edit fragment with the order, client, product and full-price flag. This
        // activity receives its button callbacks.
        OrderProdutoEditarFragmentViewImpl
                .newInstance(codigoPedido, codigoCliente, produto, this, faixarPrecoCheio)
                .exibirComTratamentoParaMultiplosClicks(getSupportFragmentManager(), " order_produto_editar_fragment");
    }

    @Override
    public void onOrderProdutoEditarBtnDetalhesClick(Produto produto) {

        Log.i("DetalhesProdutoView", "Retornar para DetalhesProdutoView");
    }

    @Override
    public void onOrderProdutoEditarBtnConfirmarClick(Produto produto) {
        // After the fragment confirms, only the quantity label is refreshed from produtoDetalhes.
        qtdValor.setText(getQuantidadePadrao());
    }

    @Override
    public void onDetalhesProdutoQuantidadeAvulsaConfirmar(int quantidade) {
        // The new loose quantity is stored first, so the price update and both labels read the
        // changed product. The price update goes to a newly built presenter from getPresenter, not
        // to the presenter field.
        produtoDetalhes.setQuantidadeAvulsaEmCaixas(quantidade);
        getPresenter().atualizarPrecoConformeQuantidadeDoProduto();

        qtdValor.setText(getQuantidadePadrao());
        qtdAvulsaValor.setText(getQuantidadeAvulsaPadrao());
    }

    @Override
    public boolean onDetalhesProdutoGarrafeiraConfirmar(int quantidadeGarrafeiras, int quantidadeVasilhames) {

        // Values are stored only when the presenter accepts them. The boolean is returned to the
        // dialog, so false leaves the product unchanged.
        if (getPresenter().validaVendaVasilhames(quantidadeGarrafeiras, quantidadeVasilhames)) {
            produtoDetalhes.setQuantidadeGarrafeiras(quantidadeGarrafeiras);
            produtoDetalhes.setQuantidadeVasilhames(quantidadeVasilhames);
            return true;
        }

        return false;
    }
}
