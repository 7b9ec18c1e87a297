/*
 * Decides from two flags on the client's own row whether the NGE survey should run for that
 * client.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.database.Cursor;

public class PesquisaNgeDao extends BaseDaoImpl {

    public boolean isExecutarPesquisa(int codigoCliente) {
        Cursor cursor = null;

        try {

            String[] args = new String[]{String.valueOf(codigoCliente)};
            String sql = "SELECT HabilitadoPesquisaNGE, PesquisaNgeFechada FROM Cliente WHERE _id = ?";
            cursor = super.rawQuery(sql, args);

            // A client id with no Cliente row means the survey does not run.
            if (!cursor.moveToFirst()) {
                return Boolean.FALSE;
            }

            // Only the value 1 counts as set, so the result is true only for HabilitadoPesquisaNGE
            // = 1 with PesquisaNgeFechada other than 1; for example 1 and 0 give true, and 1 and 1
            // give false.
            boolean habilitadoPesquisaNGE = (cursor.getInt(0) == 1);
            boolean pesquisaNgeFechada = (cursor.getInt(1) == 1);

            if (habilitadoPesquisaNGE && !pesquisaNgeFechada) {
                return Boolean.TRUE;
            } else {
                return Boolean.FALSE;
            }
        } finally {
            fecharObjetos(cursor);
        }
    }
}
