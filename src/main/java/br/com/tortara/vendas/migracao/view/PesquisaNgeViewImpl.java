/*
 * Activity for the NGE survey that sets its layout, shows the toolbar with an up arrow and sends
 * the finish button to the presenter. The presenter is created lazily and reused on later
 * getPresenter calls. onBackPressed is not overridden in this class, so the up arrow falls through
 * to the inherited back handling.
 */
package br.com.tortara.vendas.migracao.view;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.presenter.PesquisaNgePresenter;
import br.com.tortara.vendas.migracao.shared.view.PesquisaNgeView;

import butterknife.BindView;
import butterknife.OnClick;

public class PesquisaNgeViewImpl extends BaseActivity<PesquisaNgePresenter> implements PesquisaNgeView {

	private PesquisaNgePresenter pesquisaNgePresenter;

	@BindView(R.id.toolbar_top)
	Toolbar toolbar;
	@Override
	int getLayoutView() {
		return R.layout.activity_pesquisa_nge;
	}

	@Override
	PesquisaNgePresenter getPresenter() {
		// Created on the first request and cached, so every later call returns the same instance.
		if (pesquisaNgePresenter == null) {
			pesquisaNgePresenter = new PesquisaNgePresenter(this);
		}
		return pesquisaNgePresenter;

	}

	@Override
	public void changeLayout() {

	}

	@Override
	protected void onViewReady() {
		super.onViewReady();

		setSupportActionBar(toolbar);
		setTitle("Pesquisa NGE");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
	}


	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public boolean onSupportNavigateUp() {
		// onBackPressed is not overridden in this class, so this uses the inherited back
		// behaviour.
		onBackPressed();
		return true;
	}

	@OnClick(R.id.activity_pesquisa_nge_fab_finalizar)
	public void onClickFinalizar() {
		presenter.finalizarPesquisa();
	}
}
