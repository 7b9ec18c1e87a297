/*
 * Records and queries customer visits in two SQLite tables. ControleVisita gains a row each time
 * inicioAtendimento starts a visit. InicioVisita has its row for a customer replaced on each such
 * start. Starting a visit writes the same three values to both tables. Later, the non-positivation
 * reason is set on one table or the other. Existence checks, loading and listing read
 * ControleVisita back through a shared column list, and the row mapper depends on that list's
 * order. Start dates are stored as epoch milliseconds, which the weekday report converts to
 * seconds for SQLite.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.content.ContentValues;
import android.database.Cursor;

import br.com.tortara.vendas.apresentacao.models.VisitaNaoPositivada;
import br.com.tortara.vendas.domain.ControleVisita;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.repositories.core.ContentValuesVendas;
import br.com.tortara.vendas.utils.DiaSemana;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ControleVisitaDao extends BaseDaoImpl {

    private static final String CONTROLE_VISITA_TABLE_NAME = "ControleVisita";
    private static final String INICIO_VISITA_TABLE_NAME = "InicioVisita";

    /**
     * Starts an attendance for the customer. The existing InicioVisita row is removed first, so
     * the insert that follows leaves that customer a single row there. The same column values then
     * go into ControleVisita and into InicioVisita. The value returned is the row id of the
     * InicioVisita insert, and the id from the ControleVisita insert is discarded.
     */
    public long inicioAtendimento(ControleVisita controleVisita) {
        // Apaga o registro do cliente em InicioVisita antes de inserir o novo
        this.delete(INICIO_VISITA_TABLE_NAME, "codigoCliente = ?", new String[]{String.valueOf(controleVisita.getCodigoCliente())});
        ContentValuesVendas values = new ContentValuesVendas(3);
        values.put("CodigoCliente", controleVisita.getCodigoCliente());
        values.put("DataInicioAtendimento", controleVisita.getDataInicioAtendimento());
        // Each of these column names must exist in both tables, because this one set of values
        // feeds both inserts.
        values.put("VendaPorTelefone", controleVisita.isVendaPorTelefone());

        this.insereControleVisita(values.getContetValues());
        return this.insert(INICIO_VISITA_TABLE_NAME, values.getContetValues());
    }

    /**
     * Sets the non-positivation reason on the customer's InicioVisita row, not on ControleVisita.
     * Returns the number of rows changed, which is zero when the customer has no pending start
     * row.
     */
    public Integer atualizaControleVisita(ControleVisita controleVisita) {
        ContentValuesVendas values = new ContentValuesVendas(1);
        values.put("CodigoNaoPositivacao", controleVisita.getCodigoMotivoNaoPositivacao());
        String[] args = {String.valueOf(controleVisita.getCodigoCliente())};
        return this.update(INICIO_VISITA_TABLE_NAME, values.getContetValues(), "CodigoCliente = ?", args);
    }

    //localiza cliente na tabela visitas para apagar
    public Integer deletaInicioVisita(String selection, String[] selectionArgs) {
        // Selection and arguments pass unchanged to the base delete, so the caller decides which
        // InicioVisita rows are removed.
        return delete(INICIO_VISITA_TABLE_NAME, selection, selectionArgs);
    }

    /**
     * Consulta a tabela de controle de visitas para agrupar os não positivados
     * por motivo
     *
     * @return lista com o total de não positivado por motivo
     */
    public List<VisitaNaoPositivada> getListaVisitasNaoPositivadas(DiaSemana currentDay) {
        List<VisitaNaoPositivada> visitas = new ArrayList<VisitaNaoPositivada>();
        Cursor cursor = null;
        // With Sunday as code 1, Monday's code 2 becomes 1, which is the value strftime('%w')
        // gives for Monday; Saturday's code 7 becomes 6.
        int sqliteDiaDaSemana = currentDay.getCodigo() - 1; // Convertendo para o domingo ser 0
        try {
            StringBuilder query = new StringBuilder();
            // Counts visits per reason, joining ControleVisita to MotivoNaoPositivacao on the
            // reason id so that each group carries its description. Visits without a reason are
            // filtered out. The filter is on weekday only, so visits from any week that fall on
            // that weekday are counted together.
            query.append(String.format(" SELECT COUNT(%s), MotivoNaoPositivacao.Descricao", "CodigoNaoPositivacao"))
                    .append(" FROM ControleVisita, MotivoNaoPositivacao")
                    .append(String.format(" WHERE %s IS NOT NULL AND", "CodigoNaoPositivacao"))
                    .append(" MotivoNaoPositivacao._id = CodigoNaoPositivacao")
                    .append(" AND strftime('%w', datetime(ControleVisita.DataInicioAtendimento/1000, 'unixepoch', 'localtime')) = ?")
                    .append(String.format(" GROUP BY %s", "CodigoNaoPositivacao"));

            // The weekday is bound as a string, and SQLite compares it with the text that strftime
            // returns, for example '1'.
            cursor = this.rawQuery(query.toString(), new String[]{String.valueOf(sqliteDiaDaSemana)});

            while (cursor.moveToNext()) {
                VisitaNaoPositivada visitaNaoPositivada = new VisitaNaoPositivada();
                visitaNaoPositivada.setQuantidade(cursor.getInt(0));
                visitaNaoPositivada.setMotivo(cursor.getString(1));
                visitas.add(visitaNaoPositivada);
            }
        } finally {
            this.fecharObjetos(cursor);
        }

        // Rows come in whatever order SQLite produces for the GROUP BY, since the query has no
        // ORDER BY. An empty list means no visit with a reason fell on that weekday.
        return visitas;
    }

    private int getDiaSemana() {
        return DiaSemana.getByData(Session.getConfiguracaoSistema().getDataRota()).getCodigo() - 1;
    }

    /**
     * Atualiza o motivo da tabela de controle
     *
     * @param controleVisita contem o codigo do motivo que será gravado.
     */
    public Integer atualizaMotivoVisita(ControleVisita controleVisita) {
        ContentValuesVendas values = new ContentValuesVendas(1);
        values.put("CodigoNaoPositivacao", controleVisita.getCodigoMotivoNaoPositivacao());

        // The subquery picks the customer's highest _id, so only the most recently inserted
        // ControleVisita row gets the reason. The customer code is bound twice, once for each
        // placeholder.
        String where = "CodigoCliente = ? AND _id = (SELECT MAX(_id) FROM ControleVisita WHERE CodigoCliente = ?)";
        String codigoCliente = String.valueOf(controleVisita.getCodigoCliente());
        String[] args = new String[]{codigoCliente, codigoCliente};

        return this.update(CONTROLE_VISITA_TABLE_NAME, values.getContetValues(), where, args);
    }

    /**
     * Insere uma linha na tabela de controle de visitas
     *
     * @param values valores que serão inseridos
     * @return id da linha inserida
     */
    public Long insereControleVisita(ContentValues values) {
        // Also used by inicioAtendimento, which passes the three start values it builds.
        return this.insert(CONTROLE_VISITA_TABLE_NAME, values);
    }

    /**
     * Verifica se existe registro na tabela de controle de visitas para o
     * cliente específico
     *
     * @param codigoCliente Cadastro do cliente a ser verificado
     * @return true se existir visita para o cliente
     */
    public boolean existeVisitaIniciada(int codigoCliente) {
        Cursor cursor = null;
        try {
            StringBuilder query = new StringBuilder();
            query.append(" SELECT ")
                    .append("\t1 ")
                    .append(" FROM ControleVisita")
                    .append(" WHERE CodigoCliente = ?");

            cursor = this.rawQuery(query.toString(), new String[]{Integer.toString(codigoCliente)});
            return cursor.moveToNext();
        } finally {
            this.fecharObjetos(cursor);
        }
    }

    /**
     * Matches only rows whose DataFimAtendimento is above zero. A zero value fails the test, and a
     * NULL value does too because a comparison with NULL is never true in SQL.
     */
    public boolean existeVisita(int codigoCliente) {
        Cursor cursor = null;
        try {
            final StringBuilder query = new StringBuilder();
            query.append(" SELECT ")
                    .append("\t1 ")
                    .append(" FROM ControleVisita")
                    .append(" WHERE CodigoCliente = ? AND DataFimAtendimento > 0");

            cursor = this.rawQuery(query.toString(), new String[]{Integer.toString(codigoCliente)});
            return cursor.moveToNext();
        } finally {
            this.fecharObjetos(cursor);
        }
    }

    /**
     * Adds vendaPorTelefone = 0 to the finished-visit filter, so visits marked as phone sales do
     * not count.
     */
    public boolean existeVisitaPresencial(int codigoCliente) {
        Cursor cursor = null;
        try {
            final StringBuilder query = new StringBuilder();
            query.append(" SELECT _id FROM ControleVisita")
                    .append(" WHERE CodigoCliente = ? AND DataFimAtendimento > 0 AND vendaPorTelefone = 0");

            cursor = this.rawQuery(query.toString(), new String[]{Integer.toString(codigoCliente)});
            return cursor.moveToNext();
        } finally {
            this.fecharObjetos(cursor);
        }
    }

    /**
     * Atualiza os valores da tabela de controle de visitas para o cliente
     * específico
     *
     * @param controleVisita objeto controle de visita
     * @param contentValues  valores a serem atualizados
     * @return valor de linhas atualizadas
     */
    public int atualizarPeloCliente(ControleVisita controleVisita, ContentValuesVendas contentValues) {
        // Unlike atualizaMotivoVisita, this gives every ControleVisita row of the customer the
        // given values, and it returns how many rows changed.
        String where = "CodigoCliente = ?";
        String[] args = new String[]{String.valueOf(controleVisita.getCodigoCliente())};
        return update(CONTROLE_VISITA_TABLE_NAME, contentValues.getContetValues(), where, args);
    }

    /**
     * Recupera o controle de visita a partir do código do cliente
     *
     * @param codigoCliente código do cliente
     * @return controle de visita do cliente, ou null se não existir
     */
    public ControleVisita carregar(int codigoCliente) {
        // Only the first row returned is mapped. When the customer has several rows, the query
        // sets no order, so which one comes first is not fixed. The cursor is closed in finally
        // even when the mapped object is returned.
        Cursor cursor = null;
        try {
            StringBuilder query = new StringBuilder();
            query.append(this.getQueryColuna())
                    .append(" FROM ControleVisita ")
                    .append(" WHERE CodigoCliente = ?");

            cursor = this.rawQuery(query.toString(), new String[]{Integer.toString(codigoCliente)});

            if (cursor.moveToNext()) {
                return carregarControleVisita(cursor);
            }
        } finally {
            this.fecharObjetos(cursor);
        }
        return null;
    }

    private ControleVisita carregarControleVisita(Cursor cursor) {
        // Reads columns by position, so indexes 0 to 12 must follow the order in getQueryColuna.
        // Index 0, CodigoCliente, goes to the constructor.
        ControleVisita controleVisita = new ControleVisita(cursor.getInt(0));
        controleVisita.setDataInicioAtendimento(this.getDate(cursor, 1));
        controleVisita.setDataFimAtendimento(this.getDate(cursor, 2));
        controleVisita.setCodigoBarrasLido(this.getString(cursor, 3));
        controleVisita.setNivelBateria(this.getInteger(cursor, 4));
        controleVisita.setTimeoutGps(this.getBoolean(cursor, 5));
        controleVisita.setLatitude(this.getDouble(cursor, 6));
        controleVisita.setLongitude(this.getDouble(cursor, 7));
        controleVisita.setCodigoMotivoNaoLeitura(this.getInteger(cursor, 8));
        controleVisita.setCodigoMotivoNaoPositivacao(this.getInteger(cursor, 9));
        controleVisita.setQuantidadeTentativasLeituraGps(this.getInteger(cursor, 10));
        controleVisita.setVendaPorTelefone(this.getBoolean(cursor, 11));
        controleVisita.setTempoGpsAtivo(this.getLong(cursor, 12));
        return controleVisita;
    }

    private String getQueryColuna() {
        // Shared SELECT list for carregar and listarTodasVisitas. Adding, removing or reordering a
        // column here needs the same change to the indexes in carregarControleVisita.
        StringBuilder query = new StringBuilder();
        query.append(" SELECT  ")
                .append(" CodigoCliente")
                .append(" ,DataInicioAtendimento")
                .append(" ,DataFimAtendimento")
                .append(" ,CodigoBarrasLido")
                .append(" ,NivelBateria")
                .append(" ,IndicadorTimeoutGps")
                .append(" ,Latitude")
                .append(" ,Longitude")
                .append(" ,CodigoMotivoNaoLeitura")
                .append(" ,CodigoNaoPositivacao")
                .append(" ,QuantidadeTentativasLeituraGps")
                .append(" ,VendaPorTelefone")
                .append(" ,TempoGpsAtivo");
        return query.toString();
    }

    /**
     * Método auxiliar para retornar a lista de todas as visitas realizadas
     */
    public List<ControleVisita> listarTodasVisitas() {
        // Lists only finished visits, oldest start first; the DataFimAtendimento filter leaves
        // unfinished rows out. An empty argument array is passed because the query has no
        // placeholder.
        List<ControleVisita> lista = new ArrayList<>();
        Cursor cursor = null;
        try {
            StringBuilder query = new StringBuilder();
            query.append(this.getQueryColuna()).append(" FROM ControleVisita WHERE DataFimAtendimento > 0 ORDER BY DataInicioAtendimento");

            cursor = this.rawQuery(query.toString(), new String[]{});

            while (cursor.moveToNext()) {
                lista.add(carregarControleVisita(cursor));
            }
        } finally {
            this.fecharObjetos(cursor);
        }
        return lista;
    }

    public long atualizarFimAtendimento(ControleVisita controleVisita) {
        return 0;
    }

    public boolean existeAtendimentoPresencial(int codigoCliente) {
        // Applies the same three conditions as existeVisitaPresencial, here written with a table
        // alias.
        Cursor cursor = null;
        try {
            final StringBuilder query = new StringBuilder();
            query.append("SELECT 1 ")
                    .append("FROM ControleVisita AS c ")
                    .append("WHERE c.CodigoCliente = ? ")
                    .append("AND c.vendaPorTelefone = 0 ")
                    .append("AND DataFimAtendimento > 0 ");

            cursor = this.rawQuery(query.toString(), new String[]{Integer.toString(codigoCliente)});
            return cursor.moveToNext();
        } finally {
            this.fecharObjetos(cursor);
        }
    }

    public Date getDataInicioAtendimento(int codigoCliente) {
        // Reads the start date from InicioVisita, the per-customer table that inicioAtendimento
        // rewrites, not from ControleVisita. Converting the stored value is left to the base
        // getDate.
        Cursor cursor = null;

        try {
            final StringBuilder query = new StringBuilder();
            query.append("SELECT DataInicioAtendimento ")
                    .append("FROM InicioVisita ")
                    .append("WHERE CodigoCliente = ?");

            cursor = this.rawQuery(query.toString(), new String[]{String.valueOf(codigoCliente)});
            cursor.moveToFirst();
            return this.getDate(cursor, 0);
        } finally {
            this.fecharObjetos(cursor);
        }
    }
}
