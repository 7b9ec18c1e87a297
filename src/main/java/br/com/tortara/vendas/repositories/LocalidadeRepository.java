/*
 * Builds a nested JSON map of states, cities and neighbourhoods from one join of the Cidade and
 * Bairro tables, shaped as estado → cidades → city code {codigo, nome, bairros} → neighbourhood
 * code {codigo, nome}. Each level's entry is created only the first time its key appears, so rows
 * sharing a state or city merge into one entry.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;

import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Repositório do utilitário de localidades.
 */
public class LocalidadeRepository extends RepositoryBase {

    public LocalidadeRepository(IConectorBD conectorBD) {
        super(conectorBD);
    }

    public JSONObject carregar() throws JSONException {
        JSONObject localidades = new JSONObject();

        // The inner join leaves out any city that has no neighbourhood rows.
        String query = " SELECT   c.Estado,   c._id AS CodigoCidade,   c.Nome AS NomeCidade,   b.CodigoErp AS CodigoBairro,   b.Nome AS NomeBairro FROM Cidade c JOIN Bairro b ON   b.CodigoCidade = c._id ORDER BY c.Nome  ";

        // Declared outside the try so the finally block can close the cursor even when the query
        // or JSON building throws.
        Cursor c = null;
        try {
            c = rawQuery(query, new String[]{});
            while (c.moveToNext()) {
                // Column indexes follow the SELECT order. Codes are read as strings because they
                // become JSON keys.
                String estado = c.getString(0);
                String cidadeCodigo = c.getString(1);
                String cidadeNome = c.getString(2);
                String bairroCodigo = c.getString(3);
                String bairroNome = c.getString(4);

                if (!localidades.has(estado)) {
                    localidades.put(estado, new JSONObject());
                    localidades.getJSONObject(estado).put("cidades", new JSONObject());
                }

                // Cities are keyed by code, not name. For example, rows (SP,10,…,1) and
                // (SP,10,…,2) yield one city 10 holding two neighbourhoods.
                if (!localidades.getJSONObject(estado).getJSONObject("cidades").has(cidadeCodigo)) {
                    localidades.getJSONObject(estado).getJSONObject("cidades").put(cidadeCodigo, new JSONObject());
                    localidades.getJSONObject(estado).getJSONObject("cidades").getJSONObject(cidadeCodigo).put("codigo", cidadeCodigo);
                    localidades.getJSONObject(estado).getJSONObject("cidades").getJSONObject(cidadeCodigo).put("nome", cidadeNome);
                    localidades.getJSONObject(estado).getJSONObject("cidades").getJSONObject(cidadeCodigo).put("bairros", new JSONObject());
                }

                // If a neighbourhood code repeats within a city, the first row's name is kept.
                if (!localidades.getJSONObject(estado).getJSONObject("cidades").getJSONObject(cidadeCodigo).getJSONObject("bairros").has(bairroCodigo)) {
                    localidades.getJSONObject(estado).getJSONObject("cidades").getJSONObject(cidadeCodigo).getJSONObject("bairros").put(bairroCodigo, new JSONObject());
                    localidades.getJSONObject(estado).getJSONObject("cidades").getJSONObject(cidadeCodigo).getJSONObject("bairros").getJSONObject(bairroCodigo).put("codigo", bairroCodigo);
                    localidades.getJSONObject(estado).getJSONObject("cidades").getJSONObject(cidadeCodigo).getJSONObject("bairros").getJSONObject(bairroCodigo).put("nome", bairroNome);
                }
            }
        } finally {
            fecharObjetos(c);
        }

        return localidades;
    }
}
