/*
 * Maps key/value pairs from a load feed onto one NGE attribute record and inserts it as an
 * AtributoNGE row. trySetChaveValor fills the fields, carregar binds them and runs the insert, and
 * getKey reports the attribute code.
 */
package br.com.tortara.vendas.carga.dto.nge;

import br.com.tortara.vendas.carga.dto.DtoBase;
import br.com.tortara.vendas.carga.dto.TrySetResult;

public final class AtributoNgeDto extends DtoBase {

  public final static  String INSERT_QUERY = "INSERT INTO AtributoNGE (_id, Texto, Pergunta) VALUES (?,?,?)";

  @Override public String getInsertQuery() {
    return INSERT_QUERY;
  }

  private int codigo;

  private String texto;

  private String pergunta;

  /**
   * Keys match ignoring case. An unknown key leaves every field unchanged and reports
   * CHAVE_VALOR_NAO_ADICIONADA.
   */
  @Override public TrySetResult trySetChaveValor(String chave, String valor) {

    if (chave.equalsIgnoreCase("nCodigoAtributo")) {
      codigo = getIntValue(valor);
    } else if (chave.equalsIgnoreCase("sTexto")) {
      texto = valor;
    } else if (chave.equalsIgnoreCase("sPergunta")) {
      pergunta = valor;
    } else {
      return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
    }

    return TrySetResult.VALOR_ADICIONADO;
  }

  /**
   * Bind positions 1 to 3 follow the column order _id, Texto, Pergunta in INSERT_QUERY.
   */
  @Override public void carregar() {
    bind(1,codigo);
    bind(2,texto);
    bind(3,pergunta);
    executeInsert();
  }

  @Override public int getKey() {
    return codigo;
  }
}
