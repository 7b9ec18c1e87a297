/*
 * Turns one answer option, received as key/value pairs, into a row of PesquisaThomasPerguntaOpcao.
 * trySetChaveValor fills the fields, carregar binds them in column order and inserts, and the
 * constructor takes _id from a per-class counter.
 */
package br.com.tortara.vendas.carga.dto;

public class PesquisaThomasPerguntaOpcaoDto extends DtoBase {
  public static final String INSERT_QUERY = "INSERT INTO PesquisaThomasPerguntaOpcao ( _id, CodigoPilar, CodigoPergunta, CodigoPerguntaOpcao, Descricao)" +
                                            " VALUES (?, ?, ?, ?, ?)";
  /**
   * Counts instances of this class only: the first option built gets _id 1, the next 2.
   */
  private static int autoIncrement;
  private int id;

  private int codigoPilar;
  private int codigoPergunta;
  private int codigoPerguntaOpcao;
  private String descricao;

  public PesquisaThomasPerguntaOpcaoDto() {
    id = ++autoIncrement;
  }

  @Override
  public TrySetResult trySetChaveValor(String chave, String valor) {
    if (chave.equalsIgnoreCase("nCodigoPilar")) {
      codigoPilar = getIntValue(valor);
    } else if (chave.equalsIgnoreCase("nCodigoPergunta")) {
      codigoPergunta = getIntValue(valor);
    } else if (chave.equalsIgnoreCase("nCodigoItemThomas")) {
      codigoPerguntaOpcao = getIntValue(valor);
    } else if (chave.equalsIgnoreCase("sDescricao")) {
      descricao = valor;
    } else {
      return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
    }
    return TrySetResult.VALOR_ADICIONADO;
  }

  @Override
  public void carregar() {
    // Bind order must match the five columns in INSERT_QUERY.
    bind(1, id);
    bind(2, codigoPilar);
    bind(3, codigoPergunta);
    bind(4, codigoPerguntaOpcao);
    bind(5, descricao);
    executeInsert();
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
