/*
 * Reads and sets the priority flag on order rows. One method writes the Priorizado value for a
 * single order by id. Two read-only methods aggregate over orders flagged 'X': one counts distinct
 * customers, the other sums product volume times item quantity. Both reads run a raw query through
 * the base DAO and add every cursor row to a running total. They log and swallow any exception and
 * return whatever was accumulated, which is 0 or zero if the query fails.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.database.Cursor;

import br.com.tortara.vendas.repositories.core.ContentValuesVendas;
import br.com.tortara.vendas.utils.Log;

import java.math.BigDecimal;

public class PrioridadePedidosDaoImpl extends BaseDaoImpl {

    private static final String PEDIDO_TABLE_NAME = "Pedido";

    private String getQueryQuantidadePdvPrioridadePedidos() {
        // COUNT(DISTINCT) counts a customer once even if several of its orders are flagged.
        return "SELECT COUNT(DISTINCT CodigoCliente) FROM PEDIDO" +
                " WHERE Priorizado = 'X'";
    }

    private String getQueryQuantidadeVolumePedidos() {
        // Each item contributes volume times quantity, so a product with volume 0.5 and quantity 4
        // adds 2. The inner joins drop items whose product or order row is missing.
        return "SELECT SUM(pr.Volume * i.Quantidade) AS volume "
                + "FROM ItemPedido i "
                + "INNER JOIN Produto pr ON pr._id = i.CodigoProduto "
                + "INNER JOIN " + PEDIDO_TABLE_NAME + " pe ON pe._id = i.CodigoPedido "
                + "WHERE pe.Priorizado = 'X' AND i.CodigoProduto NOT NULL";
    }

    /**
     * alterar registro de pedido
     */
    public void updatePrioridadeReserva(int pedidoId, String priorizado) {
        ContentValuesVendas cv = new ContentValuesVendas();
        cv.put("Priorizado", priorizado);

        String[] selectionArgs = {String.valueOf(pedidoId)};
        // Only the row whose _id matches the bound pedidoId is changed.
        update(PEDIDO_TABLE_NAME, cv.getContetValues(), " _id = ? ", selectionArgs);
    }

    public int quantidadePdvPrioridade() {
        Cursor cursor = null;
        int quantidadePdvPrioridade = 0;
        try {
            cursor = rawQuery(getQueryQuantidadePdvPrioridadePedidos(), new String[0]);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // The aggregate query returns a single row, so the loop adds its count to zero
                    // once.
                    quantidadePdvPrioridade += getInteger(cursor, 0).intValue();
                }
            }
        } catch (Exception e) {
            Log.e("DAO", e.getMessage());
        } finally {
            // Runs on both success and failure, so the cursor is released even when the query
            // throws.
            fecharObjetos(cursor);
        }
        return quantidadePdvPrioridade;
    }

    public BigDecimal volumeAtingidoPorPedidos() {
        Cursor cursor = null;
        BigDecimal volumePrioridadeAtingida = BigDecimal.ZERO;
        try {
            cursor = rawQuery(getQueryQuantidadeVolumePedidos(), new String[0]);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // As with the count, the single SUM row is added to the starting zero.
                    volumePrioridadeAtingida = volumePrioridadeAtingida.add(getBigDecimal(cursor, 0));
                }
            }
        } catch (Exception e) {
            Log.e("DAO", e.getMessage());
        } finally {
            fecharObjetos(cursor);
        }
        return volumePrioridadeAtingida;
    }
}
