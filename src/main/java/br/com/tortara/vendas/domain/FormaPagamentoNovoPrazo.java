/*
 * Every field is write-only in this class: values go in through setters and none can be read back
 * here.
 */
package br.com.tortara.vendas.domain;

/**
 * Payment form allowed for a term adjustment (FormaPgtoAjustePrazo).
 */
public class FormaPagamentoNovoPrazo {

    private int codigoForma;
    private String descricao;
    private int ordem;
    /**
     * No check ties prazoInicial to prazoFinal, so a start above the end is stored as given.
     */
    private int prazoInicial;
    private int prazoFinal;

    public void setCodigoForma(int codigoForma) {
        this.codigoForma = codigoForma;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public void setOrdem(int ordem) {
        this.ordem = ordem;
    }

    public void setPrazoInicial(int prazoInicial) {
        this.prazoInicial = prazoInicial;
    }

    public void setPrazoFinal(int prazoFinal) {
        this.prazoFinal = prazoFinal;
    }
}
