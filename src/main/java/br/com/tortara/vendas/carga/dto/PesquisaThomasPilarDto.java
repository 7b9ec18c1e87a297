/*
 * Turns one pillar record into a row of PesquisaThomasPilar. There is no counter: the nCodigo
 * value is both the inserted _id and the key, so getKey returns 0 until that pair has been set.
 */
package br.com.tortara.vendas.carga.dto;

public class PesquisaThomasPilarDto extends DtoBase {
  public static final String INSERT_QUERY = "INSERT INTO PesquisaThomasPilar (_id, Descricao, Ordem) VALUES (?, ?, ?)";

  private int codigo;
  private String descricao;
  private int ordem;

  @Override
  public TrySetResult trySetChaveValor(String chave, String valor) {

    if (chave.equalsIgnoreCase("nCodigo")) {
      codigo = getIntValue(valor);
    } else if (chave.equalsIgnoreCase("sDescricao")) {
      descricao = valor;
    } else if (chave.equalsIgnoreCase("nOrdem")) {
      ordem = getIntValue(valor);
    } else {
      return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
    }
    return TrySetResult.VALOR_ADICIONADO;
  }

  @Override
  public void carregar() {
    // Five lines down from here, the code from nCodigo fills the _id column. Two pillars with the
    // same code would therefore target the same _id.
    bind(1, codigo);
    bind(2, descricao);
    bind(3, ordem);
    executeInsert();
  }

  @Override
  public int getKey() {
    return codigo;
  }

  @Override
  public String getInsertQuery() {
    return INSERT_QUERY;
  }
}
