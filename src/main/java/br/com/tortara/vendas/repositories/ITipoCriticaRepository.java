package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.TipoCritica;

import java.util.List;

/**
 * Interface do repositório com operações sobre tipos de críticas.
 */
interface ITipoCriticaRepository {
    /**
     * This interface is package-private, so only this package can use it.
     */
    TipoCritica carregar(int codigo);

    List<TipoCritica> listarTiposCriticasHabilitadas();
}
