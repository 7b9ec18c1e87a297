package br.com.tortara.vendas.repositories;

/**
 * Interface do repositório de desconto.
 */
public interface IDescontoRepository {

    /**
     * Verifica se existe valor máximo de desconto configurado.
     *
     * @return Flag de existencia de valores máximos de desconto.
     */
    boolean existeValores();

    /**
     * Verifica se a data informada permite desconto na negociação.
     *
     * @param dataEntrega Data da entrega.
     * @return Flag indicando se a data permite ou não desconto.
     */
    boolean permiteDescontoData(long dataEntrega);

    /**
     * Verifica se é permitido desconto para essa rota específica.
     * @return Se o desconto é permitido
     */
    boolean permiteDescontoNaRota();
}
