/*
 * Serializable value pairing a packaging code and name with a requested quantity. Equality and
 * hash use only the packaging code, so two requests for the same code with different names or
 * quantities are equal and collapse into one entry in sets or map keys.
 */
package br.com.tortara.vendas.apresentacao.models;

import java.io.Serializable;

public class SolicitacaoComodatoQuantidade implements Serializable {

    private Long hash;
    public SolicitacaoComodatoQuantidade(int codigoEmbalagem, String nomeEmbalagem, int quantidade)
    {
        this.codigoEmbalagem = codigoEmbalagem;
        this.nomeEmbalagem = nomeEmbalagem;
        this.quantidade = quantidade;
    }

    private int codigoEmbalagem;

    public int getCodigoEmbalagem() {
        return codigoEmbalagem;
    }

    /**
     * Changing the code while the object sits in a hash-based collection alters its hash, so the
     * collection will no longer find it.
     */
    public void setCodigoEmbalagem(int codigoEmbalagem) {
        this.codigoEmbalagem = codigoEmbalagem;
    }

    public String getNomeEmbalagem() {
        return nomeEmbalagem;
    }

    public void setNomeEmbalagem(String nomeEmbalagem) {
        this.nomeEmbalagem = nomeEmbalagem;
    }

    public int getQuantidade() {
        return quantidade;
    }

    /**
     * Quantity is outside equals and hashCode, so it can be changed on an object already stored in
     * a set.
     */
    public void setQuantidade(int quantidade) {
        this.quantidade = quantidade;
    }

    private String nomeEmbalagem;
    private int quantidade;

    @Override
    public boolean equals(Object obj) {
        // The instanceof test also rejects null, and the name and quantity are ignored; only equal
        // packaging codes make the result true.
        boolean eIgual = false;

        if (obj == null)
            return false;

        if (!(obj instanceof SolicitacaoComodatoQuantidade))
            return false;

        SolicitacaoComodatoQuantidade comparada = (SolicitacaoComodatoQuantidade)obj;

        if (comparada.getCodigoEmbalagem() == this.codigoEmbalagem)
            eIgual = true;

        return eIgual;
    }

    // Consistente com equals, que compara apenas o código da embalagem
    @Override
    public int hashCode() {
        return Integer.valueOf(codigoEmbalagem).hashCode();
    }
}
