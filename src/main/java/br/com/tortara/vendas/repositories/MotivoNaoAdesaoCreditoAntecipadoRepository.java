/*
 * Reads the MotivoNaoAdesaoCreditoAntecipado table into domain objects through the base
 * repository's rawQuery. Both queries select the same three columns in the same order, so
 * carregarModelo can map them by position for either the full list or the single-row lookup. Each
 * method closes its cursor through fecharObjetos in a finally block, so the cursor is released on
 * a normal return and on an exception.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;

import br.com.tortara.vendas.domain.MotivoNaoAdesaoCreditoAntecipado;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;

import java.util.ArrayList;
import java.util.List;

public class MotivoNaoAdesaoCreditoAntecipadoRepository extends RepositoryBase implements IMotivoNaoAdesaoCreditoAntecipado {
    public MotivoNaoAdesaoCreditoAntecipadoRepository(IConectorBD conector) {
        super(conector);
    }

    /**
     * Returns every row sorted by _id ascending. An empty table gives an empty list, not null.
     */
    @Override
    public List<MotivoNaoAdesaoCreditoAntecipado> listarTodos() {
        Cursor cursor = null;

        try{
            List<MotivoNaoAdesaoCreditoAntecipado> lista = new ArrayList<>();

            String sql = " SELECT " +
                    "     _id, " +
                    "     Descricao, " +
                    "     IndicadorReversivel " +
                    " FROM MotivoNaoAdesaoCreditoAntecipado " +
                    "ORDER BY " +
                    "     _id ASC";

            cursor = rawQuery(sql, null);

            while (cursor.moveToNext()){
                lista.add(carregarModelo(cursor));
            }

            return lista;
        }finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Looks up one row by _id, which is passed as a bind argument. Returns null when no row
     * matches; the finally block closes the cursor before either return.
     */
    public MotivoNaoAdesaoCreditoAntecipado carregar(int codigo) {
        Cursor cursor = null;

        try{

            String sql = " SELECT " +
                        "     _id, " +
                        "     Descricao, " +
                        "     IndicadorReversivel " +
                        " FROM MotivoNaoAdesaoCreditoAntecipado " +
                        "WHERE " +
                        "     _id = ?";

            cursor = rawQuery(sql,new String[]{String.valueOf(codigo)});

            if (cursor.moveToNext()){
                return  carregarModelo(cursor);
            }
        }finally {
            fecharObjetos(cursor);
        }

        return null;
    }

    /**
     * Column positions 0 to 2 must follow the SELECT order _id, Descricao, IndicadorReversivel.
     * Adding or reordering a column in either query shifts these indexes.
     */
    private MotivoNaoAdesaoCreditoAntecipado carregarModelo(Cursor cursor){
        MotivoNaoAdesaoCreditoAntecipado model = new MotivoNaoAdesaoCreditoAntecipado();

        model.setCodigo(cursor.getInt(0));
        model.setDescricao(getString(cursor, 1));
        model.setReversivel(getBoolean(cursor, 2));

        return model;
    }

}
