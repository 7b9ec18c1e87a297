/*
 * All three values are set once by the constructor. The class has no getters or setters, so
 * nothing here reads them back.
 */
package br.com.tortara.vendas.domain;

/**
 * Product of an adhesion analysis and whether the client joined it.
 */
public class AnaliseAdesaoProduto {

    private int analise;
    private String nome;
    private boolean aderido;

    public AnaliseAdesaoProduto(int analise, String nome, boolean aderido) {
        this.analise = analise;
        this.nome = nome;
        this.aderido = aderido;
    }
}
