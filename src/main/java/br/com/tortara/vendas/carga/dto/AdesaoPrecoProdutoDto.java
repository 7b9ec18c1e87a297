/*
 * Maps one key-value record about a client's adherence to a product price table into fields, then
 * writes it as one row of AdesaoPrecoProduto. The record holds adherence values, audit data and
 * blacklist data. A loader feeds each pair to trySetChaveValor, which matches keys ignoring case
 * and converts numbers, booleans and ddMMyyyy dates. The loader then calls carregar, which binds
 * the thirty fields by position and runs the insert. The row id comes from a class-wide counter at
 * construction, so it is fixed before any pair arrives, and it is also what getKey returns.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.StringUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;

public class AdesaoPrecoProdutoDto extends DtoBase {

    /**
     * The column order here is the contract for the positional bind calls in carregar. The list
     * has 30 columns, the placeholder count is 30 and carregar binds positions 1 to 30, so adding
     * or moving a column means changing all three together.
     */
    public static final String INSERT_QUERY = " INSERT INTO AdesaoPrecoProduto  (_id"
            + "  ,CodigoCliente"
            + "  ,CodProduto"
            + "  ,CodTabelaAderido"
            + "  ,NomeTabelaAderido"
            + "  ,ValorTTVAderido"
            + "  ,ValorTTVAderidoUnitario"
            + "  ,ValorTTCAderido"
            + "  ,ValorTTCAderidoMinimo"
            + "  ,ValorTTCAderidoMaximo"
            + " ,ValorTTCColetado"
            + "  ,IndAderido"
            + "  ,DataAdesao"
            + "  ,OrigemAdesao"
            + "  ,DataProximaPesquisa"
            + "  ,IndAuditado"
            + "  ,FonteAuditoria"
            + "  ,AuditadoPor"
            + "  ,DataAuditoria"
            + "  ,ResultadoAuditoria"
            + "  ,ObservacaoAuditoria"
            + "  ,IndBlacklist"
            + "  ,OrigemBlacklist"
            + "  ,BlacklistPor"
            + "  ,DataBlacklist"
            + "  ,ValorScore"
            + "  ,DataVigenciaInicialBlacklist"
            + "  ,DataVigenciaFinalBlacklist"
            + " ,DataLimiteCarencia"
            + "  ,ColetaEvidenciaObrigatoria"
            + ")  VALUES (" + StringUtils.repeatAndJoinByComma("?", 30) + " ) ";

    /**
     * Static, so every instance in the running process draws from the same counter and ids keep
     * growing across loads; nothing in this class resets it.
     */
    private static int autoIncrement = 1;
    private Boolean aderido;
    private Date adesao;
    private Boolean auditado;
    private String auditadoPor;
    private Date auditoria;
    private Boolean blackList;
    private String blackListPor;
    private Integer codTabelaAderido;
    private Integer codigoCliente;
    private Integer codigoProduto;
    /**
     * Primitive, unlike the other flags, so an unset value is bound as false rather than null.
     */
    private boolean coletaEvidenciaObrigatoria;
    private Date dataBlackList;
    private Date dataLimiteCarencia;
    private String fonteAuditoria;
    private String nomeTabelaAderido;
    private String observacaoAuditoria;
    private String origem;
    private String origemBlackList;
    private Date proximaPesquisa;
    private String resultadoAuditoria;
    private BigDecimal ttcAderido;
    private BigDecimal ttcAderidoMaximo;
    private BigDecimal ttcAderidoMinimo;
    private BigDecimal ttcColetado;
    private BigDecimal ttvAderido;
    private BigDecimal ttvAderidoUnit;
    private Integer valorScore;
    private Date vigenciaFinalBlackList;
    private Date vigenciaInicialBlackList;
    /**
     * Row primary key bound to _id; only the constructor sets it.
     */
    private int id = 0;

    public AdesaoPrecoProdutoDto() {
        // Pre-increment: the counter grows first and the new value becomes this instance's id.
        id = ++autoIncrement;
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {
        // Only the date branches can throw ParseException. It is wrapped in an unchecked
        // exception, so a bad date propagates out of this method instead of being skipped.
        try {
            // Keys are compared ignoring case and the first match wins. Each recognised key
            // overwrites its field, so a repeated key keeps its last value.
            if (chave.equalsIgnoreCase("nCodigoCliente")) {
                this.codigoCliente = getIntValue(valor);
            } else if (chave.equalsIgnoreCase("nCodProduto")) {
                this.codigoProduto = getIntValue(valor);
            } else if (chave.equalsIgnoreCase("nCodTabelaAderido")) {
                this.codTabelaAderido = getIntValue(valor);
            } else if (chave.equalsIgnoreCase("sNomeTabelaAderido")) {
                this.nomeTabelaAderido = valor;
            } else if (chave.equalsIgnoreCase("nValorTTVAderido")) {
                this.ttvAderido = getBigDecimalValue(valor);
            } else if (chave.equalsIgnoreCase("nValorTTVAderidoUnitario")) {
                this.ttvAderidoUnit = getBigDecimalValue(valor);
            } else if (chave.equalsIgnoreCase("nValorTTCAderido")) {
                this.ttcAderido = getBigDecimalValue(valor);
            } else if (chave.equalsIgnoreCase("nValorTTCColetado")) {
                this.ttcColetado = getBigDecimalValue(valor);
            } else if (chave.equalsIgnoreCase("bIndAderido")) {
                this.aderido = getBooleanValue(valor);
            } else if (chave.equalsIgnoreCase("dtAdesao")) {
                this.adesao = parseData(valor);
            } else if (chave.equalsIgnoreCase("sOrigemAdesao")) {
                this.origem = valor;
            } else if (chave.equalsIgnoreCase("dtProximaPesquisa")) {
                this.proximaPesquisa = parseData(valor);
            } else if (chave.equalsIgnoreCase("bIndAuditado")) {
                this.auditado = getBooleanValue(valor);
            } else if (chave.equalsIgnoreCase("sFonteAuditoria")) {
                this.fonteAuditoria = valor;
            } else if (chave.equalsIgnoreCase("sAuditadoPor")) {
                this.auditadoPor = valor;
            } else if (chave.equalsIgnoreCase("dtAuditoria")) {
                this.auditoria = parseData(valor);
            } else if (chave.equalsIgnoreCase("sResultadoAuditoria")) {
                this.resultadoAuditoria = valor;
            } else if (chave.equalsIgnoreCase("sObservacaoAuditoria")) {
                this.observacaoAuditoria = valor;
            } else if (chave.equalsIgnoreCase("bIndBlacklist")) {
                this.blackList = getBooleanValue(valor);
            } else if (chave.equalsIgnoreCase("sOrigemBlacklist")) {
                this.origemBlackList = valor;
            } else if (chave.equalsIgnoreCase("sBlacklistPor")) {
                this.blackListPor = valor;
            } else if (chave.equalsIgnoreCase("dtBlacklist")) {
                this.dataBlackList = parseData(valor);
            } else if (chave.equalsIgnoreCase("nValorScore")) {
                this.valorScore = getIntValue(valor);
            } else if (chave.equalsIgnoreCase("dtVigenciaInicialBlacklist")) {
                this.vigenciaInicialBlackList = parseData(valor);
            } else if (chave.equalsIgnoreCase("dtVigenciaFinalBlacklist")) {
                this.vigenciaFinalBlackList = parseData(valor);
            } else if (chave.equalsIgnoreCase("nValorTTCAderidoMinimo")) {
                this.ttcAderidoMinimo = getBigDecimalValue(valor);
            } else if (chave.equalsIgnoreCase("nValorTTCAderidoMaximo")) {
                this.ttcAderidoMaximo = getBigDecimalValue(valor);
            } else if (chave.equalsIgnoreCase("dtLimitCarencia")) {
                // Unlike the other dates, this one goes through Data.getDateValue rather than
                // parseData, so its format and its handling of empty text depend on that helper.
                this.dataLimiteCarencia = Data.getDateValue(valor);
            } else if (chave.equalsIgnoreCase("idColetaEvidenciaObrig")) {
                // Only an exact uppercase "S" yields true; "s", "N" or any other text yields
                // false.
                this.coletaEvidenciaObrigatoria = valor.equals("S");
            } else {
                // Unknown key: no field changes, and the caller learns that the pair was not used.
                return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
            }
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        return TrySetResult.VALOR_ADICIONADO;
    }

    /**
     * Returns null for null or empty text. Otherwise it reads eight characters as day, month and
     * four-digit year, and passes the result through Data.removerHorario before it is stored.
     */
    private Date parseData(String valor) throws ParseException {
        return valor == null || valor.isEmpty() ? null : Data.removerHorario(Data.getFormatter("ddMMyyyy").parse(valor));
    }

    @Override
    public void carregar() {
        // Positions must follow the column list in INSERT_QUERY. Fields never set by
        // trySetChaveValor are bound as null, except id and coletaEvidenciaObrigatoria, which are
        // primitives.
        bind(1, id);
        bind(2, codigoCliente);
        bind(3, codigoProduto);
        bind(4, codTabelaAderido);
        bind(5, nomeTabelaAderido);
        bind(6, ttvAderido);
        bind(7, ttvAderidoUnit);
        bind(8, ttcAderido);
        bind(9, ttcAderidoMinimo);
        bind(10, ttcAderidoMaximo);
        bind(11, ttcColetado);
        bind(12, aderido);
        bind(13, adesao);
        bind(14, origem);
        bind(15, proximaPesquisa);
        bind(16, auditado);
        bind(17, fonteAuditoria);
        bind(18, auditadoPor);
        bind(19, auditoria);
        bind(20, resultadoAuditoria);
        bind(21, observacaoAuditoria);
        bind(22, blackList);
        bind(23, origemBlackList);
        bind(24, blackListPor);
        bind(25, dataBlackList);
        bind(26, valorScore);
        bind(27, vigenciaInicialBlackList);
        bind(28, vigenciaFinalBlackList);
        bind(29, dataLimiteCarencia);
        bind(30, coletaEvidenciaObrigatoria);
        // There is no try/catch here, so any exception from the insert reaches the caller, unlike
        // the DTOs that log and continue.
        executeInsert(false);
    }

    @Override
    public String getInsertQuery() {
        return INSERT_QUERY;
    }

    @Override
    public int getKey() {
        return id;
    }

}
