/*
 * Full-screen dialog showing four quantities of a product (venda, avulsa, garrafeiras,
 * vasilhames); only the garrafeiras and vasilhames counts are passed back on confirm. exibir
 * creates it, sets the callback, fills the fields and shows it. The confirm button hands the two
 * converted counts to the callback and closes the dialog only when the callback returns true.
 */
package br.com.tortara.vendas.migracao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.Util;

import butterknife.BindView;
import butterknife.ButterKnife;

public class DetalhesProdutoGarrafeira extends Dialog {

	@BindView(R.id.editext_quantidate_order_produto_venda)
	public EditText quantidadeVenda;

	@BindView(R.id.editext_quantidade_produto_avulsa)
	public EditText quantidadeAvulsa;

	@BindView(R.id.editext_quantidade_produto_garrafeiras)
	public EditText quantidadeGarrafeiras;

	@BindView(R.id.editext_quantidade_produto_vasilhames)
	public EditText quantidadeVasilhames;

	@BindView(R.id.btn_confirmar_order_produto_garrafeira)
	public Button confirmar;

	/**
	 * Set only by exibir; a dialog built with the constructor alone has no callback for the
	 * confirm button.
	 */
	private IDetalhesProdutoGarrafeira iDetalhesProdutoGarrafeira;

	public DetalhesProdutoGarrafeira(Context context) {
		super(context);

		// The content view is set before ButterKnife.bind, because binding looks the views up
		// under the window's decor view.
		setContentView(R.layout.fragment_order_produto_garrafeira);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		ButterKnife.bind(this);

		confirmar.setOnClickListener(v -> onBtnConfirmarClick());
	}

	private void onBtnConfirmarClick() {
		// Only garrafeiras and vasilhames are read back; venda and avulsa are display-only here.
		if (iDetalhesProdutoGarrafeira.onDetalhesProdutoGarrafeiraConfirmar(getQuantidadeGarrafeiras(), getQuantidadeVasilhames())) {
			dismiss();
		}
	}

	private int getQuantidadeVasilhames() {
		return Util.converterStringToInt(quantidadeVasilhames.getText().toString());
	}

	private int getQuantidadeGarrafeiras() {
		return Util.converterStringToInt(quantidadeGarrafeiras.getText().toString());
	}

	@Override
	public void onStart() {
		super.onStart();

		// Stretches the window to fill both dimensions each time the dialog starts.
		getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
	}

	public static void exibir(Context context, IDetalhesProdutoGarrafeira iDetalhesProdutoGarrafeira, int quantidadeVenda, int quantidadeAvulsa, int quantidadeGarrafeiras, int quantidadeVasilhame) {

		// Fields are filled after construction, when the views are already bound, and before show;
		// e.g. 3 is shown as "3".
		DetalhesProdutoGarrafeira dialog = new DetalhesProdutoGarrafeira(context);

		dialog.iDetalhesProdutoGarrafeira = iDetalhesProdutoGarrafeira;
		dialog.quantidadeVenda.setText(String.valueOf(quantidadeVenda));
		dialog.quantidadeAvulsa.setText(String.valueOf(quantidadeAvulsa));
		dialog.quantidadeGarrafeiras.setText(String.valueOf(quantidadeGarrafeiras));
		dialog.quantidadeVasilhames.setText(String.valueOf(quantidadeVasilhame));

		dialog.show();
	}

	public interface IDetalhesProdutoGarrafeira {

		boolean onDetalhesProdutoGarrafeiraConfirmar(int quantidadeGarrafeiras, int quantidadeVasilhames);
	}
}
