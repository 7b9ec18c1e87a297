/*
 * Collects a client and product pair from key/value pairs and inserts it into ExcecaoProdutoPdv,
 * using an id from a class counter. carregar logs and swallows any insert failure.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

public class ExcecaoProdPdvDto extends DtoBase {

    public static final String INSERT_QUERY = "INSERT INTO ExcecaoProdutoPdv (_id, CodigoCliente, CodigoProduto) VALUES (?, ?, ?)";
    private int id;
    private int codCliente;
    private int codProduto;

    /**
     * One counter for every instance of this class. Pre-increment makes the first id 1.
     */
    private static int autoIncrement;

    public ExcecaoProdPdvDto() {
        this.id = ++autoIncrement;
    }

    @Override
    public int getKey() {
        return this.id;
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {

        if (chave.equalsIgnoreCase("nCodigoPdv")) {
            // The nCodigoPdv key fills the CodigoCliente column.
            this.codCliente = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nCodigoProduto")) {
            this.codProduto = getIntValue(valor);
        } else {
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        }
        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {
        bind(1, this.id);
        bind(2, this.codCliente);
        bind(3, this.codProduto);

        try {
            executeInsert(false);
        } catch (Exception e) {
            // Only a warning is logged, with the SQL text. The load goes on with the next record.
            Log.w("EXCECAO_PROD_PDV", "Erro ao criar o ponto sugestão: " + getSqlInsertCompleto() + " | " + e.getMessage());
        }
    }

    @Override
    public String getInsertQuery() {
        return INSERT_QUERY;
    }

}
