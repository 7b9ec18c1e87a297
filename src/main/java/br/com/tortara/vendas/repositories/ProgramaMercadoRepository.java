/*
 * Reads the market programs linked to one client from the ProgramaMercado table and maps each row
 * to a ProgramaMercado object.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;

import br.com.tortara.vendas.domain.ProgramaMercado;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;

import java.util.ArrayList;
import java.util.List;

public class ProgramaMercadoRepository  extends RepositoryBase implements IProgramaMercadoRepository{

    /**
     * Carries the alias p and a trailing space, so the WHERE clause can be appended directly after
     * it.
     */
    private static final String TABLE_NAME = "ProgramaMercado p ";

    private static final String SELECT_PROGRAMA_MERCADO_CLIENTE = " SELECT   " +
            " p._id ," +
            " p.CodigoCliente ," +
            " p.DescricaoProgramaMercado  ," +
            " p.CodigoProgramaMercado " +
            " FROM " + TABLE_NAME ;

    public ProgramaMercadoRepository(IConectorBD conector){
        super(conector);
    }

    @Override
    public List<ProgramaMercado> listarPorCliente(int codigoCliente) {

        Cursor cursor = null;
        List<ProgramaMercado> programasMercado;

        try {


            // The client code is bound as a string argument. A client with no programs gives an
            // empty list, not null.
            cursor = rawQuery(SELECT_PROGRAMA_MERCADO_CLIENTE + " WHERE p.CodigoCliente = ? ", new String[]{String.valueOf(codigoCliente)});

            programasMercado = new ArrayList<ProgramaMercado>();

            while (cursor.moveToNext()) {
                programasMercado.add(carregarModelo(cursor));
            }
        } finally {
            fecharObjetos(cursor);
        }

        return programasMercado;
    }

    private ProgramaMercado carregarModelo(Cursor cursor) {

        ProgramaMercado programaMercado = new ProgramaMercado();

        // Indexes follow the SELECT column order: _id, CodigoCliente, DescricaoProgramaMercado,
        // CodigoProgramaMercado. Reordering the SELECT means changing these reads as well.
        programaMercado.setId(cursor.getInt(0));
        programaMercado.setCodigoCliente(cursor.getInt(1));
        programaMercado.setDescricaoProgramaMercado(getString(cursor, 2));
        programaMercado.setCodigoProgramaMercado(getInteger(cursor, 3));

        return programaMercado;
    }


}
