/*
 * Declares one parameterless load of a ConfiguracaoSistema object.
 */
package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.ConfiguracaoSistema;

public interface IProjetoRepository {

	ConfiguracaoSistema carregar();

}
