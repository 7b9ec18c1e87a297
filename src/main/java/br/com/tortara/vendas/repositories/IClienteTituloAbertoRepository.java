package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.ClienteTituloAberto;

import java.math.BigDecimal;
import java.util.List;

/**
 * Interface do repositório de títulos em abertos de clientes
 */
public interface IClienteTituloAbertoRepository {

    /**
     * Lista todos os títulos em aberto de um cliente.
     * @param codigoCliente Código do cliente.
     * @return Lista de títulos em aberto do cliente.
     */
    List<ClienteTituloAberto> listarPorCliente(int codigoCliente);

    /**
     * Lista todos os títulos vencidos de um cliente.
     * @param codigoCliente Código do cliente.
     * @return Lista de títulos vencidos do cliente.
     */
    List<ClienteTituloAberto> listarTitulosVencidos(int codigoCliente, boolean somentePrimeiro);

    /**
     * Calcula o total dos títulos em aberto do cliente.
     * @param codigoCliente Código do cliente.
     * @return Valor total dos títulos em aberto do cliente.
     */
    BigDecimal calcularTitulosAbertos(int codigoCliente);
}
