/*
 * Builds one TtcEscalonado row from key/value pairs. trySetChaveValor parses the segment, the
 * retail category, Faixa, and the BigDecimal minimum, maximum and additional values. carregar then
 * binds them after a generated _id and inserts the row, logging any failure.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

import java.math.BigDecimal;

@SuppressWarnings("SpellCheckingInspection")
public class TtcEscalonadoDto extends DtoBase {

    /**
     * A single counter for the class, incremented in the constructor, so the n-th instance created
     * in the process gets id n. That number is both the inserted _id and the value of getKey.
     */
    private static int autoIncrement = 0;

    private int id;
    private int codigoSegmento;
    private int codigoCategoriaVarejo;
    private int faixa;
    private BigDecimal minimo;
    private BigDecimal maximo;
    private BigDecimal adicional;

    public static final String INSERT_QUERY = "INSERT INTO TtcEscalonado (_id, CodigoSegmento, CodigoCategoriaVarejo, Faixa, Minimo, Maximo, Adicional) VALUES (?, ?, ?, ?, ?, ?, ?)";

    public TtcEscalonadoDto() {
        super();

        id = ++autoIncrement;
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valorTexto) {
        if (chave.equalsIgnoreCase("nCodigoSegmento"))
            codigoSegmento = getIntValue(valorTexto);
        else if (chave.equalsIgnoreCase("nCodigoCategoriaVarejo"))
            codigoCategoriaVarejo = getIntValue(valorTexto);
        else if (chave.equalsIgnoreCase("nFaixa"))
            faixa = getIntValue(valorTexto);
        else if (chave.equalsIgnoreCase("nMinimo"))
            minimo = getBigDecimalValue(valorTexto);
        else if (chave.equalsIgnoreCase("nMaximo"))
            maximo = getBigDecimalValue(valorTexto);
        else if (chave.equalsIgnoreCase("nAdicional"))
            adicional = getBigDecimalValue(valorTexto);
        else
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        return TrySetResult.VALOR_ADICIONADO;
    }

    /**
     * Unlike the titles DTO, this one writes the generated id as column _id. A row's _id therefore
     * depends on how many instances were created before it, not on its data.
     */
    @Override
    public void carregar() {
        bind(1, id);
        bind(2, codigoSegmento);
        bind(3, codigoCategoriaVarejo);
        bind(4, faixa);
        bind(5, minimo);
        bind(6, maximo);
        bind(7, adicional);
        try {
            executeInsert(false);
        } catch (Exception e) {
            Log.w("TTC_ESCALONADO", "Erro ao criar a tabela de TTC escalonado: " + getSqlInsertCompleto() + " | " + e.getMessage());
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
