/*
 * Declares load by code, list-all, insert-or-update, a separate descarga list, and delete by code
 * for PreCadastroCliente. Delete returns an int.
 */
package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.PreCadastroCliente;

import java.util.List;

public interface IPreCadastroClienteRepository {

	PreCadastroCliente carregar(int codigoPrecadastro);
	List<PreCadastroCliente> listarTodos();
	void incluirOuAlterar(PreCadastroCliente preCadastroCliente);
	List<PreCadastroCliente> listarDescarga();
	int excluir(int codigoPrecadastro);

}
