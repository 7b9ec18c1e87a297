/*
 * Finds the scaled financial surcharge tier that applies to a client and an amount in a given
 * week. The client's segment is reached through ClienteSegmento, and every tier of that segment is
 * read. The first tier whose Minimo-to-Maximo range holds the amount is returned as built by
 * montarModelo.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;

import br.com.tortara.vendas.domain.AdicionalFinanceiroEscalonado;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;

import java.math.BigDecimal;

public class AdicionalFinanceiroEscalonadoRepository extends RepositoryBase implements IAdicionalFinanceiroEscalonadoRepository {

    public AdicionalFinanceiroEscalonadoRepository(IConectorBD conectorBD) {
        super(conectorBD);
    }

    @Override
    public AdicionalFinanceiroEscalonado getADFPorClienteFaixaValor(int codigoCliente, BigDecimal valor,int semana) {
        Cursor cursor = null;

        try {

            // The week number picks the percentage column by name, so semana 3 selects
            // PercentualSemana3; it must match an existing column or the query fails.
            final String query = " SELECT " +
                    "   adfe.CodigoSegmento, " +
                    "   adfe.Minimo, " +
                    "   adfe.Maximo, " +
                    "   adfe.FatorAdicionalFinanceiro, " +
                    "   adfe.AdicionalFinanceiroEscalonado, " +
                    "   adfe.AdicionalFinanceiroFixo, " +
                    "   adfe.PercentualSemana"+semana +
                    " FROM AdicionalFinanceiroEscalonado adfe " +
                    "INNER JOIN ClienteSegmento cs ON " +
                    "   adfe.CodigoSegmento = cs.CodigoSegmento " +
                    "WHERE " +
                    "   cs.codigoCliente = ?";

            cursor = rawQuery(query, new String[]{String.valueOf(codigoCliente)});

            AdicionalFinanceiroEscalonado adicionalFinanceiroEscalonado;
            // Bounds are inclusive, so with Minimo 100 and Maximo 500 a valor of 100 or 500
            // matches. When ranges overlap, the first row the cursor yields wins, and null is
            // returned when no range holds the amount.
            while (cursor.moveToNext()) {
                adicionalFinanceiroEscalonado = montarModelo(cursor);
                if (adicionalFinanceiroEscalonado.getMinimo().compareTo(valor)<=0 &&
                        adicionalFinanceiroEscalonado.getMaximo().compareTo(valor)>=0) {
                    return adicionalFinanceiroEscalonado;
                }
            }
        } finally {
            fecharObjetos(cursor);
        }

        return null;
    }

    private AdicionalFinanceiroEscalonado montarModelo(Cursor cursor) {
        AdicionalFinanceiroEscalonado adicionalFinanceiroEscalonado = new AdicionalFinanceiroEscalonado();
        adicionalFinanceiroEscalonado.setCodigoSegmento(cursor.getInt(0));
        adicionalFinanceiroEscalonado.setMinimo(getBigDecimal(cursor, 1));
        adicionalFinanceiroEscalonado.setMaximo(getBigDecimal(cursor, 2));
        adicionalFinanceiroEscalonado.setFatorAdicionalFinanceiro(getBigDecimal(cursor, 3));
        adicionalFinanceiroEscalonado.setAdicionalFinanceiroEscalonado(getBigDecimal(cursor, 4));
        adicionalFinanceiroEscalonado.setAdicionalFinanceiroFixo(getBigDecimal(cursor, 5));
        // A missing percentage for the week is replaced by zero rather than left null.
        BigDecimal percentual = getBigDecimal(cursor, 6);
        adicionalFinanceiroEscalonado.setPercentualSemana(percentual==null ? new BigDecimal("0"):percentual);
        return adicionalFinanceiroEscalonado;
    }
}
