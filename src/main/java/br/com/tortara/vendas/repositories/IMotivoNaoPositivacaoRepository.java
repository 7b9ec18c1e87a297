package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.MotivoNaoPositivacao;

import java.util.List;

/**
 * Interface do repositório de motivos de não positivação.
 */
public interface IMotivoNaoPositivacaoRepository {

    /**
     * Lista todos os motivos de não positivação existentes.
     *
     * @return Lista de motivos de não positivação.
     */
    List<MotivoNaoPositivacao> listarTodos();

    /**
     * Recupera o motivo do não positivação desejado pelo código informado.
     *
     * @param codigoMotivo Código do motivo do não positivação.
     * @return Motivo do não positivação.
     */
    MotivoNaoPositivacao buscarPeloCodigo(int codigoMotivo);
}
