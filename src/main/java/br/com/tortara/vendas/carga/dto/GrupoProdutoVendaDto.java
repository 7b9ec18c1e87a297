/*
 * Holds one sales product group whose primary key comes from the payload rather than from a
 * counter. Pairs go through trySetChaveValor, and carregar binds id, description, volume and unit
 * factor to the four placeholders and inserts them.
 */
package br.com.tortara.vendas.carga.dto;

import java.math.BigDecimal;

public class GrupoProdutoVendaDto extends DtoBase {
    public static final String INSERT_QUERY = "INSERT INTO GrupoProdutoVenda (_id, Descricao, Volume, FatorUnidade) VALUES (?, ?, ?, ?)";

    private int id;
    private String descricao;
    private BigDecimal volume;
    private int fatorUnidade;

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {
        if (chave.equalsIgnoreCase("sDescricao")) {
            this.descricao = valor;
        } else if (chave.equalsIgnoreCase("nCodigo")) {
            // The nCodigo value becomes both the _id column and the result of getKey. If no
            // nCodigo pair arrives, id stays 0.
            this.id = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nVolume")) {
            // volume stays null when no nVolume pair is given, and that null is what gets passed
            // to bind.
            this.volume = getBigDecimalValue(valor);
        } else if (chave.equalsIgnoreCase("nFatorUnidade")) {
            this.fatorUnidade = getIntValue(valor);
        } else {
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        }

        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {
        bind(1, id);
        bind(2, descricao);
        bind(3, volume);
        bind(4, fatorUnidade);
        executeInsert();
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
