/*
 * Only reversivel can be read back in this class. codigo and descricao are write-only, and
 * reversivel is false until its setter runs.
 */
package br.com.tortara.vendas.domain;

/**
 * Reason for not joining the advance credit (MotivoNaoAdesaoCreditoAntecipado).
 */
public class MotivoNaoAdesaoCreditoAntecipado {

    private int codigo;
    private String descricao;
    private boolean reversivel;

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public boolean isReversivel() {
        return reversivel;
    }

    public void setReversivel(boolean reversivel) {
        this.reversivel = reversivel;
    }
}
