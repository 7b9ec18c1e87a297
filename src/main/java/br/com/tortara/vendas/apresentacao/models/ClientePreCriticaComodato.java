/*
 * Plain mutable holder of six int values and one boolean for a client entry. It declares no
 * constructor and is built through the default one, so every int starts at 0 and statusPendente
 * starts at false.
 */
package br.com.tortara.vendas.apresentacao.models;

public class ClientePreCriticaComodato {


    /**
     * Primitive ints cannot be null, so an unset codigoCliente reads as 0 and cannot be told apart
     * from a real code of 0.
     */
    private int codigoCliente;

    private int tipoCliente;

    private boolean statusPendente;

    private int codigoPreCritica;

    private int tipoMaterial;
    
    private int codEmbalagem;
    
    private int valorTeto;

    public int getCodigoCliente() {
        return codigoCliente;
    }

    public void setCodigoCliente(int codigoCliente) {
        this.codigoCliente = codigoCliente;
    }

    public int getCodigoPreCritica() {
        return codigoPreCritica;
    }

    public void setCodigoPreCritica(int codigoPreCritica) {
        this.codigoPreCritica = codigoPreCritica;
    }

    public int getTipoCliente() {
        return tipoCliente;
    }

    public void setTipoCliente(int tipoCliente) {
        this.tipoCliente = tipoCliente;
    }

    public boolean isStatusPendente() {
        return statusPendente;
    }

    public void setStatusPendente(boolean statusPendente) {
        this.statusPendente = statusPendente;
    }

    public int getTipoMaterial() {
        return tipoMaterial;
    }

    public void setTipoMaterial(int tipoMaterial) {
        this.tipoMaterial = tipoMaterial;
    }

    public int getCodEmbalagem() {
        return codEmbalagem;
    }

    public void setCodEmbalagem(int codEmbalagem) {
        this.codEmbalagem = codEmbalagem;
    }
    
    public int getValorTeto() {
        return valorTeto;
    }

    /**
     * There is no range check, so negative or zero values are stored as given.
     */
    public void setValorTeto(int valorTeto) {
        this.valorTeto = valorTeto;
    }
}
