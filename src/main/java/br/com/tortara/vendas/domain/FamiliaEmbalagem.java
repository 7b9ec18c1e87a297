/*
 * Code and description pair. The Integer code stays null until set, so unboxing it earlier throws
 * NullPointerException.
 */
package br.com.tortara.vendas.domain;

/**
 * Package family (FamiliaEmbalagem).
 */
public class FamiliaEmbalagem {

    private Integer codigo;
    private String descricao;

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
}
