/*
 * Reads and updates the ManutencaoPDVFoco table, which holds per-client, per-packaging product
 * rows with target and collected TTC values, a deadline, and adherence flags. The list queries
 * share the same leading column list, and one private mapper turns each row into a
 * ManutencaoPdvFoco by column position. Three of the product queries also append a product
 * description as the final column. The update methods change ContinuaAderido, TTCColetado and
 * DataManutencao in place, and most of them touch only rows whose TTCMeta is filled. The base
 * class supplies rawQuery, update, the typed column readers and cursor closing.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;
import android.util.Pair;

import br.com.tortara.vendas.domain.ManutencaoPdvFoco;
import br.com.tortara.vendas.repositories.core.ContentValuesVendas;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;
import br.com.tortara.vendas.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ManutencaoPdvFocoRepository extends RepositoryBase implements IManutencaoPdvFocoRepository {

    /**
     * These fifteen columns must stay in this order, because preencheManutencaoPdvFoco reads them
     * by index 0 to 14. Queries that add a description column put it right after this list, so it
     * always lands at index 15, the last column.
     */
    private final static String SQL_COLUMNS =
            "SELECT " +
            "  MPF.CodigoCliente,"+
            " MPF.CodigoTabelaFoco,"+
            " MPF.Embalagem,"+
            " MPF.CodigoProduto, "+
            " MPF.PercentualVol,"+
            " MPF.MBV,"+
            " MPF.TTCMeta,"+
            " MPF.UltimaColeta,"+
            " MPF.DataLimite, "+
            " MPF.MostraFluxo,"+
            " MPF.CodigoTabPromax,"+
            " MPF.ContinuaAderido,"+
            " MPF.TTCColetado,"+
            " MPF.DataManutencao," +
            " MPF.codigoPgv " ;

    /**
     * Ends with a trailing space, so callers can append a WHERE clause directly without a
     * separator.
     */
    private final static String QUERY_DEFAULT = SQL_COLUMNS +
            " FROM ManutencaoPDVFoco MPF ";

    public ManutencaoPdvFocoRepository(IConectorBD contextoBanco) {
        super(contextoBanco);
    }

    /**
     * Maps the current cursor row without moving the cursor. Numeric, date and boolean columns go
     * through the base-class helpers, while the integer codes use cursor.getInt.
     */
    private ManutencaoPdvFoco preencheManutencaoPdvFoco(Cursor cursor){
        ManutencaoPdvFoco mpf = new ManutencaoPdvFoco();

        mpf.setCodigoCliente(cursor.getInt(0));
        mpf.setCodigoTabelaFoco(cursor.getInt(1));
        mpf.setEmbalagem(cursor.getInt(2));
        mpf.setCodigoProduto(cursor.getInt(3));
        mpf.setPercentualVol(getBigDecimal(cursor, 4));
        mpf.setMbv(getBigDecimal(cursor, 5));
        mpf.setTtcMeta(getBigDecimal(cursor, 6));
        mpf.setUltimaColeta(getDate(cursor, 7));
        mpf.setDataLimite(getDate(cursor, 8));
        mpf.setMostraFluxo(getBoolean(cursor, 9));
        mpf.setCodigoTabPromax(cursor.getInt(10));
        mpf.setContinuaAderido(getBoolean(cursor, 11));
        mpf.setTtcColetado(getBigDecimal(cursor, 12));
        mpf.setDataManutencao(getDate(cursor, 13));
        // The codigoPgv column at index 14 is stored as the parent product code.
        mpf.setCodigoProdutoPai(cursor.getInt(14));

        return mpf;
    }

    @Override
    public List<ManutencaoPdvFoco> produtosEmManutencao(
            int codigoCliente, int embalagem, List<String> codigosProduto, boolean listaPrioritarias) {

        List<ManutencaoPdvFoco> lista = new ArrayList<>();
        Cursor cursor = null;

        try {
            // The product codes are joined with commas and written straight into the IN list as
            // SQL text. Only the client and packaging values are passed as bound parameters, in
            // that order.
            String codigoProdutoStr = StringUtils.join(codigosProduto, ",");

            // The description comes from PesquisaThomasDescricaoProduto when a match exists, and
            // falls back to the product's DescricaoReduzida otherwise.
            StringBuilder sqlPriori = new StringBuilder(SQL_COLUMNS + ", ifnull(PTDP.Descricao, P.DescricaoReduzida) ");
            sqlPriori.append("FROM ManutencaoPDVFoco MPF LEFT JOIN PesquisaThomasDescricaoProduto PTDP on MPF.codigoPgv = PTDP._id ");
            sqlPriori.append("LEFT JOIN Produto P on MPF.CodigoProduto = P._id WHERE ");

            // When listaPrioritarias is true, only rows that have a DataLimite are returned.
            // Otherwise rows with or without a deadline are included.
            if (listaPrioritarias) {
                sqlPriori.append("MPF.DataLimite is not null AND ");
            }

            sqlPriori.append("MPF.CodigoCliente = ? ");
            sqlPriori.append("AND MPF.CodigoProduto in ( ").append(codigoProdutoStr).append(" ) ");
            sqlPriori.append("AND MPF.Embalagem = ? ");
            // Grouping yields one row per codigoPgv. In SQLite, the other columns of each group
            // come from one of its rows, so several products that share a codigoPgv collapse into
            // a single entry.
            sqlPriori.append("GROUP BY MPF.codigoPgv ");


            cursor = rawQuery(
                    sqlPriori.toString(), new String[]{codigoCliente + "", embalagem + ""});

            while(cursor.moveToNext()) {
                ManutencaoPdvFoco mpf = preencheManutencaoPdvFoco(cursor);
                // The description is the extra column appended after SQL_COLUMNS, so it is read as
                // the last column.
                mpf.setDescricaoProduto(cursor.getString(cursor.getColumnCount()-1));
                lista.add(mpf);
            }

        } finally {
            fecharObjetos(cursor);
        }

        return lista;
    }

    /**
     * This single-product overload always requires DataLimite. It matches
     * PesquisaThomasDescricaoProduto on CodigoProduto rather than codigoPgv, and it does not
     * group, so every matching row is returned.
     */
    @Override
    public List<ManutencaoPdvFoco> produtosEmManutencao(int codigoCliente, String codigoProduto) {
        List<ManutencaoPdvFoco> lista = new ArrayList<>();

        Cursor cursor = null;
        try {

            StringBuilder sqlPriori = new StringBuilder(SQL_COLUMNS + ", ifnull(PTDP.Descricao, P.DescricaoReduzida) ");
            sqlPriori.append("FROM ManutencaoPDVFoco MPF LEFT JOIN PesquisaThomasDescricaoProduto PTDP on MPF.CodigoProduto = PTDP._id ");
            sqlPriori.append("LEFT JOIN Produto P on MPF.CodigoProduto = P._id WHERE ");

            sqlPriori.append("MPF.DataLimite is not null AND ");

            sqlPriori.append("MPF.CodigoCliente = ? ");
            sqlPriori.append("AND MPF.CodigoProduto = ? ");


            cursor = rawQuery(
                    sqlPriori.toString(), new String[]{codigoCliente + "", codigoProduto});

            while(cursor.moveToNext()) {
                ManutencaoPdvFoco mpf = preencheManutencaoPdvFoco(cursor);
                mpf.setDescricaoProduto(cursor.getString(cursor.getColumnCount()-1));
                lista.add(mpf);
            }

        } finally {
            fecharObjetos(cursor);
        }

        return lista;
    }

    /**
     * Returns only rows for the given client, packaging and CodigoTabPromax that have a TTCMeta,
     * one per codigoPgv, each with its description attached.
     */
    @Override
    public List<ManutencaoPdvFoco> produtosEmManutencaoPorEmbalagem(int codigoCliente, int embalagem, int codigoTabPromax) {
        List<ManutencaoPdvFoco> lista = new ArrayList<>();
        Cursor cursor = null;

        try {
            cursor = rawQuery(
                    SQL_COLUMNS + ", ifnull(PTDP.Descricao, P.DescricaoReduzida) " +
                            "FROM ManutencaoPDVFoco MPF " +
                            "LEFT JOIN PesquisaThomasDescricaoProduto PTDP on MPF.codigoPgv = PTDP._id " +
                            "LEFT JOIN Produto P on MPF.CodigoProduto = P._id " +
                            "WHERE MPF.CodigoCliente = ? " +
                            "AND MPF.Embalagem = ? " +
                            " AND MPF.CodigoTabPromax = ? " +
                            "AND TTCMeta IS NOT NULL " +
                            "GROUP BY MPF.codigoPgv"
                    , new String[]{String.valueOf(codigoCliente), String.valueOf(embalagem), String.valueOf(codigoTabPromax)});

            while(cursor.moveToNext()) {
                ManutencaoPdvFoco mpf = preencheManutencaoPdvFoco(cursor);
                mpf.setDescricaoProduto(cursor.getString(cursor.getColumnCount()-1));
                lista.add(mpf);
            }

        } finally {
            fecharObjetos(cursor);
        }

        return lista;
    }

    /**
     * Returns true if any row for this product exists, for any client. The row's content is never
     * read; only the row count matters.
     */
    @Override
    public boolean verificaProdutoManutencao(int codigoProduto) {
        Cursor cursor = null;

        try {
            cursor = rawQuery(
                    QUERY_DEFAULT + " " +
                            "WHERE CodigoProduto = ? "
                    , new String[]{String.valueOf(codigoProduto)});

            if (cursor != null && cursor.getCount() > 0) {
                return true;
            } else {
                return false;
            }
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Only the first matching row is inspected. The result is true when that row has
     * ContinuaAderido set and a non-null TTCMeta, and false when no row matches.
     */
    @Override
    public boolean verificaEmbalagemAderidaCliente(int codigoCliente, int embalagem) {
        boolean aderida = false;
        Cursor cursor = null;

        try {

            cursor = rawQuery(
                    "SELECT ContinuaAderido, TTCMeta " +
                            "FROM ManutencaoPDVFoco " +
                            "WHERE CodigoCliente = ? " +
                            " AND Embalagem = ? "
                    , new String[]{String.valueOf(codigoCliente), String.valueOf(embalagem)});

            if (cursor.moveToNext()) {
                boolean adere = getBoolean(cursor, 0);

                if (adere && getBigDecimal(cursor, 1) != null) {
                    aderida = true;
                }
            }
        } finally {
            fecharObjetos(cursor);
        }

        return aderida;
    }

    /**
     * GROUP BY makes each packaging code appear once for the client.
     */
    @Override
    public List<Integer> getListaEmbalagens(int codigoCliente) {
        List<Integer> lista = new ArrayList<>();

        Cursor cursor = rawQuery(
                "SELECT Embalagem " +
                "FROM ManutencaoPDVFoco " +
                "WHERE CodigoCliente = ? " +
                "GROUP BY Embalagem"
                , new String[]{String.valueOf(codigoCliente)});

        while(cursor.moveToNext()){
            lista.add(cursor.getInt(0));
        }

        return lista;
    }

    /**
     * Same as getListaEmbalagens, but limited to packagings where at least one row has a TTCMeta.
     */
    @Override
    public List<Integer> getListaEmbalagensAderidos(int codigoCliente) {
        List<Integer> lista = new ArrayList<>();
        Cursor cursor = rawQuery("SELECT Embalagem " +
                "FROM ManutencaoPDVFoco " +
                "WHERE CodigoCliente = ? " +
                "AND TTCMeta IS NOT NULL " +
                "GROUP BY Embalagem"
                , new String[]{String.valueOf(codigoCliente)});

        while(cursor.moveToNext()) lista.add(cursor.getInt(0));

        return lista;
    }


    /**
     * ContinuaAderido is always written. DataManutencao is set to the current time only when
     * atualizarData is true, and TTCColetado is reset to "0" only when zerarColetado is true. Rows
     * without a TTCMeta are never touched.
     */
    @Override
    public void adereClienteEmbalagem(int codigoCliente, int embalagem, boolean aderido, boolean zerarColetado, boolean atualizarData, int codigoTabPromax) {
        ContentValuesVendas contentValuesVendas = new ContentValuesVendas();
        contentValuesVendas.put("ContinuaAderido", Boolean.valueOf(aderido));
        if (atualizarData)
            contentValuesVendas.put("DataManutencao", new Date());

        if (zerarColetado)
            contentValuesVendas.put("TTCColetado", "0");

        // A codigoTabPromax of 0 or less leaves the filter off, so every promotion table for that
        // client and packaging is updated. A value of 7 appends " AND CodigoTabPromax = 7" to the
        // WHERE clause as literal text.
        String condicaoTabProma = "";
        if (codigoTabPromax > 0) {
            condicaoTabProma = " AND CodigoTabPromax = " + codigoTabPromax;
        }

        update("ManutencaoPDVFoco", contentValuesVendas.getContetValues(), "CodigoCliente = ? AND Embalagem = ? AND TTCMeta IS NOT NULL " + condicaoTabProma, new String[]{String.valueOf(codigoCliente), String.valueOf(embalagem)});
    }

    @Override
    public List<ManutencaoPdvFoco> getManutencaoParaCliente(int codigoCliente) {
        List<ManutencaoPdvFoco> lista = new ArrayList<>();
        Cursor cursor = rawQuery(QUERY_DEFAULT +
                "WHERE CodigoCliente = ? " +
                "GROUP BY codigoPgv"
                , new String[]{String.valueOf(codigoCliente)});
        while(cursor.moveToNext()){
            lista.add(preencheManutencaoPdvFoco(cursor));
        }
        return lista;
    }

    /**
     * Sets the adherence flag on every row of the client that has a TTCMeta, across all
     * packagings.
     */
    @Override
    public void adereCliente(int codigoCliente, boolean aderido) {
        ContentValuesVendas contentValuesVendas = new ContentValuesVendas();
        contentValuesVendas.put("ContinuaAderido", Boolean.valueOf(aderido));
        update("ManutencaoPDVFoco", contentValuesVendas.getContetValues(), "CodigoCliente = ? AND TTCMeta IS NOT NULL", new String[]{String.valueOf(codigoCliente)});
    }

    /**
     * Updates every row matching the packaging, client and product, whatever its TTCMeta. The
     * BigDecimal is stored in its string form, and DataManutencao is stamped with the current
     * time.
     */
    @Override
    public void gravarTTCColetado(int embalagem, int codigoCliente, int codigoProduto, BigDecimal ttcColetado) {
        ContentValuesVendas contentValuesVendas = new ContentValuesVendas();
        contentValuesVendas.put("TTCColetado", String.valueOf(ttcColetado));
        contentValuesVendas.put("DataManutencao", new Date());
        update("ManutencaoPDVFoco", contentValuesVendas.getContetValues(), "Embalagem = ? AND CodigoCliente = ? AND CodigoProduto = ?", new String[]{String.valueOf(embalagem), String.valueOf(codigoCliente), String.valueOf(codigoProduto)});
    }

    /**
     * Looks only at the first matching row that has a TTCMeta. The result is true only when its
     * stored flag equals 1, and false when no such row exists.
     */
    @Override
    public boolean continuaAderidoManutencao(int codigoCliente, int embalagem) {
        Cursor cursor = rawQuery("SELECT continuaAderido FROM ManutencaoPDVFoco WHERE CodigoCliente = ? AND Embalagem = ? AND TTCMeta IS NOT NULL", new String[]{String.valueOf(codigoCliente), String.valueOf(embalagem)});
        return cursor.moveToNext() && cursor.getInt(0) == 1;
    }

    /**
     * Builds one (Embalagem, CodigoTabPromax) pair per distinct CodigoTabPromax. The WHERE clause
     * fixes Embalagem, so the first element of every pair equals the embalagem argument.
     */
    @Override
    public List<Pair<Integer, Integer>> produtosEmManutencaoPorCliente(int codigoCliente, int embalagem) {
        List<Pair<Integer, Integer>> lista = new ArrayList<>();
        Cursor cursor = null;

        try {
            cursor = rawQuery(
                "SELECT Embalagem, CodigoTabPromax " +
                "FROM ManutencaoPDVFoco  " +
                    "WHERE CodigoCliente = ? " +
                      "AND Embalagem = ? " +
                "GROUP BY CodigoTabPromax " +
                "ORDER BY Embalagem ",
                new String[]{String.valueOf(codigoCliente), String.valueOf(embalagem)});

            while(cursor.moveToNext())
                lista.add(Pair.create(cursor.getInt(0), cursor.getInt(1)));

        } finally {
            fecharObjetos(cursor);
        }

        return lista;
    }
}
