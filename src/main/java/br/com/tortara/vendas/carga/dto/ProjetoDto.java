/*
 * Reads a project code and name and inserts them as one Projeto row, with the code doubling as _id
 * and as the key.
 */
package br.com.tortara.vendas.carga.dto;

public class ProjetoDto extends DtoBase {

    public static final String INSERT_QUERY = "INSERT INTO Projeto (_id, Nome) VALUES (?, ?)";

    private Integer codigo;
    private String nome;

    @Override
    public TrySetResult trySetChaveValor(String key, String value) {
        if (key.equalsIgnoreCase("nCodProjeto"))
            codigo = getIntValue(value);
        else if (key.equalsIgnoreCase("sProjeto"))
            nome = value;
        else
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {
        // The binding positions follow INSERT_QUERY: the code goes to _id and the name to Nome.
        bind(1, codigo);
        bind(2, nome);
        executeInsert();
    }

    @Override
    public int getKey() {
        return codigo;
    }

    @Override
    public String getInsertQuery() {
        return INSERT_QUERY;
    }
}
