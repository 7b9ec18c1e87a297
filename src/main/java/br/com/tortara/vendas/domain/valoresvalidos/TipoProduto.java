/*
 * Value object for a product type, identified by an integer code with an optional description. It
 * can convert itself to JSON, and two instances are equal when their codes match.
 */
package br.com.tortara.vendas.domain.valoresvalidos;

import br.com.tortara.vendas.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class TipoProduto {

    private int codigo;
    private String descricao;
    private Long hash;

    public TipoProduto(int codigo, String descricao) {
        this.codigo = codigo;
        this.descricao = descricao;
    }

    /**
     * Leaves descricao null, so toString returns null for objects built this way.
     */
    public TipoProduto(int codigo) {
        this.codigo = codigo;
    }

    public int getCodigo() {
        return codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    @Override
    public String toString() {
        return descricao;
    }

    /**
     * Builds an object with the keys "codigo" and "descricao". If the JSON library throws, the
     * error is logged and null is returned, so callers must handle a null result.
     */
    public JSONObject toJson() {

        try {

            JSONObject jsonObject = new JSONObject();

            jsonObject.put("codigo", codigo);
            jsonObject.put("descricao", descricao);

            return jsonObject;

        } catch (JSONException e) {

            Log.e("App-Vendas", "Erro convertendo tipo de produto para JSON: " + e.getMessage(), e);

        }

        return null;
    }

    /**
     * Equality rests only on codigo, so TipoProduto(3, "A") equals TipoProduto(3) whatever their
     * descriptions. Any non-TipoProduto or null argument gives false.
     */
    @Override
    public boolean equals(Object o) {

        if(o == null) {

            return false;

        }

        if(!(o instanceof TipoProduto)) {

            return false;

        }

        TipoProduto tipoProduto = (TipoProduto) o;

        return this.codigo == tipoProduto.codigo;
    }

    @Override
    public int hashCode() {
        return hash == null ? 0 : hash.hashCode();
    }
}
