package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.SenhasCriticas;

import java.util.List;

/**
 * Interface do repositório com operações sobre senhas de críticas.
 */
public interface ISenhasCriticasRepository {

    /**
     * Lookup takes both the order code and the critique code.
     */
    SenhasCriticas carregar(int cdPedido, String codigoCritica);

    boolean desabilitarCritica(int cdPedido);

    List<SenhasCriticas> listarTodasSenhasCriticas();

}
