/*
 * Finds the scaled financial add-on band that applies to an order value for a client. It reads
 * every band of the client's segments and returns the first whose Minimo to Maximo range, both
 * ends inclusive, contains the value. The week number picks which percentage column is read, and
 * montarModelo turns each row into the domain object, defaulting a missing week percentage to
 * zero.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.database.Cursor;

import br.com.tortara.vendas.domain.AdicionalFinanceiroEscalonado;

import java.math.BigDecimal;

public class AdicionalFinanceiroEscalonadoDao extends BaseDaoImpl {
    
    public AdicionalFinanceiroEscalonado getAdfClienteFaixaValor(int codigoCliente, final BigDecimal valorPedido, final int semana) {
        Cursor cursor = null;
        
        try {
            StringBuilder query = new StringBuilder();
            query.append(" SELECT ");
            query.append("  adfe.CodigoSegmento,");
            query.append("   adfe.Minimo,");
            query.append("   adfe.Maximo,");
            query.append("   adfe.FatorAdicionalFinanceiro,");
            query.append("   adfe.AdicionalFinanceiroEscalonado,");
            query.append("   adfe.AdicionalFinanceiroFixo,");
            // The week is concatenated into the column name, so semana 3 selects
            // PercentualSemana3; only the client code is a bound parameter.
            query.append("   adfe.PercentualSemana").append(semana);
            query.append(" FROM AdicionalFinanceiroEscalonado adfe");
            query.append(" INNER JOIN ClienteSegmento cs");
            query.append(" ON adfe.CodigoSegmento = cs.CodigoSegmento");
            query.append(" WHERE cs.codigoCliente = ?");

            String[] argumentos = new String[] { String.valueOf(codigoCliente) };

            cursor = rawQuery(query.toString(), argumentos);

            // Rows come in database order, so when bands overlap the first one returned wins, and
            // with no matching band the loop ends and null is returned. For example, bands 0 to
            // 999.99 and 1000 to 4999.99 with an order of 1000 skip the first, whose Maximo is
            // below the value, and return the second.
            while (cursor.moveToNext()) {
                final AdicionalFinanceiroEscalonado adicionalFinanceiroEscalonado = montarModelo(cursor);
                if (adicionalFinanceiroEscalonado.getMinimo().compareTo(valorPedido) <= 0 &&
                        adicionalFinanceiroEscalonado.getMaximo().compareTo(valorPedido) >= 0)
                    return adicionalFinanceiroEscalonado;
            }
        } finally {
            fecharObjetos(cursor);
        }

        return null;
    }

    /**
     * Column positions follow the SELECT order in getAdfClienteFaixaValor; index 6 is the week
     * column chosen there.
     */
    private AdicionalFinanceiroEscalonado montarModelo(Cursor cursor) {
        final AdicionalFinanceiroEscalonado adicionalFinanceiroEscalonado = new AdicionalFinanceiroEscalonado();

        adicionalFinanceiroEscalonado.setCodigoSegmento(getInteger(cursor, 0));
        adicionalFinanceiroEscalonado.setMinimo(getBigDecimal(cursor, 1));
        adicionalFinanceiroEscalonado.setMaximo(getBigDecimal(cursor, 2));
        adicionalFinanceiroEscalonado.setFatorAdicionalFinanceiro(getBigDecimal(cursor, 3));
        adicionalFinanceiroEscalonado.setAdicionalFinanceiroEscalonado(getBigDecimal(cursor, 4));
        adicionalFinanceiroEscalonado.setAdicionalFinanceiroFixo(getBigDecimal(cursor, 5));

        BigDecimal percentualSemana = getBigDecimal(cursor, 6);
        adicionalFinanceiroEscalonado.setPercentualSemana(percentualSemana == null ? BigDecimal.ZERO : percentualSemana);

        return adicionalFinanceiroEscalonado;
    }
}
