/*
 * Plain mutable record tying a product code and a segment code to a price table code, plus the
 * clienteFoco flag; it has no behaviour beyond a full constructor, getters and setters.
 */
package br.com.tortara.vendas.domain;

public class TabelaPrecoSegmento {
    private int id;
    private int codigoProduto;
    private int codigoSegmento;
    private boolean clienteFoco;
    private int codigoTblPreco;

    /**
     * Every field must be given here, since there is no no-arg constructor; the int codes are
     * adjacent, so the argument order must match the parameter list exactly.
     */
    public TabelaPrecoSegmento(int id, int codigoProduto, int codigoSegmento, boolean clienteFoco, int codigoTblPreco) {
        this.id = id;
        this.codigoProduto = codigoProduto;
        this.codigoSegmento = codigoSegmento;
        this.clienteFoco = clienteFoco;
        this.codigoTblPreco = codigoTblPreco;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCodigoProduto() {
        return codigoProduto;
    }

    public void setCodigoProduto(int codigoProduto) {
        this.codigoProduto = codigoProduto;
    }

    public int getCodigoSegmento() {
        return codigoSegmento;
    }

    public void setCodigoSegmento(int codigoSegmento) {
        this.codigoSegmento = codigoSegmento;
    }

    public boolean isClienteFoco() {
        return clienteFoco;
    }

    public void setClienteFoco(boolean clienteFoco) {
        this.clienteFoco = clienteFoco;
    }

    public int getCodigoTblPreco() {
        return codigoTblPreco;
    }

    public void setCodigoTblPreco(int codigoTblPreco) {
        this.codigoTblPreco = codigoTblPreco;
    }
}
