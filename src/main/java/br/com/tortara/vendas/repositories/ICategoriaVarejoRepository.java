/*
 * Declares a parameterless listing returned as a JSONArray, which may throw JSONException.
 */
package br.com.tortara.vendas.repositories;

import org.json.JSONArray;
import org.json.JSONException;

public interface ICategoriaVarejoRepository {
    JSONArray listarTodas() throws JSONException;
}
