/*
 * Reads a customer's payment-term increment from the local SQLite database using the Cursor
 * helpers of RepositoryBase. getIncrementoPrazoVigenteCliente joins the customer link to its
 * IncrementoPrazo row, filters by the current time and by the customer's orders, and maps the
 * first row through montarModeloIncrementoPrazo. getTipoIncrementoPrazo loads one IncrementoPrazo
 * by id and lets verificarTipoIncrementoUtilizado decide which due-date kind applies on a given
 * date. Both public methods close their cursor in finally, including on the early null returns.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;

import br.com.tortara.vendas.domain.ClienteIncrementoPrazo;
import br.com.tortara.vendas.domain.IncrementoPrazo;
import br.com.tortara.vendas.domain.valoresvalidos.TipoIncrementoPrazo;
import br.com.tortara.vendas.domain.valoresvalidos.TipoIncrementoVencimento;
import br.com.tortara.vendas.domain.valoresvalidos.TipoPedidoCreditoAntecipado;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;

import java.util.Date;

public class ClienteIncrementoPrazoRepository extends RepositoryBase implements IClienteIncrementoPrazoRepository {
    public ClienteIncrementoPrazoRepository(IConectorBD conector) {
        super(conector);
    }

    @Override
    public ClienteIncrementoPrazo getIncrementoPrazoVigenteCliente(int codigoCliente) {
        // Epoch milliseconds: the BETWEEN below compares this with DataInicioVigencia and
        // DataFimVigencia, so those columns must hold milliseconds too, and both bounds are
        // inclusive.
        long dataAtual = new Date().getTime();
        Cursor cursor = null;
        try {
            // The LEFT JOIN on Pedido with p._id IS NULL keeps a row only when the customer has no
            // order whose CodigoParametroPedidoCreditoAntecipado is one of the two bound values; a
            // single such order hides the increment. Columns 0 to 9 are read by position in
            // montarModeloIncrementoPrazo, so any change to this SELECT list must be mirrored
            // there.
            String sql = " SELECT     cliIncPrazo._id,     cliIncPrazo.CodigoIncrementoPrazo,     cliIncPrazo.CodigoCliente, cliIncPrazo.FatorAdicionalFinanceiro,     incPrazo._id,     incPrazo.DataInicioVigencia,     incPrazo.DataFimVigencia,     incPrazo.NumeroDias,     incPrazo.Tipo,     incPrazo.TipoIncrementoVencimento FROM ClienteIncrementoPrazo cliIncPrazo INNER JOIN IncrementoPrazo incPrazo ON     cliIncPrazo.CodigoIncrementoPrazo = incPrazo._id LEFT JOIN Pedido p ON (     p.CodigoCliente = cliIncPrazo.CodigoCliente     AND CodigoParametroPedidoCreditoAntecipado IN (?, ?) ) WHERE     cliIncPrazo.CodigoCliente = ?     AND ? BETWEEN incPrazo.DataInicioVigencia AND incPrazo.DataFimVigencia     AND p._id IS NULL";
            // Order follows the placeholders: the two IN values, then the customer, then the
            // current time.
            String [] params = new String[]{
                    String.valueOf(TipoPedidoCreditoAntecipado.CA_ADESAO),
                    String.valueOf(TipoPedidoCreditoAntecipado.CAOE_ADESAO),
                    String.valueOf(codigoCliente),
                    String.valueOf(dataAtual)};
            cursor = this.rawQuery(sql, params);

            // No ORDER BY, so if several increments are in force, the row used is whichever SQLite
            // returns first.
            if(!cursor.moveToFirst())
                return null;

            return montarModeloIncrementoPrazo(cursor);
        }
        finally {
            fecharObjetos(cursor);
        }
    }

    @Override
    public TipoIncrementoVencimento getTipoIncrementoPrazo(Date data, int codigoCliIncPrazo) {
        Cursor cursor = null;
        try {
            String sql = " SELECT NumeroDias, TipoIncrementoVencimento FROM IncrementoPrazo WHERE _id = ?";
            String[] param = new String[]{String.valueOf(codigoCliIncPrazo)};
            cursor = this.rawQuery(sql, param);

            if(!cursor.moveToFirst())
                return null;

            return verificarTipoIncrementoUtilizado(data, cursor);
        }
        finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Treats NumeroDias (column 0) as a day of the month. Example: data on the 10th with
     * NumeroDias 20 gives a due date of the 20th, diff 10, data earlier, so DATA_FIXA_PRAZO; data
     * on the 19th gives diff 1 and data on the 20th or 25th is not earlier, so these give
     * CLIENTE_PRAZO.
     */
    private TipoIncrementoVencimento verificarTipoIncrementoUtilizado(Date data, Cursor cursor) {
        int numeroDiasPrazo = cursor.getInt(0);
        // Column 1 must be non-null and non-empty or charAt/getString fails before any decision is
        // made.
        char tipoIncVencimento = cursor.getString(1).charAt(0);
        TipoIncrementoVencimento tipoIncrementoVencimento = TipoIncrementoVencimento.getByOrigem(tipoIncVencimento);
        TipoIncrementoVencimento tipoUtilizado;

        if(tipoIncrementoVencimento.equals(TipoIncrementoVencimento.DATA_FIXA_PRAZO)) {
            // A copy keeps the caller's Date and its time of day intact; only the day of the month
            // changes. setDate is lenient, so a day past the month's end rolls into the next
            // month.
            Date vencimentoCliente = new Date(data.getTime());
            vencimentoCliente.setDate(numeroDiasPrazo);

            int diffDataCliente = vencimentoCliente.getDate() - data.getDate();

            if(data.compareTo(vencimentoCliente) < 0 && diffDataCliente != 1)
                tipoUtilizado = TipoIncrementoVencimento.DATA_FIXA_PRAZO;
            else
                tipoUtilizado = TipoIncrementoVencimento.CLIENTE_PRAZO;
        }
        else {
            // Any stored type other than DATA_FIXA_PRAZO is reported as PRAZO_NUMERO_DIAS.
            tipoUtilizado = TipoIncrementoVencimento.PRAZO_NUMERO_DIAS;
        }

        return tipoUtilizado;
    }

    /**
     * Fills the IncrementoPrazo returned by modelo.getIncrementoPrazo() instead of creating one,
     * so that getter must return an instance. Columns 8 and 9 must be non-empty strings for their
     * first character to be mapped.
     */
    private ClienteIncrementoPrazo montarModeloIncrementoPrazo(Cursor cursor) {
        ClienteIncrementoPrazo modelo = new ClienteIncrementoPrazo();
        modelo.setCodigo(cursor.getInt(0));
        modelo.setCodigoIncrementoPrazo(cursor.getInt(1));
        modelo.setCodigoCliente(cursor.getInt(2));
        modelo.setFatorAdicionalFinanceiro(getBigDecimal(cursor, 3));

        IncrementoPrazo incPrazo = modelo.getIncrementoPrazo();
        incPrazo.setCodigo(cursor.getInt(4));
        incPrazo.setDataInicioVigencia(getDate(cursor, 5));
        incPrazo.setDataFimVigencia(getDate(cursor, 6));
        incPrazo.setNumeroDias(cursor.getInt(7));
        incPrazo.setTipoIncrementoPrazo(TipoIncrementoPrazo.getByOrigem(cursor.getString(8).charAt(0)));
        incPrazo.setTipoIncrementoVencimento(TipoIncrementoVencimento.getByOrigem(cursor.getString(9).charAt(0)));

        return modelo;
    }
}
