/*
 * Stores and queries comodato product requests in the SolicitacaoComodatoProduto table, using the
 * SQL helpers inherited from RepositoryBase (rawQuery, insertOrThrow, update, delete,
 * fecharObjetos). A row whose CodigoPedido is null is a request not yet tied to an order.
 * incluirCodPedido later links it to an order, and limparComodatosComCodigoPedidoNulo drops the
 * requests still pending. Every full-row read selects COLUNAS_SOLICITACAO_COMODATO_PRODUTO and
 * maps the result by column position in preencherInformacoesSolicitacaoComodato, so the list and
 * the mapper must change together. listarSolicitacoesRestantes also reads ComodatoPreAprovado to
 * work out how much pre-approved quantity each packaging code still has left.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;

import br.com.tortara.vendas.apresentacao.models.SolicitacaoComodatoQuantidade;
import br.com.tortara.vendas.domain.comodato2.SolicitacaoComodatoProduto;
import br.com.tortara.vendas.enuns.ComodatoEmbalagem;
import br.com.tortara.vendas.repositories.core.ContentValuesVendas;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;

import java.util.ArrayList;
import java.util.List;

public class SolicitacaoComodatoProdutoRepository extends RepositoryBase implements ISolicitacaoComodatoProdutoRepository {

    private static final String TABLE_NAME = "SolicitacaoComodatoProduto";

    /**
     * The column order sets cursor indexes 0 to 7 as read by
     * preencherInformacoesSolicitacaoComodato. The leading spaces keep the list apart from a
     * preceding "SELECT" that has no trailing space, as in carregar and
     * listarSolicitacaoComodatoProdutoPorCodPedido.
     */
    private static final String COLUNAS_SOLICITACAO_COMODATO_PRODUTO =
                    "    _id   " +
                    ", CodigoCliente  " +
                    ", CodigoEmbalagem  " +
                    ", Quantidade   " +
                    ", CodigoPedido   " +
                    ", NomeProduto   " +
                    ", CodigoProduto   " +
                    ", DataSolicitacao ";

    public SolicitacaoComodatoProdutoRepository(IConectorBD conector) {
        super(conector);
    }

    @Override
    public void limparComodatosComCodigoPedidoNulo() {
        // Deletes every pending request for every client. "is null" is required because "= null"
        // matches no row in SQL. The argument array is empty because the condition has no
        // placeholder.
        delete(TABLE_NAME,"codigoPedido is null", new String[] {});
    }

    @Override
    public SolicitacaoComodatoProduto carregar(int codigo, IMaterialRepository materiaisRepository) {
        // Returns null when no row has this _id. On a fresh cursor, moveToNext lands on the first
        // row.
        Cursor cursor = null;

        try {
            cursor = rawQuery(
                    " SELECT" +
                            COLUNAS_SOLICITACAO_COMODATO_PRODUTO +
                    " FROM " + TABLE_NAME + " " +
                    " WHERE  _id = ?",
                    new String[] {
                            Integer.toString(codigo)
                    }
            );

            if (cursor.moveToNext()) {
                return preencherInformacoesSolicitacaoComodato(cursor);
            }
        } finally {
            // The finally block closes the cursor even when mapping throws or the method returns
            // early from inside the try.
            fecharObjetos(cursor);
        }

        return null;
    }

    @Override
    public int incluir(SolicitacaoComodatoProduto dominio) {
        ContentValuesVendas contentValues = new ContentValuesVendas();

        contentValues.put("CodigoCliente", dominio.getCodigoCliente());
        contentValues.put("CodigoEmbalagem", dominio.getCodigoEmbalagem());
        contentValues.put("Quantidade", dominio.getQuantidade());
        contentValues.put("DataSolicitacao", dominio.getDataSolicitacao());
        contentValues.put("NomeProduto", dominio.getNomeProduto());
        contentValues.put("CodigoProduto", dominio.getCodigoProduto());
        contentValues.put("CodigoPedido", dominio.getCodigoPedido());

        // insertOrThrow raises an exception on failure. The new rowid is cast to int and written
        // back into the domain object, so the caller and the object share the same id.
        long codigo = insertOrThrow(TABLE_NAME, null, contentValues.getContetValues());

        dominio.setId((int) codigo);

        return dominio.getId();
    }

    @Override
    public int excluir(int codigoTabelaComodato) {
        // Returns the id it was given whether or not a row matched, so a call that deleted nothing
        // looks the same to the caller.
        delete(TABLE_NAME, "_id = ?", new String[] {String.valueOf(codigoTabelaComodato)});

        return codigoTabelaComodato;
    }

    @Override
    public void excluirPorPedido(int codigoTabelaPedido) {
        // Removes every request linked to the order, whatever the client.
        delete(TABLE_NAME, "codigoPedido = ?", new String[] {String.valueOf(codigoTabelaPedido)});
    }

    @Override
    public SolicitacaoComodatoProduto carregarSolicitacao(int codigoCliente, int codigoProduto) {
        SolicitacaoComodatoProduto result = null;
        Cursor cursor = null;

        try {

            cursor = rawQuery(
                    "SELECT " +
                            COLUNAS_SOLICITACAO_COMODATO_PRODUTO +
                     " FROM " + TABLE_NAME + " " +
                            "WHERE CodigoPedido is null " +
                            "AND CodigoCliente = ? " +
                            "AND CodigoProduto = ?",
                    new String[]{String.valueOf(codigoCliente), String.valueOf(codigoProduto)}
            );
            if (cursor != null && cursor.moveToFirst()) {
                return preencherInformacoesSolicitacaoComodato(cursor);
            }

        }finally {
            fecharObjetos(cursor);
        }
        return result;
    }

    @Override
    public void updateQuantidade(int id, int quantidade) {
        ContentValuesVendas cv = new ContentValuesVendas();
        // Only Quantidade is rewritten. An id that matches no row changes nothing.
        cv.put("Quantidade", quantidade);

        update(TABLE_NAME, cv.getContetValues(), "_id = ?", new String[] {String.valueOf(id)});
    }

    @Override
    public void incluirCodPedido(int idSolicitacao, int codigoPedido) {
        ContentValuesVendas cv = new ContentValuesVendas();

        // Once CodigoPedido is set, the row no longer counts as pending. It drops out of
        // carregarSolicitacao, existeSolicitacoesNoPedidoAtual and the null branch of
        // listarSolicitacaoComodatoProdutoPorCodPedido.
        cv.put("CodigoPedido", codigoPedido);

        update(TABLE_NAME, cv.getContetValues(), "_id = ?", new String[] {String.valueOf(idSolicitacao)});
    }

    @Override
    public SolicitacaoComodatoProduto getSolicitacao(int idSolicitacao) {
        SolicitacaoComodatoProduto result = null;
        Cursor cursor = null;

        try {

            cursor = rawQuery(
                    "SELECT " +
                            COLUNAS_SOLICITACAO_COMODATO_PRODUTO +
                    " FROM " + TABLE_NAME + " " +
                            "WHERE _id = ?",
                    new String[]{String.valueOf(idSolicitacao)}
            );
            if (cursor != null && cursor.moveToFirst()) {
                return preencherInformacoesSolicitacaoComodato(cursor);
            }

        }finally {
            fecharObjetos(cursor);
        }
        return result;
    }

    @Override
    public boolean existeSolicitacoesNoPedido(int codigoPedido) {
        // COUNT(*) always yields exactly one row, so the result hinges on the count. For example,
        // 2 linked rows give true and 0 give false.
        Cursor cursor = rawQuery(
                "SELECT COUNT(*) from " + TABLE_NAME + " where CodigoPedido = ?",
                new String[] { String.valueOf(codigoPedido) }
        );

        return cursor != null && cursor.moveToFirst() && cursor.getInt(0) > 0;
    }

    /**
     * Maps columns by position. CodigoPedido, which is null for pending requests, is read through
     * getInteger and not cursor.getInt.
     */
    private SolicitacaoComodatoProduto preencherInformacoesSolicitacaoComodato(Cursor cursor) {
        SolicitacaoComodatoProduto solicitacaoComodato = new SolicitacaoComodatoProduto();

        solicitacaoComodato.setId(cursor.getInt(0));
        solicitacaoComodato.setCodigoCliente(cursor.getInt(1));
        solicitacaoComodato.setCodigoEmbalagem(cursor.getInt(2));
        solicitacaoComodato.setQuantidade(getInteger(cursor, 3));
        solicitacaoComodato.setCodigoPedido(getInteger(cursor, 4));
        solicitacaoComodato.setNomeProduto(getString(cursor, 5));
        solicitacaoComodato.setCodigoProduto(getInteger(cursor, 6));
        solicitacaoComodato.setDataSolicitacao(getDate(cursor, 7));

        return solicitacaoComodato;
    }

    @Override
    public List<SolicitacaoComodatoProduto> listarSolicitacaoComodatoProdutoPorCodCliente(int codigoCliente, int codigoPedido) {
        Cursor cursor = null;
        List<SolicitacaoComodatoProduto> comodatos = new ArrayList<>();

        try {
            cursor = rawQuery(
                    " SELECT" +
                            COLUNAS_SOLICITACAO_COMODATO_PRODUTO +

                    " FROM " + TABLE_NAME + " " +
                            " WHERE " +
                            "   CodigoCliente = ? " +
                            "AND CodigoPedido = ? ",
                    new String[] {
                            Integer.toString(codigoCliente),
                            Integer.toString(codigoPedido)
                    }
            );

            while (cursor.moveToNext()) {
                comodatos.add(preencherInformacoesSolicitacaoComodato(cursor));
            }
        } finally {
            fecharObjetos(cursor);
        }

        return comodatos;
    }

    @Override
    public List<SolicitacaoComodatoQuantidade> listarSolicitacoesRestantes(int codigoCliente, List<Integer> codigosEmbalagem) {
        // Runs one aggregate query per packaging code. Only codes with a positive remainder reach
        // the result.
        List<SolicitacaoComodatoQuantidade> comodatos = new ArrayList<>();

        for (int codigoEmbalagem: codigosEmbalagem) {
            // IFNULL turns the NULL that SUM returns over no rows into 0. The request sum has no
            // CodigoPedido filter, so pending and linked requests both reduce the remainder.
            // Example: 10 pre-approved minus 4 requested gives 6 and is kept, while 10 minus 12
            // gives -2 and is skipped.
            Cursor cursor = rawQuery(
                          "   SELECT " +
                                  "(SELECT IFNULL((SUM(QuantidadeAprovada)),0) FROM ComodatoPreAprovado WHERE CodigoCliente = ? AND CodigoEmbalagem = ?) " +
                                  "   -" +
                                  "   (SELECT IFNULL((SUM(Quantidade)),0) FROM SolicitacaoComodatoProduto scp WHERE CodigoCliente = ? AND CodigoEmbalagem = ?) as quantidade",
                    new String[]{
                            String.valueOf(codigoCliente),
                            String.valueOf(codigoEmbalagem),
                            String.valueOf(codigoCliente),
                            String.valueOf(codigoEmbalagem)
                    }
            );

            if (cursor.moveToFirst()) {
                int quantidadeRestante = cursor.getInt(0);

                if (quantidadeRestante > 0) {
                    // The description comes from ComodatoEmbalagem.getPorCodigo for the same code.
                    SolicitacaoComodatoQuantidade solicitacaoComodatoQuantidade = new SolicitacaoComodatoQuantidade(
                            codigoEmbalagem,
                            ComodatoEmbalagem.getPorCodigo(codigoEmbalagem).getDescricao(),
                            quantidadeRestante
                    );

                    // contains relies on the model's equals, so whether a repeated code in
                    // codigosEmbalagem is filtered out depends on how
                    // SolicitacaoComodatoQuantidade defines equality.
                    if (!comodatos.contains(solicitacaoComodatoQuantidade))
                        comodatos.add(solicitacaoComodatoQuantidade);
                }
            }
        }

        return comodatos;
    }

    @Override
    public boolean existeSolicitacoesNoPedidoAtual() {
        // Counts pending rows across all clients, not just one.
        Cursor cursor = rawQuery(
                "SELECT COUNT(*) from " + TABLE_NAME + " where CodigoPedido is null",
                new String[] {}
        );

        return cursor != null && cursor.moveToFirst() && cursor.getInt(0) > 0;
    }

    @Override
    public List<SolicitacaoComodatoProduto> listarSolicitacaoComodatoProdutoPorCodCliente(int codigoCliente) {
        Cursor cursor = null;
        List<SolicitacaoComodatoProduto> comodatos = new ArrayList<>();

        try {
            cursor = rawQuery(
                    " SELECT" +
                            COLUNAS_SOLICITACAO_COMODATO_PRODUTO +

                            " FROM " + TABLE_NAME + " " +
                            " WHERE " +
                            "   CodigoCliente = ?",
                    new String[] {
                            Integer.toString(codigoCliente)
                    }
            );

            while (cursor.moveToNext()) {
                comodatos.add(preencherInformacoesSolicitacaoComodato(cursor));
            }
        } finally {
            fecharObjetos(cursor);
        }

        return comodatos;
    }

    @Override
    public List<SolicitacaoComodatoProduto> listarSolicitacaoComodatoProdutoPorCodPedido(Integer codigoPedido) {
        Cursor cursor = null;
        List<SolicitacaoComodatoProduto> comodatos = new ArrayList<>();

        try {
            cursor = rawQuery(
                    "SELECT" +
                            COLUNAS_SOLICITACAO_COMODATO_PRODUTO +
                    " FROM " + TABLE_NAME + " " +
                            "WHERE CodigoPedido " + (codigoPedido == null ?  "is null" : "= ?"),
                     (codigoPedido == null ?  new String[] {} : new String[] { String.valueOf(codigoPedido) })
            );

            while (cursor.moveToNext()) {
                comodatos.add(preencherInformacoesSolicitacaoComodato(cursor));
            }
        } finally {
            fecharObjetos(cursor);
        }

        return comodatos;
    }

}
