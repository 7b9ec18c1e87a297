/*
 * Records for a client whether the pre-check registration update was done, delegating to
 * PreCriticaComodatoRepository.
 */
package br.com.tortara.vendas.controller;

import br.com.tortara.vendas.repositories.PreCriticaComodatoRepository;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;

public class PreCriticaComodatoController {

    public static final String ATUALIZACAO_CADASTRAL_PRE_CRITICA = "atualizacaoCadastralPreCritica";

    public void salvarAtualizacaoCadastralRealizada(boolean realizada, int codigoCliente) {
        PreCriticaComodatoRepository repository = getRepository();
        repository.salvarAtualizacaoCadastralRealizada(realizada, codigoCliente);
    }

    /**
     * Builds a new repository and ConectorWebBD on each call, so nothing is kept between calls.
     */
    private PreCriticaComodatoRepository getRepository() {
        return new PreCriticaComodatoRepository(new ConectorWebBD());
    }
}
