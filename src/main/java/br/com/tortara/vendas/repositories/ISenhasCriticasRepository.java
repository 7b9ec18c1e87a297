package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.SenhasCriticas;

import java.util.List;

/**
 * Interface do repositório com operações sobre senhas de críticas.
 */
public interface ISenhasCriticasRepository {

    /**
     * Lookup takes both the critique type code and the password.
     */
    SenhasCriticas carregar(int codigoTipoCritica, String senha);

    boolean desabilitarCritica(int codigoTipoCritica);

    List<SenhasCriticas> listarTodasSenhasCriticas();

}
