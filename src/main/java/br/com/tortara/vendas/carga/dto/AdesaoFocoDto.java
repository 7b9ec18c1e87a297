/*
 * Holds one focus-product adhesion record for a customer. trySetChaveValor fills it key by key,
 * and carregar writes it as one AdesaoFoco row by binding all sixteen columns in INSERT_QUERY
 * order and then running the insert. The row id comes from a class-wide counter when the object is
 * created, so ids follow creation order starting at 1.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Data;

import java.math.BigDecimal;
import java.util.Date;

public class AdesaoFocoDto extends DtoBase {

    /**
     * Each record class keeps its own counter, so AdesaoFoco ids start at 1 regardless of the
     * other tables.
     */
    private static int autoIncrement = 1;
    public static final String INSERT_QUERY = "INSERT INTO AdesaoFoco (_id, CodigoCliente, CodigoTabelaFoco, Embalagem, CodigoProduto, "
            + "VolMedio, TTCMeta, TTVPolitica, MBV, Indisponivel, "
            + "MostraFluxo, CodigoTabPromax, ValorMinimoResposta, ValorMaximoResposta, "
            + "CodigoTipoProduto, codigoPgv) "
            + "VALUES (?, ?, ?, ?, ?, "
            + "?, ?, ?, ?, ?, "
            + "?, ?, ?, ?, "
            + "?, ?)";

    private int id;
    private int codigoCliente;
    private int codigoTabelaFoco;
    private int embalagem;
    private int codigoProduto;
    private int volMedio;
    private BigDecimal ttcMeta;
    private BigDecimal ttvPolitica;
    private int mbv;
    private Date indiponivel;
    private boolean mostraFluxo;
    private int codigoTabPromax;
    private BigDecimal valorMinimoResposta;
    private BigDecimal valorMaximoResposta;
    /**
     * Unlike the other numeric fields this one is an Integer, so it stays null when no
     * nCodigoTipoProduto key arrives.
     */
    private Integer codigoTipoProduto;
    private int codigoPgv;

    public AdesaoFocoDto() {
        id = autoIncrement++;
    }

    @Override
    public TrySetResult trySetChaveValor(final String chave, final String valor) {
        if (chave.equalsIgnoreCase("nCodigoCliente")) {
            codigoCliente = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nCodigoTabelaFoco")) {
            codigoTabelaFoco = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nEmbalagem")) {
            embalagem = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nCodigoProduto")) {
            codigoProduto = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nVolMedio")) {
            volMedio = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nTTCMeta")) {
            // These four amounts pass BigDecimal.ZERO as the fallback argument of
            // getBigDecimalValue.
            this.ttcMeta = getBigDecimalValue(valor, BigDecimal.ZERO);
        } else if (chave.equalsIgnoreCase("nTTVPolitica")) {
            this.ttvPolitica = getBigDecimalValue(valor, BigDecimal.ZERO);
        } else if (chave.equalsIgnoreCase("nMBV")) {
            this.mbv = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("dtIndisponivel")) {
            // The dtIndisponivel key fills the Indisponivel column with a date parsed by
            // Data.getDateValue.
            indiponivel = Data.getDateValue(valor);
        } else if (chave.equalsIgnoreCase("bMostraFluxo")) {
            mostraFluxo = getBooleanValue(valor);
        } else if (chave.equalsIgnoreCase("nCodigoTabPromax")) {
            this.codigoTabPromax = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nTTCMin")) {
            this.valorMinimoResposta = getBigDecimalValue(valor, BigDecimal.ZERO);
        } else if (chave.equalsIgnoreCase("nTTCMax")) {
            this.valorMaximoResposta = getBigDecimalValue(valor, BigDecimal.ZERO);
        } else if (chave.equalsIgnoreCase("nCodigoTipoProduto")) {
            this.codigoTipoProduto = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nCodigoPgv")) {
            this.codigoPgv = getIntValue(valor);
        } else {
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        }
        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {
        // Indices 1 to 16 must stay in step with the column list of INSERT_QUERY. Adding a column
        // means renumbering every bind after it.
        bind(1, id);
        bind(2, codigoCliente);
        bind(3, codigoTabelaFoco);
        bind(4, embalagem);
        bind(5, codigoProduto);
        bind(6, volMedio);
        bind(7, ttcMeta);
        bind(8, ttvPolitica);
        bind(9, mbv);
        bind(10, indiponivel);
        bind(11, mostraFluxo);
        bind(12, codigoTabPromax);
        bind(13, valorMinimoResposta);
        bind(14, valorMaximoResposta);
        bind(15, codigoTipoProduto);
        bind(16, codigoPgv);
        // Uses the no-argument executeInsert, where the other record classes pass false.
        executeInsert();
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
