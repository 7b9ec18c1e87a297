/*
 * Screen that lists items in a vertical RecyclerView, using whatever adapter its presenter passes
 * to setAdapter. The presenter is created on first request and handed this view. The toolbar is
 * registered as the action bar, given a title, then hidden. The back button is swallowed, so the
 * user cannot leave this screen with it. The selection callbacks and changeLayout do nothing.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.presenter.MotivoNaoPositivacaoPresenter;
import br.com.tortara.vendas.migracao.shared.view.MotivoNaoPositivacaoView;
import br.com.tortara.vendas.migracao.view.adapter.AbstractAdapter;

import butterknife.BindView;

public class MotivoNaoPositivacaoViewImpl extends BaseActivity<MotivoNaoPositivacaoPresenter>
    implements MotivoNaoPositivacaoView, AdapterView.OnItemSelectedListener {

	@BindView(R.id.recyclerMotivos)
	public RecyclerView recyclerMotivos;

	@BindView(R.id.toolbar_top)
	Toolbar toolbar;

	@Override
	public void changeLayout() {

	}

	@Override
	public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> adapter) {

	}

	public static final String MOTIVO = "MOTIVO";

	@Override
	protected void onViewReady() {
		super.onViewReady();
		setSupportActionBar(toolbar);
		setTitle("Vendas");
		// The toolbar still serves as the action bar, but once hidden its title is not visible.
		toolbar.setVisibility(View.GONE);
	}

	@Override
	public <A extends AbstractAdapter> void setAdapter(A adapter) {
		recyclerMotivos.setAdapter(adapter);
		// Items are laid out top to bottom, without reversing.
		recyclerMotivos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
	}

	@Override
	int getLayoutView() {
		return R.layout.motivo_nao_positivacao;
	}

	@Override
	MotivoNaoPositivacaoPresenter getPresenter() {
		// The presenter is built once and cached in the field, so every later call returns the
		// same instance.
		if (presenter == null)
			presenter = new MotivoNaoPositivacaoPresenter(this);
		return presenter;
	}

	@Override
	public void onBackPressed() {
		/*
		 * Ignora o botão voltar nesta tela
		 */
		return;
	}


}
