/*
 * Stores and reads rows of the Placa table. inserirTodos inserts each Placa's ContentValues
 * through the base class, and carregarTodos runs the query from getQueryGetAll and maps each row
 * by column position into a Placa.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.database.Cursor;

import br.com.tortara.vendas.migracao.model.Placa;

import java.util.ArrayList;
import java.util.List;

public class PlacaDao extends BaseDaoImpl {

    private static final String PLACA_TABLE_NAME = "Placa";

    /**
     * Inserts one row per element in list order; an empty list inserts nothing.
     */
    public void inserirTodos(List<Placa> placas) {
        for (Placa placa : placas) {
            super.insert(PLACA_TABLE_NAME, placa.getContentValues());
        }
    }

    public List<Placa> carregarTodos() {
        List<Placa> placas = new ArrayList<>();
        Cursor cursor = rawQuery(getQueryGetAll(), null);
        int i;

        while (cursor.moveToNext()) {
            Placa placa = new Placa();
            // The index restarts at 0 for each row, and the read order must follow the SELECT list
            // in getQueryGetAll.
            i = 0;

            placa.setId(cursor.getInt(i++));
            placa.setCodigoOrus(cursor.getInt(i++));
            placa.setCodigoEVMEVO(cursor.getInt(i++));
            placa.setNomeUnidadeEVMEVO(cursor.getString(i++));
            placa.setNomeUnidadeOrus(cursor.getString(i++));
            // NumeroPlaca is the last column, index 5, so the index is not advanced after it.
            placa.setNumeroPlaca(cursor.getString(i));

            placas.add(placa);
        }

        return placas;
    }

    private String getQueryGetAll() {
        StringBuilder sql = new StringBuilder();

        // The table is written as PLACA, which matches the table named Placa because SQLite table
        // names are case-insensitive.
        return sql.append(" SELECT ").append("_id,")
                .append("   CodigoOrus,")
                .append("   CodigoEVMEVO,")
                .append("   NomeUnidadeEVMEVO,")
                .append("   NomeUnidadeOrus,")
                .append("   NumeroPlaca")
                .append("   FROM PLACA")
                .toString();
    }
}
