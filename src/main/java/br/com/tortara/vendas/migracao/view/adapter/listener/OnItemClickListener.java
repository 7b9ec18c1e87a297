/*
 * Item click callback, with and without the item's list position.
 */
package br.com.tortara.vendas.migracao.view.adapter.listener;

public interface OnItemClickListener<T> {

    void onItemClick(T item);

    void onItemClick(T item, int position);
}
