package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.comodato2.ComodatoPreAprovado;

import java.util.List;

/**
 * Interface do repositório de comodatos pré aprovados.
 */
public interface IComodatoPreAprovadoRepository {

    /**
     * Busca todos os comodatos pré aprovados de um cliente.
     * @param codigoCliente Código do cliente.
     * @return Comodatos pré aprovados do cliente.
     */
    List<ComodatoPreAprovado> listarComodatosPreAprovadoCliente(int codigoCliente);

    /**
     * Busca o código da embalagem para o produto informado.
     * @param codigoProduto Código do produto para o comodato.
     * @return Código da embalagem do produto.
     */
    int buscarCodigoEmbalagemProduto(int codigoProduto);

    /**
     * Carrega o comodato pré aprovado do cliente pela embalagem.
     * @param codigoCliente Código do cliente.
     * @param codigoEmbalagem Código da embalagem desejada.
     * @return Comodato pré aprovado.
     */
    ComodatoPreAprovado buscarComodatosPreAprovadoEmbalagem(int codigoCliente, int codigoEmbalagem);

    /**
     * Retorna a quantidade restante do teto para o produto
     * @param codigo Código da embalagem
     * @return Quantidade correspondente ao teto restante
     */
    int getRestanteTeto(int codigoCliente, int codigo, boolean descontarSolicitacao);
}
