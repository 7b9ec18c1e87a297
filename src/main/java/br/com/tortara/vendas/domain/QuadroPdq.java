/*
 * Summarises a quadro for JSON output. Each QuadroPdq holds SubQuadroPdq children, and a child
 * counts as complete when all of its items meet their meta. getSubQuadros builds the JSON array
 * and, as a side effect, stores two counts: in real, how many children are already complete, and
 * in realNoPedido, how many become complete only when the current order is included. toJson relies
 * on that side effect, so both counters are stale until getSubQuadros has run. Equality and
 * hashing use codigo alone.
 */
package br.com.tortara.vendas.domain;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuadroPdq {
    Long hash;
    long real;
    long realNoPedido;
    long codigo;
    String desc;
    List<SubQuadroPdq> dadosSub;

    /**
     * dadosSub is created here so addSubQuadro can append without a null check.
     */
    public QuadroPdq(long codigo, String desc) {
        this.codigo = codigo;
        this.desc = desc;
        dadosSub = new ArrayList<>();
    }

    public long getRealNoPedido() {
        return realNoPedido;
    }

    public void setRealNoPedido(long realNoPedido) {
        this.realNoPedido = realNoPedido;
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

    public long getReal() {
        return real;
    }

    public void setReal(long real) {
        this.real = real;
    }

    public void addSubQuadro(SubQuadroPdq pdq) {
        this.dadosSub.add(pdq);
    }

    /**
     * Agrees with equals, which looks only at codigo. Two quadros with the same codigo are
     * therefore interchangeable in a set or map whatever their description or children.
     */
    @Override
    public int hashCode() {
        return Long.valueOf(this.codigo).hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return obj != null && obj instanceof QuadroPdq && ((QuadroPdq) obj).codigo == this.codigo;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject value = new JSONObject();
        value.put("codigo", codigo);
        value.put("quadro", desc);
        value.put("subQuadros", getSubQuadros());
        value.put("metaQuadro", getSubQuadros().length());
        // This is read after the getSubQuadros calls above, so real and realNoPedido hold the
        // counts from this rebuild. metaQuadro is simply the number of subquadros.
        value.put("realQuadro", getReal() + getRealNoPedido());
        return value;
    }


    public JSONArray getSubQuadros() throws JSONException {
        JSONArray arrPdqSubQuadros = new JSONArray();
        long real = 0;
        long sum = 0;
        for (SubQuadroPdq dadosSubquadro : dadosSub) {
            JSONObject subQuadro = new JSONObject();
            // Calling getProdutosJson here also recomputes the child's totalReal and
            // totalRealPedido, which the lines below read. The items array is then built a second
            // time for the produtos entry.
            int meta = dadosSubquadro.getProdutosJson().length();
            subQuadro.put("codigo", dadosSubquadro.getCodigo());
            subQuadro.put("descricao", dadosSubquadro.getDesc());
            subQuadro.put("produtos", dadosSubquadro.getProdutosJson());
            subQuadro.put("metaSubquadro", meta);
            subQuadro.put("totalReal", dadosSubquadro.getTotalReal());
            subQuadro.put("realNoPedido", dadosSubquadro.getTotalRealPedido());
            // Example: a subquadro with 3 items, totalReal 2 and totalRealPedido 1 has meta 3 and
            // is not counted in real. But 2 + 1 reaches 3, so it adds to sum. A subquadro with no
            // items has meta 0 and counts as real.
            if (dadosSubquadro.getTotalReal() >= meta)
                real++;
            if (dadosSubquadro.getTotalReal() < meta && dadosSubquadro.getTotalReal() + dadosSubquadro.getTotalRealPedido() >= meta)
                sum++;
            arrPdqSubQuadros.put(subQuadro);
        }
        // With no subquadros, both counters are reset to zero.
        setReal(real);
        setRealNoPedido(sum);
        return arrPdqSubQuadros;
    }
}
