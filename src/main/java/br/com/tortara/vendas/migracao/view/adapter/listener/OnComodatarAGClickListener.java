/*
 * Callback for deleting one item of type T from a list.
 */
package br.com.tortara.vendas.migracao.view.adapter.listener;

public interface OnComodatarAGClickListener<T> {

    void onClickDelete(T item);
}
