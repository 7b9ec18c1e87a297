/*
 * Reads Devolucao rows from SQLite: the ones recorded for one customer, and the DevolucaoItem
 * lines of one customer and invoice number. Rows are mapped by column position into domain objects
 * and collected in a list, which is empty when nothing matches. The cursor is closed in a finally
 * block.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.database.Cursor;

import br.com.tortara.vendas.domain.Devolucao;
import br.com.tortara.vendas.domain.DevolucaoItem;

import java.util.ArrayList;
import java.util.List;

public class DevolucoesDao extends BaseDaoImpl {

    /**
     * The inner join with Produto supplies the short description. An item whose product code has
     * no Produto row is therefore left out of the list.
     */
    public List<DevolucaoItem> carregarItensDevolucao(int codigoCliente, int numeroNotaFiscal) {
        List<DevolucaoItem> itens = new ArrayList<>();
        Cursor cursor = null;
        try {
            final StringBuilder query = new StringBuilder();
            query.append(" SELECT")
                    .append("   di._id,")
                    .append("   di.CodigoCliente,")
                    .append("   di.NumeroNotaFiscal,")
                    .append("   di.CodigoProduto,")
                    .append("   p.DescricaoReduzida,")
                    .append("   di.QuantidadeProduto, ")
                    .append("   di.QuantidadeAvulsaProduto")
                    .append(" FROM DevolucaoItem di")
                    .append(" JOIN Produto p ON")
                    .append("   p._id = di.CodigoProduto")
                    .append(" WHERE")
                    .append("   di.CodigoCliente = ?")
                    .append("   AND di.NumeroNotaFiscal = ?");

            cursor = this.rawQuery(query.toString(), new String[]{String.valueOf(codigoCliente), String.valueOf(numeroNotaFiscal)});

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    itens.add(this.montarModeloDevolucaoItem(cursor));
                }
            }
        } finally {
            this.fecharObjetos(cursor);
        }
        return itens;
    }

    /**
     * Lists every Devolucao row of the customer with no ORDER BY, so the order is whatever SQLite
     * returns.
     */
    public List<Devolucao> listarDevolucoesPorCliente(int codigoCliente) {
        List<Devolucao> devolucoes = new ArrayList<>();
        Cursor cursor = null;
        try {
            StringBuilder query = new StringBuilder();
            query.append("SELECT _id, CodigoCliente, NumeroNotaFiscal, ValorNotaFiscal, Motivo , DataEmissaoNotaFiscal ")
                    .append("FROM Devolucao ")
                    .append("WHERE CodigoCliente = ?");
            cursor = this.rawQuery(query.toString(), new String[]{String.valueOf(codigoCliente)});

            if(cursor != null) {
                while (cursor.moveToNext()) {
                    devolucoes.add(this.montarDevolucao(cursor));
                }
            }
        } finally {
            this.fecharObjetos(cursor);
        }
        return devolucoes;
    }

    private Devolucao montarDevolucao(Cursor cursor) {
        // Positions 0 to 5 must match the SELECT order in listarDevolucoesPorCliente.
        Devolucao devolucao = new Devolucao(cursor.getInt(0));
        devolucao.setCodigoCliente(cursor.getInt(1));
        devolucao.setNumeroNotaFiscal(cursor.getInt(2));
        devolucao.setValorNotaFiscal(this.getBigDecimal(cursor, 3));
        devolucao.setMotivo(cursor.getString(4));
        devolucao.setDataEmissaoNotaFiscal(this.getDate(cursor, 5));
        return devolucao;
    }

    private DevolucaoItem montarModeloDevolucaoItem(Cursor cursor) {
        // Positions 0 to 6 follow the SELECT in carregarItensDevolucao, where index 4 is the
        // product's DescricaoReduzida from the join.
        DevolucaoItem item = new DevolucaoItem(cursor.getInt(0));
        item.setCodigoCliente(cursor.getInt(1));
        item.setNumeroNotaFiscal(cursor.getInt(2));
        item.setCodigoProduto(cursor.getInt(3));
        item.setNomeProduto(cursor.getString(4));
        item.setQuantidadeProduto(cursor.getInt(5));
        item.setQuantidadeAvulsaProduto(cursor.getInt(6));
        return item;
    }
}
