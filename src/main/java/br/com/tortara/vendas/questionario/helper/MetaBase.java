/*
 * Holds one product's goal data (quantity, points, grouping product, type and display fields) and
 * serializes it to JSON for the subclasses that extend it. Every path that stores points keeps
 * them at four decimal places with banker's rounding. Identity rests on the product code alone, so
 * equals and hashCode agree across subclasses.
 */
package br.com.tortara.vendas.questionario.helper;

import br.com.tortara.vendas.enuns.TipoProduto;
import br.com.tortara.vendas.utils.Log;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONException;
import org.json.JSONObject;

public class MetaBase implements Serializable {
   private int codigoProduto;
   private String descricaoReduzida;
   private int quantidade;
   private int codigoProdutoAgrupador;
   private BigDecimal pontuacao;
   private String dataPontos;
   private boolean itemPedido;
   private TipoProduto tipoProduto;

    private Long hash;

   /**
    * Applied with RoundingMode.HALF_EVEN, which rounds a trailing 5 toward the even neighbour:
    * 1.23455 becomes 1.2346 and 2.00005 becomes 2.0000.
    */
   private static final int SCALE_BIGDECIMAL = 4;

   /**
    * Leaves pontuacao null, quantidade and the grouping code at zero, and the type unset, so
    * getPontuacao returns null until setPontuacao is called.
    */
   public MetaBase(int idProduto){
       codigoProduto = idProduto;
   }

   /**
    * A null pontuacao fails here with a NullPointerException from setScale.
    */
   public MetaBase(int idProduto,int quantidade,BigDecimal pontuacao,int codigoProdutoAgrupador){
       this.codigoProduto = idProduto;
       this.quantidade = quantidade;
       this.pontuacao = pontuacao.setScale(SCALE_BIGDECIMAL, RoundingMode.HALF_EVEN);
       this.codigoProdutoAgrupador = codigoProdutoAgrupador;
   }

    public MetaBase(int idProduto, int quantidade, BigDecimal pontuacao, int codigoProdutoAgrupador, int idTipoProduto) {
        this.codigoProduto = idProduto;
        this.quantidade = quantidade;
        this.pontuacao = pontuacao.setScale(SCALE_BIGDECIMAL, RoundingMode.HALF_EVEN);
        this.codigoProdutoAgrupador = codigoProdutoAgrupador;
        this.tipoProduto = TipoProduto.getTipoProduto(idTipoProduto);
    }

    public int getCodigoProduto() {
        return codigoProduto;
    }

    public void setCodigoProduto(int codigoProduto) {
        this.codigoProduto = codigoProduto;
    }

    public int getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(int quantidade) {
        this.quantidade = quantidade;
    }

    public BigDecimal getPontuacao() {
        return pontuacao;
    }

    public void setPontuacao(BigDecimal pontuacao) {
        this.pontuacao = pontuacao.setScale(SCALE_BIGDECIMAL, RoundingMode.HALF_EVEN);
    }

    public int getCodigoProdutoAgrupador() {
        return codigoProdutoAgrupador;
    }

    public void setCodigoProdutoAgrupador(int codigoProdutoAgrupador) {
        this.codigoProdutoAgrupador = codigoProdutoAgrupador;
    }

    public String getDescricaoReduzida() {
        return descricaoReduzida;
    }

    public void setDescricaoReduzida(String descricaoReduzida) {
        this.descricaoReduzida = descricaoReduzida;
    }

    public TipoProduto getTipoProduto() {
        if (tipoProduto != null) {
            return tipoProduto;
        }
        return TipoProduto.TODOS;
    }

    public void setTipoProduto(TipoProduto tipoProduto) {
        this.tipoProduto = tipoProduto;
    }

    public String getDataPontos() {
           return dataPontos;
       }

       public void setDataPontos(String dataPontos) {
           this.dataPontos = dataPontos;
       }

    public boolean isItemPedido() {
        return itemPedido;
    }

    public void setItemPedido(boolean itemPedido) {
        this.itemPedido = itemPedido;
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("codigoProduto",codigoProduto);
            jsonObject.put("descricaoReduzida",descricaoReduzida);
            jsonObject.put("quantidade",quantidade);
            jsonObject.put("pontuacao",pontuacao);
            jsonObject.put("dataPontos", dataPontos);
            jsonObject.put("codigoProdutoAgrupador",codigoProdutoAgrupador);
            jsonObject.put("tipoDescontoProduto", getTipoProduto().getCodigo());
         }catch (JSONException e){
            Log.e("App-Vendas", "Erro convertendo meta base para JSON: "+e.getMessage(),e);
        }
        return jsonObject;
    }

    /**
     * Matches equals, since both use only codigoProduto. Because equals checks instanceof
     * MetaBase, a day entry and a month entry for the same product compare equal.
     */
    @Override
    public int hashCode() {
        return codigoProduto;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MetaBase))
            return false;
        MetaBase metaBase = (MetaBase)o;
        return metaBase.codigoProduto == codigoProduto;
    }
}
