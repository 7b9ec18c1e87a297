/*
 * View contract that displays the available volume as a BigDecimal and a count through
 * showQtdPdvDisponivel.
 */
package br.com.tortara.vendas.migracao.shared.view;

import java.math.BigDecimal;

public interface PrioridadePedidosView extends BaseView {

    void showVolumeDisponivel(BigDecimal volumeDisponivel);

    void showQtdPdvDisponivel (int qtdPdvDisponivel);
}
