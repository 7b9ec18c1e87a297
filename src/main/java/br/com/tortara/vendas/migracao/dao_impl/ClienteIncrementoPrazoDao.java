/*
 * Reads payment-term increment data for a client. getClienteIncrementoPrazo returns the plain link
 * row with its increment code and extra financial factor. getIncrementoPrazoVigente joins
 * IncrementoPrazo and keeps an increment only when its validity range covers the current moment
 * and the client has no order with either advance-credit adhesion parameter. It then maps the row,
 * together with a nested IncrementoPrazo, through montarModeloIncrementoPrazo.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.database.Cursor;
import android.provider.BaseColumns;

import br.com.tortara.vendas.domain.ClienteIncrementoPrazo;
import br.com.tortara.vendas.domain.IncrementoPrazo;
import br.com.tortara.vendas.domain.valoresvalidos.TipoIncrementoPrazo;
import br.com.tortara.vendas.domain.valoresvalidos.TipoIncrementoVencimento;
import br.com.tortara.vendas.domain.valoresvalidos.TipoPedidoCreditoAntecipado;

import java.util.Date;

public class ClienteIncrementoPrazoDao extends BaseDaoImpl {

    /**
     * Always returns an object, the freshly constructed one when no row matches or the query
     * throws, and only the first matching row is used.
     */
    public ClienteIncrementoPrazo getClienteIncrementoPrazo(int codigoCliente) {
        ClienteIncrementoPrazo result = new ClienteIncrementoPrazo();
        Cursor cursor = null;
        try {
            String[] columns = {ClienteIncrementoPrazoEntry.COLUMN_NAME_CODIGO_INCREMENTO_PRAZO,
                    ClienteIncrementoPrazoEntry.COLUMN_NAME_FATOR_ADICIONAL_FINANCEIRO};

            String selection = ClienteIncrementoPrazoEntry.COLUMN_NAME_CODIGO_CLIENTE + " = ?";
            String[] selectionArgs = { String.valueOf(codigoCliente) };

            cursor = rawQuery(ClienteIncrementoPrazoEntry.TABLE_NAME, columns, selection, selectionArgs );

            if (cursor.moveToNext()) {
                result.setCodigoIncrementoPrazo(getInteger(cursor, 0));
                result.setFatorAdicionalFinanceiro( getBigDecimal(cursor, 1) );
            }
        } catch (Exception e) {

        } finally {
            fecharObjetos( cursor );
        }
        return result;
    }

    /**
     * Returns null when no increment qualifies. There is no catch here, so query and mapping
     * exceptions reach the caller after the cursor is closed.
     */
    public ClienteIncrementoPrazo getIncrementoPrazoVigente(int codigoCliente) {
        // Includes the time of day, and BETWEEN is inclusive at both ends, so an increment whose
        // range ends at exactly this instant still matches.
        long agora = new Date().getTime();

        // The LEFT JOIN with p._id IS NULL drops the client whenever any order of theirs uses
        // either adhesion parameter. The two IN placeholders come first in the text, which is why
        // argsCA lists the two types, then the client, then the timestamp.
        String sqlAdesaoAntendecipada = "SELECT cliIncPrazo._id, " +
                "cliIncPrazo.CodigoIncrementoPrazo, " +
                "cliIncPrazo.CodigoCliente, " +
                "cliIncPrazo.FatorAdicionalFinanceiro, " +
                "incPrazo._id, " +
                "incPrazo.DataInicioVigencia, " +
                "incPrazo.DataFimVigencia, " +
                "incPrazo.NumeroDias, " +
                "incPrazo.Tipo, " +
                "incPrazo.TipoIncrementoVencimento " +
                "FROM ClienteIncrementoPrazo cliIncPrazo " +
                "INNER JOIN IncrementoPrazo incPrazo ON cliIncPrazo.CodigoIncrementoPrazo = incPrazo._id " +
                "LEFT JOIN Pedido p ON (p.CodigoCliente = cliIncPrazo.CodigoCliente AND CodigoParametroPedidoCreditoAntecipado IN (?, ?)) " +
                "WHERE cliIncPrazo.CodigoCliente = ? " +
                "AND ? BETWEEN incPrazo.DataInicioVigencia AND incPrazo.DataFimVigencia " +
                "AND p._id IS NULL";

        String[] argsCA = { String.valueOf(TipoPedidoCreditoAntecipado.CA_ADESAO),
                String.valueOf(TipoPedidoCreditoAntecipado.CAOE_ADESAO),
                String.valueOf(codigoCliente),
                String.valueOf(agora) };

        Cursor cursorCA = null;
        ClienteIncrementoPrazo result;
        try {
            cursorCA = rawQuery(sqlAdesaoAntendecipada, argsCA);
            // Only the first qualifying row is mapped, even when several increments are valid at
            // once.
            if (cursorCA.moveToFirst()) {
                result = montarModeloIncrementoPrazo(cursorCA);
            }else{
                result = null;
            }
        } finally {
            fecharObjetos(cursorCA);
        }
        return result;
    }

    /**
     * Reads columns 0 to 9 in SELECT order. It fills the IncrementoPrazo obtained from result
     * rather than creating a new one. Tipo and TipoIncrementoVencimento are turned into enums from
     * their first character, so a null or empty value throws.
     */
    private ClienteIncrementoPrazo montarModeloIncrementoPrazo(Cursor cursor) {
        int j = 0;
        ClienteIncrementoPrazo result = new ClienteIncrementoPrazo();
        result.setCodigo(cursor.getInt(j++));
        result.setCodigoIncrementoPrazo(cursor.getInt(j++));
        result.setCodigoCliente(cursor.getInt(j++));
        result.setFatorAdicionalFinanceiro( getBigDecimal(cursor, j++) );
        IncrementoPrazo incrementoPrazo = result.getIncrementoPrazo();
        incrementoPrazo.setCodigo(cursor.getInt(j++));
        incrementoPrazo.setDataInicioVigencia(getDate(cursor, j++));
        incrementoPrazo.setDataFimVigencia(getDate(cursor, j++));
        incrementoPrazo.setNumeroDias(cursor.getInt(j++));
        incrementoPrazo.setTipoIncrementoPrazo(TipoIncrementoPrazo.getByOrigem(cursor.getString(j++).charAt(0)));
        incrementoPrazo.setTipoIncrementoVencimento(TipoIncrementoVencimento.getByOrigem(cursor.getString(j).charAt(0)));
        return result;
    }

    /**
     * BaseColumns already defines _ID as "_id", which is the same text as COLUMN_NAME_ID.
     */
    public static class ClienteIncrementoPrazoEntry implements BaseColumns {
        public static final String TABLE_NAME = "ClienteIncrementoPrazo";
        public static final String COLUMN_NAME_ID = "_id";
        public static final String COLUMN_NAME_CODIGO_CLIENTE = "CodigoCliente";
        public static final String COLUMN_NAME_CODIGO_INCREMENTO_PRAZO = "CodigoIncrementoPrazo";
        public static final String COLUMN_NAME_FATOR_ADICIONAL_FINANCEIRO = "FatorAdicionalFinanceiro";
    }

}
