/*
 * Looks up one CategoriaVarejoEscalonada row by its Codigo column and maps it into a model. The
 * result is null when no row has that code; if several match, only the first is used. Query errors
 * are not caught, and the cursor is closed in finally.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;

import br.com.tortara.vendas.domain.CategoriaVarejoEscalonada;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;

public class CategoriaVarejoEscalonadaRepository extends RepositoryBase implements ICategoriaVarejoEscalonadaRepository {

    /**
     * The order of these columns fixes the indexes 0 to 2 read in
     * carregarDadosCategoriaVarejoEscalonada.
     */
    private static final String SELECT_COLUNAS =
            "_id, "+
            "Codigo, "+
            "Indicador";

    public CategoriaVarejoEscalonadaRepository(IConectorBD conectorBD) {
        super(conectorBD);
    }

    @Override
    public CategoriaVarejoEscalonada buscarPeloCodigo(int codigo) {
        Cursor c = null;
        try {
            StringBuilder sql = new StringBuilder();
            sql.append(" SELECT ").append(SELECT_COLUNAS);
            sql.append(" FROM CategoriaVarejoEscalonada");
            sql.append(" WHERE Codigo = ?");
            c = rawQuery(sql.toString(), new String[]{String.valueOf(codigo)});

            // The loop returns on its first pass, so it acts as a single-row read.
            while (c.moveToNext()) {
                return carregarDadosCategoriaVarejoEscalonada(c);
            }
        } finally {
            fecharObjetos(c);
        }
        return null;
    }

    private CategoriaVarejoEscalonada carregarDadosCategoriaVarejoEscalonada(Cursor c) {
        CategoriaVarejoEscalonada categoria = new CategoriaVarejoEscalonada();
        categoria.setId(c.getInt(0));
        categoria.setCodigo(c.getInt(1));
        // The flag is true only when the stored value is exactly 1; 0 or any other number gives
        // false.
        categoria.setIndicador(c.getInt(2) == 1);
        return categoria;
    }
}
