/*
 * Enumerates product categories, each with a numeric code, a one-letter id and a description.
 * Helpers resolve a code to a category and test for the beer and NAB categories.
 */
package br.com.tortara.vendas.enuns;

public enum TipoProduto {

    TODOS(0, "T", "Todos"),
    CERVEJA(1, "C", "Cerveja"),
    NAB(2, "N", "NAB");

    private int codigo;
    private String id;
    private String descricao;

    TipoProduto(int codigo, String id, String descricao) {
        this.codigo = codigo;
        this.id = id;
        this.descricao = descricao;
    }

    public static TipoProduto getTipoProduto(int codigo) {

        for (TipoProduto tipo: TipoProduto.values()) {

            if (tipo.codigo == codigo) {

                return tipo;

            }

        }

        return TipoProduto.TODOS;

    }

    public int getCodigo() {
        return codigo;
    }

    public String getId() {
        return id;
    }

    public String getDescricao() {
        return descricao;
    }

    /**
     * Uses an identity comparison, so a null argument returns false.
     */
    public static boolean isCerveja(TipoProduto tipoProduto) {
        return CERVEJA == tipoProduto;
    }

    /**
     * Compares against code 1, while isNab uses code 2, so a code of 0 passes neither check.
     */
    public static boolean isCerveja(int codTipoProduto) {
        return CERVEJA.getCodigo() == codTipoProduto;
    }

    public static boolean isNab(int codTipoProduto) {
        return NAB.getCodigo() == codTipoProduto;
    }

    public static boolean isNab(TipoProduto tipoProduto) {
        return NAB == tipoProduto;
    }
}
