package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.NaturezaOperacao;

import java.util.List;

/**
 * Interface do repositório da natureze da operação.
 */
public interface INaturezaOperacaoRepository {

    /**
     * Carrega uma natureza da operação através do seu código.
     *
     * @param codigo Código da natureza da operação.
     *
     * @return Natureza da operação desejada.
     */
    NaturezaOperacao carregar(int codigo);

    /**
     * Lista todas as naturezas visíveis.
     *
     * @return Lista de naturezas visíveis.
     */
    List<NaturezaOperacao> listarVisiveis();

    /**
     * The boxed Integer return allows null. Check it before unboxing to int.
     */
    Integer carregarCodigoNaturezaVasilhame();
}
