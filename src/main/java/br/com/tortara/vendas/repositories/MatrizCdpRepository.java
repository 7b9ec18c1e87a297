/*
 * Looks up rows of the MatrizCdp payment matrix, whose day ranges (DiasInicial to DiasFinal) carry
 * interest, fine, discount and installment settings. Both lookups take a number of days and fall
 * back to the single row with the smallest DiasFinal when their main query finds nothing. They
 * share the same column list and the positional mapper montarModelo.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;

import br.com.tortara.vendas.domain.MatrizCdp;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;

import java.util.ArrayList;
import java.util.List;

public class MatrizCdpRepository extends RepositoryBase implements IMatrizCdpRepository {

    /**
     * The thirteen columns are read by index in montarModelo, so their order here and there must
     * stay the same.
     */
    public static final String QUERY_DEFAULT =
            "SELECT m.DiasInicial, " +
                    "            m.DiasFinal, " +
                    "            m.PercentualJuros, " +
                    "            m.PercentualMulta, " +
                    "            m.PercentualDescontoAvista, " +
                    "            m.PercentualDescontoAprazo, " +
                    "            m.ParcelasMes, " +
                    "            m.ParcelasQuinzenal, " +
                    "            m.ParcelasSemanal, " +
                    "            m.ValorMinimoParcela, " +
                    "            m.ValorJurosFuturos, " +
                    "            m.DiasVencimentoBoleto, " +
                    "            m.ValorMaxVendaNegociado " +
                    "       FROM MatrizCdp m ";

    public MatrizCdpRepository(IConectorBD contextoBanco) {
        super(contextoBanco);
    }

    @Override
    public MatrizCdp buscarMatrizBoleto(int dias) {
        Cursor cursor = null;

        try {
            MatrizCdp matriz = null;

            cursor = rawQuery(
                    QUERY_DEFAULT +
                        " WHERE ? BETWEEN m.DiasInicial AND m.DiasFinal",
                    new String[] {String.valueOf(dias)});
            // If several ranges contain the given days, each row overwrites the previous one, and
            // the last row returned is kept. With ranges 0 to 30 and 31 to 60, a value of 45
            // yields the 31 to 60 row.
            while (cursor.moveToNext()) {
                matriz = montarModelo(cursor);
            }

            // When no range covers the days, for example 100 with the ranges above, the 0 to 30
            // row is returned. The method returns null only when the table is empty.
            if (matriz == null) {
                cursor = rawQuery(
                        QUERY_DEFAULT + " ORDER BY m.DiasFinal ASC LIMIT 1",
                        new String[]{});
                while (cursor.moveToNext()) {
                    matriz = montarModelo(cursor);
                }
            }

            return matriz;
        } finally {
            fecharObjetos(cursor);
        }
    }

    @Override
    public List<MatrizCdp> buscarMatrizBoletoParcelasDisp(int dias) {
        Cursor cursor = null;

        try {
            List<MatrizCdp> matrizList = new ArrayList<>();

            // Returns every range that starts at or before the given days, with the highest
            // DiasFinal first. With ranges 0 to 30, 31 to 60 and 61 to 90, a value of 45 yields
            // the 31 to 60 row followed by the 0 to 30 row.
            cursor = rawQuery(
                    QUERY_DEFAULT + " WHERE m.DiasInicial <= ? ORDER BY m.DiasFinal DESC",
                    new String[]{String.valueOf(dias)});
            while (cursor.moveToNext()) {
                matrizList.add(montarModelo(cursor));
            }

            // When the days fall below every DiasInicial, the list holds just the row with the
            // smallest DiasFinal. The list is empty only when the table has no rows.
            if (matrizList.isEmpty()) {
                cursor = rawQuery(
                        QUERY_DEFAULT + " ORDER BY m.DiasFinal ASC LIMIT 1",
                        new String[]{});
                while (cursor.moveToNext()) {
                    matrizList.add(montarModelo(cursor));
                }
            }

            return matrizList;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Money and percentage fields are read as doubles, and day and installment counts as ints.
     */
    private MatrizCdp montarModelo(Cursor cursor) {
        MatrizCdp matriz = new MatrizCdp();

        matriz.setDiasInicial(cursor.getInt(0));
        matriz.setDiasFinal(cursor.getInt(1));
        matriz.setPercentualJuros(cursor.getDouble(2));
        matriz.setPercentualMulta(cursor.getDouble(3));
        matriz.setPercentualDescontoAvista(cursor.getDouble(4));
        matriz.setPercentualDescontoAprazo(cursor.getDouble(5));
        matriz.setParcelasMes(cursor.getInt(6));
        matriz.setParcelasQuinzenal(cursor.getInt(7));
        matriz.setParcelasSemanal(cursor.getInt(8));
        matriz.setValorMinimoParcela(cursor.getDouble(9));
        matriz.setValorJurosFuturos(cursor.getDouble(10));
        matriz.setDiasVencimentoBoleto(cursor.getInt(11));
        matriz.setValorMaxVendaNegociado(cursor.getDouble(12));

        return matriz;
    }
}
