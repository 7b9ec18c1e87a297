package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.Critica;
import br.com.tortara.vendas.domain.critica.CriticaPrecoMinimo;

import java.util.Date;
import java.util.List;

/**
 * Interface do repositório de críticas do fluxo de vendas.
 */
public interface ICriticaRepository {

    /**
     * Carrega uma crítica pelo seu código.
     *
     * @param codigoCritica Código da crítica desejada.
     * @return Dados da crítica.
     */
    Critica carregar(int codigoCritica);

    /**
     * Lista todas as críticas habilitadas atualmente.
     * @param isCritiCarga
     * @return Lista de críticas.
     */
    List<Critica> carregarCriticasHabilitadas(boolean isCritiCarga);

    /**
     * Define todas as críticas de carga como habilitadas.
     */
    void habilitaCriticasCarga();

    /**
     * Verifica se uma determinada crítica está habilitada.
     * @param codigoCritica Código da crítica.
     * @param critiCarga Critica se é de carga
     * @return Informação se a crítica está ou não habilitada.
     */
    boolean isCriticaHabilitada(int codigoCritica, boolean critiCarga);

	/**
	 * The network and segment variants take critiCarga, like isCriticaHabilitada.
	 * carregarPrecosMinimosClienteGcad takes no arguments at all.
	 */
	List<CriticaPrecoMinimo> carregarPrecosMinimosRede(int codigoRede, boolean critiCarga);
	List<CriticaPrecoMinimo> carregarPrecosMinimosSegmento(int codigoSegmento, boolean critiCarga);
	List<CriticaPrecoMinimo> carregarPrecosMinimosClienteGcad();
    /**
     * Takes a critique code and a Date, not the critiCarga flag used by the neighbouring price
     * lookups.
     */
    List<CriticaPrecoMinimo> carregarPrecosTTVMinimoAcaoCobertura(int codigoCritica, Date data);

    boolean isCriticaLimite();

    Critica carregarCriticaOrdemMaior(int codigoCritica, int ordem);
}
