/*
 * Carries one telephone of a client as plain data: an int code, the number as a long, and flags
 * for changed, mobile and optional new number. There is no logic beyond the accessors.
 */
package br.com.tortara.vendas.apresentacao.models;

import java.io.Serializable;

/**
 * Classe de telefones dos clientes
 */

public class ClienteTelefone implements Serializable {

    private int codigo;
    /**
     * A long keeps only the numeric value of the digits, with no leading zeros or formatting.
     */
    private long numero;
    private boolean alterado;
    /**
     * Read through isCelular and written through setCelular.
     */
    private boolean isCelular;
    private boolean novoTelefoneOpcional;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public long getNumero() {
        return numero;
    }

    public void setNumero(long numero) {
        this.numero = numero;
    }

    public boolean isAlterado() {
        return alterado;
    }

    public void setAlterado(boolean alterado) {
        this.alterado = alterado;
    }

    public boolean isCelular() {
        return isCelular;
    }

    public void setCelular(boolean isCelular) {
        this.isCelular = isCelular;
    }

    public boolean isNovoTelefoneOpcional() {
        return novoTelefoneOpcional;
    }

    public void setNovoTelefoneOpcional(boolean novoTelefoneOpcional) {
        this.novoTelefoneOpcional = novoTelefoneOpcional;
    }

}
