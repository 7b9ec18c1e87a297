/*
 * Collects one bonus rule for a client and product from key/value pairs and inserts it into
 * Bonificacao. trySetChaveValor converts each recognised key into a typed field, turning zero
 * motivator and association codes into null and the two validity dates into Date values. carregar
 * then binds the ten fields in the column order of INSERT_QUERY and runs the insert. Date parse
 * errors leave trySetChaveValor as unchecked exceptions.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Data;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;

public class BonificacaoDto extends DtoBase {
    public static final String INSERT_QUERY =
            "INSERT INTO Bonificacao " +
                    "(CodigoCliente, " +
                    "CodigoProduto, " +
                    "CodigoNaturezaOperacao, " +
                    "CodigoMotivador, " +
                    "CodigoAssociacao, " +
                    "TipoAcao, " +
                    "SaldoQuantidade, " +
                    "Valor, " +
                    "DataInicioVigencia, " +
                    "DataFimVigencia) VALUES " +
                    "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

    private static int autoIncrement;
    /**
     * id is only the per-class construction sequence returned by getKey; the insert does not
     * include it.
     */
    private Integer id, codigoCliente, codigoProduto, codigoOperacao, codigoMotivador, codigoAssociacao, tipoAcao, saldoQuantidade;
    private BigDecimal valorSaldo;
    private Date dataInicioVigencia, dataFimVigencia;

    public BonificacaoDto() {
        id = ++autoIncrement;
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {
        try {
            if (chave.equalsIgnoreCase("nPdv")) {
                codigoCliente = getIntValue(valor);

            } else if (chave.equalsIgnoreCase("nProduto")) {
                codigoProduto = getIntValue(valor);

            } else if (chave.equalsIgnoreCase("nOperacao")) {
                codigoOperacao = getIntValue(valor);

            } else if (chave.equalsIgnoreCase("cdMotivador")) {
                codigoMotivador = getIntValue(valor);
                // A zero motivator code is stored as null so the column receives no value instead
                // of 0.
                if (codigoMotivador == 0)
                    codigoMotivador = null;

            } else if (chave.equalsIgnoreCase("cdAssociacao")) {
                codigoAssociacao = getIntValue(valor);
                // Same rule as the motivator: an association code of 0 is kept as null.
                if (codigoAssociacao == 0)
                    codigoAssociacao = null;

            } else if (chave.equalsIgnoreCase("nSaldoValor")) {
                // nSaldoValor feeds the Valor column (bind position 8), not a separate saldo
                // column.
                valorSaldo = getBigDecimalValue(valor);

            } else if (chave.equalsIgnoreCase("dtVigenciaInicial")) {
                dataInicioVigencia = parseData(valor);

            } else if (chave.equalsIgnoreCase("dtVigenciaFinal")) {
                dataFimVigencia = parseData(valor);

            } else if (chave.equalsIgnoreCase("tpAcao")) {
                tipoAcao = getIntValue(valor);

            } else if (chave.equalsIgnoreCase("nSaldoQtde")) {
                saldoQuantidade = getIntValue(valor);

            } else
                return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;

        } catch (ParseException e) {
            // Wraps the checked parse failure so the overridden signature needs no throws clause;
            // the caller sees a RuntimeException whose cause is the ParseException.
            throw new RuntimeException(e);
        }
        return TrySetResult.VALOR_ADICIONADO;
    }

    /**
     * Parses text in the yyyyMMdd pattern and passes the result through Data.removerHorario; a
     * null input yields null rather than failing.
     */
    private Date parseData(String dataStr) throws ParseException {
        return dataStr != null ? Data.removerHorario(Data.getFormatter("yyyyMMdd").parse(dataStr)) : null;
    }

    @Override
    public void carregar() {
        bind(1, codigoCliente);
        bind(2, codigoProduto);
        bind(3, codigoOperacao);
        bind(4, codigoMotivador);
        bind(5, codigoAssociacao);
        bind(6, tipoAcao);
        bind(7, saldoQuantidade);
        bind(8, valorSaldo);
        bind(9, dataInicioVigencia);
        bind(10, dataFimVigencia);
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
