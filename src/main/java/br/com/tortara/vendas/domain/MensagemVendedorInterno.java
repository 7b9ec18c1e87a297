/*
 * Holds the text of one message for a client code and whether it was sent. All four fields have
 * plain getters and setters and there is no other logic.
 */
package br.com.tortara.vendas.domain;

/**
 * Message from the inside seller to the client (MensagemVendedorInterno).
 */
public class MensagemVendedorInterno {

    /**
     * Integer, so a new instance has a null codigo until one is assigned.
     */
    private Integer codigo;
    private int codigoCliente;
    private String conteudo;
    /**
     * Defaults to false until setEnviada runs.
     */
    private boolean enviada;

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public int getCodigoCliente() {
        return codigoCliente;
    }

    public void setCodigoCliente(int codigoCliente) {
        this.codigoCliente = codigoCliente;
    }

    public String getConteudo() {
        return conteudo;
    }

    public void setConteudo(String conteudo) {
        this.conteudo = conteudo;
    }

    public boolean isEnviada() {
        return enviada;
    }

    public void setEnviada(boolean enviada) {
        this.enviada = enviada;
    }
}
