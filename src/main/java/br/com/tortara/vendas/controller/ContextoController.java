package br.com.tortara.vendas.controller;

import android.content.Context;

import br.com.tortara.vendas.VendasApplication;
import br.com.tortara.vendas.domain.ConfiguracaoSistema;
import br.com.tortara.vendas.repositories.ConfiguracaoSistemaRepository;
import br.com.tortara.vendas.repositories.core.IConectorBD;

public class ContextoController {

  /**
   * The single shared instance. It is null until inicializar and again after finalizar, so
   * getAtual can return null.
   */
  private static ContextoController contextoController;

  private Context contexto = null;

  private ConfiguracaoSistema configuracaoSistema = null;

  private ContextoController(Context contexto) {

    if (contexto == null) {
      throw new IllegalArgumentException("Contexto nulo.");
    }
    setContexto(contexto);
  }

  public static ContextoController getAtual() {
    return contextoController;
  }

  /**
   * Loads lazily with the given connection. Later calls return the cached object and ignore the
   * connection. If carregar yields null, the next call tries again.
   */
  public ConfiguracaoSistema getConfiguracaoSistema(IConectorBD conectorBD) {
    if (configuracaoSistema == null) {
      carregar(conectorBD);
    }
    return configuracaoSistema;
  }

  /**
   * Recarrega a configuração do sistema a partir do banco, mesmo que já esteja carregada.
   */
  public void recarregarInfoSistema(IConectorBD conectorBD) {
    carregar(conectorBD);
  }

  public Context getContexto() {
    return contexto;
  }

  private void setContexto(Context contexto) {
    this.contexto = contexto;
  }

  /**
   * Overwrites the cached configuration. recarregarInfoSistema relies on this to refresh it.
   */
  private void carregar(IConectorBD conectorBD) {
    ConfiguracaoSistemaRepository configuracaoSistemaRepository =
        new ConfiguracaoSistemaRepository(conectorBD);
    configuracaoSistema = configuracaoSistemaRepository.carregar();
  }

  /**
   * Inicializar o contexto. Só cria um novo quando ainda não existe ou quando o atual
   * usa o contexto da classe Application.
   */
  public static void inicializar(Context contexto) {
    // Replaces the controller only while it holds the VendasApplication context. Once any other
    // context is set, later calls keep it. A null context throws IllegalArgumentException.
    if (contextoController == null || contextoController.getContexto()
        .getClass()
        .equals(VendasApplication.class))
      contextoController = new ContextoController(contexto);
  }

  /**
   * Finalizar contexto.
   */
  public static void finalizar() {
    contextoController = null;
  }
}
