/*
 * Turns key/value pairs into one ProdutoCreditoAntecipado row and inserts it. trySetChaveValor
 * parses product, group, brand, order, minimum quantity and interchange codes as numbers, and
 * reads the two flags as true only for "S". carregar binds nine values with no id column and logs
 * a failed insert instead of throwing. The id from the constructor is used only by getKey.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

public class ProdutoCreditoAntecipadoDto extends DtoBase {

    /**
     * Shared by every instance; pre-increment from 0 gives the first object id 1.
     */
    private static int autoIncrement;

    private int id;

    private int codigoProduto;
    private int codigoGrupoProdutoVenda;
    private int codigoMarcaProduto;
    private int ordem;
    private boolean creditoAntecipadoOutrasEmbalagens;
    private int ordemGrupo;
    private int quantidadeMinima;
    private int codigoIntercambio;
    private boolean multimarca;

    /**
     * The column list has no _id, so the nine placeholders take only the nine fields bound in
     * carregar, and the id returned by getKey is never written to the table.
     */
    public static final String INSERT_QUERY = " INSERT INTO ProdutoCreditoAntecipado (" +
            " CodigoProduto, CodigoGrupoProdutoVenda, CodigoMarcaProduto, Ordem, OrdemGrupo," +
            "   IndicadorCreditoAntecipadoOutrasEmbalagens, QuantidadeMinima,  " +
            " CodigoIntercambio, IndicadorMultimarca ) " +
            "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";

    public ProdutoCreditoAntecipadoDto() {
        id = ++autoIncrement;
    }

    @Override
    public TrySetResult trySetChaveValor(String key, String value) {

        if (key.equalsIgnoreCase("nCodigoProduto")) {
            codigoProduto = getIntValue(value);
        } else if (key.equalsIgnoreCase("nCodigoGrupo")) {
            codigoGrupoProdutoVenda = getIntValue(value);
        } else if (key.equalsIgnoreCase("nCodigoMarca")) {
            // Puts "1" in front of the text before parsing, so a value "23" is parsed from "123"
            // and a value "7" from "17".
            codigoMarcaProduto = getIntValue("1" + value);
        } else if (key.equalsIgnoreCase("nOrdem")) {
            ordem = getIntValue(value);
        } else if (key.equalsIgnoreCase("bCAOE")) {
            // True only for "S" in either case; "N", any other text or null gives false.
            creditoAntecipadoOutrasEmbalagens = "S".equalsIgnoreCase(value);
        } else if (key.equalsIgnoreCase("nQuantidadeMinima")) {
            // Unlike the other numeric keys, this uses the two-argument getIntValue, here with 0.
            quantidadeMinima = getIntValue(value, 0);
        } else if (key.equalsIgnoreCase("nOrdemGrupo")) {
            ordemGrupo = getIntValue(value);
        } else if (key.equalsIgnoreCase("nIntercambio")) {
            codigoIntercambio = getIntValue(value);
        } else if (key.equalsIgnoreCase("bMultimarca")) {
            multimarca = "S".equalsIgnoreCase(value);
        } else {
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        }

        return TrySetResult.VALOR_ADICIONADO;

    }

    @Override
    public void carregar() {

        // Binding starts with codigoProduto at position 1 because there is no _id placeholder. The
        // order must match the column list, where OrdemGrupo (5) comes before the credit flag (6)
        // even though the setter checks the keys in another order.
        bind(1, codigoProduto);
        bind(2, codigoGrupoProdutoVenda);
        bind(3, codigoMarcaProduto);
        bind(4, ordem);
        bind(5, ordemGrupo);
        bind(6, creditoAntecipadoOutrasEmbalagens);
        bind(7, quantidadeMinima);
        bind(8, codigoIntercambio);
        bind(9, multimarca);

        try {
            executeInsert(false);
        } catch (Exception ex) {
            Log.w("PRODUTO_CREDITO_ANTECIPADO",
                    "Erro ao criar o Produto Credito Antecipado: " + getSqlInsertCompleto() + " | " + ex.getMessage());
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
