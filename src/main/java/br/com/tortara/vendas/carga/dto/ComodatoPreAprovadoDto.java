/*
 * Inserts one ComodatoPreAprovado row holding a client code, a packaging code and an approved
 * quantity, with a sequential _id. Pairs are set through trySetChaveValor first; carregar then
 * binds the four values and inserts. A failure is logged with the full SQL.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

public class ComodatoPreAprovadoDto extends DtoBase {

    private static int autoIncrement = 1;
    /**
     * The post-increment from a counter that starts at 1 yields the same numbering as the
     * pre-increment from 0 in the sibling classes: first object 1, second 2.
     */
    private int id = autoIncrement++;
    private int codigoCliente;
    private int codigoEmbalagem;
    private int quantidadeAprovado;

    public static final String INSERT_QUERY =
        "INSERT INTO ComodatoPreAprovado " +
            "(_id, CodigoCliente, CodigoEmbalagem, QuantidadeAprovada) " +
            "VALUES (?, ?, ?, ?)";

    public ComodatoPreAprovadoDto() {

    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {

        if (chave.equalsIgnoreCase("nCodigoCliente")) {
            codigoCliente = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nCodigoEmbalagem")) {
            codigoEmbalagem = getIntValue(valor, null);
        } else if (chave.equalsIgnoreCase("nQuantidadeAprovada")) {
            quantidadeAprovado = getIntValue(valor);
        } else {
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        }

        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {
        // Positions 1 to 4 follow the column list, _id first; the quantidadeAprovado field feeds
        // the QuantidadeAprovada column.
        bind(1, id);
        bind(2, codigoCliente);
        bind(3, codigoEmbalagem);
        bind(4, quantidadeAprovado);

        try {
            executeInsert(false);
        } catch (Exception e) {
            Log.w("ComodatoPreAprovadoDto", "Erro ao criar o ComodatoPreAprovadoDto " + getSqlInsertCompleto() + " | " + e.getMessage());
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
