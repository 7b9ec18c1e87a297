/*
 * Builds one NGE routing rule from key/value pairs and inserts it into DirecionamentoNge: a
 * question code, the rule's own code, a lower and upper limit, and a destination question. getKey
 * returns the rule code, so the key is only meaningful once nCodigoDirecionamento has been set.
 */
package br.com.tortara.vendas.carga.dto.nge;

import br.com.tortara.vendas.carga.dto.DtoBase;
import br.com.tortara.vendas.carga.dto.TrySetResult;

public final class DirecionamentoNgeDto extends DtoBase {

  public static final String INSERT_QUERY = "INSERT INTO DirecionamentoNge (CodigoPergunta, "
      + "CodigoDirecionamento, LimiteInferior, LimiteSuperior, Destino) "
      + "VALUES (?,?,?,?,?)";

  private int codigoPergunta;

  private int codigoDirecionamento;

  private int limiteInferior;

  private int limiteSuperior;

  private int destino;

  @Override public String getInsertQuery() {
    return INSERT_QUERY;
  }

  @Override public TrySetResult trySetChaveValor(String chave, String valor) {
    if (chave.equalsIgnoreCase("nCodigoPergunta")) {
      codigoPergunta = getIntValue(valor);
    } else if (chave.equalsIgnoreCase("nCodigoDirecionamento")) {
      codigoDirecionamento = getIntValue(valor);
    } else if (chave.equalsIgnoreCase("nLimiteInferior")) {
      limiteInferior = getIntValue(valor);
    } else if (chave.equalsIgnoreCase("nLimiteSuperior")) {
      limiteSuperior = getIntValue(valor);
    } else if (chave.equalsIgnoreCase("nCodigoPerguntaDestino")) {
      destino = getIntValue(valor);
    } else {
      return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
    }

    return TrySetResult.VALOR_ADICIONADO;
  }

  /**
   * The five binds must stay in the column order of INSERT_QUERY. Swapping limiteInferior and
   * limiteSuperior here would store the limits reversed.
   */
  @Override public void carregar() {
    bind(1,codigoPergunta);
    bind(2,codigoDirecionamento);
    bind(3,limiteInferior);
    bind(4,limiteSuperior);
    bind(5,destino);
    executeInsert();
  }

  @Override public int getKey() {
    return codigoDirecionamento;
  }
}
