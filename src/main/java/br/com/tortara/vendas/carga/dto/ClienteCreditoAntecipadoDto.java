/*
 * Builds one client's advance-credit record for a product sales group from key/value pairs and
 * inserts it into ClienteCreditoAntecipado. trySetChaveValor maps each recognised key to a field,
 * and carregar binds ten values in the column order of INSERT_QUERY. An insert failure is logged
 * with the full SQL and message while the load continues. The instance's id, taken from a
 * class-wide counter, serves only as getKey.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

public class ClienteCreditoAntecipadoDto extends DtoBase {
    public static final String INSERT_QUERY = "INSERT INTO ClienteCreditoAntecipado  (CodigoCliente, CodigoGrupoProdutoVenda, Status, QuantidadeTotalMinima, QuantidadeTotalMaxima,  QuantidadeTotalMaximaVisualizada, IndicadorPendencia, CodigoMotivoNaoAdesao, CodigoMotivoNaoAdesaoAnterior, CodigoPesquisa ) " +
            " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    /**
     * These primitive ints default to 0 when their key never arrives, whereas the Integer fields
     * stay null.
     */
    private int id, codigoCliente, codigoGrupoProdutoVenda, status;
    private Integer codigoMotivoNaoAdesao, codigoMotivoNaoAdesaoAnterior, codigoPesquisa,
            quantidadeTotalMinima, quantidadeTotalMaxima, quantidadeTotalMaximaVisualizada;
    private boolean pendencia;

    private static int autoIncrement;

    public ClienteCreditoAntecipadoDto() {
        id = ++autoIncrement;
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {
        if (chave.equalsIgnoreCase("nCodigoCliente")) {
            codigoCliente = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nCodigoGrupo")) {
            codigoGrupoProdutoVenda = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nStatusAdesao")) {
            status = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nTotalMinimoCA")) {
            // nTotalMinimoCA and nTotalMaximoCA feed QuantidadeTotalMinima and
            // QuantidadeTotalMaxima, bound at positions 4 and 5.
            quantidadeTotalMinima = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nTotalMaximoCA")) {
            quantidadeTotalMaxima = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nTotalMaximoVisualizado")) {
            quantidadeTotalMaximaVisualizada = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("bEmPendencia")) {
            // Only S or s marks the pendency flag; null or other text leaves it false.
            pendencia = "S".equalsIgnoreCase(valor);
        } else if (chave.equalsIgnoreCase("nMotivoNaoAdesao")) {
            codigoMotivoNaoAdesao = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nMotivoNaoAdesaoAnterior")) {
            codigoMotivoNaoAdesaoAnterior = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nPesquisa")) {
            codigoPesquisa = getIntValue(valor);
        } else
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {
        bind(1, codigoCliente);
        bind(2, codigoGrupoProdutoVenda);
        bind(3, status);
        bind(4, quantidadeTotalMinima);
        bind(5, quantidadeTotalMaxima);
        bind(6, quantidadeTotalMaximaVisualizada);
        bind(7, pendencia);
        bind(8, codigoMotivoNaoAdesao);
        bind(9, codigoMotivoNaoAdesaoAnterior);
        bind(10, codigoPesquisa);
        // Any exception from the insert is caught here, so it does not escape carregar.
        try {
            executeInsert(false);
        } catch ( Exception e) {
            Log.w("CLIENTE_CREDITO_ANTECIPADO", "Erro ao criar o cliente crédito antecipado: " + getSqlInsertCompleto() + " | " + e.getMessage());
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
