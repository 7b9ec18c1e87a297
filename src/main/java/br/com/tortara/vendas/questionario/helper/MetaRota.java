/*
 * Holds one route's daily-target figures and its list of customer summaries as a serializable
 * bean, and turns the figures into a JSONObject through toJson. The BigDecimal fields start at
 * zero and the int counts start at 0, so a freshly built instance serializes with numeric values.
 * The customer list is never written from the field. The caller passes an already converted
 * JSONArray to toJson instead.
 */
package br.com.tortara.vendas.questionario.helper;

import br.com.tortara.vendas.apresentacao.models.ClienteResumo;
import br.com.tortara.vendas.utils.Log;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MetaRota implements Serializable {

    /**
     * Starts at ZERO rather than null, so toJson writes a number even when the setter is never
     * called; the same holds for the other BigDecimal fields.
     */
    private BigDecimal pontuacaoMetaDiaria = BigDecimal.ZERO;
    private BigDecimal pontuacaoMetaDiariaReal = BigDecimal.ZERO;
    private BigDecimal porcentagemMetaDiaria = BigDecimal.ZERO;
    private int quantidadePdvRota;
    private int quantidadePdvIdeal;
    private BigDecimal porcentagemPdvIdeal = BigDecimal.ZERO;
    /**
     * No initializer, so this stays null until setListaClienteRota is called; toJson ignores it
     * either way.
     */
    private List<ClienteResumo> listaClienteRota;

    public BigDecimal getPontuacaoMetaDiaria() {
        return pontuacaoMetaDiaria;
    }

    public void setPontuacaoMetaDiaria(BigDecimal pontuacaoMetaDiaria) {
        this.pontuacaoMetaDiaria = pontuacaoMetaDiaria;
    }

    public BigDecimal getPorcentagemMetaDiaria() {
        return porcentagemMetaDiaria;
    }

    public void setPorcentagemMetaDiaria(BigDecimal porcentagemMetaDiaria) {
        this.porcentagemMetaDiaria = porcentagemMetaDiaria;
    }

    public BigDecimal getPontuacaoMetaDiariaReal() {
        return pontuacaoMetaDiariaReal;
    }

    public void setPontuacaoMetaDiariaReal(BigDecimal pontuacaoMetaDiariaReal) {
        this.pontuacaoMetaDiariaReal = pontuacaoMetaDiariaReal;
    }

    public int getQuantidadePdvRota() {
        return quantidadePdvRota;
    }

    public void setQuantidadePdvRota(int quantidadePdvRota) {
        this.quantidadePdvRota = quantidadePdvRota;
    }

    public int getQuantidadePdvIdeal() {
        return quantidadePdvIdeal;
    }

    public void setQuantidadePdvIdeal(int quantidadePdvIdeal) {
        this.quantidadePdvIdeal = quantidadePdvIdeal;
    }

    public BigDecimal getPorcentagemPdvIdeal() {
        return porcentagemPdvIdeal;
    }

    public void setPorcentagemPdvIdeal(BigDecimal porcentagemPdvIdeal) {
        this.porcentagemPdvIdeal = porcentagemPdvIdeal;
    }

    public List<ClienteResumo> getListaClienteRota() {
        return listaClienteRota;
    }

    public void setListaClienteRota(List<ClienteResumo> listaClienteRota) {
        this.listaClienteRota = listaClienteRota;
    }

    /**
     * The parameter shadows the field of the same name, so the JSON gets whatever array the caller
     * built, not this object's list.
     */
    public JSONObject toJson(JSONArray listaClienteRota) {
        JSONObject object = new JSONObject();
        try {
            // Uses the method argument, not the field.
            object.put("listaClienteRota", listaClienteRota);
            object.put("pontuacaoMetaDiaria", pontuacaoMetaDiaria);
            object.put("pontuacaoMetaDiariaReal", pontuacaoMetaDiariaReal);
            object.put("porcentagemMetaDiaria", porcentagemMetaDiaria);
            object.put("quantidadePdvRota", quantidadePdvRota);
            object.put("quantidadePdvIdeal", quantidadePdvIdeal);
            object.put("porcentagemPdvIdeal", porcentagemPdvIdeal);
        } catch (JSONException e) {
            // On JSONException the error is only logged, and the object is returned with whatever
            // keys were put before the failure.
            Log.e("App-Vendas", "Erro convertendo meta rota para JSON: " + e.getMessage(), e);
        }
        return object;
    }
}
