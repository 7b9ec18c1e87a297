package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.SaldoDesconto;

import java.util.List;

/**
 * Inferface do repositório de saldo de desconto. Através dele é possível obter o saldo de desconto de um produto
 */
public interface ISaldoDescontoRepository {
    /**
     * Método que carregar todos os produtos com saldos descontos.
     */
    List<SaldoDesconto> carregarTodosOsProdutosComSaldoDesconto();
}
