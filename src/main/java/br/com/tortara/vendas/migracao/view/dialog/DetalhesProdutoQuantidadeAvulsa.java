/*
 * Shows a full-screen dialog where the user edits a whole-number quantity, by typing or with
 * buttons that add or subtract 1 or 5, and reports the final value to a callback when confirmed.
 * The static exibir builds the dialog, installs the callback, seeds the quantity text and title,
 * and shows it. The quantity lives only in the EditText. Every button press reads it, adjusts it
 * and writes it back, so typed and tapped changes add up.
 */
package br.com.tortara.vendas.migracao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.Util;

import butterknife.BindView;
import butterknife.ButterKnife;

public class DetalhesProdutoQuantidadeAvulsa extends Dialog {

    @BindView(R.id.btn_confirmar_detalhes_produto_quantidade_avulsa)
    public Button confirmar;
    @BindView(R.id.editext_quantidate_detalhes_produto_quantidade_avulsa)
    public EditText quantidade;
    @BindView(R.id.imageview_quantidate_adicionar_5_detalhes_produto_quantidade_avulsa)
    public ImageView quantidadeAdicionar5;
    @BindView(R.id.imageview_quantidate_adicionar_detalhes_produto_quantidade_avulsa)
    public ImageView quantidadeAdicionar;
    @BindView(R.id.imageview_quantidate_remover_5_detalhes_produto_quantidade_avulsa)
    public ImageView quantidadeRemover5;
    @BindView(R.id.imageview_quantidate_remover_detalhes_produto_quantidade_avulsa)
    public ImageView quantidadeRemover;
    @BindView(R.id.textview_titulo_detalhes_produto_quantidade_avulsa)
    TextView titulo;

    /**
     * Callback that receives the confirmed quantity. The constructor leaves it unset, so exibir
     * stores it in iDetalhesProdutoQuantidadeAvulsa before showing the dialog.
     */
    public interface IDetalhesProdutoQuantidadeAvulsa {
        void onDetalhesProdutoQuantidadeAvulsaConfirmar(int quantidade);
    }

    private IDetalhesProdutoQuantidadeAvulsa iDetalhesProdutoQuantidadeAvulsa;

    public DetalhesProdutoQuantidadeAvulsa(Context context) {
        super(context);
        setContentView(R.layout.fragment_detalhes_produto_quantidade_avulsa);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Binding has to run after setContentView, because the views are looked up in the inflated
        // layout. It also has to run before the listeners below, which are attached to the bound
        // fields.
        ButterKnife.bind(this);

        confirmar.setOnClickListener(view -> onBtnConfirmarClick());
        // The two remove buttons share one handler, and so do the two add buttons. Each handler
        // tells its buttons apart by comparing the clicked view reference.
        quantidadeRemover5.setOnClickListener(view -> removerQuantidade(view));
        quantidadeRemover.setOnClickListener(view -> removerQuantidade(view));
        quantidadeAdicionar5.setOnClickListener(view -> adicionarQuantidade(view));
        quantidadeAdicionar.setOnClickListener(view -> adicionarQuantidade(view));
    }

    /**
     * Closes the dialog first, then passes the quantity parsed from the text field at the moment
     * of the click.
     */
    private void onBtnConfirmarClick() {
        dismiss();
        iDetalhesProdutoQuantidadeAvulsa.onDetalhesProdutoQuantidadeAvulsaConfirmar(getQuantidadeAtual());
    }

    private int getQuantidadeAtual(){
        return Util.converterStringToInt(this.quantidade.getText().toString());
    }

    /**
     * Adds 1 or 5 to the current text value with no upper bound: starting from 3, the plus-5
     * button writes 8.
     */
    private void adicionarQuantidade(View view) {
        int qtd = getQuantidadeAtual();

        if (view == quantidadeAdicionar) {
            qtd ++;
        }

        if (view == quantidadeAdicionar5) {
            qtd = qtd + 5;
        }

        this.quantidade.setText(String.valueOf(qtd));
    }

    /**
     * Subtracts 1 or 5 and floors the shown result at zero: starting from 3, the minus-5 button
     * gives -2, which is written as 0.
     */
    private void removerQuantidade(View view) {
        int qtd = getQuantidadeAtual();

        if (view == quantidadeRemover)
            qtd--;

        if (view == quantidadeRemover5)
            qtd = qtd - 5;


        this.quantidade.setText(String.valueOf(qtd < 0 ? 0 : qtd));
    }

    @Override
    public void onStart() {
        super.onStart();

        // Stretches the window to fill the screen each time the dialog starts. With the
        // transparent background set in the constructor, only the layout's own content is visible.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public static void exibir(Context contexto, IDetalhesProdutoQuantidadeAvulsa iDetalhesProdutoQuantidadeAvulsa, int quantidade, String titulo) {
        DetalhesProdutoQuantidadeAvulsa viewDetalhesProdutoQtd = new DetalhesProdutoQuantidadeAvulsa(contexto);
        viewDetalhesProdutoQtd.iDetalhesProdutoQuantidadeAvulsa = iDetalhesProdutoQuantidadeAvulsa;
        viewDetalhesProdutoQtd.quantidade.setText(String.valueOf(quantidade));
        // A null title is shown as an empty string.
        viewDetalhesProdutoQtd.titulo.setText(titulo == null ? "" : titulo);
        viewDetalhesProdutoQtd.show();
    }

}
