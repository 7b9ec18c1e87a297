/*
 * Stores one product's algorithm score as a row of PontuacaoAlgoritmo. trySetChaveValor maps
 * nCodProduto and nValPonto to fields. carregar binds the counter _id, product and score, then
 * inserts. A failed insert is caught and logged as a warning rather than propagated, so the caller
 * continues with the next record.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

import java.math.BigDecimal;

public class PontuacaoAlgoritmoDto extends DtoBase {
  public static final String INSERT_QUERY = "INSERT INTO PontuacaoAlgoritmo (_id, CodProduto, ValPonto) VALUES (?, ?, ?)";
  private static int autoIncrement;
  private int id;
  private int codigoProduto;
  private BigDecimal ponto;

  public PontuacaoAlgoritmoDto() {
    id = ++autoIncrement;
  }

  @Override
  public TrySetResult trySetChaveValor(String chave, String valor) {
    if (chave.equalsIgnoreCase("nCodProduto")) {
      codigoProduto = getIntValue(valor);
    } else if (chave.equalsIgnoreCase("nValPonto")) {
      // A missing nValPonto leaves ponto null, and null is then bound.
      ponto = getBigDecimalValue(valor);
    } else {
      return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
    }
    return TrySetResult.VALOR_ADICIONADO;
  }

  @Override
  public void carregar() {
    bind(1, id);
    bind(2, codigoProduto);
    bind(3, ponto);
    // Any exception from the insert is swallowed here. The warning includes the full SQL text from
    // getSqlInsertCompleto and the exception message, which makes the failed row visible in the
    // log.
    try {
      executeInsert(false);
    } catch (Exception e) {
      Log.w("PONTO_SUGESTAO", "Erro ao criar o ponto sugestão: " + getSqlInsertCompleto() + " | " + e.getMessage());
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
