/*
 * Takes only the nIntervaloPesquisa value and inserts it as the single column of a
 * PesquisaThomasParametros row. Every other key is rejected. carregar binds the value and inserts
 * without catching errors.
 */
package br.com.tortara.vendas.carga.dto;

public class PesquisaThomasParametrosDto extends DtoBase {

    public static final String INSERT_QUERY = "INSERT INTO PesquisaThomasParametros (IntervalorMinimoTempoPesquisa)  VALUES (?)";
    private int intervalorMinimoTempoPesquisa;

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {
        if (chave.equalsIgnoreCase("nIntervaloPesquisa")) {
            intervalorMinimoTempoPesquisa = getIntValue(valor);

            return TrySetResult.VALOR_ADICIONADO;
        }

        return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
    }

    @Override
    public void carregar() {
        bind(1, intervalorMinimoTempoPesquisa);
        executeInsert();
    }

    @Override
    public int getKey() {
        // The key is the interval value itself, so two objects loaded with the same interval
        // report the same key.
        return intervalorMinimoTempoPesquisa;
    }

    @Override
    public String getInsertQuery() {
        return INSERT_QUERY;
    }
}
