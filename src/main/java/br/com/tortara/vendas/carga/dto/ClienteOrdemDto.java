/*
 * Builds one Rota row from key/value pairs passed to trySetChaveValor, then writes it with
 * carregar. Each instance takes the next value of a class-wide counter as its _id, so ids run 1,
 * 2, 3 in creation order within the process. Date keys go through getFixedDate, which reparses the
 * raw text as eight digits when the general parser yields a date before the epoch. carregar binds
 * the fields in the column order of INSERT_QUERY and logs any insert failure instead of rethrowing
 * it.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.Log;

import java.util.Date;

public class ClienteOrdemDto extends DtoBase {

    public static final String INSERT_QUERY = "INSERT INTO Rota" +
            " (_id, CodigoCliente, DiaSemana, Ordem, ProximaVisita1, ProximaVisita2, Adiantado, DataVisitaVDI)" +
            " VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
    /**
     * Shared by all instances and pre-incremented in the constructor, so the first instance gets
     * 1.
     */
    private static int autoIncrement = 0;
    private int id;
    private Integer codigoCliente;
    private Integer diaSemana;
    private Integer ordem;
    private Date proximaVisita1;
    private Date proximaVisita2;
    private boolean adiantado;
    private Date dataVisitaVdi;

    public ClienteOrdemDto() {
        super();

        id = ++autoIncrement;
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {
        if (chave.equalsIgnoreCase("nCodigoCliente")) codigoCliente = getIntValue(valor);
        else if (chave.equalsIgnoreCase("nCodigoDiaSemana")) diaSemana = getIntValue(valor);
        else if (chave.equalsIgnoreCase("nOrdemVisita")) ordem = getIntValue(valor);
        else if (chave.equalsIgnoreCase("dtProximaVisita1")) proximaVisita1 = getFixedDate(valor);
        else if (chave.equalsIgnoreCase("dtProximaVisita2")) proximaVisita2 = getFixedDate(valor);
        else if (chave.equalsIgnoreCase("bAdiantado")) adiantado = getBooleanValue(valor);
        else if (chave.equalsIgnoreCase("dtVisitaVDI")) dataVisitaVdi = getFixedDate(valor);
        else return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        return TrySetResult.VALOR_ADICIONADO;
    }

    private Date getFixedDate(String valor) {
        Date dataValue = Data.getDateValue(valor);
        // new Date(0) is the epoch; a parsed value before it is treated as a misparse, and the raw
        // text is read again.
        if (dataValue.before(new Date(0))) return getWrongDateValue(valor);
        else return dataValue;
    }

    protected Date getWrongDateValue(String valor) {
        // Only exactly eight digits are accepted, split as four digits of year, two of month and
        // two of day; for example, 12345678 gives ano 1234, mes 56 and dia 78. Any other text
        // returns null, and that null becomes the field value.
        if (valor.matches("\\d{8}")) {
            int ano = Integer.parseInt(valor.substring(0, 4));
            int mes = Integer.parseInt(valor.substring(4, 6));
            int dia = Integer.parseInt(valor.substring(6, 8));
            return Data.criaData(ano, mes, dia);
        } else return null;
    }

    @Override
    public void carregar() {
        // Positions 1 to 8 must follow the column list of INSERT_QUERY; reordering either one puts
        // values in the wrong columns.
        bind(1, id);
        bind(2, codigoCliente);
        bind(3, diaSemana);
        bind(4, ordem);
        bind(5, proximaVisita1);
        bind(6, proximaVisita2);
        bind(7, adiantado);
        bind(8, dataVisitaVdi);
        // Any exception from the insert is caught and logged with the full SQL text, so it does
        // not propagate to the caller of carregar.
        try {
            executeInsert(false);
        } catch (Exception e) {
            Log.w("CLIENTE_ORDEM", "Erro ao criar a ordem de clientes: " + getSqlInsertCompleto() + " | " + e.getMessage());
        }
    }

    @Override
    public int getKey() {
        return id;
    }

    @Override
    public String getInsertQuery() {
        return INSERT_QUERY;
    }
}
