/*
 * Loads the market program recorded for a client. The query getter supplies SQL with one client
 * placeholder, and carregarProgramaMercado maps the first row's description and code into a
 * ProgramaMercado, or returns null when there is no row.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.database.Cursor;

import br.com.tortara.vendas.domain.ProgramaMercado;

public class ProgramaMercadoDao extends BaseDaoImpl {

    public String getQueryProgramaMercadoPorCodigoCliente(){
        StringBuilder sb = new StringBuilder();

        sb.append("SELECT ");
        sb.append("   PM.DescricaoProgramaMercado");
        sb.append(",  PM.CodigoProgramaMercado");
        sb.append("   FROM ProgramaMercado PM");
        sb.append("   WHERE PM.CodigoCliente = ? ");

        return sb.toString();
    }

    public ProgramaMercado carregarProgramaMercado(int codigoCliente){

        // rawQuery runs before the try, so a failure there skips fecharObjetos; when a client has
        // several programs, only the first row is used.
        Cursor cursor = rawQuery(
                getQueryProgramaMercadoPorCodigoCliente(),
                new String[]{String.valueOf(codigoCliente)});

        try {
            if(cursor != null && cursor.moveToFirst()){

                ProgramaMercado programaMercado = new ProgramaMercado();
                programaMercado.setDescricaoProgramaMercado(getString(cursor, 0));
                // The code is read from the selected CodigoProgramaMercado column.
                programaMercado.setCodigoProgramaMercado(cursor.getInt(1));
                return programaMercado;
            }
            return null;
        } finally {
            fecharObjetos(cursor);
        }
    }
}
