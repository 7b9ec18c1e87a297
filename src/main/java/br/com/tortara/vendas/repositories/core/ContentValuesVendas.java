/*
 * Wraps ContentValues so that each null argument becomes an explicit SQL NULL for its column,
 * while BigDecimal is stored as text and Date as epoch milliseconds. RepositoryBase.getBigDecimal
 * and getDate read those encodings back.
 */
package br.com.tortara.vendas.repositories.core;

import android.content.ContentValues;

import java.math.BigDecimal;
import java.util.Date;

public class ContentValuesVendas {

    private ContentValues contentValues = null;

    public ContentValuesVendas() {
        contentValues = new ContentValues();
    }

    public ContentValuesVendas(int size) {
        contentValues = new ContentValues(size);
    }

    public void put(String column, String value) {
        if (value == null) {
            contentValues.putNull(column);
            return;
        }

        contentValues.put(column, value);
    }

    public void put(String column, Boolean value) {
        if (value == null) {
            contentValues.putNull(column);
            return;
        }

        contentValues.put(column, value);
    }

    public void put(String column, byte[] value) {
        if (value == null) {
            contentValues.putNull(column);
            return;
        }

        contentValues.put(column, value);
    }

    public void put(String column, Short value) {
        if (value == null) {
            contentValues.putNull(column);
            return;
        }

        contentValues.put(column, value);
    }

    public void put(String column, Integer value) {
        if (value == null) {
            contentValues.putNull(column);
            return;
        }

        contentValues.put(column, value);
    }

    public void put(String column, Long value) {
        if (value == null) {
            contentValues.putNull(column);
            return;
        }

        contentValues.put(column, value);
    }

    /**
     * The null check matters here because toString would otherwise be called on null.
     */
    public void put(String column, BigDecimal value) {
        if (value == null) {
            contentValues.putNull(column);
            return;
        }

        // Stored as text so the scale survives: 12.50 is written as "12.50" and getBigDecimal
        // rebuilds exactly that value.
        contentValues.put(column, value.toString());
    }

    public void put(String column, Date value) {
        if (value == null) {
            contentValues.putNull(column);
            return;
        }

        // Milliseconds since the epoch, read back by getDate through getLong.
        contentValues.put(column, value.getTime());
    }

    public void putNull(String column) {
        contentValues.putNull(column);
    }

    /**
     * Returns the wrapped instance itself, so later put calls still change what the caller already
     * holds.
     */
    public ContentValues getContetValues() {
        return contentValues;
    }
}
