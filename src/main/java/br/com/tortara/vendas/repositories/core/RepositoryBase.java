/*
 * Base for repositories: wraps query, delete, update and insert calls on the connector's database
 * so each is timed with a shared Cronometro and logged with its arguments, and offers null-aware
 * cursor readers and single-value query helpers. Subclasses run SQL through rawQuery, read columns
 * with the typed getters, and close cursors with fecharObjetos in a finally block. The typed
 * readers mirror ContentValuesVendas, rebuilding decimals from text and dates from epoch
 * milliseconds.
 */
package br.com.tortara.vendas.repositories.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import br.com.tortara.vendas.utils.Cronometro;
import br.com.tortara.vendas.utils.Log;

import java.math.BigDecimal;
import java.util.Date;

import timber.log.Timber;

public abstract class RepositoryBase {

    public static final boolean LOG_SQL_PERFORMANCE = true;
    private static final String TAG = RepositoryBase.class.getSimpleName();

    /**
     * One timer per repository instance, created lazily by iniciarCronometro and restarted before
     * each timed call.
     */
    private Cronometro cronometro;
    protected IConectorBD conectorBd;

    public RepositoryBase(IConectorBD conectorBD) {
        // A missing connector fails at construction rather than on the first query.
        if (conectorBD == null) {
            throw new IllegalArgumentException("Conector Banco de Dados não informado.");
        }

        this.conectorBd = conectorBD;
    }

    /**
     * Hands out the raw database, bypassing the timing and logging that the wrappers below add.
     */
    @Deprecated
    protected final SQLiteDatabase getBancoDados() {
        return conectorBd.getDatabase();
    }

    protected final Cursor rawQuery(String sql, String[] selectionArgs) {
        iniciarCronometro();
        Cursor cursor = conectorBd.getDatabase().rawQuery(sql, selectionArgs);
        // The elapsed time is read right after the call, so building the log text and counting
        // rows are not included in it.
        double milisegundosDecorridos = cronometro.milisegundosDecorridos();

        StringBuilder builderSelectionArgs = new StringBuilder();

        if (selectionArgs != null) {
            for (String sa : selectionArgs) {
                builderSelectionArgs.append(sa).append(",");
            }
        }

        // A null cursor is logged as the text "cursor == null" instead of a count.
        String rowCountString = cursor != null ? Integer.toString(cursor.getCount()) : "cursor == null";
        logPerformance("rawQuery: milisegundosDecorridos, sql, selectionArgs, row count", milisegundosDecorridos, sql, builderSelectionArgs, rowCountString);
        return cursor;
    }

    protected final int delete(String table, String whereClause, String[] whereArgs) {
        iniciarCronometro();
        int affectedRows = conectorBd.getDatabase().delete(table, whereClause, whereArgs);
        double milisegundosDecorridos = cronometro.milisegundosDecorridos();

        StringBuilder whereArgsBuilder = new StringBuilder();

        if (whereArgs != null) {
            for (String wa : whereArgs) {
                whereArgsBuilder.append(wa).append(",");
            }
        }

        // Each argument is followed by a comma, so arguments {"5","7"} are logged as "5,7,".
        logPerformance("delete: milisegundosDecorridos, table, whereClause, whereArgs, affectedRows", milisegundosDecorridos, table, whereClause, whereArgsBuilder, affectedRows);
        return affectedRows;
    }

    protected final int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        iniciarCronometro();
        int affectedRows = conectorBd.getDatabase().update(table, values, whereClause, whereArgs);
        double milisegundosDecorridos = cronometro.milisegundosDecorridos();

        StringBuilder valuesBuilder = new StringBuilder();

        if (values != null) {
            for (Object valueObj : values.valueSet()) {
                valuesBuilder.append(valueObj).append(",");
            }
        }
        // Left null when there are no whereArgs, which logPerformance prints as "null".
        StringBuilder whereArgsBuilder = null;
        String whereStr = null;
        if (whereArgs != null) {
            whereArgsBuilder = new StringBuilder();
            for (String where : whereArgs) {
                whereArgsBuilder.append(where).append(",");
            }
            whereStr = whereArgsBuilder.toString();
        }

        logPerformance("update: milisegundosDecorridos, table, valuesBuilder, whereClause, where", milisegundosDecorridos, table, valuesBuilder, whereClause, whereStr);


