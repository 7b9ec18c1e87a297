/*
 * Builds one FaixasVolumeRemuneracao row from key/value pairs and inserts it, using a per-class
 * counter for _id. The numeric fields are primitive ints, so a key that never arrives is bound as
 * 0, and descricao as null.
 */
package br.com.tortara.vendas.carga.dto;

public class FaixasVolumeRemuneracaoDto extends DtoBase {

    public static final String INSERT_QUERY = "INSERT INTO FaixasVolumeRemuneracao ( _id, CodigoFaixa, CodigoProduto, Descrição, Peso ) VALUES (?, ?, ?, ?, ?)";
    private static int autoIncrement = 1;

    private int id;
    private int codigoFaixa;
    private int codigoProduto;
    private String descricao;
    private int peso;

    public FaixasVolumeRemuneracaoDto() {
        id = autoIncrement++;
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {

        // nCodigoProduto and nPeso go through Integer.valueOf rather than getIntValue, so null or
        // non-numeric text throws NumberFormatException out of this method.
        if (chave.equalsIgnoreCase("nCodigoFaixa"))
            codigoFaixa = getIntValue(valor);
        else if (chave.equalsIgnoreCase("nCodigoProduto"))
            codigoProduto = Integer.valueOf(valor);
        else if (chave.equalsIgnoreCase("sDescricao"))
            descricao = valor;
        else if (chave.equalsIgnoreCase("nPeso"))
            peso = Integer.valueOf(valor);
        else
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;

        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {
        bind(1, id);
        bind(2, codigoFaixa);
        bind(3, codigoProduto);
        bind(4, descricao);
        bind(5, peso);

        // No catch: an insert failure propagates to the caller.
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
