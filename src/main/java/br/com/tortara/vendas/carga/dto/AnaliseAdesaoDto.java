/*
 * Turns a record of four integer codes (TabSiv, TabFoco, analysis and TTC product code) into one
 * AnaliseAdesao row keyed by a counter-assigned _id.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

public class AnaliseAdesaoDto extends DtoBase {

    /**
     * Private here, so only getInsertQuery exposes the statement.
     */
    private static final String INSERT_QUERY = "INSERT INTO AnaliseAdesao (_id, TabSiv, TabFoco, Analise, CodProdTTC) VALUES (?, ?, ?, ?, ?)";

    private static int autoIncrement = 0;

    /**
     * Primitive ints, so keys absent from the record are inserted as 0.
     */
    private int analise;

    private int codProdTTC;

    private int tabFoco;

    private int tabSiv;

    private int id;

    public AnaliseAdesaoDto() {
        // Post-increment: the id is the counter value before it grows, so instances get 0, 1, 2
        // and so on.
        this.id = autoIncrement++;
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {

        if (chave.equalsIgnoreCase("nTabSiv")) {
            this.tabSiv = getIntValue(valor);

        } else if (chave.equalsIgnoreCase("nTabFoco")) {
            this.tabFoco = getIntValue(valor);

        } else if (chave.equalsIgnoreCase("nAnalise")) {
            this.analise = getIntValue(valor);

        } else if (chave.equalsIgnoreCase("nCodProdTTC")) {
            this.codProdTTC = getIntValue(valor);
        } else
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;

        return TrySetResult.VALOR_ADICIONADO;

    }

    @Override
    public void carregar() {

        bind(1, this.id);
        bind(2, this.tabSiv);
        bind(3, this.tabFoco);
        bind(4, this.analise);
        bind(5, this.codProdTTC);

        try {
            // Uses the no-argument executeInsert; any exception is logged with the full SQL and
            // swallowed.
            executeInsert();
        } catch (Exception e) {
            Log.w("TABELA_ANALISE_ADESAO", "Erro ao criar a tabela análise adesão: " + this.getSqlInsertCompleto() + " | " + e.getMessage());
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
