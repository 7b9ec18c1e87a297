/*
 * Collects one FormaPagamento row from key/value pairs, turning S/N text into booleans, and
 * inserts it with _id taken from the incoming nCodigo. Callers set pairs through trySetChaveValor
 * first and then call carregar, which binds the fourteen fields in column order. Insert errors are
 * logged and swallowed.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

import java.math.BigDecimal;

public class FormaPagamentoDto extends DtoBase {

    public static final String INSERT_QUERY = "INSERT INTO FormaPagamento (_id, Descricao, Ordem, FatorAdf, VendaAPrazo, DiasPagamento, CodigoCondicao, Liquido, Vasilhame, CobraAdfEscalonado, CobraAdfFixo, UF, DiasPagamentoPrazo, adicionalFinanceiro) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

    private Integer id;
    private String descricao;
    private Integer ordem;
    private BigDecimal fatorAdf;
    private Boolean vendaAPrazo;
    /**
     * Starts at 0 so the column gets 0 when ndiaspagto never arrives. diasPagamentoPrazo works the
     * same way for ndiaspagtoprazo.
     */
    private Integer diasPagamento = 0;
    private Integer codigoCondicao;
    private Boolean liquido;
    private Boolean vasilhame;
    private Boolean cobraAdfEscalonado;
    private Boolean cobraAdfFixo;
    private String uf;
    private Integer diasPagamentoPrazo = 0;
    private BigDecimal adicionalFinanceiro;

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {
        // The _id comes from nCodigo rather than a counter, so id stays null until that key
        // arrives. For the b-prefixed flags, only S in either case gives true and any other text,
        // such as N, gives false. valor must not be null on those branches, because
        // equalsIgnoreCase is called on it.
        if (chave.equalsIgnoreCase("nCodigo"))
            id = getIntValue(valor);
        else if (chave.equalsIgnoreCase("sDescricao"))
            descricao = valor;
        else if (chave.equalsIgnoreCase("nOrdem"))
            ordem = getIntValue(valor);
        else if (chave.equalsIgnoreCase("nFatorADF"))
            fatorAdf = getBigDecimalValue(valor);
        else if (chave.equalsIgnoreCase("bVendaAPrazo"))
            vendaAPrazo = valor.equalsIgnoreCase("S");
        else if (chave.equalsIgnoreCase("ndiaspagto"))
            diasPagamento = getIntValue(valor, 0);
        else if (chave.equalsIgnoreCase("nCodCondicao"))
            codigoCondicao = getIntValue(valor, 0);
        else if (chave.equalsIgnoreCase("bLiquido"))
            liquido = valor.equalsIgnoreCase("S");
        else if (chave.equalsIgnoreCase("bVasilhame"))
            vasilhame = valor.equalsIgnoreCase("S");
        else if (chave.equalsIgnoreCase("bCobraADFEscalonado"))
            cobraAdfEscalonado = valor.equalsIgnoreCase("S");
        else if (chave.equalsIgnoreCase("bCobraADFFixo"))
            cobraAdfFixo = valor.equalsIgnoreCase("S");
        else if (chave.equalsIgnoreCase("sUf"))
            uf = valor;
        else if (chave.equalsIgnoreCase("ndiaspagtoprazo"))
            diasPagamentoPrazo = getIntValue(valor, 0);
        else if (chave.equalsIgnoreCase("adicionalFinanceiro"))
            adicionalFinanceiro = getBigDecimalValue(valor);
        else
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;

        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {
        bind(1, id);
        bind(2, descricao);
        bind(3, ordem);
        bind(4, fatorAdf);
        bind(5, vendaAPrazo);
        bind(6, diasPagamento);
        bind(7, codigoCondicao);
        bind(8, liquido);
        bind(9, vasilhame);
        bind(10, cobraAdfEscalonado);
        bind(11, cobraAdfFixo);
        bind(12, uf);
        bind(13, diasPagamentoPrazo);
        bind(14, adicionalFinanceiro);
        // Failures are logged with the full SQL and message instead of propagating, so the load
        // continues.
        try {
            executeInsert(false);
        } catch (Exception erro) {
            Log.w("FORMA_PAGAMENTO", "Erro ao criar as formas de pagamento: " + getSqlInsertCompleto() + " | " + erro.getMessage());
        }
    }

    @Override
    public int getKey() {
        // Unboxes the Integer id, so nCodigo must have been set before this is called.
        return id;
    }

    @Override
    public String getInsertQuery() {
        return INSERT_QUERY;
    }
}
