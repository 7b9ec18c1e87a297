/*
 * Answers three yes/no questions about the PermiteDescontoForaRota table: whether it has any rows,
 * whether the row for a given date allows a discount, and whether no row forbids one. Each method
 * opens a cursor, reads only what it needs, and passes the cursor to fecharObjetos in a finally
 * block, so this runs on both return and exception.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;

import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;

public class DescontoRepository extends RepositoryBase implements IDescontoRepository {

    public DescontoRepository(IConectorBD conectorBD) {
        super(conectorBD);
    }

    @Override
    public boolean existeValores() {
        Cursor cursor = null;
        try {
            final String sql = "SELECT * FROM PermiteDescontoForaRota ";
            cursor = super.rawQuery(sql, new String[0]);

            // Only the row count is read, so an empty table gives false.
            return cursor.getCount() > 0;
        } finally {
            fecharObjetos(cursor);
        }
    }

    @Override
    public boolean permiteDescontoData(long data) {
        Cursor cursor = null;
        try {
            final String sql = "SELECT PermiteDesconto FROM PermiteDescontoForaRota WHERE Data = ?";
            cursor = super.rawQuery(sql, new String[]{String.valueOf(data)});

            // A date with no matching row is treated the same as a row with PermiteDesconto false.
            if (!cursor.moveToFirst()) return false;

            return getBoolean(cursor, 0);
        } finally {
            fecharObjetos(cursor);
        }
    }

    @Override
    public boolean permiteDescontoNaRota() {
        Cursor cursor = null;
        try {
            final String sql = "SELECT PermiteDesconto FROM PermiteDescontoForaRota WHERE PermiteDesconto = 0";
            cursor = super.rawQuery(sql, new String[0]);

            // True when no row has PermiteDesconto = 0, which includes an empty table; a single
            // forbidding row on any date makes it false.
            return cursor.getCount() == 0;
        } finally {
            fecharObjetos(cursor);
        }
    }

}
