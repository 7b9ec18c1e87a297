/*
 * Builds one ClienteProdutoCreditoAntecipado row in which a single incoming code may be either a
 * product or a combo. trySetChaveValor keeps that code in codigoProdutoOuCombo and the bCombo flag
 * separately, because the two keys may arrive in either order. carregar then routes the code into
 * CodigoCombo or CodigoProduto and leaves the other null. The INSERT has no _id column, so the
 * counter-based id is only the value getKey returns. Insert failures are logged rather than
 * thrown.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

public class ClienteProdutoCreditoAntecipadoDto extends DtoBase {

    public static final String INSERT_QUERY = "INSERT INTO ClienteProdutoCreditoAntecipado ( CodigoCliente, CodigoProduto, CodigoCombo, CodigoGrupoProdutoVenda, QuantidadeAderida,  QuantidadeAjusteSugerida, QuantidadeEmTrasito, CodigoProdutoPai) " +
            " VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
    /**
     * Pre-incremented, so the key of the first instance is 1.
     */
    private static int autoIncrement = 0;
    private int id;
    private int codigoCliente;
    private Integer codigoProduto;
    private Integer codigoCombo;
    private Integer codigoGrupoProdutoVenda;
    private int quantidadeAderida;
    private int quantidadeAjusteSugerida;
    private int quantidadeEmTransito;
    private Integer codigoProdutoPai;

    /**
     * Holds nCodigoProduto until carregar learns from combo which column it belongs in.
     */
    private int codigoProdutoOuCombo;
    private boolean combo;

    public ClienteProdutoCreditoAntecipadoDto() {
        super();
        id = ++autoIncrement;
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {
        if (chave.equalsIgnoreCase("nCodigoCliente")) codigoCliente = getIntValue(valor);
        else if (chave.equalsIgnoreCase("nCodigoProduto")) codigoProdutoOuCombo = getIntValue(valor);
        else if (chave.equalsIgnoreCase("nCodigoGrupo")) codigoGrupoProdutoVenda = getIntValue(valor);
        else if (chave.equalsIgnoreCase("nQuantidade")) quantidadeAderida = getIntValue(valor, 0);
        else if (chave.equalsIgnoreCase("nValAjusteSugerido")) quantidadeAjusteSugerida = getIntValue(valor, 0);
        else if (chave.equalsIgnoreCase("nTransito")) quantidadeEmTransito = getIntValue(valor, 0);
        else if (chave.equalsIgnoreCase("nProdutoPai")) {
            codigoProdutoPai = getIntValue(valor);
            // A parent code of 0 is stored as null, so the column holds either a nonzero code or
            // nothing.
            if (codigoProdutoPai != null && codigoProdutoPai == 0) codigoProdutoPai = null;
        } else if (chave.equalsIgnoreCase("bCombo")) combo = "S".equalsIgnoreCase(valor);
        else return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {
        // For example, nCodigoProduto=57 with bCombo=S binds CodigoProduto as null and CodigoCombo
        // as 57; without S, the same 57 goes to CodigoProduto.
        if (combo) codigoCombo = codigoProdutoOuCombo;
        else codigoProduto = codigoProdutoOuCombo;
        // Binding starts with codigoCliente at position 1 because id is not a column in this
        // insert.
        bind(1, codigoCliente);
        bind(2, codigoProduto);
        bind(3, codigoCombo);
        bind(4, codigoGrupoProdutoVenda);
        bind(5, quantidadeAderida);
        bind(6, quantidadeAjusteSugerida);
        bind(7, quantidadeEmTransito);
        bind(8, codigoProdutoPai);
        try {
            executeInsert(false);
        } catch (Exception e) {
            Log.w("CLIENTE_PRODUTO_CREDITO_ANTECIPADO", "Erro ao criar o cliente produto crédito antecipado: " + getSqlInsertCompleto() + " | " + e.getMessage());
        }
    }

    @Override
    public void finalizar() {
        // Only delegates to the base class.
        super.finalizar();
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
