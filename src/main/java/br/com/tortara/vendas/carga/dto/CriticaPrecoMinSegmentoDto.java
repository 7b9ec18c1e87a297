/*
 * Collects a minimum price for a segment and product, plus a flag that blocks discounts, and
 * inserts it as one CriticaPrecoMinSegmento row. The row id comes from this class's own counter.
 * Insert failures are logged with the rendered SQL and not rethrown.
 */
package br.com.tortara.vendas.carga.dto;

import java.math.BigDecimal;

import timber.log.Timber;

public class CriticaPrecoMinSegmentoDto extends DtoBase {

    public static final String INSERT_QUERY = " INSERT INTO " + "CriticaPrecoMinSegmento" //
            + " (_id, CodSegmento, CodProduto, PrecoMinimo, BloquearDesconto) " //
            + " VALUES (?, ?, ?, ?, ?)";

    /**
     * Kept apart from the other DTO counters, so ids in this table start at 1 on their own.
     */
    private static int autoIncrement;
    private int id;
    private int codigoSegmento;
    private int codigoProduto;
    private BigDecimal precoMinimo;
    /**
     * Because this is a primitive, a missing key leaves it false. Any value other than "S" (in any
     * case) also gives false. It binds as 0 or 1.
     */
    private boolean bloquearDesconto;

    public CriticaPrecoMinSegmentoDto() {
        this.id = ++autoIncrement;
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {
        if (chave.equalsIgnoreCase("nSegmento")) {
            this.codigoSegmento = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nCodProduto")) {
            this.codigoProduto = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nPrecoMinimo")) {
            // A decimal comma is accepted, so "0,99" becomes 0.99.
            this.precoMinimo = getBigDecimalValue(valor);
        } else if (chave.equalsIgnoreCase("bBloquearDesconto")) {
            this.bloquearDesconto = getBooleanValue(valor);
        } else {
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        }
        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {

        bind(1, this.id);
        bind(2, this.codigoSegmento);
        bind(3, this.codigoProduto);
        bind(4, this.precoMinimo);
        bind(5, this.bloquearDesconto);

        try {
            executeInsert();
        } catch (Exception e) {
            // The insert failed and was rethrown by executeInsert(). It is logged here so that
            // loading can go on with the next record.
            Timber.e(e, "Erro ao criar entrada na tabela CriticaPrecoMinSegmento: " + getSqlInsertCompleto());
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
