/*
 * Fragment view contract that fills the route fields from strings and rebuilds the visit-day
 * layout from a non-null list of day numbers.
 */
package br.com.tortara.vendas.migracao.shared.view;

import androidx.annotation.NonNull;

import java.util.List;

public interface RotaPdvView  extends FragmentBaseView {

    void setVisita1(String diasVisita);

    void setVisita2(String diasVisita);

    void setDataInicio(String dia);

    void setCategoria(String categoria);

    void setFrequencia(String frequencia);

    void setFormaPagamento(String formaPagamento);

    void setLayoutDiaVisita(@NonNull List<Integer> diasVisitas);


}
