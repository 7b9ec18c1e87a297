/*
 * Collects a minimum price for a network and product from key/value pairs and inserts it as one
 * CriticaPrecoMinRede row. The row id comes from a counter shared by the class, not from the data.
 * A failed insert is logged and swallowed instead of propagated.
 */
package br.com.tortara.vendas.carga.dto;

import java.math.BigDecimal;

import timber.log.Timber;

public class CriticaPrecoMinRedeDto extends DtoBase {


    public static final String INSERT_QUERY = " INSERT INTO " + "CriticaPrecoMinRede" //
            + " (_id, NumeroRede, CodProduto, PrecoMinimo) " //
            + " VALUES (?, ?, ?, ?)";

    /**
     * One counter for every instance of this class. Pre-increment gives the first instance id 1,
     * the second id 2, and so on.
     */
    private static int autoIncrement;
    private int id;
    private int codigoRede;
    private int codigoProduto;
    private BigDecimal precoMinimo;

    public CriticaPrecoMinRedeDto() {
        this.id = ++autoIncrement;
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {
        if (chave.equalsIgnoreCase("nRede")) {
            this.codigoRede = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nCodProduto")) {
            this.codigoProduto = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nPrecoMinimo")) {
            // "12,5" is read as 12.5. An unparsable value leaves the price null, which binds as
            // NULL.
            this.precoMinimo = getBigDecimalValue(valor);
        } else {
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        }
        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {

        bind(1, this.id);
        bind(2, this.codigoRede);
        bind(3, this.codigoProduto);
        bind(4, this.precoMinimo);

        try {
            executeInsert();
        } catch (Exception e) {
            Timber.e(e, "Erro ao criar entrada na tabela CriticaPrecoMinRede: " + getSqlInsertCompleto());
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
