/*
 * Looks up minimum-price rules for a product in several SQLite tables. The sources are a segment,
 * a network number, the customer's segment, the customer's network, the customer's ACOB balance
 * with price ranges, and a per-product TTV algorithm entry. Each lookup builds a
 * CriticaPrecoMinimo from at most one row, or yields null when nothing matches, and the
 * customer-based and TTV variants flag which source produced it. A second group of methods reads
 * the Critica table to decide whether one check, or any enabled check of one type, is active.
 * Every cursor is closed in a finally block through the base class.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.database.Cursor;
import android.database.SQLException;

import br.com.tortara.vendas.domain.critica.CriticaPrecoMinimo;
import br.com.tortara.vendas.utils.Log;

import java.util.Calendar;
import java.util.Date;

public class CriticaDao extends  BaseDaoImpl {

    public CriticaPrecoMinimo getPrecoMinimoSegmento(int codigoSegmento, int codigoProduto) {
        Cursor cursor = null;
        try {
            // Segment and product codes bind in that order to CodSegmento and CodProduto, and only
            // the first matching row is mapped.
            cursor = rawQuery(this.getQueryPrecoSegmento(), new String[]{String.valueOf(codigoSegmento), String.valueOf(codigoProduto)});
            if(cursor.moveToFirst()) {
                return preenchePreco(cursor);
            }
        } finally {
            this.fecharObjetos(cursor);
        }
        return null;
    }

    private String getQueryPrecoSegmento() {
        StringBuilder query = new StringBuilder();
        query.append("SELECT")
             .append("    CodProduto,")
             .append("    PrecoMinimo,")
             .append("    BloquearDesconto")
             .append("    FROM CriticaPrecoMinSegmento")
             .append("    WHERE CodSegmento = ?")
             .append("    AND CodProduto = ?");
        return query.toString();
    }

    public CriticaPrecoMinimo getPrecoMinimoRede(int numeroRede, int codigoProduto) {
        Cursor cursor = null;
        try {
            cursor = this.rawQuery(this.getQueryPrecoRede(), new String[]{String.valueOf(numeroRede), String.valueOf(codigoProduto)});
            if(cursor.moveToFirst()) {
                return this.preenchePreco(cursor);
            }
        } finally {
            this.fecharObjetos(cursor);
        }
        return null;
    }

    private String getQueryPrecoRede() {
        StringBuilder query = new StringBuilder();
        // BloquearDesconto is selected as the constant 0, so the row has the same three columns
        // that preenchePreco reads and network prices can share that mapper with segment prices.
        query.append("SELECT")
             .append("    CodProduto,")
             .append("    PrecoMinimo,")
             .append("    0 AS BloquearDesconto")
             .append("    FROM CriticaPrecoMinRede")
             .append("    WHERE NumeroRede = ?")
             .append("    AND CodProduto = ?");
        return query.toString();
    }

    private CriticaPrecoMinimo preenchePreco(Cursor cursor) {
        // Maps columns 0 to 2 by position, an order that getQueryPrecoSegmento and
        // getQueryPrecoRede both keep.
        CriticaPrecoMinimo critica = new CriticaPrecoMinimo();
        critica.setCodProduto(cursor.getInt(0));
        critica.setPrecoMinimo(this.getBigDecimal(cursor, 1));
        critica.setBloquearDesconto(this.getBoolean(cursor, 2));
        return critica;
    }

    /**
     * Finds the customer's segment through ClienteSegmento and takes one matching price row.
     * Because of LIMIT 1, a customer in several segments that price the product gets whichever row
     * SQLite returns first. The result is flagged as segment-based.
     */
    public CriticaPrecoMinimo getCriticaPrecoMinimoSegmentoPorClienteProduto(int codigoCliente, int codigoProduto) {
        Cursor cursor = null;

        try {

            StringBuilder query = new StringBuilder();
            query.append("SELECT CodProduto, PrecoMinimo, BloquearDesconto ")
                    .append("FROM CriticaPrecoMinSegmento cps JOIN ")
                    .append("ClienteSegmento cs ON ( cps.CodSegmento = cs.CodigoSegmento ) ")
                    .append("WHERE cs.CodigoCliente = ? AND ")
                    .append("CodProduto = ? ")
                    .append("LIMIT 1");

            cursor = this.rawQuery(query.toString(), new String[]{String.valueOf(codigoCliente), String.valueOf(codigoProduto)});

            if (cursor.moveToNext()) {

                CriticaPrecoMinimo criticaPrecoMinimo = new CriticaPrecoMinimo();
                criticaPrecoMinimo.setCodProduto(cursor.getInt(0));
                criticaPrecoMinimo.setPrecoMinimo(this.getBigDecimal(cursor, 1));
                criticaPrecoMinimo.setBloquearDesconto(this.getBoolean(cursor, 2));
                criticaPrecoMinimo.setSegmento(true);

                return criticaPrecoMinimo;
            }

        } finally {
            this.fecharObjetos(cursor);
        }

        return null;
    }

    /**
     * Matches Cliente._id against codigoCliente and joins on NumeroRede. The query reads no
     * BloquearDesconto column, so discount blocking is set to false here and the result is flagged
     * as network-based.
     */
    public CriticaPrecoMinimo getCriticaPrecoMinimoRedePorClienteProduto(int codigoCliente, int codigoProduto) {
        Cursor cursor = null;

        try {

            StringBuilder query = new StringBuilder();
            query.append("SELECT CodProduto, PrecoMinimo ")
                    .append("FROM CriticaPrecoMinRede cps JOIN ")
                    .append("Cliente c ON ( cps.NumeroRede = c.NumeroRede ) ")
                    .append("WHERE c._id = ? AND ")
                    .append("cps.CodProduto = ? ")
                    .append("LIMIT 1");

            cursor = this.rawQuery(query.toString(), new String[]{String.valueOf(codigoCliente), String.valueOf(codigoProduto)});

            if (cursor.moveToNext()) {
                CriticaPrecoMinimo criticaPrecoMinimo = new CriticaPrecoMinimo();
                criticaPrecoMinimo.setCodProduto(cursor.getInt(0));
                criticaPrecoMinimo.setPrecoMinimo(this.getBigDecimal(cursor, 1));
                criticaPrecoMinimo.setBloquearDesconto(false);
                criticaPrecoMinimo.setRede(true);
                return criticaPrecoMinimo;
            }

        } finally {
            this.fecharObjetos(cursor);
        }

        return null;
    }

    public CriticaPrecoMinimo getCriticaPrecoMinimoAcobPorClienteProduto(int codigoCliente, int codigoProduto, Date dataMesmaRotaParaAplicarFaixaPreco) {
        // Truncates the reference date to midnight in the device's default time zone and compares
        // it in epoch milliseconds. For example, 14:35:20.500 becomes 00:00:00.000 of the same
        // day, so a window that begins that day still matches.
        Calendar calendar =  Calendar.getInstance();
        calendar.setTime(dataMesmaRotaParaAplicarFaixaPreco);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long date = calendar.getTime().getTime();

        Cursor cursor = null;
        CriticaPrecoMinimo criticaPrecoMinimo = new CriticaPrecoMinimo();
        try {

            // The minimum price is the range value times the product's FatorUnidade, and the range
            // with the highest Codigo wins. AND binds tighter than OR, so a row qualifies when
            // midnight falls inside the inclusive window or when both window ends are NULL. The
            // midnight value is bound twice, once for each end.
            cursor = this.rawQuery("" +
                    "SELECT " +
                    "   pc.CodigoProduto," +
                    "   (      fpp.Valor * p.FatorUnidade   )   AS Valor," +
                    "   cp.SaldoAcaoCob," +
                    "   cp.InicioVigencia," +
                    "   cp.FimVigencia," +
                    "   fpp.QuantidadeMinima," +
                    "   fpp.QuantidadeMaxima " +
                    " FROM  CriticaSaldoAcaoCob cp " +
                    "  JOIN      FaixaPrecoCliente fpp       ON fpp.Codigo = pc.CodigoFaixaPrecoCliente " +
                    "   JOIN      Produto p ON p._id = pc.CodigoProduto " +
                    "   JOIN PrecoCliente pc        ON cp.CodProduto = pc.CodigoProduto " +
                    "       AND cp.CodCliente = pc.CodigoCliente " +
                    " WHERE " +
                    "   cp.CodCliente = ? " +
                    "   AND pc.CodigoProduto = ? " +
                    "   AND (cp.InicioVigencia <= ? AND cp.FimVigencia >= ? " +
                    "        OR cp.InicioVigencia IS NULL AND cp.FimVigencia IS NULL) " +
                    " ORDER BY fpp.Codigo DESC LIMIT 1 ", new String[]{String.valueOf(codigoCliente), String.valueOf(codigoProduto), String.valueOf(date), String.valueOf(date)});

            if (cursor.moveToNext()) {
                criticaPrecoMinimo.setCodProduto(cursor.getInt(0));
                criticaPrecoMinimo.setPrecoMinimo(this.getBigDecimal(cursor, 1));
                // The ACOB balance, SaldoAcaoCob, is stored as the volume.
                criticaPrecoMinimo.setVolume(this.getInteger(cursor, 2));

                // Window ends are set only when present, so rows matched through the NULL branch
                // keep the object's defaults.
                if (this.getLong(cursor, 3) != null) {
                    criticaPrecoMinimo.setInicioVigencia(this.getLong(cursor, 3));
                }

                if (this.getLong(cursor, 4) != null) {
                    criticaPrecoMinimo.setFimVigencia(this.getLong(cursor, 4));
                }

                criticaPrecoMinimo.setQuantidadeMinima(this.getInteger(cursor, 5));
                criticaPrecoMinimo.setQuantidadeMaxima(this.getInteger(cursor, 6));
                criticaPrecoMinimo.setAcob(true);
                return criticaPrecoMinimo;
            }

        } finally {
            this.fecharObjetos(cursor);
        }

        return null;
    }

    public CriticaPrecoMinimo getCriticaPrecoMinimoTTVAlgoritmoPorProduto(int codigoProduto) {
        CriticaPrecoMinimo criticaPrecoMinimo = null;
        Cursor cursor = null;

        try {
            StringBuilder query = new StringBuilder();

            query.append(" SELECT t.CodigoProduto, t.PrecoMinimo, t.PermiteDesconto")
                    .append(" FROM TtvAlgoritmo t")
                    .append(" Where t.CodigoProduto = ?");

            cursor = this.rawQuery(query.toString(),
                    new String[]{String.valueOf(codigoProduto)});

            if( cursor.moveToNext() ) {
                criticaPrecoMinimo = new CriticaPrecoMinimo();
                criticaPrecoMinimo.setCodProduto(cursor.getInt(0));
                criticaPrecoMinimo.setPrecoMinimo(this.getBigDecimal(cursor, 1));
                // PermiteDesconto is inverted: discount is blocked only when the column reads as
                // false, so a true value leaves it unblocked.
                criticaPrecoMinimo.setBloquearDesconto(Boolean.FALSE.equals(this.getBoolean(cursor, 2)));
                criticaPrecoMinimo.setMinimoAlgoritmo(true);
            }

        } catch(SQLException ex) {
            // A database error is logged and becomes a null result, the same as a missing row, so
            // callers cannot tell the two apart.
            Log.e("App-Vendas", "Erro obtendo Critica Preco Minimo TTV Algoritmo Por Produto: " + ex.getMessage(), ex );
            criticaPrecoMinimo = null;
        } finally {
            this.fecharObjetos(cursor);
        }

        return criticaPrecoMinimo;

    }

    /**
     * Returns false both when no Critica row has this id and when that row's Habilitado reads
     * false.
     */
    public boolean isCriticaHabilitada(int codigoCritica) {
        boolean isHabilitada = false;
        Cursor cursor = null;
        try {
            StringBuilder query = new StringBuilder();
            query.append(" SELECT")
                    .append(" Habilitado ")
                    .append(" FROM Critica ")
                    .append(" WHERE _id = ? ");

            cursor = this.rawQuery(query.toString(), new String[]{String.valueOf(codigoCritica)});
            if (cursor.moveToNext()) {
                isHabilitada = this.getBoolean(cursor, 0);
            }
        } finally {
            this.fecharObjetos(cursor);
        }
        return isHabilitada;
    }

    public boolean isCriticaHabilitadaParaGCAD(int codigoCritica, boolean isCanalGcad) {
        // For the GCAD channel the check is reported as disabled without touching the database;
        // otherwise the Critica table decides.
        if( isCanalGcad ) {
            return false;
        }
        return this.isCriticaHabilitada(codigoCritica);
    }

    /**
     * Returns true when at least one enabled Critica row has CodigoTipoCritica 9. Only the row
     * count is used, and the selected columns are never read.
     */
    public boolean isCriticarLimite() {
        Cursor cursor = null;
        try {
            StringBuilder query = new StringBuilder();
            query.append(" SELECT")
                    .append(" _id, Descricao, Ordem, Habilitado ")
                    .append(" FROM Critica ")
                    .append(" WHERE CodigoTipoCritica = ? ")
                    .append(" AND Habilitado = 1 ");

            cursor = this.rawQuery(query.toString(), new String[]{String.valueOf(9)});
            return cursor.getCount() > 0;
        } finally {
            this.fecharObjetos(cursor);
        }
    }
}
