/*
 * Immutable settings for comodato reading: whether a reading is needed, whether it is obligatory,
 * and from which date the obligation starts, all fixed at construction.
 */
package br.com.tortara.vendas.domain;

import java.util.Date;

public final class ConfiguracaoLeituraComodato {

    private final boolean leituraNecessaria;
    private final boolean leituraObrigatoria;
    /**
     * Final fixes only the reference; the Date itself is mutable and the getter returns it as
     * stored, so a caller changing it changes this configuration.
     */
    private final Date dataInicioObrigatoriedade;

    public ConfiguracaoLeituraComodato(boolean leituraNecessaria, boolean leituraObrigatoria,
                                       Date dataInicioObrigatoriedade) {
        this.leituraNecessaria = leituraNecessaria;
        this.leituraObrigatoria = leituraObrigatoria;
        this.dataInicioObrigatoriedade = dataInicioObrigatoriedade;
    }

    public boolean isLeituraNecessaria() {
        return leituraNecessaria;
    }

    public boolean isLeituraObrigatoria() {
        return leituraObrigatoria;
    }

    public Date getDataInicioObrigatoriedade() {
        return dataInicioObrigatoriedade;
    }

    @Override
    public String toString() {
        return "ConfiguracaoLeituraComodato [leituraNecessaria=" + leituraNecessaria + ", leituraObrigatoria="
                + leituraObrigatoria + ", dataInicioObrigatoriedade=" + dataInicioObrigatoriedade + "]";
    }
}
