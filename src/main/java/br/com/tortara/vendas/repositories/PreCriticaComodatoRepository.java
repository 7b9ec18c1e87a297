/*
 * Reads the pre-critique rules that apply to a client and records the client's outcomes in
 * PreCriticaComodatoLog. A rule is tied to a client through ClientePreCriticaComodato, matching
 * CodigoPreCritica to Codigo and TipoCliente to TipoCliente. Rows with CodigoEmbalagem 0 serve
 * client-level checks, while a nonzero code narrows the search to one packaging. For the log, the
 * three salvarCriticaTipo methods create the client's row when it is missing and update it
 * otherwise. The two salvar…Realizada methods only update, so one of the first three must have run
 * for that client beforehand. getSolicitacaoEmbalagem separately totals requested quantities per
 * packaging code.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;
import android.util.SparseIntArray;

import br.com.tortara.vendas.apresentacao.models.ClientePreCriticaComodato;
import br.com.tortara.vendas.apresentacao.models.PreCriticaProduto;
import br.com.tortara.vendas.domain.PreCriticaComodato;
import br.com.tortara.vendas.domain.PreCriticaComodatoLog;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;

import java.util.ArrayList;
import java.util.List;

public class PreCriticaComodatoRepository extends RepositoryBase implements IPreCriticaComodatoRepository {

    //region Constants
    private static final String SELECT_CLIENTE_PRE_CRITICA =
            "SELECT " +
                    "CodigoCliente, " +
                    "CodigoPreCritica, " +
                    "TipoCliente, " +
                    "StatusPendente, " +
                    "TipoMaterial, " +
                    "CodigoEmbalagem, " +
                    "ValorTeto " +
                    "FROM ClientePreCriticaComodato ";
    /**
     * The column order here must match the positional reads in cursorToPreCritica.
     */
    private static final String SELECT_PRE_CRITICA = "SELECT Codigo," +
            "Bloqueia, " +
            "Descricao, " +
            "AtualizacaoCadastral, " +
            "Inadimplencia " +
            "FROM PreCriticaComodato ";
    /**
     * The column order here must match the positional reads in convertCursorToLog.
     */
    private static final String SELECT_PRE_CRITICA_LOG =
            "SELECT Bloqueia, " +
                    "AtualizacaoCadastralRealizada, " +
                    "NegociacaoRealizada, " +
                    "Inadimplencia, " +
                    "AtualizacaoCadastral, " +
                    "CodigoCliente " +
                    "FROM PreCriticaComodatoLog ";
    private static final String SELECT_WHERE_CODCLIENTE = SELECT_CLIENTE_PRE_CRITICA + "WHERE CodigoCliente = ? ";
    private static final String SELECT_WHERE_CODCLIENTE_COD_EMBALAGEM = SELECT_CLIENTE_PRE_CRITICA + "WHERE CodigoCliente = ? AND CodigoEmbalagem = ?";
    /**
     * A rule is identified by its code together with the client type, so the same code can exist
     * once per TipoCliente.
     */
    private static final String SELECT_WHERE_CODCRITICA = SELECT_PRE_CRITICA + "WHERE Codigo = ? AND TipoCliente = ?";
    private static final String SELECT_WHERE_CODCLIENTE_LOG = SELECT_PRE_CRITICA_LOG + "WHERE CodigoCliente = ?";
    /**
     * %s is filled with a column name through String.format, because SQL placeholders can bind
     * only values, not identifiers. The name always comes from a literal in this class, and the
     * values stay bound as parameters.
     */
    private static final String INSERT_FIELD = "INSERT INTO PreCriticaComodatoLog (CodigoCliente, %s) VALUES (?, ?)";
    private static final String UPDATE_FIELD = "UPDATE PreCriticaComodatoLog SET %s = ? WHERE CodigoCliente = ?";
    //endregion

    //region Construtor
    public PreCriticaComodatoRepository(IConectorBD conector){
        super(conector);
    }

    //endregion

    @Override
    public List<PreCriticaComodato> verificaPreCritica(final int codigoCliente, final boolean verificarSeTemSaldoEmbalagem) {
        // When the flag is true, the base WHERE gains " AND CodigoEmbalagem = 0", which keeps only
        // client-level link rows. When it is false, rows for every packaging are included.
        final Cursor cursor = rawQuery(verificarSeTemSaldoEmbalagem ? SELECT_WHERE_CODCLIENTE + " AND CodigoEmbalagem = 0": SELECT_WHERE_CODCLIENTE,
                new String[] { String.valueOf(codigoCliente) });
        List<PreCriticaComodato> listPreCritica = new ArrayList<>();

        while (cursor.moveToNext()) {
            int idPreCriticaCliente = cursor.getInt(1);
            int tipoCliente = cursor.getInt(2);
            int codEmbalagem = cursor.getInt(5);
            int teto = cursor.getInt(6);

            // Runs one extra lookup per link row to fetch that rule's definition. A link row whose
            // rule has no matching code and type adds nothing to the result.
            final Cursor cursorPreCritica = rawQuery(SELECT_WHERE_CODCRITICA, new String[] { String.valueOf(idPreCriticaCliente), String.valueOf(tipoCliente)});
            if (cursorPreCritica.moveToFirst()) {
                PreCriticaComodato precritica = cursorToPreCritica(cursorPreCritica, codEmbalagem, teto);
                // Duplicates are dropped according to PreCriticaComodato.equals. This keeps one
                // entry when several link rows resolve to an equal rule.
                if(!listPreCritica.contains(precritica)) {
                    listPreCritica.add(precritica);
                }
            }

            cursorPreCritica.close();
        }

        cursor.close();

        return listPreCritica;
    }

    /**
     * Combines the rule columns (in SELECT_PRE_CRITICA order) with the packaging code and ceiling
     * value taken from the link row.
     */
    private PreCriticaComodato cursorToPreCritica(Cursor cursor, int codEmbalagem, int teto) {
        PreCriticaComodato model = new PreCriticaComodato();
        int i = 0;
        model.setCodigoPreCritica(getInteger(cursor, i++));
        model.setBloqueia(getBoolean(cursor, i++));
        model.setDescricao(getString(cursor, i++));
        model.setAtualizacaoCadastral(getBoolean(cursor, i++));
        model.setInadimplencia(getBoolean(cursor, i++));
        model.setCodigoEmbalagem(codEmbalagem);
        model.setTeto(teto);

        return model;
    }

    /**
     * All three salvarCriticaTipo methods share insertOrUpdate and differ only in the log column
     * they write.
     */
    @Override
    public void salvarCriticaTipoBloqueia(boolean resultado, int codigoCliente) {
        insertOrUpdate(resultado, codigoCliente, "Bloqueia");
    }

    @Override
    public void salvarCriticaTipoAtualizacaoCadastral(boolean resultado, int codigoCliente) {
        insertOrUpdate(resultado, codigoCliente, "AtualizacaoCadastral");
    }

    @Override
    public void salvarCriticaTipoInadimplente(boolean resultado, int codigoCliente) {
        insertOrUpdate(resultado, codigoCliente, "Inadimplencia");
    }

    /**
     * Update only: when the client has no log row yet, no row is affected. One of the
     * salvarCriticaTipo methods has to run first for this value to be kept.
     */
    @Override
    public void salvarAtualizacaoCadastralRealizada(boolean atualizacaoCadastralRealizada, int codigoCliente) {
        update(codigoCliente, "AtualizacaoCadastralRealizada", atualizacaoCadastralRealizada);
    }

    @Override
    public void salvarNegociacaoRealizada(boolean negociacaoRealizada, int codigoCliente) {
        update(codigoCliente, "NegociacaoRealizada", negociacaoRealizada);
    }

    @Override
    public PreCriticaComodatoLog carregarPreCriticaLog(Integer codigoCliente) {
        Cursor cursor = rawQuery(SELECT_WHERE_CODCLIENTE_LOG, new String[] { String.valueOf(codigoCliente) } );
        try {
            // Returns the first log row for the client, or null when there is none. insertOrUpdate
            // depends on that null to decide whether to insert.
            return cursor.moveToFirst() ? convertCursorToLog(cursor) : null;
        } finally {
            fecharObjetos(cursor);
        }
    }

    @Override
    public List<PreCriticaComodatoLog> carregarTodosLogsPorCliente(int codigoCliente) {
        // Uses the same query as carregarPreCriticaLog but collects every matching row, not just
        // the first.
        Cursor cursor = rawQuery(SELECT_WHERE_CODCLIENTE_LOG, new String[] { String.valueOf(codigoCliente) } );

        List<PreCriticaComodatoLog> listaLog = new ArrayList<>();

        while (cursor.moveToNext()) {
            listaLog.add(convertCursorToLog(cursor));
        }
        return listaLog;
    }

    @Override
    public List<PreCriticaProduto> verificaPreCriticaEmbalagem(int codigoCliente, int codigoEmbalagem) {

        List<PreCriticaProduto> listPreCritica = new ArrayList<>();

        // DISTINCT merges identical joined rows. Ordering by ValorTeto descending puts the highest
        // ceiling first.
        String sql = "SELECT DISTINCT pc.Codigo, pc.Bloqueia, pc.Descricao, p.ValorTeto " +
                     "        FROM ClientePreCriticaComodato p " +
                     "        INNER JOIN PreCriticaComodato pc ON p.CodigoPreCritica = pc.Codigo AND p.TipoCliente = pc.TipoCliente " +
                     "        WHERE p.CodigoCliente = ? AND p.CodigoEmbalagem = ? ORDER BY p.ValorTeto DESC";


        final Cursor cursor = rawQuery(sql, new String[]{String.valueOf(codigoCliente), String.valueOf(codigoEmbalagem)});

        while (cursor.moveToNext()) {
            PreCriticaProduto preCriticaProduto = new PreCriticaProduto();
            preCriticaProduto.setCodigoPreCritica(cursor.getInt(0));
            preCriticaProduto.setBloqueia(getBoolean(cursor, 1));
            preCriticaProduto.setMensagem(getString(cursor, 2));
            preCriticaProduto.setLimiteTeto(getInteger(cursor, 3));
            listPreCritica.add(preCriticaProduto);
        }

        cursor.close();

        return listPreCritica;
    }

    @Override
    public PreCriticaComodato verificaPreCriticaBloqueia(int codigoCliente, boolean atualizacaoCadastralRealizada) {

        PreCriticaComodato preCriticaComodato = null;
        Cursor cursor = null;

        try {

            // When atualizacaoCadastralRealizada is true, the AtualizacaoCadastral term is left
            // out of the condition, so only the Inadimplencia term and the
            // Bloqueia-with-Codigo-not-8 term remain. Ordering by AtualizacaoCadastral descending
            // puts rows with that flag set first, and only the first row is returned.
            String sql = "SELECT DISTINCT pc.Descricao, " +
                    " pc.Bloqueia, pc.AtualizacaoCadastral, pc.Inadimplencia, pc.Codigo, p.ValorTeto " +
                    "   FROM ClientePreCriticaComodato p " +
                    "   INNER JOIN PreCriticaComodato pc ON p.CodigoPreCritica = pc.Codigo AND p.TipoCliente = pc.TipoCliente " +
                    "  WHERE p.CodigoCliente = ? AND p.CodigoEmbalagem = 0 AND ( " + (atualizacaoCadastralRealizada ? "" : "   pc.AtualizacaoCadastral || ") +
                    "   pc.Inadimplencia || (pc.Bloqueia AND pc.Codigo != 8)) " +
                    "   ORDER BY pc.AtualizacaoCadastral desc ";

            cursor = rawQuery(sql, new String[]{String.valueOf(codigoCliente)});

            if (cursor.moveToFirst()) {
                preCriticaComodato = preenchePreCritica(cursor);
            }

            return preCriticaComodato;
        } finally {
            fecharObjetos(cursor);
        }
    }

    @Override
    public PreCriticaComodato verificaPreCriticaInadimplencia(int codigoCliente) {
        Cursor cursor = null;
        PreCriticaComodato preCriticaInadimplencia = null;

        try {
            // Restricted to client-level rows (CodigoEmbalagem 0) whose rule has Inadimplencia
            // set. Only the first row is returned, or null when no such rule is linked.
            String sql =
                    "SELECT DISTINCT pc.Descricao, " +
                            " pc.Bloqueia, pc.AtualizacaoCadastral, pc.Inadimplencia, pc.Codigo, p.ValorTeto " +
                            "   FROM ClientePreCriticaComodato p " +
                            "   INNER JOIN PreCriticaComodato pc ON p.CodigoPreCritica = pc.Codigo AND p.TipoCliente = pc.TipoCliente " +
                            "  WHERE p.CodigoCliente = ? AND p.CodigoEmbalagem = 0 AND pc.Inadimplencia " +
                            "   ORDER BY pc.Inadimplencia desc ";

            cursor = rawQuery(sql, new String[]{String.valueOf(codigoCliente)});

            if (cursor.moveToFirst()) {
                preCriticaInadimplencia = preenchePreCritica(cursor);
            }

            return preCriticaInadimplencia;
        } finally {
            fecharObjetos(cursor);
        }
    }

    @Override
    public List<PreCriticaProduto> obterPreCriticaEmbalagem(int codigoCliente, int codigoEmbalagem) {
        Cursor cursor = null;
        List<PreCriticaProduto> listaPreCriticaVasilhame = new ArrayList<>();
        try {
            // Same query and mapping as verificaPreCriticaEmbalagem, but without ORDER BY, so the
            // rows come in whatever order the database returns them.
            String sql = "SELECT DISTINCT pc.Codigo, pc.Bloqueia, pc.Descricao, p.ValorTeto " +
                    "        FROM ClientePreCriticaComodato p " +
                    "        INNER JOIN PreCriticaComodato pc ON p.CodigoPreCritica = pc.Codigo AND p.TipoCliente = pc.TipoCliente " +
                    "        WHERE p.CodigoCliente = ? AND p.CodigoEmbalagem = ?";

            cursor = rawQuery(sql, new String[]{String.valueOf(codigoCliente), String.valueOf(codigoEmbalagem)});

            while (cursor.moveToNext()) {
                PreCriticaProduto preCriticaProduto = new PreCriticaProduto();
                preCriticaProduto.setCodigoPreCritica(cursor.getInt(0));
                preCriticaProduto.setBloqueia(getBoolean(cursor, 1));
                preCriticaProduto.setMensagem(getString(cursor, 2));
                preCriticaProduto.setLimiteTeto(getInteger(cursor, 3));
                listaPreCriticaVasilhame.add(preCriticaProduto);
            }
        } finally {
            fecharObjetos(cursor);
        }

        return listaPreCriticaVasilhame;
    }

    @Override
    public SparseIntArray getSolicitacaoEmbalagem(int codigoCliente) {
        Cursor cursor = null;
        SparseIntArray solicitacaoList = new SparseIntArray();
        try {
            // Totals the quantity of requests not marked deleted, grouped by container. For
            // example, two requests for container 10 with quantities 3 and 2 give the row (10, 5).
            String sql = "SELECT sc.CodigoVasilhame, SUM(sc.Quantidade) FROM SolicitacaoComodato sc " +
                    "   WHERE sc.CodigoCliente = ? " +
                    "   AND sc.SolicitacaoExcluida == 'N' GROUP BY sc.CodigoVasilhame";

            cursor = rawQuery(sql, new String[]{String.valueOf(codigoCliente)});

            while (cursor.moveToNext()) {
                int codigoVasilhame = cursor.getInt(0);

                // Codes of zero or below are skipped with no Material lookup. Otherwise the
                // container is turned into its packaging code; in the example, if Material 10 has
                // codigoEmbalagem 4, the call stores put(4, 5). put replaces any earlier value
                // under the same key.
                if (codigoVasilhame > 0) {
                    Cursor material = rawQuery("SELECT codigoEmbalagem FROM Material WHERE _id = ?", new String[]{String.valueOf(codigoVasilhame)});
                    if (material.moveToFirst()) {
                        solicitacaoList.put(material.getInt(0), cursor.getInt(1));
                    }
                }
            }
        } finally {
            fecharObjetos(cursor);
        }

        return solicitacaoList;
    }

    private ClientePreCriticaComodato cursorToClientePreCritica(Cursor cursor) {
        ClientePreCriticaComodato model = new ClientePreCriticaComodato();
        int i = 0;
        model.setCodEmbalagem(getInteger(cursor, i++));
        model.setCodigoPreCritica(getInteger(cursor, i++));
        model.setTipoCliente(getInteger(cursor, i++));
        model.setStatusPendente(getBoolean(cursor, i++));
        model.setTipoMaterial(getInteger(cursor, i++));
        model.setCodEmbalagem(getInteger(cursor, i++));
        model.setValorTeto(getInteger(cursor, i));

        return model;
    }

    /**
     * Reads the columns in SELECT_PRE_CRITICA_LOG order; the last read, at index 5, is
     * CodigoCliente.
     */
    private PreCriticaComodatoLog convertCursorToLog(Cursor cursor) {
        PreCriticaComodatoLog item = new PreCriticaComodatoLog();
        int i = 0;
        item.setBloqueia(getBoolean(cursor, i++));
        item.setAtualizacaoCadastralRealizada(getBoolean(cursor, i++));
        item.setNegociacaoRealizada(getBoolean(cursor, i++));
        item.setInadimplencia(getBoolean(cursor, i++));
        item.setAtualizacaoCadastral(getBoolean(cursor, i++));
        item.setCodigoCliente(getInteger(cursor, i));

        return item;
    }

    /**
     * Maps rows from the joins in verificaPreCriticaBloqueia and verificaPreCriticaInadimplencia,
     * whose columns run Descricao, Bloqueia, AtualizacaoCadastral, Inadimplencia, Codigo,
     * ValorTeto.
     */
    private PreCriticaComodato preenchePreCritica(Cursor cursor) {
        PreCriticaComodato item = new PreCriticaComodato();
        int i = 0;
        item.setDescricao(getString(cursor, i++));
        item.setBloqueia(getBoolean(cursor, i++));
        item.setAtualizacaoCadastral(getBoolean(cursor, i++));
        item.setInadimplencia(getBoolean(cursor, i++));
        item.setCodigoPreCritica(getInteger(cursor, i++));
        item.setTeto(getInteger(cursor, i));

        return item;
    }

    /**
     * Checks for a log row with one extra query through carregarPreCriticaLog. It then inserts a
     * new row holding just this column, or updates this column on the existing row.
     */
    private void insertOrUpdate(boolean resultado, int codigoCliente, String campo) {
        if (!verificaSeLogExiste(codigoCliente)) {
            insert(codigoCliente, campo, resultado);
        } else {
            update(codigoCliente, campo, resultado);
        }
    }

    private boolean verificaSeLogExiste(Integer codigoCliente) {
        return carregarPreCriticaLog(codigoCliente) != null;
    }

    private void insert(int codigoCliente, String campo, boolean resultado) {
        // Booleans are bound as "1" or "0" and read back with getBoolean in convertCursorToLog.
        rawQuery(String.format(INSERT_FIELD, campo), new String[]{String.valueOf(codigoCliente), resultado ? "1" : "0"});
    }

    private void update(int codigoCliente, String campo, boolean resultado) {
        rawQuery(String.format(UPDATE_FIELD, campo), new String[]{resultado ? "1" : "0", String.valueOf(codigoCliente)});
    }

}
