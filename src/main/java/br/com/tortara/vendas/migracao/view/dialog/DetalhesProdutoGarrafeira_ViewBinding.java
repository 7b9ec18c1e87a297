/*
 * Connects the four quantity fields and the confirm button of DetalhesProdutoGarrafeira to views
 * by id, and clears them in unbind, which may run only once.
 */
package br.com.tortara.vendas.migracao.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DetalhesProdutoGarrafeira_ViewBinding implements Unbinder {
	private DetalhesProdutoGarrafeira target;

	public DetalhesProdutoGarrafeira_ViewBinding(DetalhesProdutoGarrafeira target) {
		// With no source given, the dialog window's decor view is searched, so the content view
		// must already be set.
		this(target, target.getWindow().getDecorView());
	}

	public DetalhesProdutoGarrafeira_ViewBinding(DetalhesProdutoGarrafeira target, View source) {
		this.target = target;

		// Each lookup throws if the id is absent or the view has another type; the quoted text
		// names the field in that error.
		target.quantidadeVenda = Utils.findRequiredViewAsType(source, R.id.editext_quantidate_order_produto_venda, "field 'quantidadeVenda'", EditText.class);
		target.quantidadeAvulsa = Utils.findRequiredViewAsType(source, R.id.editext_quantidade_produto_avulsa, "field 'quantidadeAvulsa'", EditText.class);
		target.quantidadeGarrafeiras = Utils.findRequiredViewAsType(source, R.id.editext_quantidade_produto_garrafeiras, "field 'quantidadeGarrafeiras'", EditText.class);
		target.quantidadeVasilhames = Utils.findRequiredViewAsType(source, R.id.editext_quantidade_produto_vasilhames, "field 'quantidadeVasilhames'", EditText.class);
		target.confirmar = Utils.findRequiredViewAsType(source, R.id.btn_confirmar_order_produto_garrafeira, "field 'confirmar'", Button.class);
	}

	@Override
	public void unbind() {
		DetalhesProdutoGarrafeira target = this.target;
		// Target is nulled first, so a repeated unbind fails at the check above.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.quantidadeVenda = null;
		target.quantidadeAvulsa = null;
		target.quantidadeGarrafeiras = null;
		target.quantidadeVasilhames = null;
		target.confirmar = null;
	}
}
