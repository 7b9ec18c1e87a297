/*
 * Builds and runs dashboard queries over order and monthly goal data: the clients that have
 * monthly rows, a point total over order items, and the clients that have orders. Each public
 * reader runs one builder's SQL through rawQuery and closes the cursor in finally. The last two
 * readers catch any exception, returning zero or the list read so far.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.database.Cursor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PontuacaoAlgoritmoMensalDao extends BaseDaoImpl {

    /**
     * Query que retorna os codigos dos clientes com metas mensais
     *
     * @return Query
     */
    public String getQuerySelectAllCodigoCliente() {
        // Each row is one _id from Cliente that has at least one monthly row, despite the column
        // alias. Monthly rows whose client code is not in Cliente are left out.
        return new StringBuilder()
                .append("SELECT C._id as QuantidadeClientesComMeta")
                .append("   FROM Cliente C")
                .append("   WHERE C._id IN")
                .append("   (SELECT PAM.CodigoCliente FROM PontuacaoAlgoritmoMensal PAM GROUP BY PAM.CodigoCliente)")
                .toString();
    }

    /**
     * Query que retorna a soma da pontuação real mensal dos itens de pedido
     *
     * @return Query
     */
    private String getQueryPontuacaoRealMensalDia() {
        // For each order item, multiplies a quantity by ValPontoDia, or by 0 when there is no
        // point row. If the quantity exceeds the monthly goal, goal minus actual is used instead:
        // quantity 8, goal 5, actual 2 and point 1.5 give 3 × 1.5 = 4.5. Without a monthly row the
        // comparison is null and the full quantity counts. There is no WHERE, so every order is
        // summed.
        return new StringBuilder()
                .append("SELECT ")
                .append("   SUM( (CASE WHEN ip.Quantidade > pam.metaMensal THEN (pam.metaMensal - pam.realMensal) ELSE ip.quantidade END) * ")
                .append("       CASE WHEN pa.ValPontoDia IS NULL THEN 0 ELSE pa.ValPontoDia END) realMensalDia ")
                .append("FROM Pedido p ")
                .append("INNER JOIN ItemPedido ip ON ip.CodigoPedido = p._id ")
                .append("LEFT JOIN PontuacaoAlgoritmoSemPonto pa ON pa.CodProduto = ip.CodigoProduto AND pa.CodCliente = p.CodigoCliente ")
                .append("LEFT JOIN PontuacaoAlgoritmoMensal pam ON pam.CodigoProduto = ip.CodigoProduto AND pam.CodigoCliente = p.CodigoCliente ")
                .toString();
    }


    /**
     * Query que retorna os codigos dos clientes com pedidos
     *
     * @return Query
     */
    private String getQueryCodigoClientePedidosDia() {
        // Lists each client with at least one order item once; the LEFT JOINs remove no rows.
        return new StringBuilder()
                .append("SELECT p.CodigoCliente ")
                .append("FROM Pedido p ")
                .append("INNER JOIN ItemPedido ip ON ip.CodigoPedido = p._id ")
                .append("LEFT JOIN PontuacaoAlgoritmoSemPonto pa ON pa.CodProduto = ip.CodigoProduto AND pa.CodCliente = p.CodigoCliente ")
                .append("LEFT JOIN PontuacaoAlgoritmoMensal pam ON pam.CodigoProduto = ip.CodigoProduto AND pam.CodigoCliente = p.CodigoCliente ")
                .append("GROUP BY 1")
                .toString();
    }


    /**
     * Consulta o lista de codigos do cliente
     *
     * @return Lista de codigos do cliente
     */
    public List<Integer> getAllCodigoClienteDashboard() {
        Cursor cursor = null;
        List<Integer> list = new ArrayList<>();
        try {
            cursor = rawQuery(getQuerySelectAllCodigoCliente(), new String[]{});
            while (cursor.moveToNext()) {
                list.add(getInteger(cursor, 0));
            }
        } finally {
            fecharObjetos(cursor);
        }

        return list;
    }

    /**
     * Pontuação real mensal do dia
     *
     * @return Pontuação, ou zero em caso de erro
     */
    public BigDecimal getPontuacaoRealMensalDiaDashboard() {
        Cursor cursor = null;
        try {
            cursor = rawQuery(getQueryPontuacaoRealMensalDia(), null);
            if (cursor != null && cursor.moveToFirst()) {
                // The sum passes through a double, so the BigDecimal carries only double
                // precision.
                return BigDecimal.valueOf(cursor.getDouble(0));
            } else {
                return BigDecimal.ZERO;
            }
        } catch (Exception e) {
            return BigDecimal.ZERO;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Codigo cliente real dia
     *
     * @return Lista de codigos dos clientes com pedidos
     */
    public List<Integer> getCodigoClientePedidoDiaDashboard() {
        Cursor cursor = null;
        List<Integer> lista = new ArrayList<>();
        try {
            cursor = rawQuery(getQueryCodigoClientePedidosDia(), null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    lista.add(getInteger(cursor, 0));
                }
                return lista;
            }
            return lista;
        } catch (Exception e) {
            return lista;
        } finally {
            fecharObjetos(cursor);
        }
    }
}
