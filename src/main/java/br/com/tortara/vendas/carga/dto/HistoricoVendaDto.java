/*
 * Turns key/value pairs describing one client's sale of a product into a HistoricoVenda row. The
 * id comes from a shared counter. trySetChaveValor parses numbers, money and a date, and derives
 * the weekday from that date. carregar binds the nine values in column order and inserts them,
 * logging any insert failure instead of propagating it.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.Log;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Classe para armazenar as informações de venda do cliente.
 *
 *
 */
public class HistoricoVendaDto extends DtoBase {

    public static final String INSERT_QUERY =
            "INSERT INTO HistoricoVenda (_id, CodigoCliente, CodigoProduto, Data, DiaSemana, " +
                    "QuantidadeVenda, QuantidadeEstoque, Giro, ValorVenda) " +
            "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";

    private int id;
    private static int autoIncrement = 0;

    private int codigoCliente;
    private int codigoProduto;
    private Date data;
    private int diaSemana;
    private int quantidadeVenda;
    /**
     * This and giro start at 0, so a payload without nQtdEstoque or nGiro still binds 0 for those
     * columns.
     */
    private int quantidadeEstoque = 0;
    private int giro = 0;
    private BigDecimal valorVenda;

    public HistoricoVendaDto() {
        autoIncrement++;
        id = autoIncrement;
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {
        TrySetResult result = TrySetResult.VALOR_ADICIONADO;

        if (chave.equalsIgnoreCase("nCodigoCliente")) {
            this.codigoCliente = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nCodProduto")) {
            this.codigoProduto = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("sDiaVisita")) {
            // The pattern expects eight digits: four for the year, then two for the month and two
            // for the day. A new formatter is built on each call.
            SimpleDateFormat dateF = new SimpleDateFormat("yyyyMMdd");
            try {
                // The parsed instant is wrapped in java.sql.Date and the weekday is computed from
                // it right after, so DiaSemana is derived from the same value stored in Data
                // whenever parsing succeeds.
                this.data = new java.sql.Date(dateF.parse(valor).getTime());
                this.diaSemana = Data.getDiaDaSemana(data);
            } catch (ParseException e) {
                Log.i("Carga: " + getNomeEntidade(), "Exceção ao tratar o campo de data" + e);
                return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
            }
        } else if (chave.equalsIgnoreCase("nQtdVenda")) {
            this.quantidadeVenda = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nQtdEstoque")) {
            this.quantidadeEstoque = getIntValue(valor, 0);
        } else if (chave.equalsIgnoreCase("nGiro")) {
            this.giro = getIntValue(valor, 0);
        } else if (chave.equalsIgnoreCase("nValorVenda")) {
            this.valorVenda = getBigDecimalValue(valor);
        } else {
            result = TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        }

        return result;
    }

    @Override
    public void carregar() {
        bind(1, id);
        bind(2, codigoCliente);
        bind(3, codigoProduto);
        bind(4, data);
        bind(5, diaSemana);
        bind(6, quantidadeVenda);
        bind(7, quantidadeEstoque);
        bind(8, giro);
        bind(9, valorVenda);

        try {
            executeInsert(false);
        } catch (Exception ex) {
            Log.w("HISTORICO_VENDA", "Erro ao criar histórico de vendas do cliente: " +
                    getSqlInsertCompleto() + " | " + ex.getMessage());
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
