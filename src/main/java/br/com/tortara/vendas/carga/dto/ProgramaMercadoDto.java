/*
 * Gathers a client's market programmes from a stream of key/value pairs and writes one
 * ProgramaMercado row per programme. Names and codes arrive as separate "programa" and "codigo"
 * pairs, and whichever comes second completes the pair. carregar later inserts every completed
 * pair with the same client code.
 */
package br.com.tortara.vendas.carga.dto;

import java.util.ArrayList;
import java.util.List;

public class ProgramaMercadoDto extends DtoBase {
    public static final String INSERT_QUERY = "INSERT INTO ProgramaMercado (CodigoCliente, DescricaoProgramaMercado, CodigoProgramaMercado) VALUES (?, ?, ?)";

    private static int autoIncrement;

    private int id = ++autoIncrement;
    private int codigoCliente;
    private String descricaoProgramaMercado;
    private Integer codigoProgramaMercado;
    /**
     * Holds the completed name and code pairs in arrival order. A half pair still pending when
     * carregar runs is never inserted.
     */
    private List<ProgramaMercado> programasMercado = new ArrayList<>();

    @Override
    public TrySetResult trySetChaveValor(String key, String value) {
        if (key.equalsIgnoreCase("nCodigoCliente"))
            codigoCliente = getIntValue(value);
        else if (key.equalsIgnoreCase("programa")) {
            descricaoProgramaMercado = value;

            // For example, programa=A then codigo=5 stores (A, 5) in the codigo branch, and
            // codigo=5 then programa=A stores it here. Both pending fields are reset so the next
            // pair starts clean. A second name before any code just overwrites the first.
            if (codigoProgramaMercado != null) {
                programasMercado.add(new ProgramaMercado(value, codigoProgramaMercado));
                descricaoProgramaMercado = null;
                codigoProgramaMercado = null;
            }
        } else if (key.equalsIgnoreCase("codigo")) {
            codigoProgramaMercado = getIntValue(value);

            if (descricaoProgramaMercado != null) {
                programasMercado.add(new ProgramaMercado(descricaoProgramaMercado, codigoProgramaMercado));
                descricaoProgramaMercado = null;
                codigoProgramaMercado = null;
            }
        } else
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;

        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {
        for (ProgramaMercado programa : programasMercado) {
            // Bindings are cleared for each row so no value from the previous programme carries
            // into the next. codigoCliente is bound here, so it applies whatever order it arrived
            // in.
            clearBindings();
            bind(1, codigoCliente);
            bind(2, programa.descricaoProgramaMercado);
            bind(3, programa.codigoProgramaMercado);
            executeInsert(false);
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

    private static final class ProgramaMercado {
        final String descricaoProgramaMercado;
        final Integer codigoProgramaMercado;

        public ProgramaMercado(String descricaoProgramaMercado, Integer codigoProgramaMercado) {
            this.descricaoProgramaMercado = descricaoProgramaMercado;
            this.codigoProgramaMercado = codigoProgramaMercado;
        }

        @Override
        public String toString() {
            return "ProgramaMercado [descricaoProgramaMercado=" + descricaoProgramaMercado + ", codigoProgramaMercado=" +
                   codigoProgramaMercado + "]";
        }
    }
}
