/*
 * Fragment that displays one client's route data: several text fields and a row of seven day
 * buttons whose look marks the visit days. newInstance stores the ClienteInformacoes object in the
 * argument bundle. onCreate reads it back and hands it to the presenter, so creating the fragment
 * through newInstance is what gives the presenter its client. The presenter field must already be
 * non-null when onCreate uses it after super.onCreate. The text setters and setLayoutDiaVisita are
 * the view interface that the data is pushed through.
 */
package br.com.tortara.vendas.migracao.view;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.apresentacao.models.ClienteInformacoes;
import br.com.tortara.vendas.migracao.presenter.RotaPdvPresenter;
import br.com.tortara.vendas.migracao.shared.view.RotaPdvView;

import butterknife.BindView;

import java.util.List;

public class RotaPdvViewImpl extends BaseFragment<RotaPdvPresenter> implements RotaPdvView {

    /**
     * Bundle key shared by newInstance, which writes the client, and onCreate, which reads it.
     */
    private static final String CLIENTE_INFORMACOES = "CLIENTE_INFORMACOES";

    @BindView(R.id.layout_rota_pdv)
    ScrollView viewRotaPdv;
    @BindView(R.id.textview_categoria_rota_pdv)
    TextView textViewCategoria;
    @BindView(R.id.textview_forma_pagamento_rota_pdv)
    TextView textViewFormaPagamento;
    @BindView(R.id.textview_frequencia_rota_pdv)
    TextView textViewFrequencia;
    @BindView(R.id.textview_data_inicio_rota_pdv)
    TextView textViewDataInicio;
    @BindView(R.id.textview_visita1_rota_pdv)
    TextView textViewVisita1;
    @BindView(R.id.textview_visita2_rota_pdv)
    TextView textViewVisita2;

    @BindView(R.id.button_domingo)
    RadioButton buttonDomingo;
    @BindView(R.id.button_segunda)
    RadioButton buttonSegunda;
    @BindView(R.id.button_terca)
    RadioButton buttonTerca;
    @BindView(R.id.button_quarta)
    RadioButton buttonQuarta;
    @BindView(R.id.button_quinta)
    RadioButton buttonQuinta;
    @BindView(R.id.button_sexta)
    RadioButton buttonSexta;
    @BindView(R.id.button_sabado)
    RadioButton buttonSabado;

    public static RotaPdvViewImpl newInstance(ClienteInformacoes clienteInformacoes) {
        Bundle args = new Bundle();
        // The framework keeps the arguments when it recreates the fragment, so the client survives
        // that without any extra state saving.
        args.putSerializable(CLIENTE_INFORMACOES, clienteInformacoes);

        RotaPdvViewImpl fragment = new RotaPdvViewImpl();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fragment built without newInstance has no arguments, and in that case the presenter
        // never receives a client here.
        if (getArguments() != null) {
            presenter.setClienteInformacoes((ClienteInformacoes) getArguments().getSerializable(CLIENTE_INFORMACOES));
        }
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_rota_pdv;
    }

    @Override
    RotaPdvPresenter getPresenter() {
        // Reuses the presenter if present; otherwise it builds one for this view without storing
        // it.
        return presenter != null ? presenter : new RotaPdvPresenter(this);
    }

    /**
     * This setter and the ones after it copy the given string unchanged into their text view.
     */
    @Override
    public void setCategoria(String categoria) {
        textViewCategoria.setText(categoria);
    }

    @Override
    public void setFrequencia(String s) {
        textViewFrequencia.setText(s);
    }

    @Override
    public void setDataInicio(String dt_inicio) {
        textViewDataInicio.setText(dt_inicio);
    }

    @Override
    public void setVisita1(String v1) {
        textViewVisita1.setText(v1);
    }

    @Override
    public void setVisita2(String v2) {
        textViewVisita2.setText(v2);
    }

    @Override
    public void setFormaPagamento(String formaPagamento) {
        textViewFormaPagamento.setText(formaPagamento);
    }

    @Override
    public void setLayoutDiaVisita(List<Integer> diasVisita) {
        // Only one of these two is filled, chosen by API level. The loop below tests the same
        // condition, so it only ever uses the filled one.
        ColorStateList color = null;
        Drawable drawable = null;

        // Tinting compound drawables needs API 23, so older devices get the platform's checked
        // radio drawable instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            color = ColorStateList.valueOf(getResources().getColor(R.color.green_300));
        } else {
            drawable = getResources().getDrawable(android.R.drawable.radiobutton_on_background);
        }

        // Each value from 1 to 7 picks a button in the order buttonDomingo to buttonSabado; for
        // example, [2, 4] marks buttonSegunda and buttonQuarta. Values outside that range match no
        // case and are skipped, and duplicates just repeat the same styling. Buttons for days that
        // are not listed are left as they are. The list must not be null, because the for-each
        // loop dereferences it.
        for (int d :
                diasVisita) {
            switch (d) {
                case 1:
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        buttonDomingo.setCompoundDrawableTintList(color);
                    } else {
                        // The four arguments are left, top, right and bottom, so the drawable goes
                        // above the text and any other compound drawables are cleared.
                        buttonDomingo.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    }
                    break;
                case 2:
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        buttonSegunda.setCompoundDrawableTintList(color);
                    } else {
                        buttonSegunda.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    }
                    break;
                case 3:
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        buttonTerca.setCompoundDrawableTintList(color);
                    } else {
                        buttonTerca.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    }
                    break;
                case 4:
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        buttonQuarta.setCompoundDrawableTintList(color);
                    } else {
                        buttonQuarta.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    }
                    break;
                case 5:
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        buttonQuinta.setCompoundDrawableTintList(color);
                    } else {
                        buttonQuinta.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    }
                    break;
                case 6:
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        buttonSexta.setCompoundDrawableTintList(color);
                    } else {
                        buttonSexta.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    }
                    break;
                case 7:
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        buttonSabado.setCompoundDrawableTintList(color);
                    } else {
                        buttonSabado.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    }
                    break;
            }
        }

    }
}
