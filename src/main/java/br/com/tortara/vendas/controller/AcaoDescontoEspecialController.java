/*
 * Tells whether the special-discount project is switched on in the system configuration.
 */
package br.com.tortara.vendas.controller;

import br.com.tortara.vendas.domain.ConfiguracaoSistema;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;

public class AcaoDescontoEspecialController {

  public static final String CARREGAR_DESCONTO_ACAO = "carregarDescontoAcao";

  /**
   * ContextoController.inicializar must have run first, otherwise getAtual returns null. The
   * configuration is read from the database only on first use and then cached, and the connection
   * is closed in finally either way.
   */
  public static boolean isProjetoDescontoEspecialAtivo() {
    ConectorWebBD conectorWebSql = new ConectorWebBD();
    try {

      ConfiguracaoSistema configuracaoSistema = ContextoController.getAtual()
          .getConfiguracaoSistema(conectorWebSql);
      return configuracaoSistema.isProjetoAtivo("DESCONTO ALGORITMO A\u00c7\u00d5ES");
    } finally {
      conectorWebSql.desconectar();
    }
  }
}
