/*
 * Loads a client's credit information for a screen and totals the client's open titles through
 * ClienteRules. setCodigoCliente must be called before onViewReady, or both lookups use client 0.
 */
package br.com.tortara.vendas.migracao.presenter;

import br.com.tortara.vendas.apresentacao.models.ClienteInformacoes;
import br.com.tortara.vendas.migracao.database.AsyncDatabase;
import br.com.tortara.vendas.migracao.rules.ClienteRules;
import br.com.tortara.vendas.migracao.shared.OnWorkDatabase;
import br.com.tortara.vendas.migracao.shared.view.BaseView;

import java.math.BigDecimal;

public class AvaliacaoCreditoPresenter extends BasePresenterImpl<BaseView, ClienteRules> implements OnWorkDatabase {

  ClienteInformacoes clienteInformacoes;
  int codigoCliente;

  public AvaliacaoCreditoPresenter(BaseView view) {
    this.view = view;
    this.rule = new ClienteRules();
  }

  public void setCodigoCliente(int codigoCliente) {
    this.codigoCliente = codigoCliente;
  }

  public ClienteInformacoes getClienteInformacoes() {
    return clienteInformacoes;
  }

  /**
   * Asks the rules again on each call; nothing is cached here.
   */
  public BigDecimal calcularTotalTitulosEmAberto() {
    return getRule().calcularTotalTitulosEmAberto(codigoCliente);
  }

  @Override
  public void onViewReady() {
    super.onViewReady();
    view.showLoading();
    // Called directly, so the data loads on the calling thread before AsyncDatabase starts;
    // postExecute hides the loading indicator.
    execute();
    new AsyncDatabase(this).execute();
  }

  @Override
  public void execute(Boolean... params) {
    clienteInformacoes = getRule().carregarClienteInformacoesCredito(codigoCliente);
  }

  @Override
  public void postExecute(boolean result) {
    view.hideLoading();
  }
}
