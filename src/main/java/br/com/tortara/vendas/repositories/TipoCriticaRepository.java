/*
 * Reads critique types from TiposCriticas, either one by its code or the list of types that have
 * at least one enabled Critica. Both reads share preencheTipoCritica, which maps column 0 to the
 * code and column 1 to the description.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;

import br.com.tortara.vendas.domain.TipoCritica;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;

import java.util.ArrayList;
import java.util.List;

public class TipoCriticaRepository  extends RepositoryBase implements ITipoCriticaRepository {

    public TipoCriticaRepository(IConectorBD conector) {
        super(conector);
    }

    @Override
    public TipoCritica carregar(int codigo) {
        Cursor cursor = null;

        try {
            cursor = rawQuery(
                    " SELECT " +
                    " CodigoTipo, " +
                    " Descricao " +
                    " FROM TiposCriticas " +
                    " WHERE CodigoTipo = ? ",
                    new String[] { String.valueOf(codigo) }
            );

            if (cursor.moveToNext()) {
                return preencheTipoCritica(cursor);
            }

            return null;
        } finally {
            fecharObjetos(cursor);
        }
    }

    @Override
    public List<TipoCritica> listarTiposCriticasHabilitadas() {
        List<TipoCritica> ret = new ArrayList<>();

        Cursor cursor = null;

        try {
            cursor = rawQuery(
                    " SELECT tc.CodigoTipo" +
                    ", tc.Descricao " +
                    " FROM TiposCriticas tc " +
                    " INNER JOIN Critica c on c.CodigoTipoCritica = tc.CodigoTipo " +
                    " WHERE c.Habilitado = 1 " +
                    " GROUP BY tc.CodigoTipo " +
                    " ORDER BY tc.Descricao ",
                    new String[] { }
            );

            while (cursor.moveToNext()) {
                ret.add(preencheTipoCritica(cursor));
            }

            return ret;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Assigns the code and description fields directly from indexes 0 and 1, which both queries in
     * this class select in that order.
     */
    private TipoCritica preencheTipoCritica(Cursor cursor) {
        TipoCritica dominio = new TipoCritica();

        dominio.codigo = cursor.getInt(0);
        dominio.descricao= cursor.getString(1);

        return dominio;
    }
}
