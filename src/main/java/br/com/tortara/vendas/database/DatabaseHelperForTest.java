/*
 * Points the same copy, backup and restore logic at a separate afv_test.db file, version 5.
 */
package br.com.tortara.vendas.database;

import android.content.Context;

public class DatabaseHelperForTest extends DatabaseHelper {

    private static final String DB_NOME = "afv_test.db";
    private static final Integer DB_VERSAO = 5;

    public DatabaseHelperForTest (Context contexto) {
        super(contexto, DB_NOME, null, DB_VERSAO);
    }
}
