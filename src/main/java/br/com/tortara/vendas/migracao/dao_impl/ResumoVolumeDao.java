/*
 * Builds a per-product sales summary for orders inside the current day's window, leaving out
 * orders with a DataAgendamento and orders whose CodigoParametroPedidoCreditoAntecipado is
 * nonzero. getListaResumoVolume computes the day's bounds and runs one aggregate SQL query over
 * ItemPedido joined to Produto, Pedido and NaturezaOperacao. It maps each result row into a
 * ResumoVolume and closes the cursor in a finally block.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.database.Cursor;

import br.com.tortara.vendas.domain.ResumoVolume;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.NumberUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ResumoVolumeDao extends BaseDaoImpl {

    public List<ResumoVolume> getListaResumoVolume(){
        List<ResumoVolume> listaResumoVolume = new ArrayList<>();
        Cursor cursor = null;

        // Both bounds are epoch milliseconds from the Data helpers applied to the current date,
        // and they are concatenated into the SQL, so DataPedido must hold comparable millisecond
        // values. The comparisons are strict, so an order stamped exactly at either bound is left
        // out. Nothing is bound, hence the empty argument array.
        long dataInicio = Data.removerHorario(new Date()).getTime();
        long dataFim = Data.fimDia(new Date()).getTime();

        try {
            ResumoVolume resumoVolume = null;
            // Column 0 sums quantities: a standalone item counts its own Quantidade, while an item
            // with a CodigoItemPedidoAgrupador is multiplied by the Quantidade of its grouping
            // combo row, e.g. 2 units inside a combo ordered 3 times count as 6. Column 1 sums
            // ValorTotal the same way, but a standalone item contributes only when the nature's
            // IndicadorFaturamento is 1. Rows are grouped by DescricaoReduzida, so products
            // sharing it merge into one row, and CodigoProduto comes from one of the merged items.
            cursor = rawQuery(" " +
                    "SELECT   SUM(" +
                            "CASE " +
                            "WHEN ip.CodigoItemPedidoAgrupador IS NULL " +
                            "THEN " +
                                "ip.Quantidade " +
                            "ELSE " +
                                "ip.Quantidade * " +
                                "(SELECT " +
                                        "ipc.Quantidade " +
                                    "FROM " +
                                        "ItemPedido ipc " +
                                    "WHERE ipc.CodigoCombo IS NOT NULL " +
                                    "AND ipc._id = ip.CodigoItemPedidoAgrupador) " +
                            "END" +
                        "), " +
                            "SUM(" +
                                "CASE " +
                                "WHEN ip.CodigoItemPedidoAgrupador IS NULL " +
                                "THEN " +
                                    "(CASE WHEN nat.[IndicadorFaturamento] == 1 THEN ip.ValorTotal ELSE 0 END) " +
                                "ELSE " +
                                    "ip.ValorTotal * " +
                                    "(SELECT " +
                                            "ipc.Quantidade " +
                                        "FROM " +
                                            "ItemPedido ipc " +
                                        "WHERE ipc.CodigoCombo IS NOT NULL " +
                                        "AND ipc._id = ip.CodigoItemPedidoAgrupador) " +
                                "END" +
                            "), " +
                            "p.DescricaoReduzida, " +
                            "(SELECT COUNT(DISTINCT pec.CodigoCliente) " +
                                "FROM Pedido pec " +
                                "INNER JOIN ItemPedido ipe " +
                                "WHERE pec._id = ipe.CodigoPedido " +
                                "AND ipe.CodigoProduto = ip.CodigoProduto " +
                                "AND pec.DataPedido > " + dataInicio + " " +
                                "AND pec.DataPedido < " + dataFim + " " +
                                "And pec.DataAgendamento IS NULL " +
                                "AND (CodigoParametroPedidoCreditoAntecipado = 0 " +
                                " OR CodigoParametroPedidoCreditoAntecipado IS NULL)), " +
                            "(SELECT COUNT(DISTINCT CodigoCliente) " +
                                "FROM Pedido " +
                                " WHERE DataPedido > " + dataInicio + " " +
                                "AND DataPedido < " + dataFim + " " +
                                "AND (CodigoParametroPedidoCreditoAntecipado = 0 " +
                                "OR CodigoParametroPedidoCreditoAntecipado IS NULL)), " +
                            " ip.CodigoProduto " +
                            "FROM " +
                        "ItemPedido ip " +
                            "INNER JOIN Produto p " +
                            "ON p._id = ip.CodigoProduto " +
                            "INNER JOIN Pedido pe " +
                            "ON pe._id = ip.CodigoPedido " +
                            "INNER JOIN NaturezaOperacao nat " +
                            "ON nat._id = pe.CodigoNaturezaOperacao " +
                               "WHERE pe.DataAgendamento IS NULL " +
                               "AND pe.DataPedido > " + dataInicio + " " +
                               "AND pe.DataPedido < " + dataFim + " " +
                               "AND (pe.CodigoParametroPedidoCreditoAntecipado = 0 " +
                               "OR pe.CodigoParametroPedidoCreditoAntecipado IS NULL) " +
                            "GROUP BY " +
                        "p.DescricaoReduzida " +
                            "ORDER BY " +
                        "ip.Quantidade DESC", new String[]{});
            while (cursor.moveToNext()) {
                resumoVolume = new ResumoVolume();
                resumoVolume.setQuantidade(getInteger(cursor, 0));
                resumoVolume.setValorTotal(getBigDecimal(cursor, 1));
                resumoVolume.setDescricao(getString(cursor, 2));
                // Positivation is column 3, the distinct clients who ordered this product in the
                // window, divided through NumberUtils.dividir by column 4, the distinct clients
                // with any order in the window; for example 4 of 20 clients gives the ratio 4/20.
                resumoVolume.setPositivacao(NumberUtils.dividir(getBigDecimal(cursor, 3),getInteger(cursor, 4)));
                resumoVolume.setCodigo(getInteger(cursor, 5));
                listaResumoVolume.add(resumoVolume);
            }
        } finally {
            // Runs even when the query or the mapping throws, in which case cursor may still be
            // null.
            fecharObjetos(cursor);
        }

        return listaResumoVolume;
    }
}
