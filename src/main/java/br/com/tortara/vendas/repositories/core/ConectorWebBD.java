/*
 * Lazily opens one writable SQLite database per connector and runs transaction begin, commit and
 * rollback plus disconnect on it. The helper is built from the test context when
 * setContextoForTests has stored one, otherwise from the current application context, so tests
 * must set it before the first getDatabase call.
 */
package br.com.tortara.vendas.repositories.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import br.com.tortara.vendas.controller.ContextoController;
import br.com.tortara.vendas.database.DatabaseHelper;
import br.com.tortara.vendas.database.DatabaseHelperForTest;

public final class ConectorWebBD implements IConectorBD {

    private static final Object syncObject = new Object();

    private static Context contextForTest = null;

    private DatabaseHelper helper = null;
    private SQLiteDatabase database = null;

    public static void setContextoForTests(Context context) {
        contextForTest = context;
    }

    @Override
    public SQLiteDatabase getDatabase() {
        // The helper and the database are created on first use and then reused; after desconectar
        // clears the database, the next call reopens it from the same helper.
        if (database == null) {
            if (helper == null) {
                synchronized (syncObject) {
                    if (contextForTest != null) {
                        helper = new DatabaseHelperForTest(contextForTest);
                    } else {
                        helper = new DatabaseHelper(ContextoController.getAtual().getContexto());
                    }
                }
            }

            database = helper.getWritableDatabase();
        }
        return database;
    }

    public void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public void commitTransaction() {
        getDatabase().setTransactionSuccessful();
        getDatabase().endTransaction();
    }

    /**
     * Ending the transaction without setTransactionSuccessful makes SQLite discard its changes.
     */
    public void rollbackTransaction() {
        getDatabase().endTransaction();
    }

    /**
     * Método que desconecta o aplicativo do banco de daos.
     * Utilizar quando não for mais utilizar o banco de dados.
     */
    public final void desconectar() {
        if (database == null) {
            return;
        }

        try {
            if (database.isOpen()) {
                database.close();
            }
        } finally {
            // Cleared in finally so that even a failed close lets getDatabase open a fresh
            // database next time.
            database = null;
        }
    }
}
