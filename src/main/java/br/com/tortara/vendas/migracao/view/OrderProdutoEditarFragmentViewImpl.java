/*
 * Dialog for editing one order item's quantity and unit price. Edits to the quantity and price
 * fields go through two text watchers into the shared Produto and the presenter, which recompute
 * the available prices and the selected one. The view then redraws the price field, the price-list
 * button label and the discount line. Watchers and click handlers are wired only in hideLoading,
 * once the product is loaded. The Detalhes and Confirmar buttons run the maximum-price check
 * first, then the minimum-price and discount checks. Those checks decide whether the
 * dismiss-and-notify action runs directly or is handed to the presenter's prompts.
 */
package br.com.tortara.vendas.migracao.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.Preco;
import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.domain.critica.CriticaPrecoMinimo;
import br.com.tortara.vendas.migracao.Util;
import br.com.tortara.vendas.migracao.analytics.AnalyticsEvents;
import br.com.tortara.vendas.migracao.presenter.OrderProdutoEditarFragmentPresenter;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.migracao.shared.OrderProdutoEditarListener;
import br.com.tortara.vendas.migracao.shared.view.OrderProdutoFragmentView;
import br.com.tortara.vendas.migracao.view.adapter.AbstractAdapter;
import br.com.tortara.vendas.utils.Log;
import br.com.tortara.vendas.utils.NumberUtils;

import butterknife.BindView;

import java.math.BigDecimal;
import java.util.List;

