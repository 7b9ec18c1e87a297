/*
 * Groups ClientePdq items under one subquadro code and turns them into JSON. getProdutosJson
 * builds the items array and, as a side effect, stores two counts: in totalReal, how many items
 * already meet their meta, and in totalRealPedido, how many reach it only when the current order
 * is added. toJson and QuadroPdq read these counters, so they are current only after
 * getProdutosJson has run. Equality and hashing use codigo alone.
 */
package br.com.tortara.vendas.domain;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubQuadroPdq {
    Long hash;
    long totalReal;
    long totalRealPedido;
    long codigo;
    String desc;
    List<ClientePdq> dados;

    public SubQuadroPdq(long codigo, String desc) {
        this.codigo = codigo;
        this.desc = desc;
        dados = new ArrayList<>();
    }

    public long getTotalRealPedido() {
        return totalRealPedido;
    }

    public void setTotalRealPedido(long totalRealPedido) {
        this.totalRealPedido = totalRealPedido;
    }

    public long getCodigo() {
        return codigo;
    }

    public void setCodigo(long codigo) {
        this.codigo = codigo;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getTotalReal() {
        return totalReal;
    }

    public void setTotalReal(long totalReal) {
        this.totalReal = totalReal;
    }

    public void addCliente(ClientePdq clientePdq) {
        dados.add(clientePdq);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit code into an int in the same way Long.hashCode does, which keeps it
        // consistent with equals on codigo.
        return (int) (codigo ^ (codigo >>> 32));
    }

    @Override
    public boolean equals(Object obj) {
        return obj != null && obj instanceof SubQuadroPdq && ((SubQuadroPdq) obj).codigo == this.codigo;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject value = new JSONObject();
        value.put("descricao", desc);
        // produtos is put before totalReal and realNoPedido, so the counters read on the next
        // lines come from this rebuild.
        value.put("produtos", getProdutosJson());
        value.put("totalReal", getTotalReal());
        value.put("realNoPedido", getTotalRealPedido());
        return value;
    }

    public JSONArray getProdutosJson() throws JSONException {
        JSONArray arrPdqSubQuadrosDados = new JSONArray();
        long sum = 0;
        long total = 0;
        for (ClientePdq dadosQuadro : dados) {
            JSONObject clientePdq = new JSONObject();
            clientePdq.put("codigoItemSubQuadro", dadosQuadro.getCodigoItemSubQuadro());
            clientePdq.put("itemSubQuadro", dadosQuadro.getItemSubQuadro());
            clientePdq.put("meta", dadosQuadro.getMeta());
            clientePdq.put("real", dadosQuadro.getReal());
            clientePdq.put("realNoPedido", dadosQuadro.getRealPedido());
            // Values are compared through intValue. Example: meta 5, real 3 and realPedido 2 is
            // not counted in total, but 3 + 2 reaches 5, so it adds to sum. Real 6 against meta 5
            // counts only in total.
            if (dadosQuadro.getReal().intValue() >= dadosQuadro.getMeta().intValue())
                total++;
            if (dadosQuadro.getReal().intValue() < dadosQuadro.getMeta().intValue()
                    && dadosQuadro.getReal().intValue() + dadosQuadro.getRealPedido().intValue() >= dadosQuadro.getMeta().intValue())
                sum++;
            arrPdqSubQuadrosDados.put(clientePdq);
        }
        // An empty item list resets both counters to zero.
        setTotalReal(total);
        setTotalRealPedido(sum);
        return arrPdqSubQuadrosDados;
    }
}
