package br.com.tortara.vendas.migracao.dao_impl;

import android.provider.BaseColumns;

/**
 * Holds only the table and column names of Rota. The _ID column comes from BaseColumns.
 */
public class RotaDao extends BaseDaoImpl {

    /**
     * Define a tabela que contem as informações de rota.
     */
    public static class RotaEntry implements BaseColumns {

        /**
         * Nome da tabela que mapeia a entidade.
         */
        public static final String TABLE_NAME = "Rota";

        /**
         * Campo do código do Cliente.
         */
        public static final String COLUMN_NAME_CODIGO_CLIENTE = "CodigoCliente";

        /**
         * Campo da ordem de visita.
         */
        public static final String COLUMN_NAME_ORDEM = "Ordem";

        /**
         * Campo da data de visita do VDI.
         */
        public static final String COLUMN_NAME_DATA_VISITA_VDI = "DataVisitaVDI";

        /**
         * Campo da data da próxima visita 1.
         */
        public static final String COLUMN_NAME_PROXIMA_VISITA_1 = "ProximaVisita1";

        /**
         * Campo da data da próxima visita 2.
         */
        public static final String COLUMN_NAME_PROXIMA_VISITA_2 = "ProximaVisita2";

        /**
         * Campo que indica o dia da semana.
         */
        public static final String COLUMN_NAME_DIA_SEMANA = "DiaSemana";

        /**
         * Campo do indicador de adiantado.
         */
        public static final String COLUMN_NAME_ADIANTADO = "Adiantado";

    }
}
