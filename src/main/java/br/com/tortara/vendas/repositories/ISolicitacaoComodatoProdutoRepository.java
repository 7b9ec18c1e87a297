package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.apresentacao.models.SolicitacaoComodatoQuantidade;
import br.com.tortara.vendas.domain.comodato2.SolicitacaoComodatoProduto;

import java.util.List;

/**
 * Interface do repositório com operações sobre solicitações de comodato dos produtos.
 */
public interface ISolicitacaoComodatoProdutoRepository {
    /**
     * The material repository (maerialsRepository) is passed on each call rather than held by the
     * implementation, so the caller chooses which one resolves materials.
     */
    SolicitacaoComodatoProduto carregar(int id, IMaterialRepository maerialsRepository);

    /**
     * Carrega uma solicitação de comodato em aberto do cliente para o produto. Carrega somente a primeira ocorrência.
     */
    SolicitacaoComodatoProduto carregarSolicitacao(int codigoCliente, int codigoProduto);

    int excluir(int id);

    /**
     * Exclui do banco local todas as solicitações de comodato do pedido informado.
     */
    void excluirPorPedido(int codigoPedido);

    boolean existeSolicitacoesNoPedido(int codigoPedido);

    /**
     * Unlike existeSolicitacoesNoPedido, this takes no order code, so the implementation decides
     * which order counts as current.
     */
    boolean existeSolicitacoesNoPedidoAtual();

    /**
     * Obtém a solicitação de comodato no banco.
     */
    SolicitacaoComodatoProduto getSolicitacao(int id);

    int incluir(SolicitacaoComodatoProduto solicitacao);

    /**
     * Inclui o codigo do pedido associado a esta solicitação.
     */
    void incluirCodPedido(int id, int codigoPedido);

    void limparComodatosComCodigoPedidoNulo();

    /**
     * An overload below adds an order code to narrow this same client query.
     */
    List<SolicitacaoComodatoProduto> listarSolicitacaoComodatoProdutoPorCodCliente(int codCliente);

    /**
     * Consultar solicitações de comodato fixo produto filtrando por cliente e pedido.
     */
    List<SolicitacaoComodatoProduto> listarSolicitacaoComodatoProdutoPorCodCliente(int codCliente, int codigoPedido);

    /**
     * Listar solicitações de comodato fixo produto filtrando por pedido.
     */
    List<SolicitacaoComodatoProduto> listarSolicitacaoComodatoProdutoPorCodPedido(Integer codigoPedido);

    /**
     * Listar as próximas solicitações pendentes de comodato fixo para uma lista de embalagens.
     */
    List<SolicitacaoComodatoQuantidade> listarSolicitacoesRestantes(int codigoCliente, List<Integer> codigosEmbalagem);

    void updateQuantidade(int id, int quantidade);
}
