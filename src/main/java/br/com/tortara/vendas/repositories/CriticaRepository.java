/*
 * Reads validation rules (Critica rows with an order and an enabled flag) and the minimum-price
 * tables those rules check, from the local database. In contingency mode the enabled-rule lookups
 * short-circuit to no rules at all. Three public price loaders share carregarPrecosMinimos, which
 * builds its SELECT from the table and column names passed in. The coverage-action loader first
 * gets the products whose coverage table is in force, then keeps only the price rows for those
 * products.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;

import br.com.tortara.vendas.domain.Critica;
import br.com.tortara.vendas.domain.critica.CriticaPrecoMinimo;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CriticaRepository extends RepositoryBase implements ICriticaRepository {

    public CriticaRepository(IConectorBD conectorBd) {
        super(conectorBd);
    }

    /**
     * Returns the rule with that code, enabled or not, or null when no row matches.
     */
    @Override
    public Critica carregar(int codigo) {

        Cursor cursor = null;
        try {
            String sql = " SELECT _id, Descricao, Ordem, Habilitado " +
                    " FROM Critica " +
                    " WHERE _id = ? ";

            String[] parans = new String[]{String.valueOf(codigo)};

            cursor = rawQuery(sql, parans);

            if (cursor.moveToNext()) {
                return preencheCritica(cursor);
            }

        } finally {
            fecharObjetos(cursor);
        }
        return null;
    }

    /**
     * Of the two codes, keeps only the enabled rules and returns the one with the larger Ordem, or
     * null when neither is enabled. For example, A with Ordem 2 and B with Ordem 5, both enabled,
     * gives B; if B is disabled, it gives A.
     */
    @Override
    public Critica carregarCriticaOrdemMaior(int codigoCriticaA, int codigoCriticaB) {

        Cursor cursor = null;
        try {
            String sql = " SELECT _id, Descricao, Ordem, Habilitado " +
                    " FROM Critica " +
                    " WHERE (_id = ? OR _id = ?) " +
                    " AND Habilitado = 1 " +
                    " ORDER BY Ordem DESC " +
                    " LIMIT 1 ";


            String[] parans = new String[]{String.valueOf(codigoCriticaA), String.valueOf(codigoCriticaB)};

            cursor = rawQuery(sql, parans);

            if (cursor.moveToNext()) {
                return preencheCritica(cursor);
            }

        } finally {
            fecharObjetos(cursor);
        }
        return null;
    }

    @Override
    public List<Critica> carregarCriticasHabilitadas(boolean contingencia) {
        List<Critica> criticas = new ArrayList<>();

        // Contingency mode returns an empty list without touching the database.
        if (contingencia) {
            return criticas;
        }

        Cursor cursor = null;
        try {

            String sql = " SELECT _id, Descricao, Ordem, Habilitado " +
                    " FROM Critica " +
                    " WHERE Habilitado = 1 " +
                    " ORDER BY Ordem ";

            cursor = rawQuery(sql, new String[]{});

            // Enabled rules come back in ascending Ordem.
            while (cursor.moveToNext()) {
                criticas.add(preencheCritica(cursor));
            }


        } finally {
            fecharObjetos(cursor);
        }
        return criticas;
    }

    @Override
    public boolean isCriticaHabilitada(int criticaCodigo, boolean modoContingencia) {

        // Contingency mode treats every rule as disabled, and an unknown code also gives false.
        if (modoContingencia) {
            return false;
        }

        Cursor cursor = null;
        try {
            String sql = " SELECT Habilitado " +
                    " FROM Critica " +
                    " WHERE _id = ? ";

            String[] params = new String[]{String.valueOf(criticaCodigo)};

            cursor = rawQuery(sql, params);

            if (cursor.moveToNext()) {
                return getBoolean(cursor, 0);
            }

        } finally {
            fecharObjetos(cursor);
        }
        return false;
    }

    /**
     * The table and column names are fixed here because carregarPrecosMinimos concatenates them
     * into the SQL text.
     */
    @Override
    public List<CriticaPrecoMinimo> carregarPrecosMinimosSegmento(int codigoSegmento, boolean verificarBloqueioDesconto) {

        return carregarPrecosMinimos(codigoSegmento, "CriticaPrecoMinSegmento", "CodSegmento", verificarBloqueioDesconto);

    }

    @Override
    public List<CriticaPrecoMinimo> carregarPrecosMinimosRede(int numeroRede, boolean verificarBloqueioDesconto) {

        return carregarPrecosMinimos(numeroRede, "CriticaPrecoMinRede", "NumeroRede", verificarBloqueioDesconto);

    }

    /**
     * Reads the whole client price table; the code 0 and the empty column name are not used on
     * that path.
     */
    @Override
    public List<CriticaPrecoMinimo> carregarPrecosMinimosClienteGcad() {

        return carregarPrecosMinimos(0, "PrecoClienteGcad", "", false);

    }

    @Override
    public List<CriticaPrecoMinimo> carregarPrecosTTVMinimoAcaoCobertura(int codigoCliente, Date momento) {

        List<CriticaPrecoMinimo> precosMinimos = new ArrayList<>();
        // Truncates momento to local midnight, so the in-force check compares the start of that
        // day, in epoch milliseconds, against InicioVigencia and FimVigencia.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(momento);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // Products whose coverage table is in force on that day. Price rows for any other product
        // are skipped below.
        final List<CriticaPrecoMinimo> tabelasAcaoCobertura = carregaTabelasAcaoCoberturaDentroVigencia(codigoCliente, calendar.getTime().getTime());

        Cursor cursor = null;
        try {
            // Each price band of a client product yields one row, with the band value multiplied
            // by the product's unit factor: for example, 2.50 times 12 gives 30.00. Rows are
            // grouped by product, with the higher band Codigo first.
            String sql = "SELECT " +
                    "   pc.CodigoProduto, " +
                    "   (" +
                        "       fpp.Valor * p.FatorUnidade " +
                    "   )   AS Valor, " +
                    "   cp.SaldoAcaoCob, " +
                    "   cp.InicioVigencia, " +
                    "   cp.FimVigencia, " +
                    "   fpp.QuantidadeMinima, " +
                    "   fpp.QuantidadeMaxima " +
                    "FROM " +
                    " CriticaSaldoAcaoCob cp " +
                    "   JOIN " +
                    "     FaixaPrecoCliente fpp " +
                    "       ON fpp.Codigo = pc.CodigoFaixaPrecoCliente " +
                    "   JOIN " +
                    "     Produto p " +
                    "       ON p._id = pc.CodigoProduto " +
                    "   JOIN  " +
                    "     PrecoCliente pc " +
                    "       ON cp.CodProduto = pc.CodigoProduto " +
                    "       AND cp.CodCliente = pc.CodigoCliente " +
                    "WHERE " +
                    "   cp.CodCliente = ? " +
                    "ORDER BY " +
                    "   p._id, " +
                        "fpp.Codigo DESC ";

            String[] parans = new String[]{String.valueOf(codigoCliente)};

            cursor = rawQuery(sql, parans);

            while (cursor.moveToNext()) {

                CriticaPrecoMinimo precoMinimo = new CriticaPrecoMinimo();
                precoMinimo.setCodProduto(cursor.getInt(0));
                // A row is kept only when its product is among the in-force tables. Only then are
                // the price, balance, vigency and quantity range copied.
                for (CriticaPrecoMinimo tabelaAcaoCobertura : tabelasAcaoCobertura) {
                    if (tabelaAcaoCobertura.getCodProduto() == precoMinimo.getCodProduto()) {
                        precoMinimo.setPrecoMinimo(getBigDecimal(cursor, 1));
                        precoMinimo.setVolume(getInteger(cursor, 2));
                        // Vigency bounds are set only when the column is not NULL; otherwise the
                        // object keeps its default.
                        if (getLong(cursor, 3) != null) {
                            precoMinimo.setInicioVigencia(getLong(cursor, 3));
                        }
                        if (getLong(cursor, 4) != null) {
                            precoMinimo.setFimVigencia(getLong(cursor, 4));
                        }
                        precoMinimo.setQuantidadeMinima(getInteger(cursor, 5));
                        precoMinimo.setQuantidadeMaxima(getInteger(cursor, 6));

                        precosMinimos.add(precoMinimo);
                    }
                }
            }

        } finally {
            fecharObjetos(cursor);
        }


        return precosMinimos;
    }

    /**
     * Returns the client's products whose coverage row is in force at momento, inclusive on both
     * bounds, or that have neither bound set. A row with only one bound NULL fails both branches,
     * because a comparison with NULL is never true.
     */
    public List<CriticaPrecoMinimo> carregaTabelasAcaoCoberturaDentroVigencia(int codigoCliente, long momento) {

        List<CriticaPrecoMinimo> precosMinimos = new ArrayList<>();

        Cursor cursor = null;
        try {
            String sql = "SELECT cp.CodProduto FROM CriticaSaldoAcaoCob cp " +
                    "   WHERE cp.CodCliente = ? " +
                    "     AND (cp.InicioVigencia <= ? AND cp.FimVigencia >= ? " +
                    "   OR cp.InicioVigencia IS NULL AND cp.FimVigencia IS NULL)";

            String[] parans = new String[]{String.valueOf(codigoCliente), String.valueOf(momento), String.valueOf(momento)};

            cursor = rawQuery(sql, parans);

            while (cursor.moveToNext()) {

                CriticaPrecoMinimo precoMinimo = new CriticaPrecoMinimo();
                precoMinimo.setCodProduto(cursor.getInt(0));
                precosMinimos.add(precoMinimo);
            }

        } finally {
            fecharObjetos(cursor);
        }

        return precosMinimos;
    }

    private List<CriticaPrecoMinimo> carregarPrecosMinimos(int codigo, String tabela, String whereCampo, boolean verificarBloqueioDesconto) {

        List<CriticaPrecoMinimo> precosMinimos = new ArrayList<>();
        Cursor cursor = null;
        try {
            StringBuilder sql;
            boolean ehRede = false;

            // The Gcad table is read whole and queried right away with no arguments. The other
            // tables wait until the optional column has been added.
            if("PrecoClienteGcad".equals(tabela)) {
                sql = new StringBuilder("SELECT CodigoProduto, PrecoMinimo");
                sql.append(" FROM ").append(tabela);
                cursor = rawQuery(sql.toString(), null);
            }
            else {
                sql = new StringBuilder("SELECT CodProduto, PrecoMinimo");
                ehRede = true;
            }

            // Only the segment table with verificarBloqueioDesconto adds the third column, and
            // that also sets ehRede back to false. As a result ehRede is true for the network
            // table and for the segment table without the check, and false for the others.
            if ("CriticaPrecoMinSegmento".equals(tabela) && verificarBloqueioDesconto) {
                sql.append(", BloquearDesconto");
                ehRede = false;
            }

            if(!"PrecoClienteGcad".equals(tabela)) {

                sql.append(" FROM ").append(tabela).append(" WHERE ").append(whereCampo).append(" = ? ");

                cursor = rawQuery(sql.toString(), new String[]{String.valueOf(codigo)});
            }

            while (cursor != null && cursor.moveToNext()) {
                CriticaPrecoMinimo precoMinimo = new CriticaPrecoMinimo();
                precoMinimo.setCodProduto(cursor.getInt(0));
                precoMinimo.setPrecoMinimo(getBigDecimal(cursor, 1));
                // The discount-block flag is read only when a third column was selected; otherwise
                // it is false.
                precoMinimo.setBloquearDesconto(cursor.getColumnCount() > 2 && getBoolean(cursor, 2));
                precoMinimo.setRede(ehRede);

                precosMinimos.add(precoMinimo);
            }

        } finally {
            fecharObjetos(cursor);
        }

        return precosMinimos;
    }

    /**
     * Maps by position the four-column _id, Descricao, Ordem, Habilitado SELECT used by the rule
     * loaders.
     */
    private Critica preencheCritica(Cursor cursor) {
        Critica critica = new Critica();
        critica.codigo = cursor.getInt(0);
        critica.descricao = cursor.getString(1);
        critica.ordem = cursor.getInt(2);
        critica.habilitado = getBoolean(cursor, 3);
        return critica;
    }

    /**
     * Enables every rule whose HabilitadoCarga is 1. Any exception from the statement is caught
     * and dropped, so the method returns normally either way.
     */
    @Override
    public void habilitaCriticasCarga() {
        try {
            String sql = " UPDATE " +
                    "   Critica " +
                    " SET Habilitado = 1 " +
                    " WHERE HabilitadoCarga = 1 ";

            rawQuery(sql, new String[]{});
            return;

        } catch (Exception e) {
        }
    }

    /**
     * True when at least one enabled rule has CodigoTipoCritica 9. Only the row count is used; the
     * selected columns are not read.
     */
    @Override
    public boolean isCriticaLimite() {

        Cursor cursor = null;
        try {
            String sql = " SELECT _id, Descricao, Ordem, Habilitado " +
                    " FROM Critica " +
                    " WHERE CodigoTipoCritica = ? " +
                    " AND Habilitado = 1 ";

            String[] parans = new String[]{String.valueOf(9)};

            cursor = rawQuery(sql, parans);

            return cursor.getCount() > 0;

        } finally {
            fecharObjetos(cursor);
        }
    }

}
