/*
 * Loads every row of AlgFaixas, with no filter, as AlgoritmoFaixa objects holding the band code,
 * the indicator code and the attainment value.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;

import br.com.tortara.vendas.domain.AlgoritmoFaixa;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;

import java.util.ArrayList;
import java.util.List;

public class AlgoritmoFaixasRepository extends RepositoryBase implements IAlgoritmoFaixasRepository {
    public AlgoritmoFaixasRepository(IConectorBD connector) {
        super(connector);
    }

    @Override
    public List<AlgoritmoFaixa> carregarFaixas() {
        Cursor cursor = null;
        try {

            String sql ="SELECT CodFaixa, CodIndicador, Atingimento FROM AlgFaixas";

            List<AlgoritmoFaixa> listaFaixas = new ArrayList<>();

            // The query has no placeholders, so an empty argument array is passed; an empty table
            // yields an empty list.
            cursor = rawQuery(sql, new String[]{});
            AlgoritmoFaixa faixa;

            while (cursor.moveToNext()) {
                faixa = new AlgoritmoFaixa();
                faixa.setCodFaixa(cursor.getInt(0));
                faixa.setCodIndicador(cursor.getInt(1));
                faixa.setAtingimento(cursor.getDouble(2));

                listaFaixas.add(faixa);
            }

            return listaFaixas;
        } finally {
            fecharObjetos(cursor);
        }
    }
}
