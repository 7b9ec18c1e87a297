package br.com.tortara.vendas.migracao.shared.view;

import android.app.Activity;
import android.widget.EditText;

/**
 * Bottle loan view. The presenter writes the chosen bottle, quantity and material as text, and
 * reads the quantity straight from the returned EditText, alongside the Activity.
 */
public interface ComodatarGarrafeiraView extends BaseView {
    void setGarrafaSelecionada(String garrafaSelecionada);
    void setQuantidadeGarrafaSelecionada(String quantidadeSelecionada);
    void setMaterialSelecionado(String materialSelecionado);

    Activity getActivity();

    EditText getEditTextQuantidade();
}
