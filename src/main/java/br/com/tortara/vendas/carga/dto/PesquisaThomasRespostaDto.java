/*
 * Turns one suggested answer per client and question into a row of PesquisaThomasResposta.
 * trySetChaveValor fills the fields, normalising zero product or brand codes to null and decimal
 * commas in the answer text. carregar binds eight columns and inserts. The counter-assigned id is
 * used only as the key and is not one of the inserted columns.
 */
package br.com.tortara.vendas.carga.dto;

public class PesquisaThomasRespostaDto extends DtoBase {
  public static final String INSERT_QUERY = "INSERT INTO PesquisaThomasResposta ( CodigoPesquisa, CodigoPilar, CodigoCliente, CodigoPergunta, CodigoProdutoThomas," +
                                            " CodigoMarcaThomas,  RespostaSugerida, IndicadorAlteravel) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
  /**
   * Per-class counter behind getKey. The INSERT has no _id column, so this number never reaches
   * the table.
   */
  private static int autoIncrement;
  private int id;
  private int codigoPesquisa;
  private int codigoPilar;
  private int codigoCliente;
  private int codigoPergunta;
  private Integer codigoProdutoThomas;
  private Integer codigoMarcaThomas;
  private String respostaSugerida;
  private boolean alteravel;

  public PesquisaThomasRespostaDto() {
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
    } else if (chave.equalsIgnoreCase("nCodigoProduto")) {
      // Being an Integer, the field can hold null. The null check guards the unboxing in == 0.
      codigoProdutoThomas = getIntValue(valor);
      // code zero means no product
      if (codigoProdutoThomas != null && codigoProdutoThomas == 0) {
        codigoProdutoThomas = null;
      }
    } else if (chave.equalsIgnoreCase("nCodigoMarca")) {
      codigoMarcaThomas = getIntValue(valor);
      // code zero means no brand
      if (codigoMarcaThomas != null && codigoMarcaThomas == 0) {
        codigoMarcaThomas = null;
      }
    } else if (chave.equalsIgnoreCase("nCodigoPergunta")) {
      codigoPergunta = getIntValue(valor);
    } else if (chave.equalsIgnoreCase("sValor")) {
      // A null value is skipped, so respostaSugerida keeps whatever it held before. Example:
      // "12,5" is stored as "12.5".
      if (valor != null) {
        respostaSugerida = valor.replace(",", ".");
      }
    } else if (chave.equalsIgnoreCase("bAlteravel")) {
      alteravel = getBooleanValue(valor);
    } else {
      return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
    }
    return TrySetResult.VALOR_ADICIONADO;
  }

  @Override
  public void carregar() {
    // Binding starts at CodigoPesquisa because the table gets no _id. Positions must match the
    // eight columns in INSERT_QUERY.
    bind(1, codigoPesquisa);
    bind(2, codigoPilar);
    bind(3, codigoCliente);
    bind(4, codigoPergunta);
    bind(5, codigoProdutoThomas);
    bind(6, codigoMarcaThomas);
    bind(7, respostaSugerida);
    bind(8, alteravel);
    executeInsert();
  }

  @Override
  public int getKey() {
    // Returns the in-memory counter value, not a value stored in the row.
    return id;
  }

  @Override
  public String getInsertQuery() {
    return INSERT_QUERY;
  }
}
