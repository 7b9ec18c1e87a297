/*
 * Callback with five notifications: a save carrying a description String, a VDI2Tipo and a
 * VDI2SubTipo list; an alert; a spinner change with subtypes; a loaded VDI2Tipo list; and a close.
 */
package br.com.tortara.vendas.migracao.shared;

import br.com.tortara.vendas.domain.vdi2.VDI2SubTipo;
import br.com.tortara.vendas.domain.vdi2.VDI2Tipo;

import java.util.List;

public interface CarregarTiposManifestacaoListener {

    void onSave(String descricao, VDI2Tipo tipo, List<VDI2SubTipo> subtipos);

    void onAlert();

    void onChangedSpinner(List<VDI2SubTipo> subtipos);

    void onFinishLoad(List<VDI2Tipo> tipos);

    void onClose();
}
