/*
 * Loads one answer option of an NGE question (question code, option code, text) into
 * OpcaoRespostaNge. Its key comes from a static counter shared by all instances.
 */
package br.com.tortara.vendas.carga.dto.nge;

import br.com.tortara.vendas.carga.dto.DtoBase;
import br.com.tortara.vendas.carga.dto.TrySetResult;

import timber.log.Timber;

public final class OpcaoRespostaNgeDto extends DtoBase {

  public static final String INSERT_QUERY = "INSERT INTO OpcaoRespostaNge (CodigoPergunta, "
      + "CodigoOpcao, Texto) VALUES (?,?,?)";

  private int codigoPergunta;

  private int codigoOpcao;

  private String texto;

  private static int autoIncrement;

  @Override public String getInsertQuery() {
    return INSERT_QUERY;
  }

  @Override public TrySetResult trySetChaveValor(String chave, String valor) {
    if (chave.equalsIgnoreCase("nCodigoPergunta")) {
      codigoPergunta = getIntValue(valor);
    } else if (chave.equalsIgnoreCase("nCodigoOpcao")) {
      codigoOpcao = getIntValue(valor);
    } else if (chave.equalsIgnoreCase("sTexto")) {
      texto = valor;
    } else {
      return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
    }

    return TrySetResult.VALOR_ADICIONADO;
  }

  @Override public void carregar() {
    bind(1,codigoPergunta);
    bind(2,codigoOpcao);
    bind(3,texto);
    // Any exception from the insert is logged through Timber and swallowed. carregar then returns
    // normally, and the caller gets no sign that this row failed.
    try {
      executeInsert();
    } catch (Exception ex) {
      Timber.e(ex,"ERRO CARREGAMENTO DE ENTRADA DA PESQUISA NGE, "
          + "CARGA INCONSISTENTE");
    }
  }

  @Override public int getKey() {
    // Shared across instances: in a fresh process, options are numbered 1, 2, 3 in the order
    // getKey is called.
    return ++autoIncrement;
  }
}
