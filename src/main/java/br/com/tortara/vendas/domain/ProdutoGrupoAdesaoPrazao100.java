/*
 * Plain holder for one product row of this adhesion group, with a code, a short description, a
 * unit count and a unit value. These are read and written only through getters and setters, with
 * no validation.
 */
package br.com.tortara.vendas.domain;

public class ProdutoGrupoAdesaoPrazao100 {
    private int codigo;
    private String descricaoReduzida;
    private int quantidadeUnidade;
    /**
     * The unit value is kept as a String, not a number, so callers must parse it before doing any
     * arithmetic. It is null until setValorUnitario is called.
     */
    private String valorUnitario;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public String getDescricaoReduzida() {
        return descricaoReduzida;
    }

    public void setDescricaoReduzida(String descricaoReduzida) {
        this.descricaoReduzida = descricaoReduzida;
    }

    public String getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(String valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    public int getQuantidadeUnidade() {
        return quantidadeUnidade;
    }

    public void setQuantidadeUnidade(int quantidadeUnidade) {
        this.quantidadeUnidade = quantidadeUnidade;
    }
}
