/*
 * Keeps analytics hits in the AnalyticsTracker table so they can be read back with their ids and
 * deleted once handled. saveHit inserts one row, and getHits returns all rows with their _id.
 * deleteHits removes the given ids and resets the table's AUTOINCREMENT counter once the table is
 * empty.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;

import br.com.tortara.vendas.domain.AnalyticsHit;
import br.com.tortara.vendas.repositories.core.ContentValuesVendas;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsOfflineRepository extends RepositoryBase implements IAnalyticsOfflineRepository {

    private static final String TABLE_NAME = "AnalyticsTracker";

    public AnalyticsOfflineRepository(IConectorBD connector) {
        super(connector);
    }

    @Override
    public void saveHit(String hit) {
        ContentValuesVendas values = new ContentValuesVendas();
        values.put("hit", hit);
        insertOrThrow(TABLE_NAME, null, values.getContetValues());
    }

    @Override
    public void deleteHits(String id) {
        // The id text is placed inside the IN list as it is, so it must be a comma-separated list
        // of ids such as "3,4,7".
        delete(TABLE_NAME, " _id " + " in (" + id + ")", new String[0]);
        // Deleting the table's sqlite_sequence entry restarts _id numbering once every hit is
        // gone.
        if (getHits().isEmpty()) {
            delete("sqlite_sequence",
                    " name = ?",
                    new String[]{TABLE_NAME});
        }
    }

    @Override
    public List<AnalyticsHit> getHits() {
        Cursor cursor = null;
        try {
            cursor = rawQuery("SELECT _id, hit FROM " + TABLE_NAME, null);
            // The list is sized to the row count up front, and moveToFirst guards the empty case
            // before the do-while.
            List<AnalyticsHit> list = new ArrayList<>(cursor.getCount());
            if (cursor.moveToFirst()) {
                do {
                    list.add(new AnalyticsHit(cursor.getInt(0), cursor.getString(1)));
                } while (cursor.moveToNext());
            }
            return list;
        }catch (Exception e){
            return new ArrayList<>();
        } finally {
            fecharObjetos(cursor);
        }
    }
}