        return affectedRows;
    }

    protected final long insertOrThrow(String table, String nullColumnHack, ContentValues values) throws SQLException {
        iniciarCronometro();
        // If the insert throws SQLException, the exception propagates and no log line is written;
        // the same holds for the other wrappers.
        long insertOrThrow = conectorBd.getDatabase().insertOrThrow(table, nullColumnHack, values);
        double milisegundosDecorridos = cronometro.milisegundosDecorridos();

        StringBuilder valuesBuilder = new StringBuilder();

        if (values != null) {
            for (Object valueObj : values.valueSet()) {
                valuesBuilder.append(valueObj).append(",");
            }
        }

        logPerformance("insertOrThrow: milisegundosDecorridos, table, nullColumnHack,values, insertOrThrow", milisegundosDecorridos, table, nullColumnHack, valuesBuilder, insertOrThrow);

        return insertOrThrow;
    }

    /**
     * Each value is written via toString, or as "null", followed by the separator, so ("a", null,
     * 3) logs as "a;null;3;" at debug level.
     */
    public final void logPerformance(Object... values) {
        StringBuilder buffer = new StringBuilder();
        final String separator = getDefaultSeparator();

        for (Object o : values) {
            if (o != null) {
                buffer.append(o.toString());
            } else {
                buffer.append("null");
            }

            buffer.append(separator);
        }

        Log.d(TAG, buffer.toString());
    }

    private void iniciarCronometro() {
        if (cronometro == null) {
            cronometro = new Cronometro();
        }

        cronometro.iniciar();
    }

    /**
     * Accepts a null or already closed cursor, and a failing close is only logged, so a finally
     * block calling this does not replace the exception already in flight.
     */
    protected final void fecharObjetos(Cursor cursor) {
        try {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception ex) {
            Timber.e(ex, "Erro ao tentar fechar cursor");
        }
    }

    protected String getString(Cursor cursor, int columnIndex) {
        if (cursor.isNull(columnIndex)) {
            return null;
        }

        return cursor.getString(columnIndex);
    }

    protected String getString(Cursor cursor, String columnName) {
        // The lookup by name returns null both when the column is absent (index -1) and when
        // getColumnIndex throws; only a present column reaches the index-based reader.
        int columnIndex = -1;

        try {
            columnIndex = cursor.getColumnIndex(columnName);
        } catch (Exception ex) {
            return null;
        }

        if (columnIndex == -1) {
            return null;
        }

        return getString(cursor, columnIndex);
    }

    protected char getChar(Cursor cursor, int columnIndex) {
        String valor = getString(cursor, columnIndex);
        // NULL and empty text both map to a space character.
        if (valor == null || valor.length() == 0) {
            return ' ';
        }

        return valor.charAt(0);
    }

    protected boolean getBoolean(Cursor cursor, int columnIndex) {
        Boolean value = getBooleanOpcional(cursor, columnIndex);

        // NULL reads as false here; getBooleanOpcional is the variant that tells NULL apart.
        if (value == null) {
            return false;
        }

        return value;
    }

    protected Boolean getBooleanOpcional(Cursor cursor, int columnIndex) {
        if (cursor.isNull(columnIndex)) {
            return null;
        }

        // Only 1 is true; 0, 2 or any other integer reads as false.
        return cursor.getInt(columnIndex) == 1;
    }

    protected BigDecimal getBigDecimal(Cursor cursor, int columnIndex) {
        if (cursor.isNull(columnIndex)) {
            return null;
        }

        // Parsing the text keeps the exact decimal written by ContentValuesVendas; text that is
        // not a number makes the BigDecimal constructor throw NumberFormatException.
        return new BigDecimal(cursor.getString(columnIndex));
    }

    protected Date getDate(Cursor cursor, int columnIndex) {
        if (cursor.isNull(columnIndex)) {
            return null;
        }

        long timestamp = cursor.getLong(columnIndex);
        return new Date(timestamp);
    }

    protected Date getDate(Cursor cursor, String columnName) {
        int columnIndex = -1;

        try {
            columnIndex = cursor.getColumnIndex(columnName);
        } catch (Exception ex) {
            return null;
        }

        if (columnIndex == -1) {
            return null;
        }

        return getDate(cursor, columnIndex);
    }

    protected Integer getInteger(Cursor cursor, int columnIndex) {
        if (cursor.isNull(columnIndex)) {
            return null;
        }

        return cursor.getInt(columnIndex);
    }

    public int getIntegerOrDefault(Cursor cursor, int columnIndex) {
        Integer integer = getInteger(cursor, columnIndex);
        // NULL becomes 0, so callers cannot tell a stored 0 from a missing value.
        return integer != null ? integer.intValue() : 0;
    }

    protected Integer getInteger(Cursor cursor, String columnName) {
        int columnIndex = -1;

        try {
            columnIndex = cursor.getColumnIndex(columnName);
        } catch (Exception ex) {
            return null;
        }

        if (columnIndex == -1) {
            return null;
        }

        return getInteger(cursor, columnIndex);
    }

    protected Long getLong(Cursor cursor, int columnIndex) {
        if (cursor.isNull(columnIndex)) {
            return null;
        }

        return cursor.getLong(columnIndex);
    }

    protected String executeScalarQueryAsString(String sql) {
        Cursor cursor = null;

        try {
            cursor = rawQuery(sql, null);

            // Returns null for a null cursor, an empty result or a NULL first column; otherwise
            // only column 0 of the first row is read.
            if (cursor == null || !cursor.moveToNext() || cursor.isNull(0)) {
                return null;
            }

            return cursor.getString(0);
        } finally {
            fecharObjetos(cursor);
        }
    }

    protected BigDecimal executeScalarQueryAsBigDecimal(String sql) {
        Cursor cursor = null;

        try {
            cursor = rawQuery(sql, null);

            if (cursor == null || !cursor.moveToNext() || cursor.isNull(0)) {
                return null;
            }

            // Read as text, as in getBigDecimal, so the decimal stays exact.
            return new BigDecimal(cursor.getString(0));
        } finally {
            fecharObjetos(cursor);
        }
    }

    protected Integer executeScalarQueryAsInteger(String sql) {
        Cursor cursor = null;

        try {
            cursor = rawQuery(sql, null);

            if (cursor == null || !cursor.moveToNext() || cursor.isNull(0)) {
                return null;
            }

            return cursor.getInt(0);
        } finally {
            fecharObjetos(cursor);
        }
    }

    protected byte[] executeScalarQueryAsByteArray(String sql) {
        Cursor cursor = null;

        try {
            cursor = rawQuery(sql, null);

            if (cursor == null || !cursor.moveToNext() || cursor.isNull(0)) {
                return null;
            }

            return cursor.getBlob(0);
        } finally {
            fecharObjetos(cursor);
        }
    }

    public Double getDouble(Cursor cursor, int columnIndex) {
        if (cursor.isNull(columnIndex)) {
            return null;
        }

        return cursor.getDouble(columnIndex);
    }

    /**
     * Public and not final, so a subclass can change the separator that logPerformance puts after
     * each value.
     */
    public String getDefaultSeparator() {
        return ";";
    }
}
