/*
 * Inserts one Comodato row with a contract number, client code and start and end dates parsed by
 * Data.getDateValue. Fields are filled through trySetChaveValor before carregar binds them and
 * inserts. A failed insert is logged with the full SQL instead of being thrown.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.Log;

import java.util.Date;

public class ComodatoDto extends DtoBase {

    /**
     * Static, so all instances share one value: the constructor adds 1 for each new object, and
     * getKey on any instance returns the count created so far, e.g. 3 after three constructions.
     */
    private static int id;
    private Long contrato;
    private int codigoCliente;
    private Date dataInicial;
    private Date dataFinal;

    public static final String INSERT_QUERY =
        "INSERT INTO Comodato " +
        "(_id, CodigoCliente, DataInicial, DataFinal) " +
        "VALUES (?, ?, ?, ?)";

    public ComodatoDto() {
        id++;
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {

        if(chave.equalsIgnoreCase("nCodigoCliente")) {

            codigoCliente = getIntValue(valor);

        } else if(chave.equalsIgnoreCase("nContrato")) {

            // Held as a Long; getLongValue receives null as its second argument.
            contrato = getLongValue(valor, null);

        } else if(chave.equalsIgnoreCase("dtinicio")) {

            dataInicial = Data.getDateValue(valor);

        } else if(chave.equalsIgnoreCase("dtfim")) {

            dataFinal = Data.getDateValue(valor);

        } else {

            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;

        }

        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {

        // The contract number is bound to placeholder 1, the _id column, so the row's _id is the
        // feed's contract value rather than the counter.
        bind(1, contrato);
        bind(2, codigoCliente);
        bind(3, dataInicial);
        bind(4, dataFinal);

        try {

            executeInsert(false);

        } catch (Exception e) {

            Log.w("COMODATO", "Erro ao criar o comodato: " + getSqlInsertCompleto() + " | " + e.getMessage());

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
