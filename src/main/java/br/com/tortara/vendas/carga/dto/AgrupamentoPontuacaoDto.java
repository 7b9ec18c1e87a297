/*
 * Records a pair of codes, one "from" and one "to", as an AgrupamentoPontuacaoAlgoritmo row, with
 * _id taken from a class-wide counter at construction.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

public class AgrupamentoPontuacaoDto extends DtoBase {

    public static final String INSERT_QUERY = "INSERT INTO AgrupamentoPontuacaoAlgoritmo (_id, CodDe, CodPara) VALUES (?, ?, ?)";

    private static int autoIncrement = 0;

    /**
     * Primitive ints, so a key missing from the record is inserted as 0, not null.
     */
    private int codDe;

    private int codPara;

    private int id;

    public AgrupamentoPontuacaoDto() {
        this.id = ++autoIncrement;
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {

        if (chave.equalsIgnoreCase("nCodigoDe")) {
            this.codDe = getIntValue(valor);

        } else if (chave.equalsIgnoreCase("nCodigoPara")) {
            this.codPara = getIntValue(valor);

        } else
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;

        return TrySetResult.VALOR_ADICIONADO;

    }

    @Override
    public void carregar() {

        bind(1, this.id);
        bind(2, this.codDe);
        bind(3, this.codPara);

        // A failure is logged with the full SQL and swallowed, so the load continues. The counter
        // value this instance used is not reused, which leaves a gap in _id.
        try {
            executeInsert(false);
        } catch (Exception e) {
            Log.w("AGRUPAMENTO_PONTO", "Erro ao criar o ponto sugestão: " + this.getSqlInsertCompleto() + " | " + e.getMessage());
        }
    }

    @Override
    public int getKey() {
        return this.id;
    }

    @Override
    public String getInsertQuery() {
        return INSERT_QUERY;
    }

}
