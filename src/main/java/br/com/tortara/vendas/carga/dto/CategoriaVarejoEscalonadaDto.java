/*
 * Records whether the tiered indicator is set for a retail category code, writing each record to
 * CategoriaVarejoEscalonada. Each instance takes the next value of a class-wide counter as _id,
 * while getKey returns the category code instead.
 */
package br.com.tortara.vendas.carga.dto;

public class CategoriaVarejoEscalonadaDto extends DtoBase {
    public static final String INSERT_QUERY = "INSERT INTO CategoriaVarejoEscalonada (_id, Codigo, Indicador) VALUES (?, ?, ?)";
    private Integer codigo;
    private Boolean indicador;
    private int id;

    private static int autoIncrement = 0;

    public CategoriaVarejoEscalonadaDto() {
        id = ++autoIncrement;
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {
        if (chave.equalsIgnoreCase("nCodigo")) {
            codigo = getIntValue(valor);

        } else if (chave.equalsIgnoreCase("sIndicador")) {
            // Only S, in either case, sets the indicator true; any other text gives false.
            indicador = valor.equalsIgnoreCase("S");

        } else
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {
        bind(1, id);
        bind(2, codigo);
        bind(3, indicador);
        executeInsert();
    }

    @Override
    public int getKey() {
        return codigo;
    }

    @Override
    public String getInsertQuery() {
        return INSERT_QUERY;
    }
}
