/*
 * Stores one discount band, a start and an end of a range plus the discount for it, in AlgDesconto
 * with a counter-assigned _id.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

import java.math.BigDecimal;

public class AlgDescontoDto extends DtoBase {

    public static final String INSERT_QUERY = "INSERT INTO AlgDesconto (_id, FaixaIni, FaixaFim, Desconto) VALUES (?, ?, ?, ?)";

    private static int autoIncrement = 0;

    private BigDecimal desconto;

    /**
     * Primitive ints, so a band whose keys never arrive is inserted with 0 at both ends.
     */
    private int faixaFim;

    private int faixaIni;

    private int id;

    public AlgDescontoDto() {
        this.id = ++autoIncrement;
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {

        if (chave.equalsIgnoreCase("nFaixaIni")) {
            // Uses the two-argument getIntValue, passing 0 here and 101 for the range end below;
            // that helper decides what the second value does.
            this.faixaIni = getIntValue(valor, 0);

        } else if (chave.equalsIgnoreCase("nFaixaFim")) {
            this.faixaFim = getIntValue(valor, 101);

        } else if (chave.equalsIgnoreCase("nDesconto")) {
            this.desconto = getBigDecimalValue(valor);

        } else
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;

        return TrySetResult.VALOR_ADICIONADO;

    }

    @Override
    public void carregar() {

        bind(1, this.id);
        bind(2, this.faixaIni);
        bind(3, this.faixaFim);
        bind(4, this.desconto);

        // Insert errors are logged with the full SQL and not rethrown, so later bands still load.
        try {
            executeInsert(false);
        } catch (Exception e) {
            Log.w("AlgDesconto", "Erro ao criar entrada de desconto: " + this.getSqlInsertCompleto() + " | " + e.getMessage());
        }
    }

    @Override
    public int getKey() {
        return this.id;
    }

    @Override
    public String getInsertQuery() {
        return INSERT_QUERY;
    }

}
