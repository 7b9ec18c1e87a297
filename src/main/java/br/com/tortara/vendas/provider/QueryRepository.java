/*
 * Gives the providers a small repository over RepositoryBase, working through whatever IConectorBD
 * it is given. It runs raw SQL, inserts into a named table, and updates rows and then looks up a
 * client id.
 */
package br.com.tortara.vendas.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;

import androidx.annotation.NonNull;

import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;
import br.com.tortara.vendas.utils.Log;

/**
 * Respositório adicional para o provider de query de dados.
 *
 */
public final class QueryRepository extends RepositoryBase {

    public QueryRepository(@NonNull IConectorBD conector) {
        super(conector);
    }

    /**
     * Executa uma query genérica
     *
     * @param query Query a ser executada
     * @return Cursor das informações resultado da query
     */
    public Cursor runQuery(String query) {
        // Null selection arguments mean the query text must be complete, with no ? placeholders.
        return super.rawQuery(query, null);
    }

    public long insertOrThrowCliente(String tabela, ContentValues values) {
        return super.insertOrThrow(tabela, null, values);
    }

    public long updatePDV(String tabela, ContentValues values, String whereClause, String[] whereArgs) {
        int linhasAlteradas = super.update(tabela, values, whereClause, whereArgs);

        // Returns -1 when the update matched no row, before any lookup runs. Otherwise the result
        // is the _id read from Cliente, or 0 if an SQLException was logged.
        if (linhasAlteradas == 0) return -1;

        long idCliente = 0;

        Cursor cursor = null;
        try {
            String sqlCliente = "SELECT _id FROM Cliente WHERE CnpjCpf = ?";

            cursor = super.rawQuery(sqlCliente, whereArgs);

            cursor.moveToNext();

            int indexColumn = cursor.getColumnIndex("_id");
            idCliente = cursor.getLong(indexColumn);

            cursor.close();
        } catch (SQLException e) {
            Log.e("App-Vendas", "Erro atualizando PDV: " + e.getMessage(), e);
        } finally {
            fecharObjetos(cursor);
        }
        return idCliente;
    }
}
