package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.Cliente;
import br.com.tortara.vendas.domain.FormaPagamento;

import java.util.List;

/**
 * Interface do repositório de formas de pagamento.
 */
public interface IFormaPagamentoRepository {

    /**
     * Carrega a forma de pagamento por um tipo de pedido.
     *
     * @param tipoPedido Tipo do pedido.
     * @return Forma de pagamento.
     */
    FormaPagamento buscarPeloTipoPedidoCreditoAntecipado(int tipoPedido);

    /**
     * Lista todas as formas de pagamento do sistema.
     *
     * @return Lista de formas de pagamento.
     */
    List<FormaPagamento> listarTodas();

    /**
     * Carrega uma forma de pagamento pelo seu código.
     *
     * @param codigoFormaPagamento Código da forma de pagamento.
     * @return Forma de pagamento desejada.
     */
    FormaPagamento buscarPeloCodigo(int codigoFormaPagamento);

    /**
     * Carrega a forma de pagamento escolhida pelo cliente.
     *
     * @param codigoCliente Código do cliente.
     * @return Forma de pagamento escolhida pelo cliente.
     */
    FormaPagamento buscarPeloCliente(int codigoCliente);

    /**
     * Carrega a forma de pagamento padrão para o pedido.
     *
     * @param codigoCliente Código do cliente.
     * @param codigoCombo Código do combo.
     * @return Dados da forma de pagamento padrão.
     */
    FormaPagamento carregarFormaPagamentoPadrao(int codigoCliente, int codigoCombo);

    /**
     * Busca a forma de pagamento padrão para qualquer pedido
     * @param cliente Cliente em que a forma de pagamento será adicionada
     * @return Forma de Pagamento
     */
    List<FormaPagamento> carregarFormaPagamento(int prazoMaximo, int codigoNaturezaOperacao, FormaPagamento formaPagamento, boolean vazio, boolean somenteAvista, int tipoPedido, Cliente cliente);

    /**
     * Carrega a forma de pagamento padrão para o pedido.
     * @return Dados da forma de pagamento padrão.
     */
    List<FormaPagamento> carregarFormaPagamento(Integer ordemFormaPagamento, Integer diasPagamento, boolean ordenado);

    /**
     * Carrega a forma de pagamento de limite especial.
     * @param formaPagamento Forma de pagamento desejada.
     * @param codigoNaturezaOperacao Código da natureza de operação.
     * @param diasPagamento Dias de pagamento desejados.
     * @param ordem Ordem acima da qual buscar.
     * @return Forma de pagamento de limite especial.
     */
    FormaPagamento buscarFormaPagamentoLimiteEspecial(FormaPagamento formaPagamento, int codigoNaturezaOperacao, int diasPagamento, int ordem);
}
