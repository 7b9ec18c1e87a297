/*
 * Collects one returned product line (client, invoice number, product and two quantities) and
 * inserts it as one DevolucaoItem row. The client and invoice columns are the same pair that
 * DevolucaoDto writes. The id comes from this class's own counter, separate from DevolucaoDto's. A
 * failed insert is logged as a warning and skipped.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

public class DevolucaoItemDto extends DtoBase {

    public static final String INSERT_QUERY = " INSERT INTO " + "DevolucaoItem" //
            + " (_id, CodigoCliente, NumeroNotaFiscal, CodigoProduto, QuantidadeProduto, QuantidadeAvulsaProduto) " //
            + "VALUES (?, ?, ?, ?, ?, ?)";

    private int id;
    private int codigoCliente;
    private int numeroNotaFiscal;
    private int codigoProduto;
    private int quantidadeProduto;
    private int quantidadeAvulsaProduto;
    /**
     * Kept apart from DevolucaoDto's counter, so item ids and header ids can both start at 1.
     */
    private static int autoIncrement;

    public DevolucaoItemDto() {
        this.id = ++autoIncrement;
    }

    @Override
    public int getKey() {
        return this.id;
    }

    @Override
    public TrySetResult trySetChaveValor(String chave, String valor) {

        if (chave.equalsIgnoreCase("nCodigoCliente")) {
            this.codigoCliente = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nNotaFiscal")) {
            this.numeroNotaFiscal = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nCodigoProduto")) {
            this.codigoProduto = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nQuantidadeProduto")) {
            this.quantidadeProduto = getIntValue(valor);
        } else if (chave.equalsIgnoreCase("nQuantidadeAvulsa")) {
            // Absent or non-numeric quantities behave like the other int fields. Absent keeps 0.
            // Non-numeric throws on unboxing, and trySet reports the pair as not added.
            this.quantidadeAvulsaProduto = getIntValue(valor);
        } else {
            return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
        }
        return TrySetResult.VALOR_ADICIONADO;
    }

    @Override
    public void carregar() {

        bind(1, this.id);
        bind(2, this.codigoCliente);
        bind(3, this.numeroNotaFiscal);
        bind(4, this.codigoProduto);
        bind(5, this.quantidadeProduto);
        bind(6, this.quantidadeAvulsaProduto);

        try {
            executeInsert(false);
        } catch (Exception e) {
            // Only the message and the rendered SQL are logged, without the stack trace. Loading
            // then continues with the next item.
            Log.w("DEVOLUCAO_ITEM", "Erro ao criar o item de devolução: " + getSqlInsertCompleto() + " | " + e.getMessage());
        }
    }

    @Override
    public String getInsertQuery() {
        return INSERT_QUERY;
    }

}
