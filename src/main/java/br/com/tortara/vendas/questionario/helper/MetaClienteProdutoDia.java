/*
 * Represents a product's remaining daily goal. It holds a remaining quantity, the unit points kept
 * in MetaBase, the day's point total derived from them, and a running total for the selected
 * amount that starts at zero. toProdutoMes copies the shared fields into a monthly entry.
 */
package br.com.tortara.vendas.questionario.helper;

import java.math.BigDecimal;

public class MetaClienteProdutoDia extends MetaBase {



    private int quantidadeRestante;

    private BigDecimal pontuacaoTotalDia;

    private BigDecimal pontuacaoTotalDiaSelecionado;




    /**
     * Leaves quantidadeRestante at zero and both day totals null.
     */
    public MetaClienteProdutoDia(int idProduto) {
        super(idProduto);
    }

    /**
     * The remaining quantity also becomes MetaBase's quantidade, but the two fields are separate
     * afterwards. The day total multiplies the unscaled argument, not the stored points: 1.5 times
     * 4 gives 6.0 here, while getPontuacao returns 1.5000.
     */
    public MetaClienteProdutoDia(int idProduto,int quantidadeRestante,BigDecimal pontuacao,int codigoProdutoAgrupador,boolean isItemPedido){
        super(idProduto,quantidadeRestante,pontuacao,codigoProdutoAgrupador);
        this.quantidadeRestante = quantidadeRestante;
        this.setItemPedido(isItemPedido);
        pontuacaoTotalDia = pontuacao.multiply(BigDecimal.valueOf(quantidadeRestante));
        pontuacaoTotalDiaSelecionado = BigDecimal.ZERO;
    }

    public MetaClienteProdutoDia(int idProduto, int quantidadeRestante, BigDecimal pontuacao, int codigoProdutoAgrupador, boolean isItemPedido, int idTipoProduto) {
        super(idProduto, quantidadeRestante, pontuacao, codigoProdutoAgrupador, idTipoProduto);
        this.quantidadeRestante = quantidadeRestante;
        this.setItemPedido(isItemPedido);
        pontuacaoTotalDia = pontuacao.multiply(BigDecimal.valueOf(quantidadeRestante));
        pontuacaoTotalDiaSelecionado = BigDecimal.ZERO;
    }


    public int getQuantidadeRestante() {
        return quantidadeRestante;
    }

    public void setQuantidadeRestante(int quantidadeRestante) {
        this.quantidadeRestante = quantidadeRestante;
    }

    public BigDecimal getPontuacaoTotalDia() {
        return pontuacaoTotalDia;
    }

    public void setPontuacaoTotalDia(BigDecimal pontuacaoTotalDia) {
        this.pontuacaoTotalDia = pontuacaoTotalDia;
    }

    public BigDecimal getPontuacaoTotalDiaSelecionado() {
        return pontuacaoTotalDiaSelecionado;
    }

    public void setPontuacaoTotalDiaSelecionado(BigDecimal pontuacaoTotalDiaSelecionado) {
        this.pontuacaoTotalDiaSelecionado = pontuacaoTotalDiaSelecionado;
    }



    public MetaClienteProdutoMes toProdutoMes (){
        MetaClienteProdutoMes produtoMes = new MetaClienteProdutoMes(super.getCodigoProduto());
        produtoMes.setDescricaoReduzida(super.getDescricaoReduzida());
        produtoMes.setQuantidadeNoPedido(this.getQuantidade());
        produtoMes.setPontuacao(super.getPontuacao());
        produtoMes.setDataPontos(this.getDataPontos());
        produtoMes.setItemPedido(super.isItemPedido());
        produtoMes.setTipoProduto(this.getTipoProduto());
        return produtoMes;
    }
}
