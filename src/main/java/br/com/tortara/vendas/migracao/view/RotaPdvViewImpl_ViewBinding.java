/*
 * Binds the annotated fields of RotaPdvViewImpl to views found under a given root and clears them
 * on unbind. Unlike the activity bindings, it has only the constructor that takes that root, so
 * the caller must supply the fragment's inflated view. Every lookup is by resource id and throws
 * at bind time when a view is absent or of another class.
 */
package br.com.tortara.vendas.migracao.view;

import android.view.View;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import br.com.tortara.vendas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RotaPdvViewImpl_ViewBinding implements Unbinder {
  private RotaPdvViewImpl target;

  @UiThread
  public RotaPdvViewImpl_ViewBinding(RotaPdvViewImpl target, View source) {
    // The target is kept so that unbind can reach the same fragment's fields later.
    this.target = target;

    target.viewRotaPdv = Utils.findRequiredViewAsType(source, R.id.layout_rota_pdv, "field 'viewRotaPdv'", ScrollView.class);
    target.textViewCategoria = Utils.findRequiredViewAsType(source, R.id.textview_categoria_rota_pdv, "field 'textViewCategoria'", TextView.class);
    target.textViewFormaPagamento = Utils.findRequiredViewAsType(source, R.id.textview_forma_pagamento_rota_pdv, "field 'textViewFormaPagamento'", TextView.class);
    target.textViewFrequencia = Utils.findRequiredViewAsType(source, R.id.textview_frequencia_rota_pdv, "field 'textViewFrequencia'", TextView.class);
    target.textViewDataInicio = Utils.findRequiredViewAsType(source, R.id.textview_data_inicio_rota_pdv, "field 'textViewDataInicio'", TextView.class);
    target.textViewVisita1 = Utils.findRequiredViewAsType(source, R.id.textview_visita1_rota_pdv, "field 'textViewVisita1'", TextView.class);
    target.textViewVisita2 = Utils.findRequiredViewAsType(source, R.id.textview_visita2_rota_pdv, "field 'textViewVisita2'", TextView.class);
    // The seven day buttons are bound in the same order, buttonDomingo to buttonSabado, that
    // setLayoutDiaVisita maps the numbers 1 to 7 onto.
    target.buttonDomingo = Utils.findRequiredViewAsType(source, R.id.button_domingo, "field 'buttonDomingo'", RadioButton.class);
    target.buttonSegunda = Utils.findRequiredViewAsType(source, R.id.button_segunda, "field 'buttonSegunda'", RadioButton.class);
    target.buttonTerca = Utils.findRequiredViewAsType(source, R.id.button_terca, "field 'buttonTerca'", RadioButton.class);
    target.buttonQuarta = Utils.findRequiredViewAsType(source, R.id.button_quarta, "field 'buttonQuarta'", RadioButton.class);
    target.buttonQuinta = Utils.findRequiredViewAsType(source, R.id.button_quinta, "field 'buttonQuinta'", RadioButton.class);
    target.buttonSexta = Utils.findRequiredViewAsType(source, R.id.button_sexta, "field 'buttonSexta'", RadioButton.class);
    target.buttonSabado = Utils.findRequiredViewAsType(source, R.id.button_sabado, "field 'buttonSabado'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RotaPdvViewImpl target = this.target;
    // Unbinding twice throws, which surfaces a duplicated teardown call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first and then nulls every view field, so the fragment
    // no longer holds those views.
    this.target = null;

    target.viewRotaPdv = null;
    target.textViewCategoria = null;
    target.textViewFormaPagamento = null;
    target.textViewFrequencia = null;
    target.textViewDataInicio = null;
    target.textViewVisita1 = null;
    target.textViewVisita2 = null;
    target.buttonDomingo = null;
    target.buttonSegunda = null;
    target.buttonTerca = null;
    target.buttonQuarta = null;
    target.buttonQuinta = null;
    target.buttonSexta = null;
    target.buttonSabado = null;
  }
}
