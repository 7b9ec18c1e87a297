/*
 * Runs a dialog where the user edits a combo's quantity and its products before handing the result
 * back to a listener. newInstance stores the client code, the combo and the listener in fields,
 * and the presenter drives the showLoading/hideLoading cycle. hideLoading fills the views from the
 * combo, wires the buttons and builds the product table. The quantity lives only as text in the
 * EditText and is parsed on every read; the total is the combo's composition value times that
 * number. Tapping a product row either opens a quantity dialog, whose callback uses
 * produtoComboEditado, or offers substitute products through the presenter.
 */
package br.com.tortara.vendas.migracao.view;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.Combo;
import br.com.tortara.vendas.domain.NaturezaOperacao;
import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.domain.ProdutoCombo;
import br.com.tortara.vendas.migracao.analytics.AnalyticsEvents;
import br.com.tortara.vendas.migracao.presenter.OrderComboEditarFragmentPresenter;
import br.com.tortara.vendas.migracao.shared.OrderComboEditarListener;
import br.com.tortara.vendas.migracao.shared.view.OrderComboFragmentView;
import br.com.tortara.vendas.migracao.view.adapter.AbstractAdapter;
import br.com.tortara.vendas.migracao.view.adapter.holder.OrderComboProdutoEditarHolder;
import br.com.tortara.vendas.migracao.view.dialog.DetalhesProdutoQuantidadeAvulsa;
import br.com.tortara.vendas.utils.NumberUtils;

import butterknife.BindView;

import java.math.BigDecimal;
import java.util.List;

