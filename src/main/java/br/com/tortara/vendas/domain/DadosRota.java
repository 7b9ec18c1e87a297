/*
 * Holds five route counters as plain int fields that default to zero. There is no logic here, so
 * nothing ties the counters together: positivados plus negativados need not match the visit totals
 * unless whoever fills this object makes them agree.
 */
package br.com.tortara.vendas.domain;

public final class DadosRota {
    private int totalRota;
    private int totalVisitasRota;
    /**
     * Kept apart from totalVisitasRota, and this class never adds the two together.
     */
    private int totalVisitasForaRota;
    private int totalPositivados;
    private int totalNegativados;

    public int getTotalRota() {
        return totalRota;
    }

    public void setTotalRota(int totalRota) {
        this.totalRota = totalRota;
    }

    public int getTotalVisitasRota() {
        return totalVisitasRota;
    }

    public void setTotalVisitasRota(int totalVisitasRota) {
        this.totalVisitasRota = totalVisitasRota;
    }

    public int getTotalVisitasForaRota() {
        return totalVisitasForaRota;
    }

    public void setTotalVisitasForaRota(int totalVisitasForaRota) {
        this.totalVisitasForaRota = totalVisitasForaRota;
    }

    public int getTotalPositivados() {
        return totalPositivados;
    }

    public void setTotalPositivados(int totalPositivados) {
        this.totalPositivados = totalPositivados;
    }

    public int getTotalNegativados() {
        return totalNegativados;
    }

    public void setTotalNegativados(int totalNegativados) {
        this.totalNegativados = totalNegativados;
    }
}
