/*
 * Carries one client-attribute assignment (client code, attribute code, assigned flag) from
 * key/value pairs into an AtributosPDV_NGE row. Keys come from a static counter because the row
 * holds no single code of its own.
 */
package br.com.tortara.vendas.carga.dto.nge;

import br.com.tortara.vendas.carga.dto.DtoBase;
import br.com.tortara.vendas.carga.dto.TrySetResult;

public final class AtributosPdvNgeDto extends DtoBase {

  public static final String INSERT_QUERY =
      "INSERT INTO AtributosPDV_NGE (CodigoCliente, CodigoAtributo,"
          + " Atribuido) VALUES (?,?,?)";

  private int codigoCliente;

  private int codigoAtributo;

  private boolean atribuido;

  private static int autoIncrement;

  @Override public String getInsertQuery() {
    return INSERT_QUERY;
  }

  @Override public TrySetResult trySetChaveValor(String chave, String valor) {
    if (chave.equalsIgnoreCase("nCodigoCliente")) {
      codigoCliente = getIntValue(valor);
    } else if (chave.equalsIgnoreCase("nCodigoAtributo")) {
      codigoAtributo = getIntValue(valor);
    } else if (chave.equalsIgnoreCase("bAtribuido")) {
      // Only the key bAtribuido sets the flag. If it never arrives, the field keeps its default
      // false and that is what gets stored.
      atribuido = getBooleanValue(valor);
    } else {
      return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
    }

    return TrySetResult.VALOR_ADICIONADO;
  }

  @Override public void carregar() {
    bind(1,codigoCliente);
    bind(2,codigoAtributo);
    bind(3,atribuido);
    executeInsert();
  }

  @Override public int getKey() {
    // The counter is shared by all instances of this class, so three loaded rows get keys 1, 2 and
    // 3 in call order.
    return ++autoIncrement;
  }
}
