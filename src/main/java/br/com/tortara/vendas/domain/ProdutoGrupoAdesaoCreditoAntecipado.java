/*
 * Mutable bean for one product in this adhesion group. It holds a code, an interchange code, a
 * short description, a multimarca flag and a unit count. It has no behaviour beyond getters and
 * setters, so each field keeps Java's default (zero, false or null) until it is set.
 */
package br.com.tortara.vendas.domain;

public class ProdutoGrupoAdesaoCreditoAntecipado {
    private int codigo;
    /**
     * codigoIntercambio is a separate int from codigo, so a lookup by one value will not match on
     * the other.
     */
    private int codigoIntercambio;
    private String descricaoReduzida;
    private boolean multimarca;
    /**
     * Plain int with no range check, so zero or negative counts pass through unchanged.
     */
    private int quantidadeUnidade;

    public int getQuantidadeUnidade() {
        return quantidadeUnidade;
    }

    public void setQuantidadeUnidade(int quantidadeUnidade) {
        this.quantidadeUnidade = quantidadeUnidade;
    }

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public String getDescricaoReduzida() {
        return descricaoReduzida;
    }

    public void setDescricaoReduzida(String descricaoReduzida) {
        this.descricaoReduzida = descricaoReduzida;
    }

    public int getCodigoIntercambio() {
        return codigoIntercambio;
    }

    public void setCodigoIntercambio(int codigoIntercambio) {
        this.codigoIntercambio = codigoIntercambio;
    }

    public boolean isMultimarca() {
        return multimarca;
    }

    public void setMultimarca(boolean multimarca) {
        this.multimarca = multimarca;
    }
}
