/*
 * Base for every load DTO. Subclasses parse key/value pairs into fields through trySetChaveValor,
 * then bind them and insert in carregar. setConectorBD must be called before any bind, because the
 * insert statement is compiled lazily from its database and reused until finalizar closes it.
 * Every bind also feeds the value to a GeradorInsertCarga, which builds a readable SQL text for
 * log messages. The static parsing helpers share one rule: bad input gives a default value,
 * usually null, instead of failing.
 */
package br.com.tortara.vendas.carga.dto;

import android.database.sqlite.SQLiteStatement;

import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.util.unittest.GeradorInsertCarga;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.Log;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;

public abstract class DtoBase {
    /**
     * trySet compares keys against this name to spot the key that names the entity itself.
     */
    private String nomeEntidade;
    private IConectorBD conectorBd;
    /**
     * Compiled once on first use and shared by every later bind and insert until finalizar sets it
     * back to null.
     */
    private SQLiteStatement stmt = null;

    public abstract void carregar();
    public abstract TrySetResult trySetChaveValor(String chave, String valor);
    public abstract int getKey();
    public abstract String getInsertQuery();

    /**
     * Receives each bound value in the same order, so getSqlInsertCompleto can show the full
     * statement when a failure is logged.
     */
    private GeradorInsertCarga gerador;

    /**
     * Replaces the default builder and starts it on this DTO's query, so values bound later are
     * rendered against the right SQL.
     */
    public void setGeradorInsertCarga(GeradorInsertCarga gerador) {
        this.gerador = gerador;
        this.gerador.iniciarNovoInsert(getInsertQuery());
    }

    /**
     * This calls the abstract getInsertQuery before the subclass fields are initialized, so
     * implementations must return a constant and not read instance state.
     */
    public DtoBase(){
        this.gerador = new GeradorInsertCarga();
        this.gerador.iniciarNovoInsert(getInsertQuery());
    }

    public void setNomeEntidade(String nome) {
        this.nomeEntidade = nome;
    }

    public String getNomeEntidade() {
        return this.nomeEntidade;
    }

    /**
     * Must be called before any bind or insert. Otherwise getSql dereferences a null connector.
     */
    public void setConectorBD(IConectorBD conectorBd) {
        if (conectorBd == null)
            throw new IllegalArgumentException("Conector Banco de Dados não informado.");
        this.conectorBd = conectorBd;
    }

    public IConectorBD getConectorBD() {
        return this.conectorBd;
    }

    /**
     * The first call compiles getInsertQuery on the connector's database. Later calls return the
     * same statement, even if the connector has changed since.
     */
    private SQLiteStatement getSql() {
        if (this.stmt == null) {
            this.stmt = getConectorBD().getDatabase().compileStatement(getInsertQuery());
        }

        return this.stmt;
    }

    /**
     * Clears the statement parameters and restarts the text builder, so the two stay in step for
     * the next row.
     */
    public void clearBindings() {
        getSql().clearBindings();
        this.gerador.iniciarNovoInsert(getInsertQuery());
    }

    /**
     * Executa o insert sem registrar o erro no log.
     */
    public long executeInsert() {
        return this.executeInsert(false);
    }

    /**
     * Executa o insert; em caso de erro, registra no log se solicitado e relança a exceção.
     */
    public long executeInsert(boolean logarErro) {
        try {
            long id = getSql().executeInsert();
            // Only runs after the database accepted the row. On failure the builder still holds
            // the values of the failed insert, for the log.
            this.gerador.terminarSql();

            return id;
        } catch (RuntimeException re) {
            if (logarErro) {
                Log.w("DtoBase", "Erro '" + re.getMessage() + "' no SQL :" + getSqlInsertCompleto() + re);
            }
            // The exception is always rethrown. Callers decide whether to catch it, as several
            // subclasses do.
            throw re;
        }
    }

    public String getSqlInsertCompleto() {
        return this.gerador.getSqlInsert();
    }

    /**
     * A key equal to the entity name returns ENTIDADE_CORRESPONDENTE without touching any field. A
     * null name never matches, because equalsIgnoreCase(null) is false. Any exception from
     * subclass parsing is logged and reported as not added, so one bad value does not abort the
     * load.
     */
    public TrySetResult trySet(String chave, String valor) {
        if (chave.equalsIgnoreCase(getNomeEntidade())) {
            return TrySetResult.ENTIDADE_CORRESPONDENTE;
        }

        try {
            return this.trySetChaveValor(chave, valor);
        } catch (Exception e) {
            Log.w("DtoBase", "Erro setando propriedade " + chave + " para o valor '" + valor + "'" + e);
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        }
    }

