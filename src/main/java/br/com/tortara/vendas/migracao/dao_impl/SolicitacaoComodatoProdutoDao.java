/*
 * Persists and queries comodato product requests in the SolicitacaoComodatoProduto table, whose
 * column names come from the nested entry class. A request whose CodigoPedido is NULL is pending.
 * incluir creates it, and carregarSolicitacao or the null case of
 * listarSolicitacaoComodatoProdutoPorCodPedido finds it; incluirCodigoPedido later ties it to an
 * order, or excluirComodatosPedidoNulo drops it in bulk. Every listing and load selects the same
 * eight columns in the same order, which setSolicitacaoComodatoProduto reads by position.
 * getRestanteTeto combines the ceiling stored in ClientePreCriticaComodato with the quantities
 * already requested.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.database.Cursor;
import android.provider.BaseColumns;

import br.com.tortara.vendas.domain.comodato2.SolicitacaoComodatoProduto;
import br.com.tortara.vendas.repositories.core.ContentValuesVendas;

import java.util.ArrayList;
import java.util.List;

public class SolicitacaoComodatoProdutoDao extends BaseDaoImpl {

    /**
     * Column names shared by every query and write here; BaseColumns supplies _ID, the row key
     * used by the updates and deletes.
     */
    public static class SolicitacaoComodatoProdutoEntry implements BaseColumns {

        /**
         * Nome da tabela que mapeia a entidade.
         */
        public static final String TABLE_NAME = "SolicitacaoComodatoProduto";

        /**
         * Campo do código do cliente.
         */
        public static final String COLUMN_NAME_CODIGO_CLIENTE = "CodigoCliente";

        /**
         * Campo do código da embalagem.
         */
        public static final String COLUMN_NAME_CODIGO_EMBALAGEM = "CodigoEmbalagem";

        /**
         * Campo da quantidade.
         */
        public static final String COLUMN_NAME_QUANTIDADE = "Quantidade";

        /**
         * Campo do código pedido.
         */
        public static final String COLUMN_NAME_CODIGO_PEDIDO = "CodigoPedido";

        /**
         * Campo da data da solicitação.
         */
        public static final String COLUMN_NAME_DATA_SOLICITACAO = "DataSolicitacao";

        /**
         * Campo do nome do produto.
         */
        public static final String COLUMN_NAME_NOME_PRODUTO = "NomeProduto";

        /**
         * Campo do código do produto.
         */
        public static final String COLUMN_NAME_CODIGO_PRODUTO = "CodigoProduto";
    }

    /**
     * Verifica se existem solicitações de comodato sem pedido associado.
     */
    public boolean existeSolicitacoesComodato() {
        Cursor cursor = null;
        try {
            String query = "SELECT COUNT(*) from SolicitacaoComodatoProduto WHERE CodigoPedido IS NULL";

            // COUNT(*) without GROUP BY always yields exactly one row, so the result reduces to
            // whether that count is positive. The false after the finally is reached only if the
            // cursor is null or empty.
            cursor = rawQuery(query, new String[0]);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0) > 0;
            }
        } finally {
            fecharObjetos(cursor);
        }
        return false;
    }

    /**
     * Returns every request of the client, pending or already linked to an order, in no specified
     * order; the list is empty when none match.
     */
    public List<SolicitacaoComodatoProduto> listarSolicitacaoComodatoProdutoPorCliente(int codigoCliente) {
        List<SolicitacaoComodatoProduto> solicitacaoComodatoProdutos = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = rawQuery(
                    SolicitacaoComodatoProdutoEntry.TABLE_NAME,
                    new String[]{
                            SolicitacaoComodatoProdutoEntry._ID,
                            SolicitacaoComodatoProdutoEntry.COLUMN_NAME_CODIGO_CLIENTE,
                            SolicitacaoComodatoProdutoEntry.COLUMN_NAME_CODIGO_EMBALAGEM,
                            SolicitacaoComodatoProdutoEntry.COLUMN_NAME_QUANTIDADE,
                            SolicitacaoComodatoProdutoEntry.COLUMN_NAME_CODIGO_PEDIDO,
                            SolicitacaoComodatoProdutoEntry.COLUMN_NAME_NOME_PRODUTO,
                            SolicitacaoComodatoProdutoEntry.COLUMN_NAME_CODIGO_PRODUTO,
                            SolicitacaoComodatoProdutoEntry.COLUMN_NAME_DATA_SOLICITACAO},
                    SolicitacaoComodatoProdutoEntry.COLUMN_NAME_CODIGO_CLIENTE + " = ? ",
                    new String[]{String.valueOf(codigoCliente)});

            while (cursor.moveToNext()) {
                solicitacaoComodatoProdutos.add(setSolicitacaoComodatoProduto(cursor));
            }

        } finally {
            fecharObjetos(cursor);
        }
        return solicitacaoComodatoProdutos;
    }

    /**
     * Reads by position, so the column arrays passed by the three query methods must keep this
     * order: _ID, client, packaging, quantity, order, product name, product code, request date.
     * The first three use the plain cursor getters, and the rest go through the BaseDaoImpl
     * helpers.
     */
    private SolicitacaoComodatoProduto setSolicitacaoComodatoProduto(Cursor cursor) {
        SolicitacaoComodatoProduto solicitacaoComodatoProduto = new SolicitacaoComodatoProduto();

        solicitacaoComodatoProduto.setId(cursor.getInt(0));
        solicitacaoComodatoProduto.setCodigoCliente(cursor.getInt(1));
        solicitacaoComodatoProduto.setCodigoEmbalagem(cursor.getInt(2));
        solicitacaoComodatoProduto.setQuantidade(getInteger(cursor, 3));
        solicitacaoComodatoProduto.setCodigoPedido(getInteger(cursor, 4));
        solicitacaoComodatoProduto.setNomeProduto(getString(cursor, 5));
        solicitacaoComodatoProduto.setCodigoProduto(getInteger(cursor, 6));
        solicitacaoComodatoProduto.setDataSolicitacao(getDate(cursor, 7));

        return solicitacaoComodatoProduto;
    }

    /**
     * Saves a new row, writing CodigoPedido even when it is null. It copies the row id returned by
     * insert into the object as an int before returning it.
     */
    public int incluir(SolicitacaoComodatoProduto solicitacaoComodatoProduto) {

        ContentValuesVendas values = new ContentValuesVendas();
        values.put(SolicitacaoComodatoProdutoEntry.COLUMN_NAME_CODIGO_CLIENTE, solicitacaoComodatoProduto.getCodigoCliente());
        values.put(SolicitacaoComodatoProdutoEntry.COLUMN_NAME_CODIGO_EMBALAGEM, solicitacaoComodatoProduto.getCodigoEmbalagem());
        values.put(SolicitacaoComodatoProdutoEntry.COLUMN_NAME_QUANTIDADE, solicitacaoComodatoProduto.getQuantidade());
        values.put(SolicitacaoComodatoProdutoEntry.COLUMN_NAME_DATA_SOLICITACAO, solicitacaoComodatoProduto.getDataSolicitacao());
        values.put(SolicitacaoComodatoProdutoEntry.COLUMN_NAME_NOME_PRODUTO, solicitacaoComodatoProduto.getNomeProduto());
        values.put(SolicitacaoComodatoProdutoEntry.COLUMN_NAME_CODIGO_PRODUTO, solicitacaoComodatoProduto.getCodigoProduto());
        values.put(SolicitacaoComodatoProdutoEntry.COLUMN_NAME_CODIGO_PEDIDO, solicitacaoComodatoProduto.getCodigoPedido());
        solicitacaoComodatoProduto.setId((int) insert(SolicitacaoComodatoProdutoEntry.TABLE_NAME, values.getContetValues()).longValue());
        return solicitacaoComodatoProduto.getId();
    }

    /**
     * The new quantity is computed from the object's in-memory quantity, not the stored row, so
     * the object must reflect the database; e.g. quantity 3 plus 2 writes 5 while the object still
     * holds 3. Any exception is swallowed and reported as false, and true means only that no
     * exception occurred, not that a row matched.
     */
    public boolean updateQuantidade(SolicitacaoComodatoProduto componentePedidoComodato, int quantidadePraAdicionar) {
        boolean retorno = true;
        try {
            ContentValuesVendas values = new ContentValuesVendas();
            values.put(SolicitacaoComodatoProdutoEntry.COLUMN_NAME_QUANTIDADE, (componentePedidoComodato.getQuantidade() + quantidadePraAdicionar));
            update(SolicitacaoComodatoProdutoEntry.TABLE_NAME, values.getContetValues(), SolicitacaoComodatoProdutoEntry._ID + " = ?", new String[]{String.valueOf(componentePedidoComodato.getId())});
        } catch (Exception e) {
            retorno = false;
        }
        return retorno;
    }

    /**
     * Deletes by _ID, so the object must carry the id given by incluir or read from a query.
     */
    public void excluir(SolicitacaoComodatoProduto solicitacaoComodatoProduto) {
        delete(SolicitacaoComodatoProdutoEntry.TABLE_NAME, SolicitacaoComodatoProdutoEntry._ID + " = ?", new String[]{String.valueOf(solicitacaoComodatoProduto.getId())});
    }

    public void excluirComodatosPedidoNulo() {
        // Removes every pending request, whatever its client.
        delete(SolicitacaoComodatoProdutoEntry.TABLE_NAME, "codigoPedido is null", new String[0]);
    }

    /**
     * A null order code switches the selection to IS NULL, because comparing a column to NULL with
     * = never matches. In that case no bind argument is passed.
     */
    public List<SolicitacaoComodatoProduto> listarSolicitacaoComodatoProdutoPorCodPedido(Integer codigoPedido) {
        List<SolicitacaoComodatoProduto> solicitacaoComodatoProdutos = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = rawQuery(
                    SolicitacaoComodatoProdutoEntry.TABLE_NAME,
                    new String[]{
                            SolicitacaoComodatoProdutoEntry._ID,
                            SolicitacaoComodatoProdutoEntry.COLUMN_NAME_CODIGO_CLIENTE,
                            SolicitacaoComodatoProdutoEntry.COLUMN_NAME_CODIGO_EMBALAGEM,
                            SolicitacaoComodatoProdutoEntry.COLUMN_NAME_QUANTIDADE,
                            SolicitacaoComodatoProdutoEntry.COLUMN_NAME_CODIGO_PEDIDO,
                            SolicitacaoComodatoProdutoEntry.COLUMN_NAME_NOME_PRODUTO,
                            SolicitacaoComodatoProdutoEntry.COLUMN_NAME_CODIGO_PRODUTO,
                            SolicitacaoComodatoProdutoEntry.COLUMN_NAME_DATA_SOLICITACAO},
                    (codigoPedido == null ? SolicitacaoComodatoProdutoEntry.COLUMN_NAME_CODIGO_PEDIDO + " IS NULL " : SolicitacaoComodatoProdutoEntry.COLUMN_NAME_CODIGO_PEDIDO + " = ? "),
                    (codigoPedido == null ? new String[0] : new String[]{String.valueOf(codigoPedido)}));

            while (cursor.moveToNext()) {
                solicitacaoComodatoProdutos.add(setSolicitacaoComodatoProduto(cursor));
            }

        } finally {
            fecharObjetos(cursor);
        }
        return solicitacaoComodatoProdutos;
    }

    /**
     * Links one request, identified by its _ID, to an order by setting CodigoPedido; the other
     * columns are left untouched.
     */
    public void incluirCodigoPedido(int codigoSolicitacao, int codigoPedido) {
        ContentValuesVendas values = new ContentValuesVendas();
        values.put(SolicitacaoComodatoProdutoEntry.COLUMN_NAME_CODIGO_PEDIDO, codigoPedido);
        String where = SolicitacaoComodatoProdutoEntry._ID + " = ? ";
        update(SolicitacaoComodatoProdutoEntry.TABLE_NAME, values.getContetValues(), where, new String[]{String.valueOf(codigoSolicitacao)});
    }

    /**
     * Deletes the rows for one product within one order; both values are bound as text.
     */
    public void excluirSolicitacaoComodatoProdutoReverPedido(int codigoProduto, Integer codigoPedido) {
        delete(SolicitacaoComodatoProdutoEntry.TABLE_NAME, SolicitacaoComodatoProdutoEntry.COLUMN_NAME_CODIGO_PRODUTO + " = ? AND " + SolicitacaoComodatoProdutoEntry.COLUMN_NAME_CODIGO_PEDIDO + " = ?", new String[]{String.valueOf(codigoProduto), String.valueOf(codigoPedido)});
    }

    /**
     * Recupera o teto de acordo com a solicitacao. Se descontarSolicitacoes for false, retorna o teto total.
     */
    public int getRestanteTeto(int codigoCliente, int codigoEmbalagem, boolean descontarSolicitacoes) {
        Cursor cursor = null;
        try {

            // With descontarSolicitacoes, the ceiling is reduced by all quantities already
            // requested for the same client and packaging, pending or linked to orders, and IFNULL
            // turns an empty sum into 0. For example, a ceiling of 10 with requests of 3 and 4
            // yields 3. Both variants read only the ClientePreCriticaComodato row with
            // CodigoPreCritica 8.
            String sql = descontarSolicitacoes ?
                    "SELECT " +
                            "   (SELECT ValorTeto FROM ClientePreCriticaComodato WHERE CodigoPreCritica = 8 AND  CodigoCliente = ? AND CodigoEmbalagem = ?) " +
                            "   -  " +
                            "   (SELECT IFNULL(SUM(Quantidade), 0) FROM SolicitacaoComodatoProduto WHERE  CodigoCliente = ? AND CodigoEmbalagem = ?)"
                    :
                    "SELECT ValorTeto FROM ClientePreCriticaComodato " +
                            "WHERE CodigoPreCritica = 8 AND  " +
                            "CodigoCliente = ? AND CodigoEmbalagem = ?";

            // Arguments follow the placeholders in order, so the subtracting query repeats client
            // and packaging for its second subquery.
            String[] args = descontarSolicitacoes ?
                    new String[]{String.valueOf(codigoCliente), String.valueOf(codigoEmbalagem), String.valueOf(codigoCliente), String.valueOf(codigoEmbalagem)}
                    :
                    new String[]{String.valueOf(codigoCliente), String.valueOf(codigoEmbalagem)};

            cursor = rawQuery(sql, args);

            // Returns 0 when no row comes back, which the plain ceiling query does when the client
            // has no ceiling row for that packaging.
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } finally {
            fecharObjetos(cursor);
        }
        return 0;
    }


    /**
     * Looks up the client's pending request for a product. Only the first match is mapped, and
     * null is returned when there is none.
     */
    public SolicitacaoComodatoProduto carregarSolicitacao(int codigoCliente, int codigoProduto) {

        SolicitacaoComodatoProduto solicitacao = null;

        Cursor cursor = null;

        try {

            String[] columns = {
                    SolicitacaoComodatoProdutoEntry._ID,
                    SolicitacaoComodatoProdutoEntry.COLUMN_NAME_CODIGO_CLIENTE,
                    SolicitacaoComodatoProdutoEntry.COLUMN_NAME_CODIGO_EMBALAGEM,
                    SolicitacaoComodatoProdutoEntry.COLUMN_NAME_QUANTIDADE,
                    SolicitacaoComodatoProdutoEntry.COLUMN_NAME_CODIGO_PEDIDO,
                    SolicitacaoComodatoProdutoEntry.COLUMN_NAME_NOME_PRODUTO,
                    SolicitacaoComodatoProdutoEntry.COLUMN_NAME_CODIGO_PRODUTO,
                    SolicitacaoComodatoProdutoEntry.COLUMN_NAME_DATA_SOLICITACAO
            };
            String query = SolicitacaoComodatoProdutoEntry.COLUMN_NAME_CODIGO_PEDIDO + " IS NULL AND " + SolicitacaoComodatoProdutoEntry.COLUMN_NAME_CODIGO_CLIENTE + " = ? AND " + SolicitacaoComodatoProdutoEntry.COLUMN_NAME_CODIGO_PRODUTO + " = ? ";
            String[] values = {String.valueOf(codigoCliente), String.valueOf(codigoProduto)};

            cursor = rawQuery(SolicitacaoComodatoProdutoEntry.TABLE_NAME, columns, query, values);

            if (cursor != null && cursor.moveToFirst()) {
                solicitacao = setSolicitacaoComodatoProduto(cursor);
            }
        } finally {
            fecharObjetos(cursor);
        }
        return solicitacao;
    }
}
