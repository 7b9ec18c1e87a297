/*
 * Mutable bean for a no-survey reason, filled through setters. codigo, codigoErp, descricao and
 * origem can be read back, while acao and ordem are write-only here.
 */
package br.com.tortara.vendas.domain;

/**
 * Reason for not answering a survey (MotivoNaoPesquisa).
 */
public class MotivoNaoPesquisa {

    private int codigo;
    /**
     * Boxed, so a reason with no ERP code can stay null, unlike codigo, which reads as 0 when
     * never set.
     */
    private Integer codigoErp;
    private String descricao;
    private String origem;
    private int acao;
    private int ordem;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public Integer getCodigoErp() {
        return codigoErp;
    }

    public void setCodigoErp(Integer codigoErp) {
        this.codigoErp = codigoErp;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getOrigem() {
        return origem;
    }

    public void setOrigem(String origem) {
        this.origem = origem;
    }

    public void setAcao(int acao) {
        this.acao = acao;
    }

    public void setOrdem(int ordem) {
        this.ordem = ordem;
    }
}
