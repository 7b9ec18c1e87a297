/*
 * Mutable bean describing one research entry: its codes, three dates and up to two reasons for not
 * researching. It holds state only, through a getter and setter per field, plus a toString that
 * prints one "name:value" line per field. No setter validates its input, and the getters hand back
 * the stored references unchanged.
 */
package br.com.tortara.vendas.apresentacao.models;

import br.com.tortara.vendas.domain.MotivoNaoPesquisa;

import java.util.Date;

public class PesquisaThomasPesquisaRealizada {

    /**
     * Primitive codes default to 0 when never set, so an unset code cannot be told apart from a
     * code of 0.
     */
    private int codigoPesquisa;
    private int codigoPilar;
    private int codigoTipoProduto;
    /**
     * Boxed so it can be null, which keeps "no packaging family" distinct from a family code of 0.
     */
    private Integer codigoFamiliaEmbalagem;
    /**
     * The java.util.Date objects are stored and returned as-is, so changing a Date after passing
     * it in or reading it out also changes this object.
     */
    private Date dataPesquisado;
    private Date dataInicioPesquisa;
    private Date dataFimPesquisa;
    /**
     * The two reason fields are independent; either, both or neither may be set.
     */
    private MotivoNaoPesquisa motivoNaoPesquisa;
    private MotivoNaoPesquisa motivoNaoPesquisaExtra;

    public int getCodigoPesquisa() {
        return codigoPesquisa;
    }

    public void setCodigoPesquisa(int codigoPesquisa) {
        this.codigoPesquisa = codigoPesquisa;
    }

    public int getCodigoPilar() {
        return codigoPilar;
    }

    public void setCodigoPilar(int codigoPilar) {
        this.codigoPilar = codigoPilar;
    }

    public int getCodigoTipoProduto() {
        return codigoTipoProduto;
    }

    public void setCodigoTipoProduto(int codigoTipoProduto) {
        this.codigoTipoProduto = codigoTipoProduto;
    }

    public Integer getCodigoFamiliaEmbalagem() {
        return codigoFamiliaEmbalagem;
    }

    public void setCodigoFamiliaEmbalagem(Integer codigoFamiliaEmbalagem) {
        this.codigoFamiliaEmbalagem = codigoFamiliaEmbalagem;
    }

    public Date getDataPesquisado() {
        return dataPesquisado;
    }

    public void setDataPesquisado(Date dataPesquisado) {
        this.dataPesquisado = dataPesquisado;
    }

    public Date getDataInicioPesquisa() {
        return dataInicioPesquisa;
    }

    public void setDataInicioPesquisa(Date dataInicioPesquisa) {
        this.dataInicioPesquisa = dataInicioPesquisa;
    }

    public Date getDataFimPesquisa() {
        return dataFimPesquisa;
    }

    public void setDataFimPesquisa(Date dataFimPesquisa) {
        this.dataFimPesquisa = dataFimPesquisa;
    }

    public MotivoNaoPesquisa getMotivoNaoPesquisa() {
        return motivoNaoPesquisa;
    }

    public void setMotivoNaoPesquisa(MotivoNaoPesquisa motivoNaoPesquisa) {
        this.motivoNaoPesquisa = motivoNaoPesquisa;
    }

    public MotivoNaoPesquisa getMotivoNaoPesquisaExtra() {
        return motivoNaoPesquisaExtra;
    }

    public void setMotivoNaoPesquisaExtra(MotivoNaoPesquisa motivoNaoPesquisaExtra) {
        this.motivoNaoPesquisaExtra = motivoNaoPesquisaExtra;
    }

    @Override
    public String toString() {
        // Each field prints on its own line ending in "\n", including the last one. Null fields
        // print as "null", and the dates use Date's default toString format.
        return "codigoPesquisa:" + codigoPesquisa +
               "\n" + "codigoPilar:" + codigoPilar +
               "\n" + "codigoTipoProduto:" + codigoTipoProduto +
               "\n" + "codigoFamiliaEmbalagem:" + codigoFamiliaEmbalagem +
               "\n" + "dataPesquisado:" + dataPesquisado +
               "\n" + "dataInicioPesquisa:" + dataInicioPesquisa +
               "\n" + "dataFimPesquisa:" + dataFimPesquisa +
               "\n" + "motivoNaoPesquisa:" + motivoNaoPesquisa +
               "\n" + "motivoNaoPesquisaExtra:" + motivoNaoPesquisaExtra +
               "\n";
    }
}
