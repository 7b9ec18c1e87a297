/*
 * Represents a product's monthly goal: the target quantity, the quantidadeMetaMensalReal quantity,
 * the shortfall between them, and the quantity in the current order, plus two boolean flags.
 * toJson adds these to the MetaBase keys. toMetaClienteProdutoDiaAgrupador builds a daily entry
 * for the grouping product.
 */
package br.com.tortara.vendas.questionario.helper;

import br.com.tortara.vendas.utils.Log;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class MetaClienteProdutoMes extends MetaBase {


    private int quantidadeMetaMensalReal;

    private int quantidadeFaltante;

    private int quantidadeMetaMensal;

    private int quantidadeNoPedido;

    /**
     * Public, and not written by toJson, so it never reaches the JSON output.
     */
    public BigDecimal pontuacaoMesGerada =BigDecimal.ZERO;

    private boolean produtoMetaMensal;

    private boolean produtoPermiteVendaAvulsa;


    public MetaClienteProdutoMes(int idProduto){
        super(idProduto);
    }

    /**
     * The shortfall never goes below zero: a goal of 10 with 7 gives 3, and a goal of 10 with 12
     * gives 0. It is computed once here, and later setters on either quantity do not update it.
     */
    public MetaClienteProdutoMes(int idProduto, int quantidadeMetaMensal, int quantidadeMetaMensalReal, BigDecimal pontuacao, int codigoProdutoAgrupador, int idTipoProduto) {
        super(idProduto, quantidadeMetaMensal, pontuacao, codigoProdutoAgrupador, idTipoProduto);
        this.quantidadeMetaMensal = quantidadeMetaMensal;
        this.quantidadeMetaMensalReal = quantidadeMetaMensalReal;
        int falta = (quantidadeMetaMensal - quantidadeMetaMensalReal);
        quantidadeFaltante = falta <= 0 ? 0: falta;
    }

    /**
     * Leaves quantidadeMetaMensal and quantidadeFaltante at zero and the type unset. The
     * quantidadeMetaMensalReal value also becomes MetaBase's quantidade.
     */
    public MetaClienteProdutoMes(int idProduto,int quantidadeMetaMensalReal,BigDecimal pontuacao,int codigoProdutoAgrupador){
        super(idProduto,quantidadeMetaMensalReal,pontuacao,codigoProdutoAgrupador);
        this.quantidadeMetaMensalReal = quantidadeMetaMensalReal;
    }

    /**
     * Delegates so that the shortfall rule above applies, then fills in the display fields and the
     * monthly-goal flag.
     */
    public MetaClienteProdutoMes(int idProduto, int quantidadeMetaMensal, int quantidadeMetaMensalReal, BigDecimal pontuacao, int codigoProdutoAgrupador, String descricaoReduzida, String dataPontos, boolean produtoMetaMensal, int idTipoProduto) {
        this(
             idProduto,
             quantidadeMetaMensal,
             quantidadeMetaMensalReal,
             pontuacao,
             codigoProdutoAgrupador,
             idTipoProduto);
        this.setDescricaoReduzida(descricaoReduzida);
        this.setDataPontos(dataPontos);
        this.produtoMetaMensal = produtoMetaMensal;
    }

    public int getQuantidadeMetaMensal() {
        return quantidadeMetaMensal;
    }

    public void setQuantidadeMetaMensal(int quantidadeMetaMensal) {
        this.quantidadeMetaMensal = quantidadeMetaMensal;
    }

    public int getQuantidadeMetaMensalReal() {
        return quantidadeMetaMensalReal;
    }

    public void setQuantidadeMetaMensalReal(int quantidadeMetaMensalReal) {
        this.quantidadeMetaMensalReal = quantidadeMetaMensalReal;
    }

    public int getQuantidadeFaltante() {
        return quantidadeFaltante;
    }

    public void setQuantidadeFaltante(int quantidadeFaltante) {
        this.quantidadeFaltante = quantidadeFaltante;
    }

    public void setQuantidadeNoPedido(int quantidadeNoPedido){
        this.quantidadeNoPedido = quantidadeNoPedido;
    }

    public boolean isProdutoPermiteVendaAvulsa() {
        return produtoPermiteVendaAvulsa;
    }

    public void setProdutoPermiteVendaAvulsa(boolean valor) {
        this.produtoPermiteVendaAvulsa = valor;
    }

    public int getQuantidadeNoPedido() {
        return quantidadeNoPedido;
    }

    /**
     * Starts from the MetaBase keys and adds this class's fields. isItemPedido is written here,
     * not in the base, and produtoMetaMensal goes out under isProdutoMetaMensal. A JSONException
     * is logged, and the partial object is returned.
     */
    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = super.toJson();
        if(jsonObject == null){
            jsonObject = new JSONObject();
        }
        try{
            jsonObject.put("quantidadeMetaMensal",quantidadeMetaMensal);
            jsonObject.put("quantidadeMetaMensalReal",quantidadeMetaMensalReal);
            jsonObject.put("quantidadeFaltante",quantidadeFaltante);
            jsonObject.put("quantidadeNoPedido",quantidadeNoPedido);
            jsonObject.put("isProdutoMetaMensal",produtoMetaMensal);
            jsonObject.put("isItemPedido",this.isItemPedido());
            jsonObject.put("produtoPermiteVendaAvulsa", produtoPermiteVendaAvulsa);
        }catch (JSONException e){
             Log.e("App-Vendas", "Erro convertendo meta cliente produto mês para JSON: "+e.getMessage(),e);
        }
        return jsonObject;
    }

    /**
     * The new entry is keyed by the grouping code, so through MetaBase.equals it matches any entry
     * for that grouping product. Quantity and points are copied, and setPontuacao throws if the
     * points are null. The remaining quantity stays 0 and both day totals stay null.
     */
    public MetaClienteProdutoDia toMetaClienteProdutoDiaAgrupador(){
        MetaClienteProdutoDia produtoDiaAgrupador = new MetaClienteProdutoDia(this.getCodigoProdutoAgrupador());
        produtoDiaAgrupador.setQuantidade(this.getQuantidade());
        produtoDiaAgrupador.setCodigoProdutoAgrupador(this.getCodigoProdutoAgrupador());
        produtoDiaAgrupador.setPontuacao(this.getPontuacao());

        return produtoDiaAgrupador;
    }
}
