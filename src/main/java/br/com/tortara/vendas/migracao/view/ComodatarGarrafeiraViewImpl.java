/*
 * Activity where the user picks a material and a bottle, types a quantity and confirms. Each tap
 * goes to the presenter, and the chosen values come back to the screen through the three setters.
 * Only the client code is read from the extras. showLoading and hideLoading swap the progress bar
 * with the selection card, so the two are not shown at the same time.
 */
package br.com.tortara.vendas.migracao.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.presenter.ComodatarGarrafeiraPresenter;
import br.com.tortara.vendas.migracao.shared.view.ComodatarGarrafeiraView;

import butterknife.BindView;
import butterknife.OnClick;

public class ComodatarGarrafeiraViewImpl extends BaseActivity<ComodatarGarrafeiraPresenter> implements ComodatarGarrafeiraView {

    public static final String CODIGO_CLIENTE = "codigoCliente";

    @BindView(R.id.toolbar_top)
    Toolbar toolbar;
    @BindView(R.id.edittext_quantidade_comodatar_garrafeira)
    EditText editTextQuantidade;
    @BindView(R.id.layout_selecionar_garrafeira)
    CardView layoutGarrafeira;
    @BindView(R.id.loading_comodatar_garrafeira)
    ProgressBar progressBar;
    @BindView(R.id.textview_material_comodatar_garrafeira)
    TextView textViewMaterial;
    @BindView(R.id.textview_garrafa_comodatar_garrafeira)
    TextView textViewGarrafa;
    @BindView(R.id.textview_quantidade_garrafa_comodatar_garrafeira)
    TextView textViewQuantidadeGarrafa;

    @Override
    protected void getExtras(Bundle extras) {
        // Without this key the presenter never receives a client code.
        if(extras != null && extras.containsKey(CODIGO_CLIENTE)){
            presenter.setCodigoCliente(extras.getInt(CODIGO_CLIENTE));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(toolbar);
        // The title is fixed here, unlike the AG screen, which chooses it from an extra.
        setTitle("Solicitar Garrafeira");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    ComodatarGarrafeiraPresenter getPresenter() {
        return new ComodatarGarrafeiraPresenter(this);
    }

    @Override
    public void changeLayout() { }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    int getLayoutView() {
        return R.layout.activity_comodatar_garrafeira;
    }

    @OnClick(R.id.layout_selecionar_material_comodatar_garrafeira)
    void onClickSelecionarMaterial(){
        presenter.onSelecionarMaterial();
    }

    @OnClick(R.id.layout_selecionar_garrafa_comodatar_garrafeira)
    void onClickGarrafaMaterial(){
        presenter.onSelecionarGarrafa();
    }

    @OnClick(R.id.layout_confirmar_comodatar_garrafeira)
    void onClickConfirmar(){
        // The raw text is passed on even when it is empty or not a number. Any parsing or checking
        // is left to the presenter.
        presenter.onConfirmar(editTextQuantidade.getText().toString());
    }

    @Override
    public void setMaterialSelecionado(String materialSelecionado) {
        textViewMaterial.setText(materialSelecionado);
    }

    @Override
    public void setGarrafaSelecionada(String garrafaSelecionada) {
        textViewGarrafa.setText(garrafaSelecionada);
    }

    @Override
    public void setQuantidadeGarrafaSelecionada(String quantidadeGarrafaSelecionada) {
        textViewQuantidadeGarrafa.setText(quantidadeGarrafaSelecionada);
    }

    @Override
    public EditText getEditTextQuantidade() {
        return editTextQuantidade;
    }

    @Override
    public void showLoading() {
        // The selection card is hidden while loading so its inputs cannot be used meanwhile.
        // hideLoading restores it.
        progressBar.setVisibility(View.VISIBLE);
        layoutGarrafeira.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
        layoutGarrafeira.setVisibility(View.VISIBLE);
    }
}
