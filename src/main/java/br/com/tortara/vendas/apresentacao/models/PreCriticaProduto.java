/*
 * Mutable description of a product pre-critica: its code, whether it blocks, a ceiling limit and a
 * message. Equality and hashing depend only on codigoPreCritica, so hash-based collections treat
 * instances with the same code as one entry, whatever their other fields hold.
 */
package br.com.tortara.vendas.apresentacao.models;

public class PreCriticaProduto {

    private int codigoPreCritica;
    private boolean bloqueia;
    private Long hash;
    private int limiteTeto;
    private String mensagem;

    public PreCriticaProduto() {
    }

    /**
     * Setting only the code is enough to build a lookup key that compares equal to a fully filled
     * instance.
     */
    public PreCriticaProduto(int codigoPreCritica) {
        this.codigoPreCritica = codigoPreCritica;
    }

    public String getMensagem() {
        return mensagem;
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }

    public int getLimiteTeto() {
        return limiteTeto;
    }

    public void setLimiteTeto(int limiteTeto) {
        this.limiteTeto = limiteTeto;
    }

    public boolean isBloqueia() {
        return bloqueia;
    }

    public void setBloqueia(boolean bloqueia) {
        this.bloqueia = bloqueia;
    }

    public int getCodigoPreCritica() {
        return codigoPreCritica;
    }

    public void setCodigoPreCritica(int codigoPreCritica) {
        this.codigoPreCritica = codigoPreCritica;
    }

    @Override
    public int hashCode() {
        // consistent with equals, which compares only codigoPreCritica
        return codigoPreCritica;
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof test already rejects null and accepts subclasses. Two objects with code 4
        // are equal even if their mensagem or bloqueia differ, so a HashSet keeps only the first
        // one added.
        return obj != null && obj instanceof PreCriticaProduto && ((PreCriticaProduto) obj).codigoPreCritica == codigoPreCritica;
    }
}
