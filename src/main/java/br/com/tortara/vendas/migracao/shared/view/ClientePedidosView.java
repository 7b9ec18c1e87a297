package br.com.tortara.vendas.migracao.shared.view;

import android.app.Activity;

/**
 * Customer orders view that exposes its Activity, with request codes 99 and 101 and two result
 * extra keys.
 */
public interface ClientePedidosView extends BaseView {
    int REQUEST_CODE_REVER = 99;
    int REQUEST_CODE_NEGATIVAR_PDV = 101;
    String USOU_DESCONTO = "usouDesconto";
    String UPDATE_VIEW = "updateView";

    Activity getActivity();
}
