package br.com.tortara.vendas.migracao.shared.dao;

import android.database.Cursor;

import java.math.BigDecimal;
import java.util.Date;

import timber.log.Timber;

public interface CursorFunctions {

    /**
     * Treats the column as epoch milliseconds read through getLong; for example, 0 gives the epoch
     * instant, while SQL NULL gives null.
     */
    default Date getDate(Cursor cursor, int idx) {
        if (cursor.isNull(idx)) {
            return null;
        }
        long time = cursor.getLong(idx);
        return new Date(time);
    }

    /**
     * Returns null instead of throwing when the name is absent (index -1) or when getColumnIndex
     * fails, so callers can read optional columns.
     */
    default Date getDate(Cursor cursor, String nomeColluna) {
        int idx;
        try {
            idx = cursor.getColumnIndex(nomeColluna);
        } catch (Exception e) {
            return null;
        }

        if (idx == -1) {
            return null;
        }

        return getDate(cursor, idx);
    }

    /**
     * Accepts null or already closed cursors, and logs a failed close instead of rethrowing it, so
     * it can be called from a finally block.
     */
    default void fecharObjetos(Cursor cursor) {

        try {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        } catch (Exception erro) {
            Timber.e(erro, "Erro ao tentar fechar cursor");
        }

    }

    default String getString(Cursor cursor, int idx) {
        if (cursor.isNull(idx)) {
            return null;
        }
        return cursor.getString(idx);
    }

    default String getString(Cursor cursor, String nomeColluna) {
        int idx;
        try {
            idx = cursor.getColumnIndex(nomeColluna);
        } catch (Exception e) {
            return null;
        }

        if (idx == -1) {
            return null;
        }
        return getString(cursor, idx);
    }

    /**
     * SQL NULL maps to false, and only a stored 1 maps to true, so 2 or -1 also read as false.
     */
    default boolean getBoolean(Cursor cursor, int idx) {
        Boolean opcional = getBooleanOpcional(cursor, idx);
        if (opcional == null) {
            return false;
        }

        return opcional;
    }

    /**
     * Three-state read: null for SQL NULL, true only when getInt returns 1, and false otherwise.
     */
    default Boolean getBooleanOpcional(Cursor cursor, int idx) {
        if (cursor.isNull(idx)) {
            return null;
        }
        return cursor.getInt(idx) == 1;
    }

    default Integer getInteger(Cursor cursor, int idx) {
        if (cursor.isNull(idx)) {
            return null;
        }
        return cursor.getInt(idx);
    }

    default Double getDouble(Cursor cursor, int idx) {
        if (cursor.isNull(idx)) {
            return null;
        }
        return cursor.getDouble(idx);
    }

    /**
     * SQL NULL becomes 0.0, which cannot be told apart from a stored zero.
     */
    default double getDoubleOrDefault(Cursor cursor, int idx) {
        if (cursor.isNull(idx)) {
            return 0;
        }
        return cursor.getDouble(idx);
    }

    /**
     * Same fallback as getDoubleOrDefault: SQL NULL becomes 0.
     */
    default int getIntegerOrDefault(Cursor cursor, int idx) {
        Integer integer = getInteger(cursor, idx);
        return integer != null ? integer : 0;
    }

    default Long getLong(Cursor cursor, int idx) {
        if (cursor.isNull(idx)) {
            return null;
        }

        return cursor.getLong(idx);
    }

    /**
     * Parses the column text, so a value such as "12.50" keeps scale 2 without double rounding;
     * non-numeric text makes the BigDecimal constructor throw NumberFormatException.
     */
    default BigDecimal getBigDecimal(Cursor cursor, int idx) {
        if (cursor.isNull(idx)) {
            return null;
        }

        return new BigDecimal(cursor.getString(idx));
    }

}
