/*
 * Callback for a menu item chosen for a given list item.
 */
package br.com.tortara.vendas.migracao.view.adapter.listener;

import android.view.MenuItem;

public interface OnMenuItemClickListener<T> {

    void onMenuItemClick(MenuItem menuItem, T item);
}
