/*
 * Carries a product id, its minimum price and whether a discount is allowed, and can serialize the
 * three values into a JSONObject.
 */
package br.com.tortara.vendas.domain;

import br.com.tortara.vendas.utils.Log;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Preço tabela mínimo (PTM) de um produto e a permissão de desconto
 */
public class TtvMinimoAlgoritmo {

    //Codigo de identificação do produto
    private long id;

    //PTM
    private BigDecimal precoMinimo;

    //permissão para desconto
    private boolean permiteDesconto;

    /**
     * Leaves id at 0, precoMinimo null and permiteDesconto false until the setters run.
     */
    public TtvMinimoAlgoritmo(){}

    public TtvMinimoAlgoritmo(long id, BigDecimal precoMinimo, boolean permiteDesconto) {
        this.id = id;
        this.precoMinimo = precoMinimo;
        this.permiteDesconto = permiteDesconto;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public BigDecimal getPrecoMinimo() {
        return precoMinimo;
    }

    public void setPrecoMinimo(BigDecimal precoMinimo) {
        this.precoMinimo = precoMinimo;
    }

    public boolean permiteDesconto() {
        return permiteDesconto;
    }

    public void setPermiteDesconto(boolean permiteDesconto) {
        this.permiteDesconto = permiteDesconto;
    }

    /**
     * Writes id under the key codigo and writes the flag as 1 or 0 rather than a boolean. A null
     * precoMinimo is not written, since org.json's put with a null value removes the key. On
     * JSONException the error is logged and the object built so far is returned, so callers never
     * get null.
     */
    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("codigo", this.getId());
            obj.put("precoMinimo", this.getPrecoMinimo());
            obj.put("permiteDesconto", this.permiteDesconto ? 1 : 0);
        } catch (JSONException e) {
            Log.e("App-Vendas","Erro convertendo TTV m\u00ednimo para JSON: "+e.getMessage(), e);
        }
        return obj;
    }
}
