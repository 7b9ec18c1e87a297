/*
 * Declares a parameterless listing of BonificacaoMotivador records, with no client or product
 * filter.
 */
package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.BonificacaoMotivador;

import java.util.List;

public interface IBonificacaoMotivadorRepository {
    List<BonificacaoMotivador> listarBonificacaoMotivador();
}
