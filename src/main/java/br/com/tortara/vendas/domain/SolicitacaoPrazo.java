/*
 * Holds a client's request for a payment term: the requested form and term as text, a
 * justification, and whether the request is only a simulation.
 */
package br.com.tortara.vendas.domain;

public class SolicitacaoPrazo {
    private int codCliete;
    private String formaSolicidata;
    /**
     * Defaults to false, so a request is not a simulation unless setSimulado(true) is called.
     */
    private boolean isSimulado;
    private String justificativa;
    /**
     * Free text rather than a number; no format is checked here.
     */
    private String prazoSolicitado;

    public int getCodCliete() {
        return codCliete;
    }

    public void setCodCliete(int codCliete) {
        this.codCliete = codCliete;
    }

    public String getFormaSolicidata() {
        return formaSolicidata;
    }

    public void setFormaSolicidata(String formaSolicidata) {
        this.formaSolicidata = formaSolicidata;
    }

    public String getPrazoSolicitado() {
        return prazoSolicitado;
    }

    public void setPrazoSolicitado(String prazoSolicitado) {
        this.prazoSolicitado = prazoSolicitado;
    }

    public String getJustificativa() {
        return justificativa;
    }

    public void setJustificativa(String justificativa) {
        this.justificativa = justificativa;
    }


    public boolean isSimulado() {
        return isSimulado;
    }

    public void setSimulado(boolean simulado) {
        isSimulado = simulado;
    }
}
