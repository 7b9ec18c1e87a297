/*
 * Finds the MatrizCdp row that governs a boleto term: the row whose day range contains the term
 * or, if none does, the row with the smallest DiasFinal. montarModelo maps one QUERY_DEFAULT row
 * to the domain object.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.database.Cursor;

import br.com.tortara.vendas.domain.MatrizCdp;

public class MatrizCdpDao extends BaseDaoImpl {

    public MatrizCdpDao() {
    }

    /**
     * This column order fixes the indexes 0 to 12 that montarModelo reads.
     */
    private static final String QUERY_DEFAULT = "SELECT m.DiasInicial, " +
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

    public MatrizCdp buscarMatrizBoleto(int prazo) {
        Cursor c = null;
        MatrizCdp modelo = null;
        try {

            //buscar matriz compativel com o prazo, respeitando o range
            c = rawQuery(QUERY_DEFAULT +
                            " WHERE ? BETWEEN m.DiasInicial AND m.DiasFinal",
                    new String[]{String.valueOf(prazo)});

            // BETWEEN includes both ends, so with ranges 0–30 and 31–60 a term of 30 matches the
            // first range and 31 matches the second. If several ranges contain the term, this loop
            // keeps the last row read.
            while (c.moveToNext()) {
                modelo = montarModelo(c);
            }

            //se nao encontrou eh pq nao compativel com o range de dias da matriz
            if (modelo == null) {

                //busca a matriz de menor DiasFinal
                c = rawQuery(QUERY_DEFAULT
                                + " ORDER BY m.DiasFinal ASC LIMIT 1"
                        , new String[]{});

                // Fallback trace: with ranges 0–30 and 31–60, a term of 90 matches neither and
                // gets the 0–30 row. The result is null only when the table has no rows.
                while (c.moveToNext()) {
                    modelo = montarModelo(c);
                }
            }

        } finally {
            fecharObjetos(c);
        }

        return modelo;
    }

    private MatrizCdp montarModelo(Cursor c) {
        MatrizCdp m = new MatrizCdp();
        m.setDiasInicial(c.getInt(0));
        m.setDiasFinal(c.getInt(1));
        m.setPercentualJuros(c.getDouble(2));
        m.setPercentualMulta(c.getDouble(3));
        m.setPercentualDescontoAvista(c.getDouble(4));
        m.setPercentualDescontoAprazo(c.getDouble(5));
        m.setParcelasMes(c.getInt(6));
        m.setParcelasQuinzenal(c.getInt(7));
        m.setParcelasSemanal(c.getInt(8));
        m.setValorMinimoParcela(c.getDouble(9));
        m.setValorJurosFuturos(c.getDouble(10));
        m.setDiasVencimentoBoleto(c.getInt(11));
        m.setValorMaxVendaNegociado(c.getDouble(12));
        return m;
    }
}
