/*
 * Answers whether an out-of-route discount is allowed on a given date by looking up the
 * PermiteDescontoForaRota row whose Data equals the supplied value.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;

import br.com.tortara.vendas.domain.DescontoForaRota;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;

public class PermiteDescontoForaRotaRepository extends RepositoryBase implements IPermiteDescontoForaRotaRepository {

    private IConectorBD conector;
    
    private static final String QUERY_DEFAULT = "SELECT Data, PermiteDesconto FROM PermiteDescontoForaRota ";
    
    /**
     * Data is matched by exact equality with the long passed in, converted to a decimal string.
     * Only a row stored with exactly that number matches.
     */
    private static final String QUERY_POR_DATA = QUERY_DEFAULT+"WHERE Data = ? ";

    public PermiteDescontoForaRotaRepository(IConectorBD conector) {
        super(conector);
        this.conector = conector;
    }

    /**
     * Reads column 1, PermiteDesconto, from the first matching row. A date with no row returns
     * false, and so does an empty table.
     */
    @Override
    public boolean isHabilitadoDescData(long data) {
        Cursor cursor = null;
        try{
            cursor = rawQuery(QUERY_POR_DATA, new String[]{String.valueOf(data)});

            if(cursor.moveToFirst()){
                return getBoolean(cursor, 1);
            }

        }finally {
            fecharObjetos(cursor);
        }

        return false;
    }



    private DescontoForaRota preencheDescontoForaRota(Cursor cursor){
        DescontoForaRota model = new DescontoForaRota();

        model.setData(getDate(cursor,0));
        model.setPermiteDesconto(getBoolean(cursor, 1));

        return model;
    }
}
