/*
 * Turns key/value pairs for one FocoCliente row into int fields and inserts them, numbering _id
 * from a per-class counter. Insert errors are logged and swallowed so the caller keeps going.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

public class FocoClienteDto extends DtoBase {

    /**
     * Starts at 0, so the first instance gets _id 0 and the next gets 1.
     */
    private static int autoIncrement = 0;

    private static final String INSERT_QUERY = "INSERT INTO FocoCliente (_id, CodigoCliente, CodProduto, CodTblPrecoFoco, TabFoco) VALUES (?,?,?,?,?)";

    private int id;
    private int codigoCliente;
    private int codProduto;
    private int codTblPrecoFoco;
    private int tabFoco;

    public FocoClienteDto() {
        id = autoIncrement++;
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {
        // Any field whose key never arrives stays 0 and is bound as 0 rather than null.
        if (chave.equalsIgnoreCase("nCodigoCliente"))
            codigoCliente = getIntValue(valor);
        else if (chave.equalsIgnoreCase("nCodProduto"))
            codProduto = getIntValue(valor);
        else if (chave.equalsIgnoreCase("nCodTblPrecoFoco"))
            codTblPrecoFoco = getIntValue(valor);
        else if (chave.equalsIgnoreCase("nTabFoco"))
            tabFoco = getIntValue(valor);
        else
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;

        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {
        bind(1, id);
        bind(2, codigoCliente);
        bind(3, codProduto);
        bind(4, codTblPrecoFoco);
        bind(5, tabFoco);

        // The warning carries the full SQL with its values and the exception message, and the
        // exception is not rethrown.
        try {
            executeInsert();
        } catch (Exception erro) {
            Log.w("TABELA_FOCO_CLIENTE", "Erro ao criar a tabela foco cliente: " + getSqlInsertCompleto() + " | " + erro.getMessage());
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
