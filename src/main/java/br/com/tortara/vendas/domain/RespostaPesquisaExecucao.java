/*
 * Holds one survey answer: the client and question codes, the answer text, a segment type and an
 * alterado marker. All are plain fields with no validation or behaviour.
 */
package br.com.tortara.vendas.domain;

public class RespostaPesquisaExecucao {
    /**
     * Kept as a String rather than a boolean, and null until setAlterado is called.
     */
    private String alterado;
    private int codigoCliente;
    private int codigoPergunta;
    private String resposta;
    /**
     * Stored as a raw int; no allowed range is checked here.
     */
    private int tipoSegmento;

    public int getCodigoCliente() {
        return codigoCliente;
    }

    public void setCodigoCliente(int codigoCliente) {
        this.codigoCliente = codigoCliente;
    }

    public int getCodigoPergunta() {
        return codigoPergunta;
    }

    public void setCodigoPergunta(int codigoPergunta) {
        this.codigoPergunta = codigoPergunta;
    }

    public String getResposta() {
        return resposta;
    }

    public void setResposta(String resposta) {
        this.resposta = resposta;
    }

    public int getTipoSegmento() {
        return tipoSegmento;
    }

    public void setTipoSegmento(int tipoSegmento) {
        this.tipoSegmento = tipoSegmento;
    }

    public String getAlterado() {
        return alterado;
    }

    public void setAlterado(String alterado) {
        this.alterado = alterado;
    }
}
