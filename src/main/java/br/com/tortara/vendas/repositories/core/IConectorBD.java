/*
 * Supplies the SQLiteDatabase that each repository queries and writes through.
 */
package br.com.tortara.vendas.repositories.core;

import android.database.sqlite.SQLiteDatabase;

public interface IConectorBD {

    SQLiteDatabase getDatabase();

}