public class OrderComboEditarFragmentViewImpl
        extends BaseDialogFragment<OrderComboEditarFragmentPresenter>
        implements OrderComboFragmentView, DetalhesProdutoQuantidadeAvulsa.IDetalhesProdutoQuantidadeAvulsa {

    /**
     * Client code, combo and listener are set only by newInstance, never from fragment arguments.
     */
    private int codigoCliente;
    private Combo combo;
    private OrderComboEditarListener listener;
    /**
     * The row picked in a combo prazo, set just before the quantity dialog opens and read in its
     * confirm callback; it stays null until a row is tapped.
     */
    private ProdutoCombo produtoComboEditado = null;

    @BindView(R.id.textview_titulo_order_combo_editar)
    TextView titulo;
    @BindView(R.id.progressBar_order_combo_editar)
    ProgressBar progressBar;
    @BindView(R.id.scrollview_conteudo_order_combo_editar)
    View scrollviewConteudo;
    @BindView(R.id.imageview_quantidate_remover_5_order_combo_editar)
    View btnRemover5;
    @BindView(R.id.imageview_quantidate_remover_order_combo_editar)
    View btnRemover;
    @BindView(R.id.imageview_quantidate_adicionar_5_order_combo_editar)
    View btnAdicionar5;
    @BindView(R.id.imageview_quantidate_adicionar_order_combo_editar)
    View btnAdicionar;
    @BindView(R.id.editext_quantidate_order_combo_editar)
    EditText quantidade;

    @BindView(R.id.textview_quantidade_minima_order_combo_editar)
    TextView quantidadeMin;
    @BindView(R.id.textview_volume_maxima_order_combo_editar)
    TextView volumeMax;
    @BindView(R.id.linearLayout_tabela_conteudo_produtos_order_combo_editar)
    LinearLayout tabelaConteudoProdutos;
    @BindView(R.id.textview_valor_order_combo_editar)
    TextView valor;
    @BindView(R.id.btn_confirmar_order_combo_editar)
    Button confirmar;

    public static OrderComboEditarFragmentViewImpl newInstance(int codigoCliente, Combo combo, OrderComboEditarListener listener) {
        OrderComboEditarFragmentViewImpl fragment = new OrderComboEditarFragmentViewImpl();
        // The combo is kept by reference, so quantity edits made through the product rows change
        // the caller's combo object directly.
        fragment.codigoCliente = codigoCliente;
        fragment.combo        = combo;
        fragment.listener     = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The combo and listener are kept only in fields, so the instance is kept across
        // configuration changes instead of being rebuilt without them.
        setRetainInstance(true);
    }

    @Override
    OrderComboEditarFragmentPresenter getPresenter() {
        // Builds a fresh presenter on each call, wired to this view and the fragment manager.
        return new OrderComboEditarFragmentPresenter(this, getFragmentManager());
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_order_combo_editar;
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
    }

    @Override
    public <A extends AbstractAdapter> void setAdapter(A adapter) {
    }

    @Override
    public void showLoading() {
        // Confirm is hidden while loading; its click listener is only attached later, in
        // onComboCarregado.
        scrollviewConteudo.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        confirmar.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        // Fills the views before showing them; every call rebinds all click listeners, replacing
        // earlier ones, and rebuilds the product table.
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
    public Combo getCombo() {
        return combo;
    }

    private void onComboCarregado() {
        // For example, code 12 with description "Kit" gives the title "12 - Kit".
        titulo.setText(String.valueOf(combo.getCodigo()).concat(" - ").concat(combo.getDescricao()));
        // Seeds the editable quantity from the combo; from here on the text field is the working
        // value until confirm.
        quantidade.setText(String.valueOf(combo.getQuantidade()));
        quantidadeMin.setText("Qtd. Mínima: ".concat(String.valueOf(combo.getQuantidadeMinimaOu1())));
        volumeMax.setText(getVolumeMaxFormatado(combo));
        valor.setText(getValorTotalFormatado(combo));
        confirmar.setOnClickListener(v -> onBtnConfirmarClick());
        btnRemover5.setOnClickListener(v -> onRemoverQuantidade(5));
        btnRemover.setOnClickListener(v -> onRemoverQuantidade(1));
        btnAdicionar5.setOnClickListener(v -> onAdicionarQuantidade(5));
        btnAdicionar.setOnClickListener(v -> onAdicionarQuantidade(1));
        atualizarProdutosDoCombo();
    }

    private void onAdicionarQuantidade(int valor) {
        // There is no upper bound here; limits are checked only on confirm. For example, text "3"
        // plus 5 gives "8", and the total is refreshed.
        int quantidadeAtual = getQuantidadeAtual();
        quantidade.setText(String.valueOf(quantidadeAtual + valor));
        atualizaValorTotal();
    }

    private int getQuantidadeAtual() {
        // The field text is parsed each time; empty or non-integer text counts as 0.
        try {
            return Integer.valueOf(String.valueOf(quantidade.getText()).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void onRemoverQuantidade(int valor) {
        // For example, text "3" minus 5 gives -2, which is below 1, so the tap is ignored and
        // nothing changes; minus 1 gives "2". The buttons never go below 1, though typed text can.
        int novaQuantidade = getQuantidadeAtual() - valor;
        if(novaQuantidade < 1) {
            return;
        }

        quantidade.setText(String.valueOf(novaQuantidade));
        atualizaValorTotal();
    }

    private String getVolumeMaxFormatado(Combo combo) {
        return "Vol. Máxima: ".concat(String.valueOf(combo.getVolumeMaximoOu99999()));
    }

    private String getValorTotalFormatado(Combo combo) {
        BigDecimal.ZERO.stripTrailingZeros();
        // Total is valorComposicao multiplied by the parsed quantity, with 2 decimals. For
        // example, 12.50 times 4 gives 50.00. Typing in the field does not refresh it; in the
        // shown code only the buttons and the quantity dialog do.
        return "Valor: " .concat(NumberUtils.formataDecimal(combo.getValorComposicao().multiply(BigDecimal.valueOf(getQuantidadeAtual())), 2));
    }

    private void onBtnConfirmarClick() {
        int quantidadeAtual = getQuantidadeAtual();
        // When the presenter reports the limits as exceeded, the dialog stays open and the
        // listener is not called.
        if(presenter.limitesQuantidadeComboUltrapassados(combo, quantidadeAtual)) {
            return;
        }

        // The listener gets the same combo object plus the quantity parsed at confirm time.
        listener.onOrderComboEditarBtnConfirmarClick(combo, quantidadeAtual);
        dismiss();
    }


    @Override
    public void atualizarProdutosDoCombo() {
        // Clearing first keeps repeated calls from stacking duplicate rows.
        tabelaConteudoProdutos.removeAllViews();
        // Insere um cabeçalho sempre que a natureza de operação muda
        int codigoNaturezaAnterior = -1;
        for(ProdutoCombo item : combo.getProdutos()) {
            if(codigoNaturezaAnterior != item.getNaturezaOperacao().getCodigo()) {
                adicionarNaturezaOperacaoAdicionada(item.getNaturezaOperacao());
                codigoNaturezaAnterior = item.getNaturezaOperacao().getCodigo();
            }
            adicionarProdutoCombo(item);
        }
    }

    private void adicionarNaturezaOperacaoAdicionada(NaturezaOperacao naturezaOperacao) {
        View rowView = LayoutInflater.from(getContext())
                .inflate(R.layout.row_produto_natureza_operacao_fragment_order_combo_editar, null);
        TextView textview = (TextView) rowView.findViewById(R.id.row_textview_produtos_operacao_order_combo_editar);
        textview.setText(naturezaOperacao.getDescricao());
        tabelaConteudoProdutos.addView(rowView);
    }

    private void adicionarProdutoCombo(ProdutoCombo produtoCombo) {
        View rowView = LayoutInflater.from(getContext())
                .inflate(R.layout.row_produto_combo_fragment_order_combo_editar, null);
        // The click lambda captures this row's ProdutoCombo, so each row edits its own item.
        OrderComboProdutoEditarHolder holder = new OrderComboProdutoEditarHolder(rowView);
        holder.bind(produtoCombo);
        tabelaConteudoProdutos.addView(holder.itemView);
        holder.itemView.setOnClickListener(v -> onSelecionarProdutoCombo(produtoCombo));
    }

    private void onSelecionarProdutoCombo(ProdutoCombo produtoComboEditado) {
        List<Produto> produtoComboSbstituiveis = presenter.getProdutoComboSbstituiveis(produtoComboEditado);
        // A combo prazo always opens the quantity dialog, whatever the substitute list holds.
        // Otherwise an empty list only shows the presenter's message, and a non-empty one opens
        // the picker.
        if(getCombo().isComboPrazo()) {
            this.produtoComboEditado = produtoComboEditado;
            AnalyticsEvents.logTelaDetalhesProduto("PRODUTO_VENDA_AVULSA");
            DetalhesProdutoQuantidadeAvulsa.exibir(getContext(), this, produtoComboEditado.getQuantidade(), produtoComboEditado.getDescricaoReduzida());
        } else if(produtoComboSbstituiveis.isEmpty()) {
            presenter.exibirMensagemNaoExistemProdutosSubstituiveis();
        } else {
            exibirListaDeProdutosSubstituiveis(produtoComboEditado, produtoComboSbstituiveis);
        }
    }

    private void exibirListaDeProdutosSubstituiveis(ProdutoCombo produtoComboEditado, List<Produto> produtoComboSbstituiveis) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Substituir o produto:");
        // Labels are built in list order, so the clicked position indexes straight back into the
        // same list.
        String[] itens = new String[produtoComboSbstituiveis.size()];
        for(int i = 0; i < itens.length; i++) {
            Produto produto = produtoComboSbstituiveis.get(i);
            itens[i] =
                    String.valueOf(produto.getCodigo())
                            .concat(" - ")
                            .concat(produto.getDescricao());
        }

        builder.setItems(itens, (d, p) -> onSelecionarProdutoSubstituivel(produtoComboEditado, produtoComboSbstituiveis, p));
        builder.create().show();
    }

    private void onSelecionarProdutoSubstituivel(ProdutoCombo produtoComboEditado, List<Produto> produtoComboSbstituiveis, int posicao) {
        // posicao is the index of the tapped label, which maps to the same index in the product
        // list.
        Produto prodSelecionado = produtoComboSbstituiveis.get(posicao);
        presenter.substituirProdutoCombo(produtoComboEditado, prodSelecionado);
    }

    @Override
    public void onDetalhesProdutoQuantidadeAvulsaConfirmar(int quantidade) {
        // Nothing changes when the quantity is the same. Otherwise the shared ProdutoCombo is
        // updated, the table is rebuilt to show it, and the total label is recomputed.
        if(this.produtoComboEditado.getQuantidade() != quantidade) {
            produtoComboEditado.setQuantidade(quantidade);
            atualizarProdutosDoCombo();
            atualizaValorTotal();
        }
    }

    public void atualizaValorTotal() {
        // Recomputes from the current field text each time, so it can be called after any quantity
        // change.
        valor.setText(getValorTotalFormatado(combo));
    }
}
