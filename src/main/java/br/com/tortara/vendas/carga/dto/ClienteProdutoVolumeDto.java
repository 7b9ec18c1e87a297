/*
 * Turns key/value pairs into one ClienteProdutoVolume row, where bCombo decides whether
 * nCodigoProduto is stored as a product code or a combo code. The flag may arrive after the code,
 * so the choice is made in carregar, not in trySetChaveValor. _id comes from a class-wide counter
 * whose first value is 1, and insert failures are logged with the full SQL.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

public class ClienteProdutoVolumeDto extends DtoBase {

    public static final String INSERT_QUERY = "INSERT INTO ClienteProdutoVolume (_id, CodigoCliente, CodigoProduto, CodigoCombo, Volume)" +
            "VALUES (?, ?, ?, ?, ?)";
    private static int autoIncrement = 0;
    private int id;

    private int codigoCliente;
    private int codigoProduto;
    private int volume;
    private boolean combo;

    public ClienteProdutoVolumeDto() {
        super();

        id = ++autoIncrement;
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {
        if (chave.equalsIgnoreCase("nCodigoCliente")) codigoCliente = getIntValue(valor);
        else if (chave.equalsIgnoreCase("nCodigoProduto")) codigoProduto = getIntValue(valor);
        else if (chave.equalsIgnoreCase("bCombo")) combo = "S".equalsIgnoreCase(valor);
        else if (chave.equalsIgnoreCase("nVolume")) volume = getIntValue(valor);
        else return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {
        bind(1, id);
        bind(2, codigoCliente);
        // Exactly one of columns 3 and 4 receives the code. With combo true, a code of 12 goes to
        // CodigoCombo and CodigoProduto is null; with combo false, it is the reverse.
        bind(3, combo ? null : codigoProduto);
        bind(4, combo ? codigoProduto : null);
        bind(5, volume);
        try {
            executeInsert(false);
        } catch (Exception e) {
            Log.w("CLIENTE_PRODUTO_VOLUME", "Erro ao criar o cliente produto volume: " + getSqlInsertCompleto() + " | " + e.getMessage());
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
