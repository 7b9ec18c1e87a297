/*
 * Loads the coverage-action balances that apply to a customer on an order's date from the
 * CriticaSaldoAcaoCob table. It returns one AcaoCobertura per product row. The order date is
 * reduced to local midnight in epoch milliseconds and compared against the stored validity bounds.
 * A query error is logged rather than propagated.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;
import android.database.SQLException;

import br.com.tortara.vendas.domain.AcaoCobertura;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class AcaoCoberturaRepository extends RepositoryBase implements IAcaoCoberturaRepository {

    public AcaoCoberturaRepository(IConectorBD conector) {
        super(conector);
    }

    @Override
    public List<AcaoCobertura> getAcaoCoberturaCliente(Integer codigoCliente, Date dataPedido) {
        List<AcaoCobertura> listaAcaoCobertura = new ArrayList<AcaoCobertura>();
        Cursor cursor = null;

        // Truncating to local midnight makes the match depend on the day only. An order at 15:30
        // is compared using that day's 00:00 value, so a period starting at midnight of that day
        // matches, and one whose stored start is later that same day does not.
        Calendar calendario = Calendar.getInstance();
        calendario.setTime(dataPedido);
        calendario.set(Calendar.HOUR_OF_DAY, 0);
        calendario.set(Calendar.MINUTE, 0);
        calendario.set(Calendar.SECOND, 0);
        calendario.set(Calendar.MILLISECOND, 0);

        long dataPedidoLong = calendario.getTime().getTime();

        try {
            String sqlAcao = " SELECT c.CodProduto, c.SaldoAcaoCob, c.InicioVigencia, c.FimVigencia"
                    + " FROM CriticaSaldoAcaoCob c "
                    + " WHERE c.CodCliente = ? "
                    + " AND (c.InicioVigencia <= ? AND c.FimVigencia >= ?) ";
            // The same midnight value is bound twice, once for each side of the validity check,
            // and both bounds are inclusive.
            String[] conteudos = new String[]{String.valueOf(codigoCliente), Long.toString(dataPedidoLong), Long.toString(dataPedidoLong)};

            cursor = rawQuery(sqlAcao, conteudos);
            while (cursor.moveToNext()) {
                AcaoCobertura acaoCobertura = new AcaoCobertura();
                // The customer code is copied from the argument, since the query does not select
                // it.
                acaoCobertura.codCliente = codigoCliente;
                acaoCobertura.codProduto = getInteger(cursor,0);
                // The available quantity is the SaldoAcaoCob balance column.
                acaoCobertura.quantidadeDisponivel = getInteger(cursor, 1);
                acaoCobertura.inicioVigencia = getLong(cursor, 2);
                acaoCobertura.fimVigencia = getLong(cursor, 3);

                listaAcaoCobertura.add(acaoCobertura);
            }

        } catch (SQLException e) {
            Timber.e(e,"erro ao efetuar consulta na tabela CriticaSaldoAcaoCob");
        } finally {
            fecharObjetos(cursor);
        }

        return listaAcaoCobertura;
    }

}
