package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.SolicitacaoComodato;

import java.util.List;

/**
 * Interface do repositório com operações sobre solicitações de comodato fixo.
 */
public interface ISolicitacaoComodatoRepository {
    /**
     * Carrega uma solicitação de comodato fixo através do identificador local.
     *
     * @param id                   -> Id da solicitação a ser carregada.
     * @param materialsRepository, -> Repositório de materiais.
     * @return -> Objeto com os dados da solicitação.
     */
    SolicitacaoComodato carregar(int id, IMaterialRepository materialsRepository);

    /**
     * Exclui uma solicitação de comodato da base local através do seu identificador.
     *
     * @param id -> Id da solicitação a ser excluída.
     */
    int excluir(int id);

    /**
     * Inclui uma nova solicitação de comodato no repositório interno.
     */
    int incluir(SolicitacaoComodato solicitacao);

    /**
     * Codigo para listar as solicitações de um cliente.
     *
     * @param materialsRepository, -> Repositório de materiais.
     */
    List<SolicitacaoComodato> listar(int idCliente, IMaterialRepository materialsRepository);

    /**
     * Filters by client code, like listar.
     */
    List<SolicitacaoComodato> listarSolicitacoesNaoEnviadas(int codCliente);

    /**
     * Returns a boxed Integer, so callers should check for null before unboxing.
     */
    Integer numeroComodadosPorCliente(int codCliente);

    /**
     * Returns a primitive int, so no null result is possible.
     */
    int obterUltimaSolicitacao();
}
