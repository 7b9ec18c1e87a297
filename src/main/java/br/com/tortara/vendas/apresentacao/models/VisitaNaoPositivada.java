/*
 * Plain bean with no logic: motivo stays null and quantidade 0 until the setters run, so a fresh
 * instance counts zero visits.
 */
package br.com.tortara.vendas.apresentacao.models;

/**
 * Count of visits without an order for one reason.
 */
public class VisitaNaoPositivada {

    private String motivo;
    private int quantidade;

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public int getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(int quantidade) {
        this.quantidade = quantidade;
    }
}
