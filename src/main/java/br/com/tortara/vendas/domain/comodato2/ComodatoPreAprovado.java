/*
 * Holds, as a mutable bean, the quantity approved for one client and one packaging code, with no
 * check on sign or range.
 */
package br.com.tortara.vendas.domain.comodato2;

/**
 * Modelo para receber (e armazenar) o material liberado de um cliente, para uma embalagem específica
 */
public class ComodatoPreAprovado {

    private int codigoCliente;
    private int codigoEmbalagem;
    /**
     * Zero is both the default and a storable value, so an unset quantity looks the same as an
     * approved quantity of zero.
     */
    private int quantidadeAprovada;

    public int getCodigoCliente() {
        return codigoCliente;
    }

    public void setCodigoCliente(final int codigoCliente) {
        this.codigoCliente = codigoCliente;
    }

    public int getCodigoEmbalagem() {
        return codigoEmbalagem;
    }

    public void setCodigoEmbalagem(final int codigoEmbalagem) {
        this.codigoEmbalagem = codigoEmbalagem;
    }

    public int getQuantidadeAprovada() {
        return quantidadeAprovada;
    }

    public void setQuantidadeAprovada(final int quantidadeAprovada) {
        this.quantidadeAprovada = quantidadeAprovada;
    }
}
