/*
 * Database access contract that extends CursorFunctions, so implementers inherit its null-aware
 * cursor readers alongside raw queries, insert, update and delete. The table-based rawQuery
 * overloads each add one more clause to the query, in this order: selection, groupBy, having and
 * orderBy.
 */
package br.com.tortara.vendas.migracao.shared.dao;

import android.content.ContentValues;
import android.database.Cursor;

import br.com.tortara.vendas.repositories.core.ConectorWebBD;

public interface BaseDao extends CursorFunctions {

    ConectorWebBD getConector();

    Cursor rawQuery(String sql);

    Cursor rawQuery(String sql, String[] selectionArgs);

    Cursor rawQuery(String table, String[] columns, String selection, String[] selectionArgs);

    Cursor rawQuery(String table, String[] columns, String selection, String[] selectionArgs, String groupBy);

    Cursor rawQuery(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having);

    Cursor rawQuery(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy);

    Long insert(String table, ContentValues cv);

    Integer update(String table, ContentValues cv, String selection, String[] selectionArgs);

    Integer delete(String table, String selection, String[] selectionArgs);

}
