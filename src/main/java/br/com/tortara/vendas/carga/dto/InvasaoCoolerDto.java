/*
 * Records one cooler invasion (client code, registration date and employee name) and inserts it
 * into InvasaoCooler. Unlike the other loaders here, keys are matched case-sensitively against the
 * constants above.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Data;

import java.util.Date;

public final class InvasaoCoolerDto extends DtoBase {

    private static final String CODIGO_PDV = "CodigoPdv";
    private static final String DATA_REGISTRO = "DataRegistro";
    private static final String NOME_FUNCIONARIO = "NomeFuncionario";
    private static final String INSERT_STATEMENT = "INSERT INTO InvasaoCooler (CodigoCliente, DataRegistro, NomeFuncionario) VALUES (?, ?, ?)";

    /**
     * getKey returns this shared count, so every instance reports the number of objects built so
     * far rather than a value of its own.
     */
    private static int key = 0;
    private int codigoCliente;
    private Date dataRegistro;
    private String nomeFuncionario;

    public InvasaoCoolerDto() {
        key++;
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {

        if(chave.equals(CODIGO_PDV)) {
            // Integer.valueOf throws NumberFormatException on non-numeric text, and it is not
            // caught here. The result is unboxed into the int field.
            codigoCliente = Integer.valueOf(valor);
        } else if(chave.equals(DATA_REGISTRO)) {
            dataRegistro = Data.getDateValue(valor);
        } else if(chave.equals(NOME_FUNCIONARIO)) {
            nomeFuncionario = valor;
        } else {
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        }

        return TrySetResult.VALOR_ADICIONADO;

    }

    @Override
    public void carregar() {
        bind(1, codigoCliente);
        bind(2, dataRegistro);
        bind(3, nomeFuncionario);
        executeInsert();
    }

    @Override
    public int getKey() {
        return key;
    }

    @Override
    public String getInsertQuery() {
        return INSERT_STATEMENT;
    }
}
