/*
 * Collects a balance for a product and client, an optional price table, and a validity period, and
 * inserts them as one CriticaSaldoAcaoCob row. Fields fill one key/value pair at a time. carregar
 * binds all seven columns in order, with the id from a class-wide counter. Failures are logged
 * rather than propagated.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Data;

import java.util.Date;

import timber.log.Timber;

public class CriticaSaldoAcaoCobDto extends DtoBase {

    public static final String INSERT_QUERY = " INSERT INTO " + "CriticaSaldoAcaoCob" //
            + " (_id, CodProduto, CodCliente, SaldoAcaoCob, CodigoTabelaPreco, InicioVigencia, FimVigencia) " //
            + " VALUES (?, ?, ?, ?, ?, ?, ?)";

    private static int autoIncrement;
    private int id;
    private int codigoProduto;
    private int codigoCliente;
    /**
     * Boxed, so a non-numeric value stays null and binds as NULL. The int fields behave
     * differently: the same input throws on unboxing, and trySet then reports the pair as not
     * added.
     */
    private Integer saldoAcaoCob;
    private Integer codigoTabelaPreco;
    private Date dataInicioVigencia;
    private Date dataFimVigencia;

    public CriticaSaldoAcaoCobDto() {
        this.id = ++autoIncrement;
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {
        if (chave.equalsIgnoreCase("nCodProduto")) {
            this.codigoProduto = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nCodigoCliente")) {
            this.codigoCliente = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nSaldoACob")) {
            this.saldoAcaoCob = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nCodigoTblPreco")) {
            this.codigoTabelaPreco = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("dtiniciovigencia")) {
            // Parsed by Data.getDateValue. DtoBase.bind(Date) then stores it as epoch
            // milliseconds, or as NULL when the key was absent.
            this.dataInicioVigencia = Data.getDateValue(valor);
        } else if (chave.equalsIgnoreCase("dtfimvigencia")) {
            this.dataFimVigencia = Data.getDateValue(valor);
        } else {
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        }
        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {

        bind(1, this.id);
        bind(2, this.codigoProduto);
        bind(3, this.codigoCliente);
        bind(4, this.saldoAcaoCob);
        bind(5, this.codigoTabelaPreco);
        bind(6, this.dataInicioVigencia);
        bind(7, this.dataFimVigencia);

        try {
            executeInsert();
        } catch (Exception e) {
            // The exception was rethrown unlogged by executeInsert(). It is logged here with the
            // SQL text and is not rethrown.
            Timber.e(e, "Erro ao criar entrada na tabela CriticaSaldoAcaoCob: " + getSqlInsertCompleto());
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
