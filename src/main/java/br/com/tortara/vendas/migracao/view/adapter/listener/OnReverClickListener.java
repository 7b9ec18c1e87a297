/*
 * Callbacks for opening or deleting one item under review.
 */
package br.com.tortara.vendas.migracao.view.adapter.listener;

public interface OnReverClickListener<T> {

    void onReverClick(T item);

    void onReverClickDelete(T item);
}
