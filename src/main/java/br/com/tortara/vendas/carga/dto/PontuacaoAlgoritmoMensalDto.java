/*
 * Stores one client's monthly target and actual figures for a product as a row of
 * PontuacaoAlgoritmoMensal. trySetChaveValor maps the incoming keys to fields, and carregar binds
 * six columns, starting with the counter-assigned _id. A failed insert is only logged as a warning
 * and never rethrown, so one bad record does not stop the rest of the load.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

import java.math.BigDecimal;

public class PontuacaoAlgoritmoMensalDto extends DtoBase {
  public static final String INSERT_QUERY = "INSERT INTO PontuacaoAlgoritmoMensal (_id, CodigoCliente, CodigoProduto, metaMensal, realMensal, DtVigenciaPontos)" +
                                            " VALUES (?, ?, ?, ?, ?, ?)";
  private static int autoIncrement;
  private int id;
  private int codigoCliente;
  private int codigoProduto;
  private BigDecimal meta;
  private BigDecimal real;
  private String dtVigenciaPontos;

  public PontuacaoAlgoritmoMensalDto() {
    id = ++autoIncrement;
  }

  @Override
  public TrySetResult trySetChaveValor(String chave, String valor) {
    // nPdv carries the client code and nCodigo the product code; the key names do not say so.
    if (chave.equalsIgnoreCase("nPdv")) {
      codigoCliente = getIntValue(valor);
    } else if (chave.equalsIgnoreCase("nCodigo")) {
      codigoProduto = getIntValue(valor);
    } else if (chave.equalsIgnoreCase("nMeta")) {
      meta = getBigDecimalValue(valor);
    } else if (chave.equalsIgnoreCase("nReal")) {
      real = getBigDecimalValue(valor);
    } else if (chave.equalsIgnoreCase("nVigencia")) {
      // The validity value is stored exactly as received, with no parsing or format check.
      dtVigenciaPontos = valor;
    } else {
      return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
    }
    return TrySetResult.VALOR_ADICIONADO;
  }

  @Override
  public void carregar() {
    bind(1, id);
    bind(2, codigoCliente);
    bind(3, codigoProduto);
    bind(4, meta);
    bind(5, real);
    bind(6, dtVigenciaPontos);
    // It logs under the same PONTO_SUGESTAO tag and message as the non-monthly score, so a log
    // line alone does not tell which table failed.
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
