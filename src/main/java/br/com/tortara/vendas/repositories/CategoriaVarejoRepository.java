/*
 * Reads every CategoriaVarejo row and returns it as a JSON array of objects with "codigo" (from
 * _id) and "descricao". No ORDER BY is applied, so the order is whatever the query yields. A
 * JSONException or query error is passed to the caller after the cursor is closed.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;

import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoriaVarejoRepository extends RepositoryBase implements ICategoriaVarejoRepository {

    public CategoriaVarejoRepository(IConectorBD conectorBD) {
        super(conectorBD);
    }

    @Override
    public JSONArray listarTodas() throws JSONException {
        JSONArray array = new JSONArray();
        Cursor c = null;
        try{
            StringBuilder sql = new StringBuilder();
            sql.append(" SELECT   _id,   Descricao");
            sql.append(" FROM CategoriaVarejo");
            c = rawQuery(sql.toString(), new String[]{});
            JSONObject jsonDadosCliente;
            // Each row gets its own object, so when the table is empty the result is an empty
            // array rather than null.
            while (c.moveToNext()) {
                jsonDadosCliente = new JSONObject();
                jsonDadosCliente.put("codigo", c.getInt(0));
                jsonDadosCliente.put("descricao", c.getString(1));
                array.put(jsonDadosCliente);
            }
        }finally {
            fecharObjetos(c);
        }
        return array;
    }
}
