/*
 * Turns an operation code and a payment-form code, delivered as key/value pairs, into a
 * BloqueioFormaPagamento row. trySetChaveValor fills the two codes, and carregar binds the
 * generated id plus both codes and inserts. An insert failure is logged with the full SQL and
 * swallowed, so the load goes on.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

public class BloqueioFormaPagamentoDto extends DtoBase {
    public static final String INSERT_QUERY = "INSERT INTO BloqueioFormaPagamento (_id, CodigoNaturezaOperacao, CodigoFormaPagamento) VALUES (?, ?, ?)";
    /**
     * id comes from the class-wide counter, so rows get _id 1, 2, 3 in construction order.
     */
    private Integer id, codigoNaturezaOperacao, codigoFormaPagamento;

    private static int autoIncrement;

    public BloqueioFormaPagamentoDto() {
        id = ++autoIncrement;
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {
        if (chave.equalsIgnoreCase("nCodigoOperacao")) {
            codigoNaturezaOperacao = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nCodigoFormaPagamento")) {
            codigoFormaPagamento = getIntValue(valor);
        } else
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;

        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {
        bind(1, id);
        bind(2, codigoNaturezaOperacao);
        bind(3, codigoFormaPagamento);
        // Catching here keeps a failing row from propagating out of carregar.
        try {
            executeInsert(false);
        } catch (Exception e) {
            Log.w("BLOQUEIO_FORMA_PAGAMENTO", "Erro ao criar bloqueio forma pagamento" + getSqlInsertCompleto() + " | " + e.getMessage());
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
