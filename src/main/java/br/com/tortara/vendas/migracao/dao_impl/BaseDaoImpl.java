/*
 * Gives the DAO subclasses one way to reach the local database. Each operation gets the database
 * from this instance's ConectorWebBD, runs the call, and on any exception logs the message and
 * returns a marker value instead of throwing: null for cursors, -1 for writes. The shorter
 * structured-query overloads fill the missing groupBy, having and orderBy with null and hand off
 * to the seven-argument form. Cursors returned here belong to the caller, which has to close them.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.content.ContentValues;
import android.database.Cursor;

import br.com.tortara.vendas.migracao.shared.dao.BaseDao;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;
import br.com.tortara.vendas.utils.Log;

public abstract class BaseDaoImpl implements BaseDao{

    /**
     * Each DAO instance builds its own connector, and getConector exposes that same object.
     */
    protected final ConectorWebBD conector = new ConectorWebBD();


    /**
     * Passes null, which the two-argument overload turns into an empty argument array.
     */
    public Cursor rawQuery(String sql) {
        return rawQuery(sql,null);
    }


    /**
     * A null selectionArgs is replaced by an empty array before the query runs. Callers must be
     * ready for a null cursor when the query throws.
     */
    public Cursor rawQuery(String sql,  String[] selectionArgs) {
        Cursor result;
        try {
            result =  conector.getDatabase()
                    .rawQuery(sql, selectionArgs == null ? new String[] {} : selectionArgs);
        } catch (Exception e) {
            Log.e("DAO select error",  e.getMessage());
            result = null;
        }
        return result;
    }


    /**
     * Returns the id of the new row; since insertOrThrow raises instead of returning quietly, the
     * catch is what turns a failed insert into -1.
     */
    public Long insert(String table, ContentValues contentValues){
        Long idInserido;
        try {
            idInserido = conector.getDatabase().insertOrThrow(table, null, contentValues);
        } catch (Exception e) {
            Log.e("DAO Insert error",  e.getMessage());
            idInserido = -1L;
        }

        return idInserido;
    }

    @Override
    public Integer update(String table, ContentValues values, String selection, String[] selectionArgs){
        int registrosAfetados;
        try {
            registrosAfetados = conector.getDatabase().update(table, values, selection, selectionArgs);
        } catch (Exception e) {
            Log.e("DAO update error",  e.getMessage());
            registrosAfetados = -1;
        }
        return registrosAfetados;
    }

    /**
     * Same result rule as update: 0 means no row matched, -1 means the delete threw.
     */
    public Integer delete(String table, String whereClause, String[] whereArgs) {
        int rowsAffected;
        try {
            rowsAffected = conector.getDatabase().delete(table, whereClause, whereArgs);
        } catch (Exception e) {
            Log.e("DAO delete error",  e.getMessage());
            rowsAffected = -1;
        }
        return rowsAffected;
    }

    @Override
    public ConectorWebBD getConector() {
        return conector;
    }

    @Override
    public Cursor rawQuery(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        Cursor result;
        try {
            result =  conector.getDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
        } catch (Exception e) {
            Log.e("DAO delete error",  e.getMessage());
            result = null;
        }
        return result;
    }

    @Override
    public Cursor rawQuery(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String orderBy) {
        return rawQuery(table, columns, selection, selectionArgs, groupBy, null, orderBy);
    }

    @Override
    public Cursor rawQuery(String table, String[] columns, String selection, String[] selectionArgs, String orderBy) {
        return rawQuery(table, columns, selection, selectionArgs, null, null, orderBy);
    }

    @Override
    public Cursor rawQuery(String table, String[] columns, String selection, String[] selectionArgs) {
        return rawQuery(table, columns, selection, selectionArgs, null, null, null);
    }
}
