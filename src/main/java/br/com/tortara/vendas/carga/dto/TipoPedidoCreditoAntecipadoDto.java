/*
 * Collects the nine credit-in-advance parameter groups from key/value pairs and writes each group
 * as its own row of ParametroPedidoCreditoAntecipado. Each group is a quartet of indicator code,
 * description, payment-form code and an additional financial factor. trySetChaveValor fills these
 * quartets piece by piece, with keys arriving in any order. Once all pairs are set, carregar walks
 * the groups in a fixed order and hands each quartet to the private carregar, which binds it to
 * INSERT_QUERY and runs the insert. The fields are the state shared between these two phases, so a
 * group whose keys never arrived is still inserted, with 0 codes and a null description and
 * factor.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

import java.math.BigDecimal;

public class TipoPedidoCreditoAntecipadoDto extends DtoBase {

    /**
     * In the Normal group, the indicator code becomes the row _id, the payment-form code is
     * checked against FormaPagamento, and the BigDecimal factor fills FatorAdicionalFinanceiro.
     * The eight groups below follow the same four-field layout.
     */
    private int nCodigoIndicadorCANormal;
    private String sDescicaoIndicadorCANormal;
    private int nCodigoFormaPagamentoCANormal;
    private BigDecimal nADFFormaPagamentoCANormal;

    private int nCodigoIndicadorCAAdesao;
    private String sDescicaoIndicadorCAAdesao;
    private int nCodigoFormaPagamentoCAAdesao;
    private BigDecimal nADFFormaPagamentoCAAdesao;

    private int nCodigoIndicadorCACobranca;
    private String sDescicaoIndicadorCACobranca;
    private int nCodigoFormaPagamentoCACobranca;
    private BigDecimal nADFFormaPagamentoCACobranca;

    private int nCodigoIndicadorCAManutencaoIncremento;
    private String sDescicaoIndicadorCAManutencaoIncremento;
    private int nCodigoFormaPagamentoCAManutencaoIncremento;
    private BigDecimal nADFFormaPagamentoCAManutencaoIncremento;

    private int nCodigoIndicadorCAManutencaoReducao;
    private String sDescicaoIndicadorCAManutencaoReducao;
    private int nCodigoFormaPagamentoCAManutencaoReducao;
    private BigDecimal nADFFormaPagamentoCAManutencaoReducao;

    private int nCodigoIndicadorCAOEAdesao;
    private String sDescicaoIndicadorCAOEAdesao;
    private int nCodigoFormaPagamentoCAOEAdesao;
    private BigDecimal nADFFormaPagamentoCAOEAdesao;

    private int nCodigoIndicadorCAOECobranca;
    private String sDescricaoIndicadorCAOECobranca;
    private int nCodigoFormaPagamentoCAOECobranca;
    private BigDecimal nADFFormaPagamentoCAOECobranca;

    private int nCodigoIndicadorCAOEManutencaoIncremento;
    private String sDescicaoIndicadorCAOEManutencaoIncremento;
    private int nCodigoFormaPagamentoCAOEManutencaoIncremento;
    private BigDecimal nADFFormaPagamentoCAOEManutencaoIncremento;

    private int nCodigoIndicadorCAOEManutencaoReducao;
    private String sDescricaoIndicadorCAOEManutencaoReducao;
    private int nCodigoFormaPagamentoCAOEManutencaoReducao;
    private BigDecimal nADFFormaPagamentoCAOEManutencaoReducao;

    /**
     * The payment-form parameter goes through a subquery. When FormaPagamento has a row with that
     * _id, the same value is stored; otherwise the subquery yields NULL and COALESCE stores 2. For
     * example, a code of 7 with no FormaPagamento row 7 is written as 2, while the indicator code
     * is written unchanged as _id.
     */
    public static final String INSERT_QUERY = "INSERT INTO ParametroPedidoCreditoAntecipado (_id, Descricao,  CodigoFormaPagamento, FatorAdicionalFinanceiro) VALUES (?, ?, COALESCE((SELECT _id FROM FormaPagamento WHERE _id = ?), 2), ?)";

    /**
     * Matches the key against the 36 known names, ignoring case, and stores the converted value in
     * the matching field. Codes go through getIntValue and factors through getBigDecimalValue,
     * while descriptions are kept as given. A key that matches none returns
     * CHAVE_VALOR_NAO_ADICIONADA and changes nothing, and a repeated key simply overwrites the
     * earlier value.
     */
    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {
        if (chave.equalsIgnoreCase("nCodigoIndicadorCANormal")) {
            nCodigoIndicadorCANormal = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("sDescicaoIndicadorCANormal")) {
            sDescicaoIndicadorCANormal = valor;
        } else if (chave.equalsIgnoreCase("nCodigoFormaPagamentoCANormal")) {
            nCodigoFormaPagamentoCANormal = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nADFFormaPagamentoCANormal")) {
            nADFFormaPagamentoCANormal = getBigDecimalValue(valor);
        } else if (chave.equalsIgnoreCase("nCodigoIndicadorCAAdesao")) {
            nCodigoIndicadorCAAdesao = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("sDescicaoIndicadorCAAdesao")) {
            sDescicaoIndicadorCAAdesao = valor;
        } else if (chave.equalsIgnoreCase("nCodigoFormaPagamentoCAAdesao")) {
            nCodigoFormaPagamentoCAAdesao = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nADFFormaPagamentoCAAdesao")) {
            nADFFormaPagamentoCAAdesao = getBigDecimalValue(valor);
        }  else if (chave.equalsIgnoreCase("nCodigoIndicadorCACobranca")) {
            nCodigoIndicadorCACobranca = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("sDescicaoIndicadorCACobranca")) {
            sDescicaoIndicadorCACobranca = valor;
        } else if (chave.equalsIgnoreCase("nCodigoFormaPagamentoCACobranca")) {
            nCodigoFormaPagamentoCACobranca = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nADFFormaPagamentoCACobranca")) {
            nADFFormaPagamentoCACobranca = getBigDecimalValue(valor);
        } else if (chave.equalsIgnoreCase("nCodigoIndicadorCAManutencaoIncremento")) {
            nCodigoIndicadorCAManutencaoIncremento = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("sDescicaoIndicadorCAManutencaoIncremento")) {
            sDescicaoIndicadorCAManutencaoIncremento = valor;
        } else if (chave.equalsIgnoreCase("nCodigoFormaPagamentoCAManutencaoIncremento")) {
            nCodigoFormaPagamentoCAManutencaoIncremento = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nADFFormaPagamentoCAManutencaoIncremento")) {
            nADFFormaPagamentoCAManutencaoIncremento = getBigDecimalValue(valor);
        }  else if (chave.equalsIgnoreCase("nCodigoIndicadorCAManutencaoReducao")) {
            nCodigoIndicadorCAManutencaoReducao = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("sDescicaoIndicadorCAManutencaoReducao")) {
            sDescicaoIndicadorCAManutencaoReducao = valor;
        } else if (chave.equalsIgnoreCase("nCodigoFormaPagamentoCAManutencaoReducao")) {
            nCodigoFormaPagamentoCAManutencaoReducao = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nADFFormaPagamentoCAManutencaoReducao")) {
            nADFFormaPagamentoCAManutencaoReducao = getBigDecimalValue(valor);
        }  else if (chave.equalsIgnoreCase("nCodigoIndicadorCAOEAdesao")) {
                nCodigoIndicadorCAOEAdesao = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("sDescicaoIndicadorCAOEAdesao")) {
            sDescicaoIndicadorCAOEAdesao = valor;
        } else if (chave.equalsIgnoreCase("nCodigoFormaPagamentoCAOEAdesao")) {
            nCodigoFormaPagamentoCAOEAdesao = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nADFFormaPagamentoCAOEAdesao")) {
            nADFFormaPagamentoCAOEAdesao = getBigDecimalValue(valor);
        }  else if (chave.equalsIgnoreCase("nCodigoIndicadorCAOECobranca")) {
            nCodigoIndicadorCAOECobranca = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("sDescricaoIndicadorCAOECobranca")) {
            sDescricaoIndicadorCAOECobranca = valor;
        } else if (chave.equalsIgnoreCase("nCodigoFormaPagamentoCAOECobranca")) {
            nCodigoFormaPagamentoCAOECobranca = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nADFFormaPagamentoCAOECobranca")) {
            nADFFormaPagamentoCAOECobranca = getBigDecimalValue(valor);
        }  else if (chave.equalsIgnoreCase("nCodigoIndicadorCAOEManutencaoIncremento")) {
            nCodigoIndicadorCAOEManutencaoIncremento = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("sDescicaoIndicadorCAOEManutencaoIncremento")) {
            sDescicaoIndicadorCAOEManutencaoIncremento = valor;
        } else if (chave.equalsIgnoreCase("nCodigoFormaPagamentoCAOEManutencaoIncremento")) {
            nCodigoFormaPagamentoCAOEManutencaoIncremento = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nADFFormaPagamentoCAOEManutencaoIncremento")) {
            nADFFormaPagamentoCAOEManutencaoIncremento = getBigDecimalValue(valor);
        }  else if (chave.equalsIgnoreCase("nCodigoIndicadorCAOEManutencaoReducao")) {
            nCodigoIndicadorCAOEManutencaoReducao = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("sDescricaoIndicadorCAOEManutencaoReducao")) {
            sDescricaoIndicadorCAOEManutencaoReducao = valor;
        } else if (chave.equalsIgnoreCase("nCodigoFormaPagamentoCAOEManutencaoReducao")) {
            nCodigoFormaPagamentoCAOEManutencaoReducao = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nADFFormaPagamentoCAOEManutencaoReducao")) {
            nADFFormaPagamentoCAOEManutencaoReducao = getBigDecimalValue(valor);
        } else {
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        }

        return TrySetResult.VALOR_ADICIONADO;
    }

    /**
     * Returns 0 for every instance. The rows written take their _id from the indicator codes, not
     * from this key.
     */
    @Override
    public int getKey() {
        return 0;
    }

    @Override
    public String getInsertQuery() {
        return INSERT_QUERY;
    }

    /**
     * Issues nine inserts, one per group, in the order the fields are declared. Each call clears
     * and rebinds all four parameters. A failure in one group is logged and does not stop the
     * later groups.
     */
    @Override
    public void carregar() {
        carregar(nCodigoIndicadorCANormal, sDescicaoIndicadorCANormal, nCodigoFormaPagamentoCANormal, nADFFormaPagamentoCANormal);

        carregar(nCodigoIndicadorCAAdesao, sDescicaoIndicadorCAAdesao, nCodigoFormaPagamentoCAAdesao, nADFFormaPagamentoCAAdesao);

        carregar(nCodigoIndicadorCACobranca, sDescicaoIndicadorCACobranca, nCodigoFormaPagamentoCACobranca, nADFFormaPagamentoCACobranca);

        carregar(nCodigoIndicadorCAManutencaoIncremento, sDescicaoIndicadorCAManutencaoIncremento, nCodigoFormaPagamentoCAManutencaoIncremento, nADFFormaPagamentoCAManutencaoIncremento);

        carregar(nCodigoIndicadorCAManutencaoReducao, sDescicaoIndicadorCAManutencaoReducao, nCodigoFormaPagamentoCAManutencaoReducao, nADFFormaPagamentoCAManutencaoReducao);

        carregar(nCodigoIndicadorCAOEAdesao, sDescicaoIndicadorCAOEAdesao, nCodigoFormaPagamentoCAOEAdesao, nADFFormaPagamentoCAOEAdesao);

        carregar(nCodigoIndicadorCAOECobranca, sDescricaoIndicadorCAOECobranca, nCodigoFormaPagamentoCAOECobranca, nADFFormaPagamentoCAOECobranca);

        carregar(nCodigoIndicadorCAOEManutencaoIncremento, sDescicaoIndicadorCAOEManutencaoIncremento, nCodigoFormaPagamentoCAOEManutencaoIncremento, nADFFormaPagamentoCAOEManutencaoIncremento);

        carregar(nCodigoIndicadorCAOEManutencaoReducao, sDescricaoIndicadorCAOEManutencaoReducao, nCodigoFormaPagamentoCAOEManutencaoReducao, nADFFormaPagamentoCAOEManutencaoReducao);
    }

    /**
     * Binds one quartet to the four placeholders of INSERT_QUERY in column order: the indicator
     * code as _id, the description, the payment-form code for the COALESCE subquery, and the
     * factor.
     */
    private void carregar(int codigoIndicador, String descricao, int codigoFormaPagamento, BigDecimal fatorAdicional) {
        // Clears whatever the previous group bound, so no value from an earlier row can carry over
        // into this one.
        clearBindings();
        bind(1, codigoIndicador);
        bind(2, descricao);
        bind(3, codigoFormaPagamento);
        bind(4, fatorAdicional);
        // Exceptions are caught here instead of propagating, so carregar still attempts the
        // remaining groups. The warning records the full SQL from getSqlInsertCompleto plus the
        // exception message, which identifies the row that failed.
        try {
            executeInsert(false);
        } catch (Exception e) {
            Log.w("TIPO_CREDITO_ANTECIPADO", "Erro ao criar os parâmetros do crédito antecipado: " + getSqlInsertCompleto() + " | " + e.getMessage());
        }
    }
}
