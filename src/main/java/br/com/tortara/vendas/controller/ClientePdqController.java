/*
 * Wraps one repository lookup of a product's group description for a client in its own database
 * connection.
 */
package br.com.tortara.vendas.controller;

import br.com.tortara.vendas.domain.Produto;
import br.com.tortara.vendas.repositories.ClientePdqRepository;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;

public class ClientePdqController {

  public static void getDescricaoitemConfigurado(int codigoCliente, Produto produto) {
    ConectorWebBD conectorWebBD = new ConectorWebBD();
    ClientePdqRepository clientePdqRepository = new ClientePdqRepository(conectorWebBD);
    // The connection is closed in finally even if the lookup throws. Nothing is returned from
    // here.
    try {
      clientePdqRepository.getDescricaoGrupoProduto(codigoCliente, produto);
    } finally {
      conectorWebBD.desconectar();
    }
  }
}
