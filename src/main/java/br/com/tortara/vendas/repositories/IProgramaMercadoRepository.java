/*
 * Declares one lookup returning the ProgramaMercado list for a client code.
 */
package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.ProgramaMercado;

import java.util.List;

public interface IProgramaMercadoRepository {

	List<ProgramaMercado> listarPorCliente(int codigoCliente);

}