public class OrderProdutoEditarFragmentViewImpl extends BaseDialogFragment<OrderProdutoEditarFragmentPresenter>
        implements OrderProdutoFragmentView {

    @BindView(R.id.textview_titulo_order_produto_editar)
    TextView titulo;

    @BindView(R.id.scrollview_para_max_zoom_e_fonte_order_produto_editar)
    ScrollView scrollView;

    @BindView(R.id.progressBar_order_produto_editar)
    ProgressBar progressBar;

    @BindView(R.id.imageview_quantidate_remover_5_order_produto_editar)
    ImageView quantidadeRemover5;

    @BindView(R.id.imageview_quantidate_remover_order_produto_editar)
    ImageView quantidadeRemover;

    @BindView(R.id.editext_quantidate_order_produto_editar)
    EditText quantidade;

    @BindView(R.id.imageview_quantidate_adicionar_order_produto_editar)
    ImageView quantidadeAdicionar;

    @BindView(R.id.imageview_quantidate_adicionar_5_order_produto_editar)
    ImageView quantidadeAdicionar5;

    @BindView(R.id.editext_preco_order_produto_editar)
    EditText preco;

    @BindView(R.id.btn_produto_precos_order_produto_editar)
    Button btnPrecos;

    @BindView(R.id.btn_detalhes_order_produto_editar)
    Button detalhes;

    @BindView(R.id.btn_confirmar_order_produto_editar)
    Button confirmar;

    @BindView(R.id.textview_titulo_valor_politica_order_produto_editar)
    TextView valorPolitica;

    @BindView(R.id.textview_titulo_valor_desconto_order_produto_editar)
    TextView valorDesconto;

    /**
     * Shared with the presenter through getProduto. Quantity, selected price and discount are
     * written into this object as the user edits.
     */
    private Produto produto;
    private OrderProdutoEditarListener listener;

    private int codigoPedido;
    private int codigoCliente;
    /**
     * Exposed to the presenter through isFixarPrecoCheio and not read anywhere else in this class.
     */
    private boolean fixarPrecoCheio;

    /**
     * Each change to the quantity text is parsed again and pushed into the product, so the price
     * list and discount follow the typed value at once.
     */
    private TextWatcher watcherEditarQuantidade = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            atualizarQuantidadeDoProduto(getQuantidadeAtual());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Sends each typed price to the presenter, then reformats the field to two decimals once the
     * edit is applied.
     */
    private TextWatcher watcherEditarPreco = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            adicionarPrecoDigitadoNoProduto(getPrecoAtual());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            incluirSeparadorDecimalAutomaticamente();
        }

        private void incluirSeparadorDecimalAutomaticamente() {
            // The watcher is detached first so the setText below does not fire it again and
            // re-enter this formatting without end. It is re-added afterwards, and the cursor is
            // moved to the end so typing continues after the last digit.
            OrderProdutoEditarFragmentViewImpl.this.preco.removeTextChangedListener(watcherEditarPreco);
            String textoPreco = NumberUtils.formataDecimal(getPrecoAtual(), 2);
            OrderProdutoEditarFragmentViewImpl.this.preco.setText(textoPreco);
            OrderProdutoEditarFragmentViewImpl.this.preco.setSelection(textoPreco.length());
            OrderProdutoEditarFragmentViewImpl.this.preco.addTextChangedListener(watcherEditarPreco);
        }
    };

    /**
     * Values are assigned straight onto the fields. The caller's listener later receives the
     * product from Detalhes or Confirmar.
     */
    public static OrderProdutoEditarFragmentViewImpl newInstance(
            int codigoPedido,
            int codigoCliente,
            Produto produto,
            OrderProdutoEditarListener listener,
            boolean fixarPrecoCheio) {

        OrderProdutoEditarFragmentViewImpl fragment = new OrderProdutoEditarFragmentViewImpl();
        fragment.codigoPedido = codigoPedido;
        fragment.codigoCliente = codigoCliente;
        fragment.produto = produto;
        fragment.listener = listener;
        fragment.fixarPrecoCheio = fixarPrecoCheio;
        return fragment;
    }

    @Override
    OrderProdutoEditarFragmentPresenter getPresenter() {
        // Builds a new presenter each call, tied to this view and the fragment manager.
        return new OrderProdutoEditarFragmentPresenter(this, getFragmentManager());
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_order_produto_editar;
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
    }

    @Override
    public void showLoading() {
        // INVISIBLE keeps the scroll view's space in the layout while the spinner shows.
        scrollView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        scrollView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        // The end of loading is the only place the form is filled and its listeners wired, so no
        // input is handled before the product is available.
        onProdutoCarregado();
    }

    /**
     * Setando valores da view após carregar as informaçãoes do produto
     */
    private void onProdutoCarregado() {
        titulo.setText(produto.getDescricaoReduzida());
        // Text is set before the watcher is attached, so this first fill is not treated as a user
        // edit. The explicit atualizarQuantidadeDoProduto call further down does the first price
        // pass instead.
        quantidade.setText(String.valueOf(produto.getQuantidade()));
        quantidade.addTextChangedListener(watcherEditarQuantidade);
        preco.setText(formatarPreco(produto.getPrecoSelecionado()));
        preco.addTextChangedListener(watcherEditarPreco);
        btnPrecos.setOnClickListener(v -> exibirListaDePrecosDisponiveis());
        detalhes.setOnClickListener(v -> onBtnDetalhesClick());
        confirmar.setOnClickListener(v -> onBtnConfirmarClick());
        quantidadeRemover5.setOnClickListener(v -> removerQuantidade(v));
        quantidadeRemover.setOnClickListener(v -> removerQuantidade(v));
        quantidadeAdicionar5.setOnClickListener(v -> adicionarQuantidade(v));
        quantidadeAdicionar.setOnClickListener(v -> adicionarQuantidade(v));
        // The política value is written once here and is not refreshed by later edits.
        valorPolitica.setText("Política R$".concat(NumberUtils.formataDecimal(produto.getPrecoPolitica(), 2)));
        atualizarQuantidadeDoProduto(getQuantidadeAtual());
        atualizarViewsPreco();
        atualizarValorDesconto();
    }

    /**
     * Atualiza valor na view
     */
    private void atualizarViewsPreco() {
        Preco precoSelecionado = produto.getPrecoSelecionado();
        btnPrecos.setText(precoSelecionado.getSigla());
        // The watcher is removed around setText so a refresh made in code is not taken as a typed
        // price and sent back to the presenter.
        preco.removeTextChangedListener(watcherEditarPreco);
        preco.setText(formatarPreco(precoSelecionado));
        preco.addTextChangedListener(watcherEditarPreco);
    }

    private void atualizarValorDesconto() {
        // Reads the price from the text field, not from the product, so the discount reflects what
        // is typed.
        BigDecimal precoAtual = getPrecoAtual();
        BigDecimal desconto = produto.getPrecoPolitica().subtract(precoAtual);
        Preco precoSelecionado = produto.getPrecoSelecionado();
        // The discount is forced to zero when the price is above política, when the selected
        // price's sigla is not "$", or when CDD is off. Example: política 10.00 and typed 8.50
        // give 1.50, and with quantity 4 the total is 6.00. Typed 11.00 gives -1.00, which is
        // shown as 0.00.
        if (desconto.doubleValue() < 0 || !precoSelecionado.getSigla().equals("$") || !Session.getConfiguracaoSistema().getParametrosGerais().isCDD())
            desconto = BigDecimal.ZERO;
        valorDesconto.setText("Desconto R$".concat(NumberUtils.formataDecimal(desconto, 2))
                .concat(" Total R$")
                .concat(NumberUtils.formataDecimal(desconto.multiply(BigDecimal.valueOf(produto.getQuantidade())), 2)));
        // Both discount fields on the product receive the same value.
        produto.setDescontoInteligente(desconto);
        produto.setDescontoInteligenteSemAdf(desconto);
    }

    private BigDecimal getPrecoAtual() {
        return Util.converterStringToDecimal(preco.getText().toString());
    }

    private String formatarPreco(Preco preco) {
        // A missing price or value shows as zero with two decimals. Otherwise the product's
        // currently selected price is formatted.
        if (preco == null || preco.getValor() == null)
            return NumberUtils.formataDecimal(0.0, 2);
        else
            return NumberUtils.formataDecimal(produto.getPrecoSelecionado().getValor(), 2);
    }

    /**
     * Aumentando quantidade do protudo
     */
    private void adicionarQuantidade(View view) {
        int quantidadeAtual = getQuantidadeAtual();
        // The tapped button is identified by reference. setText then fires the quantity watcher,
        // which updates the product.
        if (view == quantidadeAdicionar)
            quantidadeAtual = quantidadeAtual + 1;
        if (view == quantidadeAdicionar5)
            quantidadeAtual = quantidadeAtual + 5;
        quantidade.setText(String.valueOf(quantidadeAtual));
    }

    /**
     * Após aumentar, diminuir ou atualizar a quantidade do produto:
     * Atualizar o preço selecionado. Verificar se o melhor preço ou pior preço é o padrão..
     * Atualizar a lista de preço no botão;
     */
    private void atualizarQuantidadeDoProduto(int novaQuantidade) {
        // The quantity must be on the product before the presenter recomputes prices, because the
        // price list is refreshed right after.
        produto.setQuantidade(novaQuantidade);
        presenter.atualizarPrecoView();
        // Best-price selection and the field refresh run only when there are prices to choose
        // from. The discount is recalculated either way.
        if (!produto.getPrecosView().isEmpty()) {
            presenter.atualizarMelhorPrecoSelecionado();
            atualizarViewsPreco();
        }
        atualizarValorDesconto();
    }

    /**
     * Adicionar valor digitado manualmente no produto
     */
    void adicionarPrecoDigitadoNoProduto(BigDecimal precoDigitado) {
        // The price field is left as typed. Only the button label and the discount follow the
        // presenter's update.
        presenter.adicionarPrecoDigitado(precoDigitado);
        Preco precoSelecionado = produto.getPrecoSelecionado();
        btnPrecos.setText(precoSelecionado.getSigla());
        atualizarValorDesconto();
    }

    private int getQuantidadeAtual() {
        return Util.converterStringToInt(quantidade.getText().toString());
    }

    /**
     * Diminuir a quantidade de produtos
     */
    private void removerQuantidade(View view) {
        int quantidadeAtual = getQuantidadeAtual();
        // Example: a quantity of 3 with the minus-5 button gives -2, which is clamped to 0 below.
        if (view == quantidadeRemover)
            quantidadeAtual = quantidadeAtual - 1;
        if (view == quantidadeRemover5)
            quantidadeAtual = quantidadeAtual - 5;

        // Evitando inserir números negativos
        if (quantidadeAtual < 0)
            quantidadeAtual = 0;

        quantidade.setText(String.valueOf(quantidadeAtual));
    }

    private void onBtnDetalhesClick() {
        // Definindo clickListener dependendo do resultado das cíticas de preço
        DialogInterface.OnClickListener listener = (dialog, which) -> {
            // Closes this dialog before handing the product to the caller.
            dismiss();
            this.listener.onOrderProdutoEditarBtnDetalhesClick(produto);
        };

        // The maximum-price check may correct the selected price, so the field is refreshed before
        // the minimum-price checks read the product.
        validarCriticaPrecoMaximo();
        atualizarViewsPreco();

        validarCriticaPrecoMinimo(listener);
        // Logged whether or not the checks let the action proceed.
        AnalyticsEvents.logTelaEditarProduto("DETALHES_PRODUTO");
    }

    private void onBtnConfirmarClick() {
        // Definindo clickListener dependendo do resultado das cíticas de preço
        DialogInterface.OnClickListener listener = (dialog, which) -> {
            dismiss();
            // The quantity is read again from the field so the confirmed product carries what is
            // displayed.
            this.produto.setQuantidade(getQuantidadeAtual());
            this.listener.onOrderProdutoEditarBtnConfirmarClick(produto);
        };

        // Same check order as Detalhes, without the analytics event.
        validarCriticaPrecoMaximo();
        atualizarViewsPreco();
        validarCriticaPrecoMinimo(listener);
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
    public boolean isFixarPrecoCheio() {
        return this.fixarPrecoCheio;
    }

    @Override
    public <A extends AbstractAdapter> void setAdapter(A adapter) {
        // Only logs, because this dialog has no adapter-backed list.
        Log.i("OrderProdutoEditar", "Método não implementado");
    }

    private void exibirListaDePrecosDisponiveis() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Preços disponíveis");

        // The chooser lists the three priority prices plus PL, each labelled as sigla and a
        // two-decimal value.
        List<Preco> listaDePrecos = produto.getTresPrecosPrioritariosMaisPrecoPL();
        int tamanhoLista = listaDePrecos.size();
        String[] itensExibiveis = new String[tamanhoLista];

        for (int i = 0; i < tamanhoLista; i++) {
            Preco preco = listaDePrecos.get(i);
            itensExibiveis[i] = preco.getSigla()
                    .concat(" - ")
                    .concat(NumberUtils.formataDecimal(preco.getValor(), 2));
        }

        // The tapped position is passed on as an index.
        builder.setItems(itensExibiveis, (dialog, which) -> onSelecionarPreco(which));
        builder.create().show();
        AnalyticsEvents.logTelaEditarProduto("ALTERAR_PRECO");
    }

    private void onSelecionarPreco(int posicao) {
        // Marks the price at that position of getPrecosView() as selected and makes it the
        // product's price, then redraws the field and the discount.
        Preco preco = produto.getPrecosView().get(posicao);
        preco.setSeleciondo(true);

        produto.setPrecoSelecionado(preco);

        atualizarViewsPreco();
        atualizarValorDesconto();
    }

    /**
     * Método para validar a crítica do preço mínimo
     */
    private void validarCriticaPrecoMinimo(DialogInterface.OnClickListener listener) {
        // The discount message is computed first because it decides the branch. A price typed
        // below the approved prices proceeds only when there is no discount message.
        String mensagemDesconto = produto.retornaMensagemDescontoInvalido(codigoPedido);
        if (produto.isPrecoDigitadoAbaixoDosPrecosAprovados() && mensagemDesconto == null) {
            presenter.exibirMensagemPrecoDigitadoAbaixoDosPrecosAprovados();
            // Calling onClick directly runs the dismiss-and-notify action without a dialog.
            // Neither action reads the null dialog or the 1.
            listener.onClick(null, 1);
        } else if (mensagemDesconto != null) {
            // A discount message is shown and the action is not run from here.
            presenter.exibirMensagemCriticaDesconto(mensagemDesconto);
        } else {
            CriticaPrecoMinimo criticaPrecoMinimo = produto.validarCriticaPrecoMinimo(true);

            // A non-null result from validarDescontoValido replaces the minimum-price critique.
            if (produto.validarDescontoValido() != null) {
                criticaPrecoMinimo = produto.validarDescontoValido();
            }

            // With no critique the action proceeds. An algorithm minimum only shows a message. A
            // segment or rede minimum goes to the presenter's question only when it exceeds the
            // product value or discount is blocked, and proceeds otherwise. Example: a minimum of
            // 9.00 against a value of 8.50 asks, while 8.00 proceeds.
            if (criticaPrecoMinimo == null)
                listener.onClick(null, 1);
            else if (criticaPrecoMinimo.isMinimoAlgoritmo())
                presenter.exibirMensagemCriticaPrecoMinimoAlgoritmo(criticaPrecoMinimo.getPrecoMinimo());
            else if (criticaPrecoMinimo.isSegmento() || criticaPrecoMinimo.isRede()) {
                // This compares the minimum with the product's getValor, not with the text field.
                if (criticaPrecoMinimo.getPrecoMinimo().doubleValue() > produto.getValor().doubleValue() || criticaPrecoMinimo.isBloquearDesconto()) {
                    presenter.exibirPerguntaCriticaPrecoMinimo(criticaPrecoMinimo.getPrecoMinimo(), listener);
                } else {
                    listener.onClick(null, 1);
                }
            }
        }
    }

    /**
     * Método para validar a crítica do preço máximo
     */
    private boolean validarCriticaPrecoMaximo() {
        // Returns true when the typed price passes. Otherwise it shows the typed and full price
        // and asks the presenter to correct the selected price.
        BigDecimal precoAtual = getPrecoAtual();
        if (produto.validarPrecoMaximo(precoAtual))
            return true;
        presenter.exibirMensagemCriticaPrecoMaximo(getPrecoAtual(), produto.getValorCheio());
        presenter.corrigirPrecoSelecionadoParaPrecoMaximo();
        return false;
    }
}
