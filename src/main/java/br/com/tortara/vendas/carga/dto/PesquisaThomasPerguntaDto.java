/*
 * Turns one survey question, received as key/value pairs, into a row of PesquisaThomasPergunta.
 * The loader passes pairs to trySetChaveValor one at a time, and each recognised key is copied
 * into a field. It then calls carregar, which binds every field to its placeholder and runs the
 * insert through the base class. The row's _id comes from a per-class counter set in the
 * constructor, so it is fixed before any pair arrives.
 */
package br.com.tortara.vendas.carga.dto;

import java.math.BigDecimal;

public class PesquisaThomasPerguntaDto extends DtoBase {
  public static final String INSERT_QUERY = "INSERT INTO PesquisaThomasPergunta ( _id, CodigoPesquisa, CodigoPilar, CodigoPergunta, DescricaoPergunta, TipoResposta, " +
                                            "IndicadorExtra, IndicadorObrigatorio, Ordem, TamanhoMaximoResposta, ValorMinimoResposta, ValorMaximoResposta, " +
                                            "DescricaoMensagemAjuda, IndicadorPermiteCapturaFoto) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  /**
   * Shared by every instance of this class, and nothing here resets it: the first object built
   * gets _id 1, the second 2, and so on.
   */
  private static int autoIncrement;
  private int id;
  private int codigoPesquisa;

  private int codigoPilar;
  private int codigoPergunta;
  private String descricaoPergunta;
  private int tipoResposta;
  private boolean extra;
  private boolean obrigatorio;
  private int ordem;
  private Integer tamanhoMaximoResposta;
  private BigDecimal valorMinimoResposta;
  private BigDecimal valorMaximoResposta;
  private String descricaoMensagemAjuda;
  private boolean permiteColetaFoto;

  public PesquisaThomasPerguntaDto() {
    id = ++autoIncrement;
  }

  @Override
  public TrySetResult trySetChaveValor(String chave, String valor) {
    // Keys match regardless of case. A key seen twice keeps the later value, and a field whose key
    // never arrives keeps its Java default (0, false or null), which is what gets inserted.
    if (chave.equalsIgnoreCase("nCodigoPesquisa")) {
      codigoPesquisa = getIntValue(valor);
    } else if (chave.equalsIgnoreCase("nCodigoPilar")) {
      codigoPilar = getIntValue(valor);
    } else if (chave.equalsIgnoreCase("nCodigoPergunta")) {
      codigoPergunta = getIntValue(valor);
    } else if (chave.equalsIgnoreCase("sDescricao")) {
      descricaoPergunta = valor;
    } else if (chave.equalsIgnoreCase("nCodigoTipoResposta")) {
      tipoResposta = getIntValue(valor);
    } else if (chave.equalsIgnoreCase("bAvulsa")) {
      extra = getBooleanValue(valor);
    } else if (chave.equalsIgnoreCase("bObrigatorio")) {
      obrigatorio = getBooleanValue(valor);
    } else if (chave.equalsIgnoreCase("nOrdem")) {
      ordem = getIntValue(valor);
    } else if (chave.equalsIgnoreCase("nTamanho")) {
      // The field is an Integer, so the null test stops the == 0 comparison from unboxing a null.
      tamanhoMaximoResposta = getIntValue(valor, 0);
      // a size of zero means no maximum size
      if (tamanhoMaximoResposta != null && tamanhoMaximoResposta == 0) {
        tamanhoMaximoResposta = null;
      }
    } else if (chave.equalsIgnoreCase("nValorMinimo")) {
      // Both bounds use BigDecimal.ZERO as the fallback passed to the base-class parser.
      valorMinimoResposta = getBigDecimalValue(valor, BigDecimal.ZERO);
    } else if (chave.equalsIgnoreCase("nValorMaximo")) {
      valorMaximoResposta = getBigDecimalValue(valor, BigDecimal.ZERO);
    } else if (chave.equalsIgnoreCase("sMensagemAjuda")) {
      descricaoMensagemAjuda = valor;
    } else if (chave.equalsIgnoreCase("bPermiteColetaFoto")) {
      permiteColetaFoto = getBooleanValue(valor);
    } else {
      // Unknown keys leave every field untouched, and the caller learns this from the result.
      return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
    }
    return TrySetResult.VALOR_ADICIONADO;
  }

  @Override
  public void carregar() {
    // Positions 1 to 14 follow the column order of INSERT_QUERY. Moving a bind or a column shifts
    // values into the wrong columns.
    bind(1, id);
    bind(2, codigoPesquisa);
    bind(3, codigoPilar);
    bind(4, codigoPergunta);
    bind(5, descricaoPergunta);
    bind(6, tipoResposta);
    bind(7, extra);
    bind(8, obrigatorio);
    bind(9, ordem);
    bind(10, tamanhoMaximoResposta);
    bind(11, valorMinimoResposta);
    bind(12, valorMaximoResposta);
    bind(13, descricaoMensagemAjuda);
    bind(14, permiteColetaFoto);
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
