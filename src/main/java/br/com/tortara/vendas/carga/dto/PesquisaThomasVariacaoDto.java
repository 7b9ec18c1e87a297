/*
 * Turns one allowed-variation record, per client, product type and packaging family, into a row of
 * PesquisaThomasVariacao. trySetChaveValor maps incoming keys to fields, and carregar binds the
 * seven columns in order before inserting. The constructor assigns a per-class counter id that
 * serves only as the key, since the INSERT has no _id column.
 */
package br.com.tortara.vendas.carga.dto;

import java.math.BigDecimal;

public class PesquisaThomasVariacaoDto extends DtoBase {
  public static final String INSERT_QUERY = "INSERT INTO PesquisaThomasVariacao ( CodigoPesquisa, CodigoPilar, CodigoCliente, CodigoTipoProduto, CodigoFamiliaEmbalagem," +
                                            "  ValorMedioSemana, PercentualVariacaoPermitido) VALUES (?, ?, ?, ?, ?, ?, ?)";
  private static int autoIncrement;
  private int id;
  private int codigoPesquisa;
  private int codigoPilar;
  private int codigoCliente;
  private int codigoTipoProduto;
  private int codigoFamiliaEmbalagem;
  private BigDecimal valorMedioSemana;
  private BigDecimal percentualVariacaoPermitido;

  public PesquisaThomasVariacaoDto() {
    id = ++autoIncrement;
  }

  @Override
  public TrySetResult trySetChaveValor(String chave, String valor) {
    if (chave.equalsIgnoreCase("nCodigoPesquisa")) {
      codigoPesquisa = getIntValue(valor);
    } else if (chave.equalsIgnoreCase("nCodigoPilar")) {
      codigoPilar = getIntValue(valor);
    } else if (chave.equalsIgnoreCase("nCodigoCliente")) {
      codigoCliente = getIntValue(valor);
    } else if (chave.equalsIgnoreCase("nCodigoTipoProduto")) {
      codigoTipoProduto = getIntValue(valor);
    } else if (chave.equalsIgnoreCase("nCodigoEmbalagem")) {
      // The key nCodigoEmbalagem fills the packaging-family column.
      codigoFamiliaEmbalagem = getIntValue(valor);
    } else if (chave.equalsIgnoreCase("nMediaVendaSemana")) {
      // Unlike the question bounds, these parse without a fallback argument. A missing pair leaves
      // the field null, and null is then bound.
      valorMedioSemana = getBigDecimalValue(valor);
    } else if (chave.equalsIgnoreCase("nPercentualVariacao")) {
      percentualVariacaoPermitido = getBigDecimalValue(valor);
    } else {
      return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
    }
    return TrySetResult.VALOR_ADICIONADO;
  }

  @Override
  public void carregar() {
    // Seven binds for seven placeholders, starting at CodigoPesquisa because no _id is inserted.
    bind(1, codigoPesquisa);
    bind(2, codigoPilar);
    bind(3, codigoCliente);
    bind(4, codigoTipoProduto);
    bind(5, codigoFamiliaEmbalagem);
    bind(6, valorMedioSemana);
    bind(7, percentualVariacaoPermitido);
    executeInsert();
  }

  @Override
  public int getKey() {
    // The counter value exists only in memory and is not written to the table.
    return id;
  }

  @Override
  public String getInsertQuery() {
    return INSERT_QUERY;
  }
}
