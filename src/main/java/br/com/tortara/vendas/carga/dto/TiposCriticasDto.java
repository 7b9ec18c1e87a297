/*
 * Turns an nTipoCritica/sTipoCritica pair into one TiposCriticas row, storing the code in
 * CodigoTipo rather than in an _id column.
 */
package br.com.tortara.vendas.carga.dto;

public class TiposCriticasDto extends DtoBase {

    private int codigo;
    private String descricao;

    /**
     * The second parameter carries the value for both keys, not only the description, so the field
     * has to be reached through this.descricao.
     */
    @Override
    public TrySetResult trySetChaveValor(String chave, String descricao) {

        if (chave.equalsIgnoreCase("nTipoCritica")) {
            codigo = getIntValue(descricao);
        } else if (chave.equalsIgnoreCase("sTipoCritica")) {
            this.descricao = descricao;
        } else {
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        }

        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {
        bind(1, codigo);
        bind(2, descricao);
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
    public static final String INSERT_QUERY = "INSERT INTO TiposCriticas  (CodigoTipo, Descricao)  VALUES (?, ?) ";
}
