/*
 * Counters and percentages for one PesquisaThomasPilar. PesquisaThomasEstatisticas fills it
 * through the setters and incrementar methods, and readers then take the derived values from the
 * getPercentual getters. Every percentage is computed at call time from the current counters, so
 * it should be read only after filling is done. Each division is guarded so that a zero
 * denominator yields 0 instead of NaN or an exception.
 */
package br.com.tortara.vendas.apresentacao.models;

import br.com.tortara.vendas.domain.PesquisaThomasPilar;

public class PesquisaThomasEstatisticaPilar {

    private PesquisaThomasPilar pilar;

    /**
     * Distinct clients that had at least one record via the order flow; the route total below is
     * the denominator for the client percentages.
     */
    private int quantidadeClientesPesquisavelViaPedido = 0;
    private int quantidadeTotalClientesRotaDia = 0;

    /**
     * Number of records found via the order flow; it is the shared denominator for the pesquisado,
     * não pesquisado and motivo percentages.
     */
    private int quantidadePesquisasViaFluxoPedido = 0;
    private int quantidadePesquisado = 0;
    private int quantidadeNaoPesquisado = 0;
    private int quantidadeMotivoNaoPesquisa = 0;

    public PesquisaThomasPilar getPilar() {
        return pilar;
    }

    public void setPilar(PesquisaThomasPilar pilar) {
        this.pilar = pilar;
    }

    public int getQuantidadeClientesPesquisavelViaPedido() {
        return quantidadeClientesPesquisavelViaPedido;
    }

    public void setQuantidadeClientesPesquisavelViaPedido(int quantidadeClientesPesquisavelViaPedido) {
        this.quantidadeClientesPesquisavelViaPedido = quantidadeClientesPesquisavelViaPedido;
    }

    public void setQuantidadeTotalClientesRotaDia(int quantidadeTotalClientesRotaDia) {
        this.quantidadeTotalClientesRotaDia = quantidadeTotalClientesRotaDia;
    }

    public int getQuantidadeTotalClientesRotaDia() {
        return quantidadeTotalClientesRotaDia;
    }

    /**
     * Derived rather than stored: with 12 route clients and 3 reachable via order, this returns 9.
     */
    public int getQuantidadeClientesSemPesquisa() {
        return quantidadeTotalClientesRotaDia - getQuantidadeClientesPesquisavelViaPedido();
    }

    public double getPercentualClientesPesquisavelViaPedido() {
        if (quantidadeTotalClientesRotaDia == 0) {
            return 0;
        }
        // The cast to double avoids integer division: 3 of 12 gives 0.25 × 100 = 25.0 rather than
        // 0.
        return ((double) quantidadeClientesPesquisavelViaPedido / quantidadeTotalClientesRotaDia) * 100;
    }

    public double getPercentualClientesSemPesquisa() {
        if (quantidadeTotalClientesRotaDia == 0) {
            return 0;
        }
        // Complement of the previous percentage, so the two always add up to 100 when the total is
        // non-zero: 25.0 gives 75.0.
        return 100 - getPercentualClientesPesquisavelViaPedido();
    }

    public int getQuantidadePesquisasViaFluxoPedido() {
        return quantidadePesquisasViaFluxoPedido;
    }

    public void setQuantidadePesquisasViaFluxoPedido(int quantidadePesquisasViaFluxoPedido) {
        this.quantidadePesquisasViaFluxoPedido = quantidadePesquisasViaFluxoPedido;
    }

    /**
     * Acts as the 100% base of the breakdown below: it returns 100 as soon as any record exists,
     * otherwise 0.
     */
    public double getPercentualPesquisasViaFluxoPedido() {
        if (quantidadePesquisasViaFluxoPedido == 0) {
            return 0;
        }
        return 100;
    }

    public int getQuantidadePesquisado() {
        return quantidadePesquisado;
    }

    public void incrementarQuantidadePesquisado() {
        quantidadePesquisado++;
    }

    public double getPercentualPesquisado() {
        if (quantidadePesquisasViaFluxoPedido == 0) {
            return 0;
        }
        // With 10 records of which 6 were researched, this gives 60.0; the sibling percentages use
        // the same denominator.
        return ((double) quantidadePesquisado / quantidadePesquisasViaFluxoPedido) * 100;
    }

    public int getQuantidadeNaoPesquisado() {
        return quantidadeNaoPesquisado;
    }

    public void incrementarQuantidadeNaoPesquisado() {
        quantidadeNaoPesquisado++;
    }

    public double getPercentualNaoPesquisado() {
        if (quantidadePesquisasViaFluxoPedido == 0) {
            return 0;
        }
        // When the three counters are filled from the same records that set the denominator, this
        // value and the pesquisado and motivo percentages add up to 100, for example 30.0 for 3 of
        // 10.
        return (double) quantidadeNaoPesquisado / quantidadePesquisasViaFluxoPedido * 100;
    }

    public int getQuantidadeMotivoNaoPesquisa() {
        return quantidadeMotivoNaoPesquisa;
    }

    public void incrementarQuantidadeMotivoNaoPesquisa() {
        quantidadeMotivoNaoPesquisa++;
    }

    public double getPercentualMotivoNaoPesquisa() {
        if (quantidadePesquisasViaFluxoPedido == 0) {
            return 0;
        }
        return (double) quantidadeMotivoNaoPesquisa / quantidadePesquisasViaFluxoPedido * 100;
    }

}
