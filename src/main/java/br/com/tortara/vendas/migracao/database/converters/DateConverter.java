/*
 * Room type converters that map Date to epoch milliseconds as a Long and back, passing null
 * through unchanged in both directions.
 */
package br.com.tortara.vendas.migracao.database.converters;

import androidx.room.TypeConverter;

import java.util.Date;

    /**
     *
     * Conversao de Data para Migracao do Room
     *
     **/
    public class DateConverter {
        @TypeConverter
        public Date fromTimestamp(Long value) {
            return value == null ? null : new Date(value);
        }

        @TypeConverter
        public Long dateToTimestamp(Date date) {
            return date == null ? null : date.getTime();
        }
    }
