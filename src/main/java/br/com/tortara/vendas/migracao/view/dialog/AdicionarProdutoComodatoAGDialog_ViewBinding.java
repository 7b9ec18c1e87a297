/*
 * Connects the spinner, quantity field and confirm button of AdicionarProdutoComodatoAGDialog to
 * views under a source view, and routes clicks on the close button to onClickVoltar. unbind clears
 * those fields and the click listener, and a second call fails.
 */
package br.com.tortara.vendas.migracao.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdicionarProdutoComodatoAGDialog_ViewBinding implements Unbinder {
  private AdicionarProdutoComodatoAGDialog target;

  /**
   * Holds the close button so that unbind can remove the click listener set on it.
   */
  private View view7f0a00c4;

  public AdicionarProdutoComodatoAGDialog_ViewBinding(AdicionarProdutoComodatoAGDialog target,
      View source) {
    this.target = target;

    View view;
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner_produtos_comodatar_dialog, "field 'spinner'", Spinner.class);
    target.editTextQuantidade = Utils.findRequiredViewAsType(source, R.id.edittext_quantidade_comodatar_dialog, "field 'editTextQuantidade'", EditText.class);
    target.buttonConfirmar = Utils.findRequiredViewAsType(source, R.id.button_confirmar_comodatar_dialog, "field 'buttonConfirmar'", Button.class);
    view = Utils.findRequiredView(source, R.id.button_fechar_comodatar_dialog, "method 'onClickVoltar'");
    view7f0a00c4 = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled, so a
    // quick double tap calls onClickVoltar once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickVoltar();
      }
    });
  }

  @Override
  public void unbind() {
    AdicionarProdutoComodatoAGDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner = null;
    target.editTextQuantidade = null;
    target.buttonConfirmar = null;

    // Removing the listener breaks the link from the button back to the dialog.
    view7f0a00c4.setOnClickListener(null);
    view7f0a00c4 = null;
  }
}
