/*
 * Room type converters that store TypeUploadAdesao as its integer id and read it back through
 * getEnumByCodigo; the write direction calls getId, so it needs a non-null value.
 */
package br.com.tortara.vendas.migracao.database.converters;

import androidx.room.TypeConverter;

import br.com.tortara.vendas.migracao.enuns.TypeUploadAdesao;

    /**
     *
     * Conversao de TypeUploadAdesao para Migracao do Room
     *
     **/
    public class TypeUploadAdesaoConverter {
        @TypeConverter
        public TypeUploadAdesao fromOfBase(int id) {
            return TypeUploadAdesao.getEnumByCodigo(id);
        }

        @TypeConverter
        public Integer dateToTimestamp(TypeUploadAdesao typeUploadAdesao) {
            return typeUploadAdesao.getId();
        }
    }
