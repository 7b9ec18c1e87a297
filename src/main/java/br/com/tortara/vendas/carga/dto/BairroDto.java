/*
 * Maps one neighbourhood record, received as key/value pairs, into a row of the Bairro table. The
 * caller feeds each pair through trySetChaveValor, then calls carregar, which binds the four
 * collected values in the column order of INSERT_QUERY and runs the insert.
 */
package br.com.tortara.vendas.carga.dto;

public class BairroDto extends DtoBase {
    public static final String INSERT_QUERY = "INSERT INTO Bairro (CodigoErp, Nome, CodigoCidade, Estado) VALUES (?, ?, ?, ?)";
    private Integer codigoErp, codigoCidade;
    private String nome, estado;

    /**
     * Sequence number taken from autoIncrement and returned by getKey; it is not written to the
     * table.
     */
    private int id;

    /**
     * Shared by all BairroDto instances, so the first instance gets id 1, the second 2, and so on.
     */
    private static int autoIncrement = 0;

    public BairroDto() {
        id = ++autoIncrement;
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {
        // Keys match case-insensitively, and a repeated key overwrites the earlier value.
        if (chave.equalsIgnoreCase("nCodigo")) {
            codigoErp = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("sDescricao")) {
            nome = valor;
        } else if (chave.equalsIgnoreCase("nCodigoCidade")) {
            codigoCidade = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("sCodigoUF")) {
            estado = valor;
        } else
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;

        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {
        bind(1, codigoErp);
        bind(2, nome);
        bind(3, codigoCidade);
        bind(4, estado);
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
