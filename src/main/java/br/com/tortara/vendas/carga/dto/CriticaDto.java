/*
 * Turns a Critica record's key/value pairs into fields and writes them as one row of the Critica
 * table. trySetChaveValor fills one field per pair, then carregar binds the fields in column order
 * and runs the insert through DtoBase. The row key is the code read from the data, not a counter.
 */
package br.com.tortara.vendas.carga.dto;

public class CriticaDto extends DtoBase {

    public static final String INSERT_QUERY = "INSERT INTO " + "Critica " //
            + " (_id, Descricao, Ordem, Habilitado, HabilitadoCarga, CodigoTipoCritica) " //
            + " VALUES (?, ?, ?, ?, ?, ?) ";
    private int codigo;
    private String descricao;
    private int ordem;
    private Boolean habilitado;
    private int codigoTipoCritica;

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {
        // Keys match case-insensitively. A non-numeric value makes getIntValue return null, and
        // unboxing that null into this int field throws. DtoBase.trySet catches the throw and
        // reports the pair as not added.
        if (chave.equalsIgnoreCase("nCodigoCritica")) {
            this.codigo = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("sDescricao")) {
            this.descricao = valor;
        } else if (chave.equalsIgnoreCase("nOrdemTravarOrigem")) {
            this.ordem = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("bTravarOrigem")) {
            this.habilitado = getBooleanValue(valor);
        } else if (chave.equalsIgnoreCase("nTipoCritica")) {
            this.codigoTipoCritica = getIntValue(valor);
        } else {
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        }
        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public int getKey() {
        return this.codigo;
    }

    @Override
    public void carregar() {
        bind(1, this.codigo);
        bind(2, this.descricao);
        bind(3, this.ordem);
        bind(4, this.habilitado);
        // The one parsed flag fills both Habilitado and HabilitadoCarga, so the two columns always
        // hold the same value.
        bind(5, this.habilitado);
        bind(6, this.codigoTipoCritica);

        // There is no catch here, so a failed insert reaches whoever called carregar.
        executeInsert();
    }

    @Override
    public String getInsertQuery() {
        return "INSERT INTO " + "Critica " //
                + " (_id, Descricao, Ordem, Habilitado, HabilitadoCarga, CodigoTipoCritica) " //
                + " VALUES (?, ?, ?, ?, ?, ?) ";
    }

}
