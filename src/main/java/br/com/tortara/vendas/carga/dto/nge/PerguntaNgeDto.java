/*
 * Turns key/value pairs into one NGE question row in PerguntaNGE: its code as _id, the text,
 * whether several answers may be chosen, and the code of the preceding question. getKey returns
 * the question code.
 */
package br.com.tortara.vendas.carga.dto.nge;

import br.com.tortara.vendas.carga.dto.DtoBase;
import br.com.tortara.vendas.carga.dto.TrySetResult;

public final class PerguntaNgeDto extends DtoBase {

  public final static String INSERT_QUERY =
      "INSERT INTO PerguntaNGE (_id, Texto, MultiplaEscolha, CodigoPerguntaAnterior) VALUES (?,?,?,?)";

  private int codigo;

  private String texto;

  private boolean multiplaEscolha;

  private int codigoPerguntaAnterior;

  @Override public String getInsertQuery() {
    return INSERT_QUERY;
  }

  @Override public TrySetResult trySetChaveValor(String chave, String valor) {

    if (chave.equalsIgnoreCase("nCodigoPergunta")) {
      codigo = getIntValue(valor);
    } else if (chave.equalsIgnoreCase("sTexto")) {
      texto = valor;
    } else if (chave.equalsIgnoreCase("bMultiplaSelecao")) {
      multiplaEscolha = getBooleanValue(valor);
    } else if (chave.equalsIgnoreCase("nCodigoPerguntaAnterior")) {
      // If this key never arrives, the field stays 0, and 0 is bound and stored as the
      // previous-question code.
      codigoPerguntaAnterior = getIntValue(valor);
    } else {
      return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
    }

    return TrySetResult.VALOR_ADICIONADO;
  }

  @Override public void carregar() {
    bind(1,codigo);
    bind(2,texto);
    bind(3,multiplaEscolha);
    bind(4,codigoPerguntaAnterior);
    executeInsert();
  }

  @Override public int getKey() {
    return codigo;
  }
}
