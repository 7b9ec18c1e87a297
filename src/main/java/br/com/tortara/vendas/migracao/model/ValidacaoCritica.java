/*
 * Carries the outcome of a check: whether it was flagged, a JSON payload returned with it, and a
 * separate limiteVenda flag.
 */
package br.com.tortara.vendas.migracao.model;

import org.json.JSONObject;

public class ValidacaoCritica {

  private boolean criticado;
  private JSONObject retorno;
  private boolean limiteVenda;

  /**
   * Leaves both flags false and the payload null; neither constructor sets limiteVenda, only its
   * setter does.
   */
  public ValidacaoCritica() {
  }

  public ValidacaoCritica(boolean criticado, JSONObject retorno) {
    this.criticado = criticado;
    this.retorno = retorno;
  }

  public boolean isCriticado() {
    return criticado;
  }

  public void setCriticado(boolean criticado) {
    this.criticado = criticado;
  }

  public JSONObject getRetorno() {
    return retorno;
  }

  public void setRetorno(JSONObject retorno) {
    this.retorno = retorno;
  }

  public boolean isLimiteVenda() {
    return limiteVenda;
  }

  public void setLimiteVenda(boolean limiteVenda) {
    this.limiteVenda = limiteVenda;
  }
}
