/*
 * Loads one city from key/value pairs into Cidade, using the code from nCodigo both as _id and as
 * getKey. Unrecognised keys are reported back as CHAVE_VALOR_NAO_ADICIONADA and leave the fields
 * untouched. carregar binds code, name and state in query order before inserting.
 */
package br.com.tortara.vendas.carga.dto;

public class CidadeDto extends DtoBase {
    public static final String INSERT_QUERY = "INSERT INTO Cidade (_id, Nome, Estado) VALUES (?, ?, ?)";
    private Integer codigo;
    private String nome;
    private String estado;

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {
        if (chave.equalsIgnoreCase("nCodigo")) {
            codigo = getIntValue(valor);

        } else if (chave.equalsIgnoreCase("sDescricao")) {
            nome = valor;

        } else if (chave.equalsIgnoreCase("sCodigoUF")) {
            estado = valor;

        } else
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {
        bind(1, codigo);
        bind(2, nome);
        bind(3, estado);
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
