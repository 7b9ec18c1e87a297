/*
 * Pairs a client code with the requested telephone and e-mail through plain accessors. Neither
 * string is format-checked, and an unset codigoCliente reads as 0.
 */
package br.com.tortara.vendas.domain;

/**
 * New phone and e-mail a client asked for, kept in SolicitacaoNovoTitulo until the discharge.
 */
public class SolicitacaoNovoTitulo {

    private int codigoCliente;
    private String telefone;
    private String email;

    public int getCodigoCliente() {
        return codigoCliente;
    }

    public void setCodigoCliente(int codigoCliente) {
        this.codigoCliente = codigoCliente;
    }

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
