/*
 * Loads the AlgDesconto table as a list of discount bands, each with a start, an end and a
 * discount, read as BigDecimals in the order the three column names are listed.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.database.Cursor;
import android.provider.BaseColumns;

import br.com.tortara.vendas.domain.AcaoDescontoTabela;

import java.util.ArrayList;

public class AlgDescontoDao extends BaseDaoImpl {

    /**
     * @see BaseColumns
     */
    public static class AlgDescontoEntry implements BaseColumns {

        public static final String TABLE_NAME = "AlgDesconto";

        public static final String COLUMN_NAME_FAIXA_INI = "FaixaIni";

        public static final String COLUMN_NAME_FAIXA_FIM = "FaixaFim";

        public static final String COLUMN_NAME_DESCONTO = "Desconto";

        private AlgDescontoEntry() { }
    }

    public ArrayList<AcaoDescontoTabela> carregarFaixasDesconto() {
        final ArrayList<AcaoDescontoTabela> faixasDesconto = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Passes the table, the three column names and an empty selection with no arguments to
            // the inherited rawQuery overload; cursor indexes 0 to 2 follow the order of that
            // array.
            cursor = rawQuery(AlgDescontoEntry.TABLE_NAME, new String[]{
                    AlgDescontoEntry.COLUMN_NAME_FAIXA_INI,
                    AlgDescontoEntry.COLUMN_NAME_FAIXA_FIM,
                    AlgDescontoEntry.COLUMN_NAME_DESCONTO}, "", null);
            while (cursor.moveToNext()) {
                AcaoDescontoTabela descontoTabela = new AcaoDescontoTabela();
                descontoTabela.setFaixaInicio(getBigDecimal(cursor, 0));
                descontoTabela.setFaixaFim(getBigDecimal(cursor, 1));
                descontoTabela.setDesconto(getBigDecimal(cursor, 2));
                faixasDesconto.add(descontoTabela);
            }
        } finally {
            fecharObjetos(cursor);
        }

        return faixasDesconto;
    }
}