    public void merge(DtoBase itemAtualizacao) {
        //implementação base vazia
    }

    /**
     * Closing and nulling the statement means a later bind compiles a new one instead of using a
     * closed statement.
     */
    public void finalizar() {
        if (this.stmt != null) {
            this.stmt.close();
            this.stmt = null;
        }
    }

    /**
     * Each overload records the value in the builder first, then binds either NULL or the typed
     * value. Parameter indexes start at 1.
     */
    protected void bind(int parametro, String valor) {
        this.gerador.bind(valor);
        if (valor == null) {
            getSql().bindNull(parametro);
        } else {
            getSql().bindString(parametro, valor);
        }
    }

    protected void bind(int parametro, Integer valor) {
        this.gerador.bind(valor);
        if (valor == null) {
            getSql().bindNull(parametro);
        } else {
            getSql().bindLong(parametro, valor);
        }
    }

    protected void bind(int parametro, Long valor) {
        this.gerador.bind(valor);
        if (valor == null) {
            getSql().bindNull(parametro);
        } else {
            getSql().bindLong(parametro, valor);
        }
    }

    protected void bind(int parametro, BigDecimal valor) {
        this.gerador.bind(valor);
        if (valor == null) {
            getSql().bindNull(parametro);
        } else {
            // Stored as text, so the decimal digits are kept exactly instead of being rounded
            // through a double.
            getSql().bindString(parametro, valor.toString());
        }
    }

    protected void bind(int parametro, Boolean valor) {
        this.gerador.bind(valor);
        if (valor == null) {
            getSql().bindNull(parametro);
        } else {
            // true binds as 1 and false as 0.
            getSql().bindLong(parametro, (valor) ? 1 : 0);
        }
    }

    protected void bind(int parametro, Date valor) {
        this.gerador.bind(valor);
        if (valor == null) {
            getSql().bindNull(parametro);
        } else {
            // Stored as milliseconds since the epoch.
            getSql().bindLong(parametro, valor.getTime());
        }
    }

    /**
     * Retorna o valor padrão se não for um inteiro válido
     */
    protected Integer getIntValue(String valor, Integer valorPadrao) {

        // No trim is done, so " 12" falls back to the default while "-7" gives -7. "99999999999"
        // passes the pattern but makes parseInt throw NumberFormatException.
        if (valor.matches("^-?\\d+$")) {
            return Integer.parseInt(valor);
        }
        return valorPadrao;
    }

    protected Integer getIntValue(String valor) {
        return getIntValue(valor, null);
    }

    protected Long getLongValue(String valor, Long valorPadrao) {

        // Unlike getIntValue, surrounding spaces are removed first, so " 12 " gives 12.
        String valorTrim = valor.trim();

        if (valorTrim.matches("^-?\\d+$")) {
            return Long.parseLong(valorTrim);
        }
        return valorPadrao;
    }

    protected BigDecimal getBigDecimalValue(String valor) {
        return getBigDecimalValue(valor, null);
    }

    protected BigDecimal getBigDecimalValue(String valor, BigDecimal valorPadrao) {

        // "1,5" becomes "1.5". ",5" becomes ".5", and the next step turns that into "0.5".
        String valorFormatado = valor.replace(",", ".");

        if (!valorFormatado.isEmpty() && valorFormatado.substring(0, 1).equals(".")) {
            valorFormatado = "0" + valorFormatado;
        }

        try {
            return new BigDecimal(valorFormatado);
        } catch (java.lang.NumberFormatException nbe) {
            // Reached for input such as "" or "abc". The error is logged and the default is
            // returned.
            Log.e("CARGA", nbe.getMessage());
            return valorPadrao;
        }

    }


    protected Date getTimeValue(String valor) {
        // Only exactly four digits are parsed, with the HHmm pattern; "0830" is an example. Any
        // other input returns null.
        if (valor.matches("\\d{4}")) {
            try {
                return Data.parseData(valor, "HHmm");
            } catch (ParseException e) {
                Log.w("CARGA", "Erro ao executar o parse de HHmm");
                return null;
            }
        }

        return null;
    }

    protected boolean getBooleanValue(String valor) {
        // The constant is the receiver, so a null valor gives false. Only "S" or "s" gives true.
        return ("S").equalsIgnoreCase(valor);
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        // Gson serializes the object's fields through reflection.
        return gson.toJson(this);
    }

    protected boolean isAtributo(String atributo, String chave) {
        return chave.equalsIgnoreCase(atributo);
    }

}
