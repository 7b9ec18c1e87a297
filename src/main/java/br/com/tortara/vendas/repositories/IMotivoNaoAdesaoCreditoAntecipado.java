package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.MotivoNaoAdesaoCreditoAntecipado;

import java.util.List;

/**
 * Repositório de motivos de não adesão a compra antecipada.
 */
public interface IMotivoNaoAdesaoCreditoAntecipado {

    /**
     * Lista todos os motivos de não adesão a compra antecipada.
     *
     * @return Lista contendo todos os motivos de não adesão a compra antecipada.
     */
    List<MotivoNaoAdesaoCreditoAntecipado> listarTodos();
}
