/*
 * Generic callback that delivers a list of T, where the implementer picks the element type.
 */
package br.com.tortara.vendas.migracao.shared;

import java.util.List;

public interface CarregarRecyclerListener<T> {

    void onFinishLoad(List<T> objetos);

}
