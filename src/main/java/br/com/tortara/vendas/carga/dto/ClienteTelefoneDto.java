/*
 * Turns key/value pairs for one customer phone into a row of the ClienteTelefone table. Callers
 * pass each pair to trySetChaveValor, which fills the matching field. They then call carregar,
 * which binds the fields in column order to INSERT_QUERY and runs the insert. A failed insert is
 * logged rather than thrown.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

public class ClienteTelefoneDto extends DtoBase {

    /**
     * Shared by every instance in the process; the pre-increment in the id initializer gives the
     * first object 1, the second 2, and so on.
     */
    private static int autoIncrement;
    private Integer id = ++autoIncrement;
    private Integer codigoCliente;
    private String telefone;
    private boolean isCelular;

    public static final String INSERT_QUERY =
        "INSERT INTO ClienteTelefone " +
            "(_id, CodigoCliente, Telefone, isCelular) " +
            "VALUES (?, ?, ?, ?)";

    public ClienteTelefoneDto() {
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {

        // Keys match regardless of case; any other key changes no field and is reported back as
        // not added.
        if (chave.equalsIgnoreCase("nCodigoCliente")) {
            codigoCliente = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("sTelefone")) {
            telefone = valor;
        } else if (chave.equalsIgnoreCase("bTelefoneCelular")) {
            isCelular = getBooleanValue(valor);
        } else {
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        }

        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {

        bind(1, id);
        bind(2, codigoCliente);
        bind(3, telefone);
        bind(4, isCelular);

        try {

            executeInsert(false);

        } catch (Exception e) {

            // The log line carries the full SQL with its bound values, and the exception is
            // swallowed, so carregar returns normally even when the insert fails.
            Log.w("CLIENTE_TELEFONE", "Erro ao criar o telefone cliente: " + getSqlInsertCompleto() + " | " + e.getMessage());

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
