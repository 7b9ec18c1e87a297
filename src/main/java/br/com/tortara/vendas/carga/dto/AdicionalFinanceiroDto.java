/*
 * Turns a three-key record into one AdicionalFinanceiro row: a payment-method code, a state code
 * and a financial-additional factor. trySetChaveValor fills the fields, and carregar binds and
 * inserts them, logging instead of throwing on failure.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

import java.math.BigDecimal;

public class AdicionalFinanceiroDto extends DtoBase {

    public static final String INSERT_QUERY = "INSERT INTO AdicionalFinanceiro (CodigoFormaPagamento, CodigoUF, FatorAdicionalFinanceiro) VALUES (?, ?, ?)";

    /**
     * Static counter shared by all instances. It gives getKey a per-instance number but is not
     * part of the inserted row, which has no _id column.
     */
    private static int autoIncrement = 0;

    private Integer codigoFormaPagamento;

    private String codigoUF;

    private BigDecimal fatorAdicionalFinanceiro;

    private int codigo;

    public AdicionalFinanceiroDto() {
        this.codigo = ++autoIncrement;
    }


    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {
        if (chave.equalsIgnoreCase("nCodigoFormaPagamento")) {
            this.codigoFormaPagamento = getIntValue(valor);

        } else if (chave.equalsIgnoreCase("sCodigoUF")) {
            this.codigoUF = valor;

        } else if (chave.equalsIgnoreCase("nFatorADF")) {
            this.fatorAdicionalFinanceiro = getBigDecimalValue(valor);

        } else
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;

        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {

        bind(1, this.codigoFormaPagamento);
        bind(2, this.codigoUF);
        bind(3, this.fatorAdicionalFinanceiro);

        try {
            // Any exception is logged with the full SQL from getSqlInsertCompleto and swallowed,
            // so one bad row does not halt the load.
            executeInsert(false);
        } catch (Exception e) {
            Log.w("ADICIONAL_FINANCEIRO", "Erro ao criar adicional financeiro: " + this.getSqlInsertCompleto() + " | " + e.getMessage());
        }
    }

    @Override
    public int getKey() {
        return this.codigo;
    }

    @Override
    public String getInsertQuery() {
        return INSERT_QUERY;
    }

}
