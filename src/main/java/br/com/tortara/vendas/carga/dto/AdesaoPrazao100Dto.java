/*
 * Holds one client's Prazao100 adhesion status. trySetChaveValor builds it from key/value pairs,
 * and carregar inserts it as one AdesaoPrazao100 row. Each instance gets its id from a class-wide
 * counter when it is constructed, and carregar binds the fields to the nine placeholders of
 * INSERT_QUERY in column order.
 */
package br.com.tortara.vendas.carga.dto;

public class AdesaoPrazao100Dto extends DtoBase {

    /**
     * The counter starts at 0 but is pre-incremented, so the first instance still gets id 1 and
     * the second gets id 2.
     */
    private static int autoIncrement = 0;
    public static final String INSERT_QUERY = "INSERT INTO AdesaoPrazao100 (_id, CodigoCliente, StatusAdesao, MotivoNaoAdesao, "
            + "TotalMinimoAdesao, TotalMaximoAdesao, EmPendencia, CodigoGrupo, MotivoNaoAdesaoAnterior) "
            + "VALUES (?, ?, ?, ?, "
            + "?, ?, ?, ?, ?)";

    private int id;
    private int codigoCliente;
    private int statusAdesao;
    private int motivoNaoAdesao;
    private int totalMinimoAdesao;
    private int totalMaximoAdesao;
    private boolean emPendencia;
    private int codigoGrupo;
    private int motivoNaoAdesaoAnterior;

    public AdesaoPrazao100Dto() {
        id = ++autoIncrement;
    }

    @Override
    public TrySetResult trySetChaveValor(final String chave, final String valor) {
        if (chave.equalsIgnoreCase("nCodigoCliente")) {
            codigoCliente = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nStatusAdesao")) {
            this.statusAdesao = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nMotivoNaoAdesao")) {
            this.motivoNaoAdesao = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nTotalMinimoAdesao")) {
            this.totalMinimoAdesao = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nTotalMaximoAdesao")) {
            this.totalMaximoAdesao = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("bEmPendencia")) {
            // This is the record's only boolean; every other value is parsed as an int.
            this.emPendencia = getBooleanValue(valor);
        } else if (chave.equalsIgnoreCase("nCodigoGrupo")) {
            this.codigoGrupo = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nMotivoNaoAdesaoAnterior")) {
            this.motivoNaoAdesaoAnterior = getIntValue(valor);
        } else {
            // An unknown key is reported as not added and leaves every field unchanged.
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        }
        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {
        // The binding order mirrors the column list, with motivoNaoAdesaoAnterior last at position
        // 9.
        bind(1, id);
        bind(2, codigoCliente);
        bind(3, statusAdesao);
        bind(4, motivoNaoAdesao);
        bind(5, totalMinimoAdesao);
        bind(6, totalMaximoAdesao);
        bind(7, emPendencia);
        bind(8, codigoGrupo);
        bind(9, motivoNaoAdesaoAnterior);
        executeInsert(false);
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
