/*
 * Decides whether the local SQLite database is at the version this build expects. It reads a
 * single number from the VersaoBancoLocal table and compares it with VERSAO_ESPERADA. Callers get
 * false when the table is missing or the number differs, and true only on an exact match.
 */
package br.com.tortara.vendas.database;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.utils.Log;

import timber.log.Timber;

public final class VersaoBancoDadosUtil {

    private static final String LOG_TAG = VersaoBancoDadosUtil.class.getSimpleName();

    /**
     * Exact value the local number must equal; both newer and older numbers count as outdated.
     */
    private final static int VERSAO_ESPERADA = 202;

    private VersaoBancoDadosUtil() {
    }

    /**
     * First checks in sqlite_master that the table exists, so a database without it returns false
     * instead of failing the query. A SQLException is logged and rethrown, not turned into false.
     */
    public static boolean bancoLocalAtualizado(IConectorBD conectorBD) {

        Log.d(LOG_TAG, "Entrando no método bancoLocalAtualizado");

        try {

            SQLiteDatabase db = conectorBD.getDatabase();

            if (!tabelaVersaoExiste(db)) {

                Log.d(LOG_TAG, "A tabela de versão do banco de dados não existe, necessário efetuar atualização");

                return false;
            }

            int versaoAtualBanco = getVersaoAtualBanco(db);

            if (versaoAtualBanco != VERSAO_ESPERADA) {

                Log.d(LOG_TAG, "A versão do banco de dados local é diferente da esperada, necessário efetuar atualização");

                return false;
            }

            Log.d(LOG_TAG, "A versão do banco de dados local é igual a esperada, não é necessário efetuar atualização");

            return true;
        }
        catch (SQLException e) {

            Timber.e(e, "Ocorreu um erro ao consultar a versão do banco de dados local");

            throw e;
        }
        finally {

            Log.d(LOG_TAG, "Concluindo método bancoLocalAtualizado");
        }
    }

    private static int getVersaoAtualBanco(SQLiteDatabase db) {

        Cursor cursor = null;
        try {
            // Only the first row is read. An empty table yields 0, which never equals 202, so it
            // counts as outdated.
            cursor = db.rawQuery("SELECT  NumeroVersao FROM VersaoBancoLocal ", null);
            boolean existeRegistro = cursor.moveToNext();
            if (existeRegistro) {
                return cursor.getInt(0);
            } else {
                return 0;
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    private static boolean tabelaVersaoExiste(SQLiteDatabase db) {

        Cursor cursor = null;
        try {
            // Returns true when at least one row matches the table name.
            cursor = db.rawQuery("SELECT  name FROM sqlite_master WHERE type='table' AND name='VersaoBancoLocal'", null);
            boolean existeRegistro = cursor.moveToNext();
            if (existeRegistro) {
                return true;
            } else {
                return false;
            }
        } finally {
            //Sempre fecha o cursor.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Returns the expected version, not the number stored in the database.
     */
    public static int obterVersaoAtualBancoDados() {

        return VERSAO_ESPERADA;
    }
}
