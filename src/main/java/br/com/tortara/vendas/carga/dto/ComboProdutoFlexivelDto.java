/*
 * Inserts one ComboProdutoFlexivel row linking a combo code to an item code and a swap item code.
 * Pairs arrive through trySetChaveValor; carregar binds the three codes in column order and
 * inserts. Any failure is logged with the full SQL.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

public class ComboProdutoFlexivelDto extends DtoBase {

    private static int autoIncrement;
    /**
     * Numbered from the shared static counter and returned by getKey; the INSERT_QUERY columns do
     * not include it.
     */
    private int id = ++autoIncrement;
    private int codigoCombo;
    private int codigoProduto;
    private int codigoProdutoTroca;

    public static final String INSERT_QUERY =
            "INSERT INTO ComboProdutoFlexivel " +
                    "(CodigoCombo, CodigoProduto, CodigoProdutoTroca) " +
                    "VALUES (?, ?, ?)";

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {

        if(chave.equalsIgnoreCase("nCodigoCombo")) {
            codigoCombo = getIntValue(valor);
        } else if(chave.equalsIgnoreCase("nCodigoComboItem")) {
            // The feed key "nCodigoComboItem" is stored as codigoProduto, and
            // "nCodigoComboItemTroca" as codigoProdutoTroca.
            codigoProduto = getIntValue(valor);
        } else if(chave.equalsIgnoreCase("nCodigoComboItemTroca")) {
            codigoProdutoTroca = getIntValue(valor);
        } else {
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        }

        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {

        bind(1, codigoCombo);
        bind(2, codigoProduto);
        bind(3, codigoProdutoTroca);

        try {
            executeInsert(false);
        } catch (Exception e) {
            Log.w("COMBO_PRODUTO_FLEXIVEL", "Erro ao criar os produtos do combo flexível: " + getSqlInsertCompleto() + " | " + e.getMessage());
        }

    }

    @Override
    public int getKey() {
        return id;
    }

    @Override
    public String getInsertQuery() {
        return INSERT_QUERY;
    }
}
