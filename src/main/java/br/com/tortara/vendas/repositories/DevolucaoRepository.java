/*
 * Reads returns and their items from the local database, keyed by client code and invoice number.
 * listarPeloCliente loads every return header for one client. listarItens loads the items of one
 * client's invoice, joined with Produto to get the short product description. Each query's cursor
 * is walked row by row into a new list, each row is mapped by a private builder that reads columns
 * by position, and the cursor is closed in finally. A query with no matching rows returns an empty
 * list, not null.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;

import br.com.tortara.vendas.domain.Devolucao;
import br.com.tortara.vendas.domain.DevolucaoItem;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;

import java.util.ArrayList;
import java.util.List;

public class DevolucaoRepository extends RepositoryBase implements IDevolucaoRepository {

    public DevolucaoRepository(IConectorBD conectorBD) {
        super(conectorBD);
    }

    @Override
    public List<Devolucao> listarPeloCliente(int codigoCliente) {
        final List<Devolucao> devolucoes = new ArrayList<>();

        Cursor cursor = null;
        try {
            String sql = " SELECT" +
                    "   _id," +
                    "   CodigoCliente," +
                    "   NumeroNotaFiscal," +
                    "   ValorNotaFiscal," +
                    "   DataEmissaoNotaFiscal," +
                    "   Motivo " +
                    "FROM Devolucao " +
                    "WHERE" +
                    "   CodigoCliente = ?";

            // The client code is bound as a positional parameter rather than concatenated into the
            // SQL.
            cursor = rawQuery(sql, new String[]{String.valueOf(codigoCliente)});

            // The cursor starts before the first row, so moveToNext visits every row exactly once
            // and stops after the last.
            while (cursor.moveToNext()) {
                devolucoes.add(montarModeloDevolucao(cursor));
            }
        } finally {
            fecharObjetos(cursor);
        }

        return devolucoes;
    }

    /**
     * Columns are read by index, so this order must match the SELECT list in listarPeloCliente: 0
     * _id, 1 CodigoCliente, 2 NumeroNotaFiscal, 3 ValorNotaFiscal, 4 DataEmissaoNotaFiscal, 5
     * Motivo. Reordering either side assigns values to the wrong fields without any error.
     */
    private Devolucao montarModeloDevolucao(Cursor cursor) {
        int codigo = cursor.getInt(0);
        Devolucao devolucao = new Devolucao(codigo);
        devolucao.setCodigoCliente(cursor.getInt(1));
        devolucao.setNumeroNotaFiscal(cursor.getInt(2));
        devolucao.setValorNotaFiscal(getBigDecimal(cursor, 3));
        devolucao.setDataEmissaoNotaFiscal(getDate(cursor, 4));
        devolucao.setMotivo(cursor.getString(5));

        return devolucao;
    }

    /**
     * Indices follow the SELECT list in listarItens. Index 4 is p.DescricaoReduzida from the
     * joined Produto row, and it is stored as the product name.
     */
    private DevolucaoItem montarModeloDevolucaoItem(Cursor cursor) {
        int codigo = cursor.getInt(0);
        DevolucaoItem devolucaoItem = new DevolucaoItem(codigo);
        devolucaoItem.setCodigoCliente(cursor.getInt(1));
        devolucaoItem.setNumeroNotaFiscal(cursor.getInt(2));
        devolucaoItem.setCodigoProduto(cursor.getInt(3));
        devolucaoItem.setNomeProduto(cursor.getString(4));
        devolucaoItem.setQuantidadeProduto(cursor.getInt(5));
        devolucaoItem.setQuantidadeAvulsaProduto(cursor.getInt(6));

        return devolucaoItem;
    }

    @Override
    public List<DevolucaoItem> listarItens(int codigoCliente, int numeroNotaFiscal) {
        final List<DevolucaoItem> itens = new ArrayList<>();

        Cursor cursor = null;
        try {
            // The inner JOIN leaves out any item whose CodigoProduto has no matching Produto row.
            String sql = " SELECT" +
                    "   di._id," +
                    "   di.CodigoCliente," +
                    "   di.NumeroNotaFiscal," +
                    "   di.CodigoProduto," +
                    "   p.DescricaoReduzida," +
                    "   di.QuantidadeProduto, " +
                    "   di.QuantidadeAvulsaProduto" +
                    " FROM DevolucaoItem di" +
                    " JOIN Produto p" +
                    " ON" +
                    "   p._id = di.CodigoProduto" +
                    " WHERE" +
                    "   di.CodigoCliente = ?" +
                    "   AND di.NumeroNotaFiscal = ?";

            // Arguments follow the placeholder order: client code first, then invoice number.
            cursor = rawQuery(sql, new String[]{String.valueOf(codigoCliente), String.valueOf(numeroNotaFiscal)});

            while (cursor.moveToNext()) {
                itens.add(montarModeloDevolucaoItem(cursor));
            }
        } finally {
            fecharObjetos(cursor);
        }

        return itens;
    }

}
