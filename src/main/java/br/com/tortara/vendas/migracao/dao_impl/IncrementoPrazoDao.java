/*
 * Looks up one IncrementoPrazo row by its _id and maps its validity dates, day count and increment
 * type into a domain object, using the column names declared in the nested IncrementoPrazoEntry.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.database.Cursor;
import android.provider.BaseColumns;

import br.com.tortara.vendas.domain.IncrementoPrazo;
import br.com.tortara.vendas.domain.valoresvalidos.TipoIncrementoVencimento;

public class IncrementoPrazoDao extends BaseDaoImpl {

    /**
     * Always returns a non-null object. With no matching row its fields stay unset. Any exception
     * while reading is swallowed, which leaves only the fields set before the exception.
     */
    public IncrementoPrazo getIncrementoPrazo(int codigoIncremento) {
        final IncrementoPrazo retorno = new IncrementoPrazo();
        Cursor cursor = null;

        try {
            cursor = rawQuery(IncrementoPrazoEntry.TABLE_NAME,
                    new String[]{IncrementoPrazoEntry._ID, IncrementoPrazoEntry.COLUMN_NAME_DATA_INICIO_VIGENCIA, IncrementoPrazoEntry.COLUMN_NAME_DATA_FIM_VIGENCIA, IncrementoPrazoEntry.COLUMN_NAME_NUMERO_DIAS, IncrementoPrazoEntry.COLUMN_NAME_TIPO_INCREMENTO_VENCIMENTO},
                    IncrementoPrazoEntry._ID.concat(" = ?"),
                    new String[]{String.valueOf(codigoIncremento)});

            if (cursor.moveToNext()) {
                retorno.setCodigo(getInteger(cursor, 0));
                retorno.setDataInicioVigencia(getDate(cursor, 1));
                retorno.setDataFimVigencia(getDate(cursor, 2));
                retorno.setNumeroDias(getInteger(cursor, 3));
                // Only the first character of the stored type is passed to
                // TipoIncrementoVencimento.getByOrigem, so a null or empty value throws here and
                // is caught below.
                retorno.setTipoIncrementoVencimento(TipoIncrementoVencimento.getByOrigem(getString(cursor, 4).charAt(0)));
            }
        } catch (Exception ex) {
        } finally {
            fecharObjetos(cursor);
        }

        return retorno;
    }

    /**
     * The _ID column used in the lookup comes from BaseColumns.
     */
    public static class IncrementoPrazoEntry implements BaseColumns {
        public static final String TABLE_NAME = "IncrementoPrazo";
        public static final String COLUMN_NAME_DATA_INICIO_VIGENCIA = "DataInicioVigencia";
        public static final String COLUMN_NAME_DATA_FIM_VIGENCIA = "DataFimVigencia";
        public static final String COLUMN_NAME_NUMERO_DIAS = "NumeroDias";
        public static final String COLUMN_NAME_TIPO = "Tipo";
        public static final String COLUMN_NAME_TIPO_INCREMENTO_VENCIMENTO = "TipoIncrementoVencimento";
    }

}
