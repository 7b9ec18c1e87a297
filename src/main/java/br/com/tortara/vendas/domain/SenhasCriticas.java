/*
 * Stores a senha linked to a critica code, with an id and a date held as a long.
 */
package br.com.tortara.vendas.domain;

public class SenhasCriticas {

    private int codigoCritica;
    /**
     * A raw long with no unit enforced here, so callers must agree on how the date is encoded.
     */
    private long dataSenha;
    private int id;
    private String senha;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCodigoCritica() {
        return codigoCritica;
    }

    public void setCodigoCritica(int codigoCritica) {
        this.codigoCritica = codigoCritica;
    }

    public long getDataSenha() {
        return dataSenha;
    }

    public void setDataSenha(long dataSenha) {
        this.dataSenha = dataSenha;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }
}
