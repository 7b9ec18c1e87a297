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
     * @param contingencia
     * @return Lista de críticas.
     */
    List<Critica> carregarCriticasHabilitadas(boolean contingencia);

    /**
     * Define todas as críticas de carga como habilitadas.
     */
    void habilitaCriticasCarga();

    /**
     * Verifica se uma determinada crítica está habilitada.
     * @param codigoCritica Código da crítica.
     * @param modoContingencia Indica se está em modo de contingência.
     * @return Informação se a crítica está ou não habilitada.
     */
    boolean isCriticaHabilitada(int codigoCritica, boolean modoContingencia);

	/**
	 * The network and segment variants take verificarBloqueioDesconto.
	 * carregarPrecosMinimosClienteGcad takes no arguments at all.
	 */
	List<CriticaPrecoMinimo> carregarPrecosMinimosRede(int numeroRede, boolean verificarBloqueioDesconto);
	List<CriticaPrecoMinimo> carregarPrecosMinimosSegmento(int codigoSegmento, boolean verificarBloqueioDesconto);
	List<CriticaPrecoMinimo> carregarPrecosMinimosClienteGcad();
    /**
     * Takes a client code and a Date, not the verificarBloqueioDesconto flag used by the neighbouring price
     * lookups.
     */
    List<CriticaPrecoMinimo> carregarPrecosTTVMinimoAcaoCobertura(int codigoCliente, Date data);

    boolean isCriticaLimite();

    Critica carregarCriticaOrdemMaior(int codigoCriticaA, int codigoCriticaB);
}
