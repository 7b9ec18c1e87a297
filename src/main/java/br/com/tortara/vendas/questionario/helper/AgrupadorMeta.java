/*
 * Holds a product code paired with the code of the product that groups it. Equality and hashing
 * use only the product code, so hash-based collections treat two instances with the same product
 * code as one, whatever their grouping code.
 */
package br.com.tortara.vendas.questionario.helper;

public class AgrupadorMeta {

    private Long hash;

    private int codigoProduto;

    private int codigoProdutoAgrupador;

    public AgrupadorMeta(int idProduto,int idAgrupador){
        this.codigoProduto = idProduto;
        this.codigoProdutoAgrupador = idAgrupador;
    }

    public int getCodigoProduto() {
        return codigoProduto;
    }

    public void setCodigoProduto(int codigoProduto) {
        this.codigoProduto = codigoProduto;
    }

    public int getCodigoProdutoAgrupador() {
        return codigoProdutoAgrupador;
    }

    public void setCodigoProdutoAgrupador(int codigoProdutoAgrupador) {
        this.codigoProdutoAgrupador = codigoProdutoAgrupador;
    }

    /**
     * Changing codigoProduto through its setter after insertion into a hash collection leaves the
     * object under its old hash.
     */
    @Override
    public int hashCode() {
        return codigoProduto;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AgrupadorMeta))
            return false;
        AgrupadorMeta meta = (AgrupadorMeta)o;
        return meta.codigoProduto == codigoProduto;
    }
}
