/*
 * Looks up one CategoriaVarejoEscalonada row by its Codigo and copies id, code and the indicator
 * flag into a domain object, with table and column names held in the nested entry class.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.database.Cursor;
import android.provider.BaseColumns;

import br.com.tortara.vendas.domain.CategoriaVarejoEscalonada;

public class CategoriaVarejoEscalonadaDao extends BaseDaoImpl{

    /**
     * Always returns an object. When no row matches or the query throws, it is the freshly
     * constructed instance, and only the first matching row is used.
     */
    public CategoriaVarejoEscalonada getCategoriaVarejoEscalonada(int codigoCategoria) {
        CategoriaVarejoEscalonada result = new CategoriaVarejoEscalonada();
        Cursor cursor = null;
        try {
            // This column order fixes the indices 0 to 2 read below.
            String[] columns = {CategoriaVarejoEscalonadaEntry._ID, CategoriaVarejoEscalonadaEntry.COLUMN_NAME_CODIGO,
                    CategoriaVarejoEscalonadaEntry.COLUMN_NAME_INDICADOR};

            String selection = CategoriaVarejoEscalonadaEntry.COLUMN_NAME_CODIGO + " = ?";
            String[] selectionArgs = {String.valueOf(codigoCategoria)};

            cursor = rawQuery(CategoriaVarejoEscalonadaEntry.TABLE_NAME, columns, selection, selectionArgs );

            if (cursor.moveToNext()) {
                result.setId( getInteger(cursor, 0) );
                result.setCodigo( getInteger(cursor, 1) );
                // Only a stored value of 1 counts as true; 0 or any other number gives false.
                result.setIndicador( getInteger(cursor, 2) == 1 );
            }
        } catch (Exception e) {

        } finally {
            fecharObjetos( cursor );
        }
        return result;
    }

    public static class CategoriaVarejoEscalonadaEntry implements BaseColumns {
        public static final String TABLE_NAME = "CategoriaVarejoEscalonada";
        public static final String COLUMN_NAME_CODIGO = "Codigo";
        public static final String COLUMN_NAME_INDICADOR = "Indicador";

    }

}
