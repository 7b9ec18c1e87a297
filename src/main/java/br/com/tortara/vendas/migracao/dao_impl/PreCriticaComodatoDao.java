/*
 * Reads a customer's pre-critique rules from the ClientePreCriticaComodato and PreCriticaComodato
 * tables, and records per-customer flags in PreCriticaComodatoLog. Each query method runs a
 * parameterised rawQuery, maps the rows to PreCriticaProduto or PreCriticaComodato objects and
 * closes the cursor in a finally block through fecharObjetos. Writes go through
 * salvarCriticaTipoBloqueia, which first reads the customer's log with carregarPreCriticaLog and
 * then picks an UPDATE or an INSERT. A second save for the same customer therefore changes the
 * existing row instead of adding another.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.database.Cursor;

import br.com.tortara.vendas.apresentacao.models.PreCriticaProduto;
import br.com.tortara.vendas.domain.PreCriticaComodato;
import br.com.tortara.vendas.domain.PreCriticaComodatoLog;

import java.util.ArrayList;
import java.util.List;

public class PreCriticaComodatoDao extends BaseDaoImpl {
    /**
     * Templates filled by String.format in the argument order insert and update pass them: the
     * column name, then the customer code and a literal 1 or 0 for the boolean.
     */
    private static final String INSERT_FIELD = "INSERT INTO PreCriticaComodatoLog (CodigoCliente, %s) VALUES (%s, %s)";
    private static final String UPDATE_FIELD = "UPDATE PreCriticaComodatoLog SET %s = %s WHERE CodigoCliente = %s";
    /**
     * The column order here fixes the cursor indexes read in convertCursorToLog, from 0 for
     * Bloqueia to 5 for CodigoCliente.
     */
    private static final String SELECT_PRE_CRITICA_LOG =
            "SELECT Bloqueia, AtualizacaoCadastralRealizada, NegociacaoRealizada, Inadimplencia, AtualizacaoCadastral, CodigoCliente "
                    + "FROM PreCriticaComodatoLog ";
    private static final String SELECT_WHERE_CODCLIENTE_LOG = SELECT_PRE_CRITICA_LOG + "WHERE CodigoCliente = ?";

    /**
     * Returns every pre-critique tied to one customer and one packaging code, highest ValorTeto
     * first, so the first element carries the largest ceiling. Returns an empty list, never null,
     * when nothing matches. DISTINCT drops rows repeated by the join.
     */
    public List<PreCriticaProduto> verificarPreCriticaEmbalagem(int codCliente, int codEmbalagem) {
        StringBuilder sqlPreCritica =
                new StringBuilder().append("SELECT DISTINCT pc.Codigo, pc.Bloqueia, pc.Descricao, p.ValorTeto ").append(" FROM ClientePreCriticaComodato p ")
                        .append(" INNER JOIN PreCriticaComodato pc ON p.CodigoPreCritica = pc.Codigo AND p.TipoCliente = pc.TipoCliente ")
                        .append(" WHERE p.CodigoCliente = ? AND p.CodigoEmbalagem = ?").append(" ORDER BY p.ValorTeto DESC");
        String[] paramPreCritica = new String[] {String.valueOf(codCliente), String.valueOf(codEmbalagem)};
        Cursor cursorPreCritica = null;
        List<PreCriticaProduto> listProdutoPreCritica = new ArrayList<PreCriticaProduto>();
        try {
            // Cursor indexes follow the SELECT list: 0 Codigo, 1 Bloqueia, 2 Descricao, 3
            // ValorTeto.
            cursorPreCritica = rawQuery(sqlPreCritica.toString(), paramPreCritica);
            while (cursorPreCritica.moveToNext()) {
                PreCriticaProduto preCriticaProdDto = new PreCriticaProduto();
                preCriticaProdDto.setCodigoPreCritica(cursorPreCritica.getInt(0));
                preCriticaProdDto.setBloqueia(getBoolean(cursorPreCritica, 1));
                preCriticaProdDto.setMensagem(getString(cursorPreCritica, 2));
                preCriticaProdDto.setLimiteTeto(getInteger(cursorPreCritica, 3));
                listProdutoPreCritica.add(preCriticaProdDto);
            }

        } finally {
            fecharObjetos(cursorPreCritica);
        }
        return listProdutoPreCritica;
    }

    /**
     * Works as an upsert of the Bloqueia column. Example: the first call with (true, 42) inserts a
     * row with CodigoCliente 42 and Bloqueia 1, and a later call with (false, 42) finds that row
     * and sets Bloqueia to 0.
     */
    public void salvarCriticaTipoBloqueia(boolean tipoBloqueia, int codigoCliente) {
        if (verificaSeLogExiste(codigoCliente)) {
            update(codigoCliente, "Bloqueia", tipoBloqueia);
        } else {
            insert(codigoCliente, "Bloqueia", tipoBloqueia);
        }
    }

    private boolean verificaSeLogExiste(Integer codigoCliente) {
        return carregarPreCriticaLog(codigoCliente) != null;
    }

    /**
     * Returns null when the customer has no log row. When several rows match, only the first is
     * mapped. verificaSeLogExiste relies on this null to decide between insert and update.
     */
    public PreCriticaComodatoLog carregarPreCriticaLog(Integer codigoCliente) {
        Cursor cursor = null;
        try {
            cursor = rawQuery(SELECT_WHERE_CODCLIENTE_LOG, new String[] {String.valueOf(codigoCliente)});
            // The values are copied into the new object before finally closes the cursor, so the
            // returned log does not depend on the cursor.
            return cursor.moveToFirst() ? convertCursorToLog(cursor) : null;
        } finally {
            fecharObjetos(cursor);
        }
    }

    private PreCriticaComodatoLog convertCursorToLog(Cursor cursor) {

        PreCriticaComodatoLog log = new PreCriticaComodatoLog();
        log.setBloqueia(getBoolean(cursor, 0));
        log.setAtualizacaoCadastralRealizada(getBoolean(cursor, 1));
        log.setNegociacaoRealizada(getBoolean(cursor, 2));
        log.setInadimplencia(getBoolean(cursor, 3));
        log.setAtualizacaoCadastral(getBoolean(cursor, 4));
        log.setCodigoCliente(getInteger(cursor, 5));
        return log;
    }

    /**
     * campo is placed verbatim into the SQL as a column name, so it must be a column of
     * PreCriticaComodatoLog; the other columns of the new row are left to their defaults.
     */
    private void insert(int codigoCliente, String campo, boolean critica) {
        String query = String.format(INSERT_FIELD, campo, String.valueOf(codigoCliente), critica ? "1" : "0");
        conector.getDatabase().execSQL(query);
    }

    /**
     * Changes the column on every row with that CodigoCliente. If no row matches, execSQL changes
     * nothing and raises no error, which is why salvarCriticaTipoBloqueia checks for the row
     * first.
     */
    public void update(int codigoCliente, String campo, boolean critica) {
        String query = String.format(UPDATE_FIELD, campo, critica ? "1" : "0", String.valueOf(codigoCliente));
        conector.getDatabase().execSQL(query);
    }

    /**
     * Returns the first pre-critique for the customer with CodigoEmbalagem 0 that passes the flag
     * condition, or null. When atualizacaoRealizada is false, AtualizacaoCadastral also takes part
     * in the condition, and ORDER BY AtualizacaoCadastral desc puts those rules first. When it is
     * true, that term is left out, so only Inadimplencia and the Bloqueia-and-Codigo-not-8 test
     * remain.
     */
    public PreCriticaComodato verificarPreCriticaBloqueia(int codCliente, boolean atualizacaoRealizada) {
        PreCriticaComodato pc = null;
        StringBuilder sqlPreCritica = new StringBuilder();

        sqlPreCritica.append("SELECT DISTINCT pc.Descricao,  pc.Bloqueia, pc.AtualizacaoCadastral, pc.Inadimplencia, pc.Codigo, p.ValorTeto ") // 0-5
        .append("   FROM ClientePreCriticaComodato p ")
        .append("   INNER JOIN PreCriticaComodato pc ON p.CodigoPreCritica = pc.Codigo AND p.TipoCliente = pc.TipoCliente  ")
        .append(" WHERE p.CodigoCliente = ? AND p.CodigoEmbalagem = 0 AND ( ")
        .append(atualizacaoRealizada ? "" : "   pc.AtualizacaoCadastral || ")
        .append("   pc.Inadimplencia || (pc.Bloqueia AND pc.Codigo != 8))   ")
        .append(" ORDER BY pc.AtualizacaoCadastral desc ");

        String[] paramPreCritica = new String[] {String.valueOf(codCliente)};
        Cursor cursorPreCritica = null;

        try {
            cursorPreCritica = rawQuery(sqlPreCritica.toString(), paramPreCritica);
            return cursorPreCritica.moveToFirst() ? preenchePreCritica(cursorPreCritica) : pc;
        } finally {
            fecharObjetos(cursorPreCritica);
        }
    }

    /**
     * Same lookup as verificarPreCriticaBloqueia, but only rules with Inadimplencia set qualify.
     * Returns the first match for CodigoEmbalagem 0, or null.
     */
    public PreCriticaComodato verificarPreCriticaInadimplencia(int codCliente) {
        PreCriticaComodato pc = null;
        StringBuilder sqlPreCritica = new StringBuilder();

        sqlPreCritica.append("SELECT DISTINCT pc.Descricao,  pc.Bloqueia, pc.AtualizacaoCadastral, pc.Inadimplencia, pc.Codigo, p.ValorTeto ") //0-5
            .append("   FROM ClientePreCriticaComodato p ")
            .append("   INNER JOIN PreCriticaComodato pc ON p.CodigoPreCritica = pc.Codigo AND p.TipoCliente = pc.TipoCliente  ")
            .append(" WHERE p.CodigoCliente = ? AND p.CodigoEmbalagem = 0 AND pc.Inadimplencia   ")
            .append(" ORDER BY pc.Inadimplencia desc ");

        String[] paramPreCritica = new String[] {String.valueOf(codCliente)};
        Cursor cursorPreCritica = null;

        try {
            cursorPreCritica = rawQuery(sqlPreCritica.toString(), paramPreCritica);
            return cursorPreCritica.moveToFirst() ? preenchePreCritica(cursorPreCritica) : pc;
        } finally {
            fecharObjetos(cursorPreCritica);
        }
    }

    /**
     * Shared by both verificar methods and relies on both SELECTs listing Descricao, Bloqueia,
     * AtualizacaoCadastral, Inadimplencia, Codigo and ValorTeto in that order. Changing one
     * query's column list means changing this mapping.
     */
    private PreCriticaComodato preenchePreCritica(Cursor cursor){
        PreCriticaComodato preCritica = new PreCriticaComodato();
        preCritica.setDescricao(getString(cursor, 0));
        preCritica.setBloqueia(getBoolean(cursor, 1));
        preCritica.setAtualizacaoCadastral(getBoolean(cursor, 2));
        preCritica.setInadimplencia(getBoolean(cursor, 3));
        preCritica.setCodigoPreCritica(getInteger(cursor, 4));
        preCritica.setTeto(getInteger(cursor, 5));
        return preCritica;
    }

}
