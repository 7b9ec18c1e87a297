/*
 * Collects one PrecoDesafio row from key/value pairs: a segment code, a retail-category code, a
 * product code and a BigDecimal value. trySetChaveValor fills whichever field matches the key,
 * ignoring letter case. carregar binds the generated id plus those four fields in the column order
 * of INSERT_QUERY, runs the insert and logs any failure instead of throwing.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

import java.math.BigDecimal;

public class PrecoDesafioDto extends DtoBase {

    /**
     * Shared by all instances; pre-increment from 0 gives the first object id 1.
     */
    private static int autoIncrement;

    private int id;

    /**
     * The int codes default to 0 when their key never arrives, while valor stays null.
     */
    private int codigoSegmento;
    private int codigoCategoriaVarejo;
    private int codigoProduto;
    private BigDecimal valor;

    public static final String INSERT_QUERY =
            "INSERT INTO PrecoDesafio " +
                    "(_id, CodigoSegmento, CodigoCategoriaVarejo, CodigoProduto, Valor) " +
                    "VALUES (?, ?, ?, ?, ?)";

    public PrecoDesafioDto() {
        id = ++autoIncrement;
    }

    @Override
    public TrySetResult trySetChaveValor(String key, String value) {

        if (key.equalsIgnoreCase("nCodigoSegmento")) {
            codigoSegmento = getIntValue(value);
        } else if (key.equalsIgnoreCase("nCodigoCategoriaVarejo")) {
            codigoCategoriaVarejo = getIntValue(value);
        } else if (key.equalsIgnoreCase("nCodigoProduto")) {
            codigoProduto = getIntValue(value);
        } else if (key.equalsIgnoreCase("nValorPrecoDesafio")) {
            valor = getBigDecimalValue(value);
        } else {
            // An unmatched key changes nothing and returns CHAVE_VALOR_NAO_ADICIONADA.
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        }

        return TrySetResult.VALOR_ADICIONADO;

    }

    @Override
    public void carregar() {

        // There are five positions matching the five placeholders, with _id first.
        bind(1, id);
        bind(2, codigoSegmento);
        bind(3, codigoCategoriaVarejo);
        bind(4, codigoProduto);
        bind(5, valor);

        try {
            executeInsert(false);
        } catch (Exception ex) {
            Log.w("PRECO_DESAFIO",
                    "Erro ao criar preço desafio: " + getSqlInsertCompleto() + " | " + ex.getMessage());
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
