/*
 * Mutable holder of a territory code, its description and the indicadorElDorado flag, which is
 * false until set.
 */
package br.com.tortara.vendas.domain;

public class TerritorioElDorado {
    private int codigoTerritorio;
    /**
     * Null until setDescricao is called, as there is no constructor taking values.
     */
    private String descricao;
    private boolean indicadorElDorado;

    public int getCodigoTerritorio() {
        return codigoTerritorio;
    }

    public void setCodigoTerritorio(int codigoTerritorio) {
        this.codigoTerritorio = codigoTerritorio;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public boolean isIndicadorElDorado() {
        return indicadorElDorado;
    }

    public void setIndicadorElDorado(boolean indicadorElDorado) {
        this.indicadorElDorado = indicadorElDorado;
    }
}
