/*
 * Loads one attribute-to-segment link from key/value pairs and inserts it into
 * AtributoSegmentoNge. The row has no code of its own, so getKey hands out sequence numbers
 * instead.
 */
package br.com.tortara.vendas.carga.dto.nge;

import br.com.tortara.vendas.carga.dto.DtoBase;
import br.com.tortara.vendas.carga.dto.TrySetResult;

public final class AtributoSegmentoNgeDto extends DtoBase {

  public final static String INSERT_QUERY =
      "INSERT INTO AtributoSegmentoNge (CodigoSegmento, CodigoAtributo) VALUES (?,?)";

  @Override public String getInsertQuery() {
    return INSERT_QUERY;
  }

  private int codigoSegmento;

  private int codigoAtributo;

  /**
   * Static, so one counter is shared by every instance in the process. It starts at zero and is
   * never reset here.
   */
  private static int autoIncrement;

  @Override public TrySetResult trySetChaveValor(String chave, String valor) {
    if (chave.equalsIgnoreCase("nCodigoAtributo")) {
      codigoAtributo = getIntValue(valor);
    } else if (chave.equalsIgnoreCase("nCodigoSegmento")) {
      codigoSegmento = getIntValue(valor);
    } else {
      return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
    }

    return TrySetResult.VALOR_ADICIONADO;
  }

  @Override public void carregar() {
    bind(1,codigoSegmento);
    bind(2,codigoAtributo);
    executeInsert();
  }

  @Override public int getKey() {
    // Pre-increment: the first call returns 1, the next 2, and so on, whichever instance is asked,
    // so repeated calls on one object yield different keys.
    return ++autoIncrement;
  }
}
