/*
 * Collects a customer's daily and monthly goal figures, as point totals and percentages, each with
 * Cerveja and Nab variants, and turns them into one JSON object. Every field starts at
 * BigDecimal.ZERO, so a fresh instance serializes with all keys present as zero. The four
 * percentage setters cap values above 100 at 100. The point setters and
 * setPorcentagemMetaMensalBase store whatever they receive.
 */
package br.com.tortara.vendas.questionario.helper;

import br.com.tortara.vendas.utils.Log;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class MetaCliente {

    /**
     * Point fields get no scale handling here, unlike MetaBase, so their scale is whatever the
     * caller passes.
     */
    private BigDecimal pontuacaoMetaDiaria = BigDecimal.ZERO;

    private BigDecimal pontuacaoMetaDiariaReal = BigDecimal.ZERO;

    private BigDecimal pontuacaoMetaDiariaCerveja = BigDecimal.ZERO;

    private BigDecimal pontuacaoMetaDiariaNab = BigDecimal.ZERO;

    /**
     * No setter updates another field, so a total and its Cerveja and Nab parts change only when
     * each one is set.
     */
    private BigDecimal pontuacaoMetaMensal = BigDecimal.ZERO;

    private BigDecimal pontuacaoMetaMensalCerveja = BigDecimal.ZERO;

    private BigDecimal pontuacaoMetaMensalNab = BigDecimal.ZERO;

    private BigDecimal pontuacaoMetaMensalReal = BigDecimal.ZERO;

    private BigDecimal pontuacaoMetaMensalRealCerveja = BigDecimal.ZERO;

    private BigDecimal pontuacaoMetaMensalRealNab = BigDecimal.ZERO;

    /**
     * This is the only percentage without a cap; its setter stores values above 100 unchanged.
     */
    private BigDecimal porcentagemMetaMensalBase = BigDecimal.ZERO;

    private BigDecimal porcentagemMetaMensal = BigDecimal.ZERO;

    private BigDecimal porcentagemMetaDiaria = BigDecimal.ZERO;

    private BigDecimal porcentagemMetaMensalCerveja = BigDecimal.ZERO;

    private BigDecimal porcentagemMetaMensalNab = BigDecimal.ZERO;

    public BigDecimal getPontuacaoMetaDiaria() {
        return pontuacaoMetaDiaria;
    }

    /**
     * A null argument is stored as is. toJson then omits the key, because org.json's put removes a
     * key whose value is null.
     */
    public void setPontuacaoMetaDiaria(BigDecimal pontuacaoMetaDiaria) {
        this.pontuacaoMetaDiaria = pontuacaoMetaDiaria;
    }

    public BigDecimal getPontuacaoMetaMensal() {
        return pontuacaoMetaMensal;
    }

    public void setPontuacaoMetaMensal(BigDecimal pontuacaoMetaMensal) {
        this.pontuacaoMetaMensal = pontuacaoMetaMensal;
    }

    /**
     * Reads zero until setPorcentagemMetaDiaria is called, and never above 100 after that.
     */
    public BigDecimal getPorcentagemMetaDiaria() { return porcentagemMetaDiaria; }

    /**
     * Caps at 100 using compareTo, which ignores scale. 120.5 becomes 100 (scale 0), while 100.00
     * is not greater and is kept with its scale of 2. Values below zero pass through unchanged,
     * and a null argument throws a NullPointerException from compareTo.
     */
    public void setPorcentagemMetaDiaria(BigDecimal porcentagemMetaDiaria) {
        if(porcentagemMetaDiaria.compareTo(new BigDecimal(100)) > 0) {
            this.porcentagemMetaDiaria = new BigDecimal(100);
            return;
        }
        this.porcentagemMetaDiaria = porcentagemMetaDiaria;
    }

    public BigDecimal getPorcentagemMetaMensalCerveja() {
        return porcentagemMetaMensalCerveja;
    }

    /**
     * Same cap as setPorcentagemMetaDiaria: anything above 100 is stored as 100.
     */
    public void setPorcentagemMetaMensalCerveja(BigDecimal porcentagemMetaMensalCerveja) {
        if(porcentagemMetaMensalCerveja.compareTo(new BigDecimal(100)) > 0) {
            this.porcentagemMetaMensalCerveja = new BigDecimal(100);
            return;
        }
        this.porcentagemMetaMensalCerveja = porcentagemMetaMensalCerveja;
    }

    public BigDecimal getPorcentagemMetaMensalNab() {
        return porcentagemMetaMensalNab;
    }

    /**
     * Caps above 100 the same way, so 150 is stored as 100.
     */
    public void setPorcentagemMetaMensalNab(BigDecimal porcentagemMetaMensalNab) {
        if(porcentagemMetaMensalNab.compareTo(new BigDecimal(100)) > 0) {
            this.porcentagemMetaMensalNab = new BigDecimal(100);
            return;
        }
        this.porcentagemMetaMensalNab = porcentagemMetaMensalNab;
    }

    public BigDecimal getPorcentagemMetaMensal() { return porcentagemMetaMensal; }

    /**
     * Caps above 100 the same way, so later reads never exceed 100.
     */
    public void setPorcentagemMetaMensal(BigDecimal porcentagemMetaMensal) {
        if(porcentagemMetaMensal.compareTo(new BigDecimal(100)) > 0) {
            this.porcentagemMetaMensal = new BigDecimal(100);
            return;
        }
        this.porcentagemMetaMensal = porcentagemMetaMensal;
    }

    public BigDecimal getPontuacaoMetaDiariaReal() {
        return pontuacaoMetaDiariaReal;
    }

    public void setPontuacaoMetaDiariaReal(BigDecimal pontuacaoMetaDiariaReal) {
        this.pontuacaoMetaDiariaReal = pontuacaoMetaDiariaReal;
    }

    public BigDecimal getPontuacaoMetaMensalReal() {
        return pontuacaoMetaMensalReal;
    }

    public void setPontuacaoMetaMensalReal(BigDecimal pontuacaoMetaMensalReal) {
        this.pontuacaoMetaMensalReal = pontuacaoMetaMensalReal;
    }

    public BigDecimal getPontuacaoMetaDiariaCerveja() {
        return pontuacaoMetaDiariaCerveja;
    }

    public void setPontuacaoMetaDiariaCerveja(BigDecimal pontuacaoMetaDiariaCerveja) {
        this.pontuacaoMetaDiariaCerveja = pontuacaoMetaDiariaCerveja;
    }

    public BigDecimal getPontuacaoMetaDiariaNab() {
        return pontuacaoMetaDiariaNab;
    }

    public void setPontuacaoMetaDiariaNab(BigDecimal pontuacaoMetaDiariaNab) {
        this.pontuacaoMetaDiariaNab = pontuacaoMetaDiariaNab;
    }

    public BigDecimal getPontuacaoMetaMensalCerveja() {
        return pontuacaoMetaMensalCerveja;
    }

    public void setPontuacaoMetaMensalCerveja(BigDecimal pontuacaoMetaMensalCerveja) {
        this.pontuacaoMetaMensalCerveja = pontuacaoMetaMensalCerveja;
    }

    public BigDecimal getPontuacaoMetaMensalNab() {
        return pontuacaoMetaMensalNab;
    }

    public void setPontuacaoMetaMensalNab(BigDecimal pontuacaoMetaMensalNab) {
        this.pontuacaoMetaMensalNab = pontuacaoMetaMensalNab;
    }

    public BigDecimal getPontuacaoMetaMensalRealCerveja() {
        return pontuacaoMetaMensalRealCerveja;
    }

    public void setPontuacaoMetaMensalRealCerveja(BigDecimal pontuacaoMetaMensalRealCerveja) {
        this.pontuacaoMetaMensalRealCerveja = pontuacaoMetaMensalRealCerveja;
    }

    public BigDecimal getPontuacaoMetaMensalRealNab() {
        return pontuacaoMetaMensalRealNab;
    }

    public void setPontuacaoMetaMensalRealNab(BigDecimal pontuacaoMetaMensalRealNab) {
        this.pontuacaoMetaMensalRealNab = pontuacaoMetaMensalRealNab;
    }

    public BigDecimal getPorcentagemMetaMensalBase() {
        return porcentagemMetaMensalBase;
    }

    /**
     * Builds a fresh object on each call, writing every field under a key equal to its name. The
     * Cerveja and Nab percentages are put twice; the second put replaces the first with the same
     * value, so each key appears once. A JSONException is logged, and the keys written so far are
     * returned.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("pontuacaoMetaDiaria",pontuacaoMetaDiaria);
            jsonObject.put("pontuacaoMetaDiariaReal",pontuacaoMetaDiariaReal);
            jsonObject.put("pontuacaoMetaDiariaCerveja",pontuacaoMetaDiariaCerveja);
            jsonObject.put("pontuacaoMetaDiariaNab",pontuacaoMetaDiariaNab);
            jsonObject.put("pontuacaoMetaMensal",pontuacaoMetaMensal);
            jsonObject.put("pontuacaoMetaMensalCerveja",pontuacaoMetaMensalCerveja);
            jsonObject.put("pontuacaoMetaMensalNab",pontuacaoMetaMensalNab);
            jsonObject.put("pontuacaoMetaMensalReal",pontuacaoMetaMensalReal);
            jsonObject.put("pontuacaoMetaMensalRealCerveja",pontuacaoMetaMensalRealCerveja);
            jsonObject.put("pontuacaoMetaMensalRealNab",pontuacaoMetaMensalRealNab);
            jsonObject.put("porcentagemMetaDiaria",porcentagemMetaDiaria);
            jsonObject.put("porcentagemMetaMensal",porcentagemMetaMensal);
            jsonObject.put("porcentagemMetaMensalCerveja",porcentagemMetaMensalCerveja);
            jsonObject.put("porcentagemMetaMensalNab",porcentagemMetaMensalNab);
            jsonObject.put("porcentagemMetaMensalBase",porcentagemMetaMensalBase);
            jsonObject.put("porcentagemMetaMensalCerveja",porcentagemMetaMensalCerveja);
            jsonObject.put("porcentagemMetaMensalNab",porcentagemMetaMensalNab);
        }catch (JSONException e){
             Log.e("App-Vendas", "Erro convertendo meta cliente para JSON: "+e.getMessage(),e);
        }
        return jsonObject;
    }

    /**
     * Unlike the other percentage setters, this one applies no cap, so 130 is stored and
     * serialized as 130.
     */
    public void setPorcentagemMetaMensalBase(BigDecimal porcentagemMetaMensalBase) {
        this.porcentagemMetaMensalBase = porcentagemMetaMensalBase;
    }
}
