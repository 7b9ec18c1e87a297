/*
 * Dialog where the user picks a product from a spinner and types a quantity to add. The product
 * list comes in the arguments under PRODUTOS, as strings in the form noted at getCodigoProduto.
 * The host receives the product code and quantity through ProdutoComodatarListener, and its
 * boolean answer decides whether the dialog closes. Back presses and outside taps do not close it;
 * its own code closes it through the close button or an accepted confirmation.
 */
package br.com.tortara.vendas.migracao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import br.com.tortara.vendas.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

public class AdicionarProdutoComodatoAGDialog extends DialogFragment {

    /**
     * Argument key for the ArrayList of spinner labels.
     */
    public static final String PRODUTOS = "produtos";

    /*******************************************************************************
     * View
     ******************************************************************************/

    @BindView(R.id.spinner_produtos_comodatar_dialog)
    Spinner spinner;

    @BindView(R.id.edittext_quantidade_comodatar_dialog)
    EditText editTextQuantidade;

    @BindView(R.id.button_confirmar_comodatar_dialog)
    Button buttonConfirmar;

    /*******************************************************************************
     * Atributos
     ******************************************************************************/

    private ProdutoComodatarListener listener;

    private ArrayAdapter<String> adapter;
    /**
     * Read from the arguments; left null when the key is absent.
     */
    private ArrayList<String> listaProdutos;


    @Override
    public Dialog onCreateDialog(Bundle saveInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_adicionar_produto_comodatar_ativo_giro, null);
        // Binding must come before the init calls, which use the bound views.
        ButterKnife.bind(this, view);

        initListeners();
        // Must run before setAdapter, which builds the spinner adapter from listaProdutos.
        initArguments();
        setAdapter();

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
        mBuilder.setView(view);

        AlertDialog mDialog = mBuilder.create();
        // Deixa o background da janela transparente.
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().getDecorView().getBackground().setAlpha(0);
        }

        setCancelable(false);
        return mDialog;
    }

    private void initArguments() {
        if (getArguments() != null && getArguments().containsKey(PRODUTOS))
            listaProdutos = getArguments().getStringArrayList(PRODUTOS);
    }

    private void initListeners() {
        buttonConfirmar.setOnClickListener(view -> {
           // A null or empty selection, e.g. from an empty product list, is rejected before
           // getCodigoProduto parses it.
           if (spinner.getSelectedItem() == null || spinner.getSelectedItem().toString().isEmpty()) {
               Toast.makeText(getContext(), "Informe o produto", Toast.LENGTH_SHORT).show();
           } else if (editTextQuantidade.getText().toString().isEmpty()){
               Toast.makeText(getContext(), "Informe a quantidade" , Toast.LENGTH_SHORT).show();
           } else {
               // Text that does not parse as an int, such as too many digits, asks for the
               // quantity again. The dialog closes only when the listener accepts the selection.
               int quantidade;
               try {
                   quantidade = Integer.parseInt(editTextQuantidade.getText().toString());
               } catch (NumberFormatException e) {
                   Toast.makeText(getContext(), "Informe a quantidade" , Toast.LENGTH_SHORT).show();
                   return;
               }
               // The host's answer decides: false keeps the dialog open with the entered values.
               if (listener.applySelection(getCodigoProduto(), quantidade)) {
                   dismiss();
               }
           }
        });
    }

    private void setAdapter() {
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, listaProdutos);
        spinner.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting context must implement ProdutoComodatarListener; otherwise this cast throws
        // ClassCastException on attach.
        listener = (ProdutoComodatarListener) context;
    }

    @OnClick(R.id.button_fechar_comodatar_dialog)
    void onClickVoltar() {
        dismiss();
    }

    // O item do spinner tem o formato "codigo - descricao"
    private int getCodigoProduto() {
        // e.g. "12 - Item" splits into "12" and "Item", and "12" parses to 12.
        String[] textoSeparado = spinner.getSelectedItem().toString().split(" - ");
        return Integer.parseInt(textoSeparado[0]);
    }

    /**
     * Implemented by the host; returning true accepts the code and quantity and closes the dialog.
     */
    public interface ProdutoComodatarListener{
        boolean applySelection(int codigo, int quantidade);
    }
}
