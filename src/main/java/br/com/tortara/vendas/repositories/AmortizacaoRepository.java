/*
 * Loads the debt amortization terms of one client from the Amortizacao table: the outstanding
 * balance, the percentage over sales and the minimum installment.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;

import br.com.tortara.vendas.domain.Amortizacao;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;

public class AmortizacaoRepository extends RepositoryBase implements IAmortizacaoRepository {
    public AmortizacaoRepository(IConectorBD conectorBD) {
        super(conectorBD);
    }

    @Override
    public Amortizacao carregarAmortizacao(int codigoCliente) {
        Cursor cursor = null;

        try {

            final String query = " SELECT " +
                    "   SaldoDevedor, " +
                    "   PercentualSobreVendas, " +
                    "   ParcelaMinima " +
                    " FROM Amortizacao " +
                    "WHERE CodigoCliente = ?";

            cursor = rawQuery(query, new String[]{String.valueOf(codigoCliente)});

            Amortizacao amortizacao = null;
            // Each row replaces the previous object, so when a client has several rows the last
            // one read is returned, and null when the client has none.
            while (cursor.moveToNext()) {
                amortizacao = new Amortizacao(codigoCliente);
                amortizacao.setSaldoDevedor(getBigDecimal(cursor, 0));
                // PercentualSobreVendas is stored as the amortization's installment percentage.
                amortizacao.setPercentualParcela(getBigDecimal(cursor, 1));
                amortizacao.setParcelaMinima(getBigDecimal(cursor, 2));
            }

            return amortizacao;
        } finally {
            fecharObjetos(cursor);
        }
    }
}
