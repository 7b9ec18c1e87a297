/*
 * Builds one row linking a search product group, a product and a sales product group, then inserts
 * it. Pairs arrive through trySetChaveValor, and carregar binds the three codes in column order.
 * Unlike loaders that call executeInsert without arguments, carregar catches any failure and logs
 * the full SQL, so one bad row does not stop the rest.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

public class GrupoProdutoGrupoProdutoVendaDto extends DtoBase {
    public static final String INSERT_QUERY = "INSERT INTO GrupoProdutoGrupoProdutoVenda " +
            "( CodigoGrupoProduto, CodigoProduto, CodigoGrupoProdutoVenda ) " +
            "VALUES (?, ?, ?)";

    private static int autoIncrement = 0;
    private int id;

    private int codigoGrupoProduto;
    private int codigoProduto;
    private int codigoGrupoProdutoVenda;

    public GrupoProdutoGrupoProdutoVendaDto() {
        autoIncrement++;

        this.id = autoIncrement;
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {
        TrySetResult result = TrySetResult.VALOR_ADICIONADO;

        if (chave.equalsIgnoreCase("nCodigoGrpPesquisa")) {
            this.codigoGrupoProduto = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nCodigoProduto")) {
            this.codigoProduto = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nCodigoGrupo")) {
            // Only this field uses the two-argument getIntValue with 0; the other two codes use
            // the single-argument form.
            this.codigoGrupoProdutoVenda = getIntValue(valor, 0);
        } else {
            result = TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        }

        return result;
    }

    @Override
    public void carregar() {
        bind(1, codigoGrupoProduto);
        bind(2, codigoProduto);
        bind(3, codigoGrupoProdutoVenda);

        // The exception is swallowed after logging, so the caller never learns that this row was
        // skipped.
        try {
            executeInsert(false);
        } catch (Exception ex) {
            Log.w("GRUPO_PRODUTO_GRUPO_PRODUTO_VENDA", "Erro ao criar o Grupo Produto Coleta Estoque: " +
                    getSqlInsertCompleto() + " | " + ex.getMessage());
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
