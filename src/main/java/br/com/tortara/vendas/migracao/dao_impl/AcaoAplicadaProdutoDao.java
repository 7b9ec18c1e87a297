/*
 * Data access for the AcaoAplicadaProduto table, which links an action to a product within an
 * order. It only deletes rows by order, through the delete method inherited from BaseDaoImpl.
 */
package br.com.tortara.vendas.migracao.dao_impl;

public class AcaoAplicadaProdutoDao extends BaseDaoImpl {

    public static final String TABLE_NAME = "AcaoAplicadaProduto";
    public static final String COLUMN_NAME_ID = "_ID";
    public static final String COLUMN_NAME_CODIGO_PRODUTO = "CodigoProduto";
    public static final String COLUMN_NAME_CODIGO_PEDIDO = "CodigoPedido";
    public static final String COLUMN_NAME_CODIGO_ACAO = "CodigoAcao";
    public static final String COLUMN_NAME_ACAO_DESCONTO_FIXO = "AcaoDescontoFixo";

    public AcaoAplicadaProdutoDao() {
    }

    /**
     * Removes every row whose CodigoPedido equals the given code, passing the code as a bound
     * argument. It returns whatever BaseDaoImpl.delete returns.
     */
    public int excluirAcaoAplicadaProdutoPorPedido(final int pCodigoPedido) {
        return delete(TABLE_NAME,
                      String.format("%s = ? ", COLUMN_NAME_CODIGO_PEDIDO),
                      new String[]{String.valueOf(pCodigoPedido)});
    }
}
