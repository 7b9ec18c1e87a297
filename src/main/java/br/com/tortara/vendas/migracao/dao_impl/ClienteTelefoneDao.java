/*
 * Adds and removes client phone numbers in the ClienteTelefone table. New rows are flagged as both
 * changed and new, and the column names are kept in the nested entry class.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.content.ContentValues;
import android.provider.BaseColumns;

public class ClienteTelefoneDao extends BaseDaoImpl {

    /**
     * Returns the new row id narrowed to int, or -1 when the insert fails.
     */
    public int adicionarTelefone(int codigoCliente, String telefone, boolean isCelular) {
        ContentValues contentValues = new ContentValues();

        contentValues.put(ClienteTelefoneEntry.COLUMN_NAME_CODIGO_CLIENTE, codigoCliente);
        contentValues.put(ClienteTelefoneEntry.COLUMN_NAME_TELEFONE, telefone);
        contentValues.put(ClienteTelefoneEntry.COLUMN_NAME_ALTERADO, true);
        contentValues.put(ClienteTelefoneEntry.COLUMN_NAME_IS_CELULAR, isCelular);
        contentValues.put(ClienteTelefoneEntry.COLUMN_NAME_NOVO_TELEFONE, true);

        return insert(ClienteTelefoneEntry.TABLE_NAME,contentValues).intValue();
    }

    /**
     * Deletes only when both the client and the phone id match, so a phone id belonging to another
     * client removes nothing. Returns true only when at least one row was removed, so a failed
     * delete (-1) also gives false.
     */
    public boolean removerTelefone(Integer codigoCliente, Integer codigoClienteTelefone){
        String[] selectionArgs = { String.valueOf( codigoCliente ) ,  String.valueOf( codigoClienteTelefone ) };
        String whereClause = ClienteTelefoneEntry.COLUMN_NAME_CODIGO_CLIENTE + " = ?" + " AND "
                + ClienteTelefoneEntry._ID + " = ?";
        return delete(ClienteTelefoneEntry.TABLE_NAME, whereClause, selectionArgs) > 0;
    }

    public static class ClienteTelefoneEntry implements BaseColumns {
        public static final String TABLE_NAME = "ClienteTelefone";
        public static final String COLUMN_NAME_CODIGO_CLIENTE = "CodigoCliente";
        public static final String COLUMN_NAME_TELEFONE = "Telefone";
        public static final String COLUMN_NAME_ALTERADO = "Alterado";
        public static final String COLUMN_NAME_IS_CELULAR = "isCelular";
        public static final String COLUMN_NAME_NOVO_TELEFONE = "novoTelefone";
    }
}
