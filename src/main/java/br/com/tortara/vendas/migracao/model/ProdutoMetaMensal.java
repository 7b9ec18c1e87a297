/*
 * Carries the display and goal figures of one product as a plain Serializable bean, with no
 * constructor logic and no checks between fields. Numeric fields start at 0 or 0.0,
 * produtoPermiteVendaAvulsa starts at false, and the three Strings stay null until their setters
 * run.
 */
package br.com.tortara.vendas.migracao.model;

import java.io.Serializable;

public class ProdutoMetaMensal implements Serializable {
    private String descReduzida;
    private int gapQtd;
    /**
     * Stored as text, unlike oldGapMeta, which keeps a double; nothing in this class converts
     * between the two.
     */
    private String gapMeta;
    private double oldGapMeta;
    private int codigo;
    private int qtd;
    /**
     * Held as a double, so adding several pontuacao values can carry binary rounding, unlike the
     * BigDecimal scores in MetaVendedor.
     */
    private double pontuacao;
    private int qtdEmAndamento;
    /**
     * Kept as a String, so any date format or parsing is left to the code that sets or reads it.
     */
    private String dataPontos;
    private int metaMes;
    private boolean produtoPermiteVendaAvulsa;

    public String getDescReduzida() {
        return descReduzida;
    }

    public void setDescReduzida(String descReduzida) {
        this.descReduzida = descReduzida;
    }

    public int getGapQtd() {
        return gapQtd;
    }

    public void setGapQtd(int gapQtd) {
        this.gapQtd = gapQtd;
    }

    public String getGapMeta() {
        return gapMeta;
    }

    public void setGapMeta(String gapMeta) {
        this.gapMeta = gapMeta;
    }

    public double getOldGapMeta() {
        return oldGapMeta;
    }

    public void setOldGapMeta(double oldGapMeta) {
        this.oldGapMeta = oldGapMeta;
    }

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public int getQtd() {
        return qtd;
    }

    public void setQtd(int qtd) {
        this.qtd = qtd;
    }

    public double getPontuacao() {
        return pontuacao;
    }

    public void setPontuacao(double pontuacao) {
        this.pontuacao = pontuacao;
    }

    public int getQtdEmAndamento() {
        return qtdEmAndamento;
    }

    public void setQtdEmAndamento(int qtdEmAndamento) {
        this.qtdEmAndamento = qtdEmAndamento;
    }

    public String getDataPontos() {
        return dataPontos;
    }

    public void setDataPontos(String dataPontos) {
        this.dataPontos = dataPontos;
    }

    public int getMetaMes() {
        return metaMes;
    }

    public void setMetaMes(int metaMes) {
        this.metaMes = metaMes;
    }

    public boolean isProdutoPermiteVendaAvulsa() {
        return produtoPermiteVendaAvulsa;
    }

    public void setProdutoPermiteVendaAvulsa(boolean produtoPermiteVendaAvulsa) {
        this.produtoPermiteVendaAvulsa = produtoPermiteVendaAvulsa;
    }
}
