/*
 * Holds SQL text with "?" placeholders and a list of literal strings, one per bind call, and
 * rebuilds the statement by substituting the literals in order. iniciarNovoInsert must come before
 * the binds of each record, since it resets the list. getSqlInsert can be read at any time and
 * reflects the binds made so far.
 */
package br.com.tortara.vendas.util.unittest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Guarda o texto do INSERT de um registro da carga com os valores ligados no lugar dos "?", para
 * o log de erro e para gerar massa de testes. Os valores entram na ordem dos bind.
 */
public class GeradorInsertCarga {

    private String sqlBase;
    /**
     * Holds ready SQL literals, so getSqlInsert only pastes them in.
     */
    private List<String> valores = new ArrayList<>();
    private boolean terminado;

    /**
     * Comeca um novo texto a partir do SQL com "?", descartando os valores anteriores.
     */
    public void iniciarNovoInsert(String sql) {
        this.sqlBase = sql;
        this.valores = new ArrayList<>();
        this.terminado = false;
    }

    public void bind(String valor) {
        // Single quotes inside the text are doubled, so d'agua becomes 'd''agua'.
        valores.add(valor == null ? "NULL" : "'" + valor.replace("'", "''") + "'");
    }

    public void bind(Integer valor) {
        valores.add(valor == null ? "NULL" : valor.toString());
    }

    public void bind(Long valor) {
        valores.add(valor == null ? "NULL" : valor.toString());
    }

    /**
     * Como texto, igual ao bindString feito em DtoBase.
     */
    public void bind(BigDecimal valor) {
        valores.add(valor == null ? "NULL" : "'" + valor.toString() + "'");
    }

    /**
     * true gives 1 and false gives 0, igual ao DtoBase.
     */
    public void bind(Boolean valor) {
        valores.add(valor == null ? "NULL" : (valor ? "1" : "0"));
    }

    /**
     * Em milissegundos desde 1970, igual ao DtoBase.
     */
    public void bind(Date valor) {
        valores.add(valor == null ? "NULL" : String.valueOf(valor.getTime()));
    }

    /**
     * Marca o insert como concluido: o texto passa a terminar com ";".
     */
    public void terminarSql() {
        this.terminado = true;
    }

    /**
     * O SQL com cada "?" trocado pelo valor ligado na mesma ordem. Os "?" sem valor ficam como
     * estao.
     */
    public String getSqlInsert() {
        // With no insert started the result is null, not an empty string.
        if (sqlBase == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        int indice = 0;
        for (int i = 0; i < sqlBase.length(); i++) {
            char c = sqlBase.charAt(i);
            // "INSERT INTO t VALUES (?, ?)" with only bind(5) gives "INSERT INTO t VALUES (5, ?)";
            // every "?" in the base counts, while a "?" inside a bound value is pasted and never
            // scanned.
            if (c == '?' && indice < valores.size()) {
                sb.append(valores.get(indice++));
            } else {
                sb.append(c);
            }
        }
        if (terminado) {
            sb.append(";");
        }
        return sb.toString();
    }
}
