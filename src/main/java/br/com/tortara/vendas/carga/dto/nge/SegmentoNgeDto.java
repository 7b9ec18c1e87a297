/*
 * Loads one NGE segment (code and name) from key/value pairs into SegmentoNGE, keyed by the
 * segment code.
 */
package br.com.tortara.vendas.carga.dto.nge;

import br.com.tortara.vendas.carga.dto.DtoBase;
import br.com.tortara.vendas.carga.dto.TrySetResult;

public final class SegmentoNgeDto extends DtoBase {

  public static final String INSERT_QUERY = "INSERT INTO SegmentoNGE (_id, Nome) VALUES (?,?)";

  private int codigo;

  private String nome;

  @Override public String getInsertQuery() {
    return INSERT_QUERY;
  }

  /**
   * Matching ignores case, so "NCODIGOSEGMENTO" also sets the code. Other keys are rejected
   * without changing any field.
   */
  @Override public TrySetResult trySetChaveValor(String chave, String valor) {
    if (chave.equalsIgnoreCase("nCodigoSegmento")) {
      codigo = getIntValue(valor);
    } else if (chave.equalsIgnoreCase("sNome")) {
      nome = valor;
    } else {
      return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
    }

    return TrySetResult.VALOR_ADICIONADO;
  }

  @Override public void carregar() {
    bind(1,codigo);
    bind(2,nome);
    executeInsert();
  }

  @Override public int getKey() {
    return codigo;
  }
}
