package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.apresentacao.models.VisitaNaoPositivada;
import br.com.tortara.vendas.domain.ControleVisita;
import br.com.tortara.vendas.domain.DadosVisita;

import java.util.List;

/**
 * Interface do repositório de controle de visitas.
 */
public interface IControleVisitaRepository {

    /**
     * Lista todas as visitas de um cliente.
     *
     * @param codigoCliente Código do cliente.
     * @return Lista de visitas do cliente.
     */
    List<ControleVisita> listarPorCliente(int codigoCliente);

    /**
     * Lista todas as visitas inconsistentes.
     * OBSERVAÇÃO: Uma visita é considerada inconsistente quando a data de início do atendimento é diferente da data de fim do mesmo.
     *
     * @return Lista de visitas inconsistentes.
     */
    List<ControleVisita> listarInconsistentes();

    /**
     * Carrega a visita do controle pelo código do cliente.
     *
     * @param codigoCliente Código do cliente.
     * @return Visita desejada.
     */
    ControleVisita carregar(int codigoCliente);

    /**
     * Lista todas as visitas.
     *
     * @return Lista de visitas.
     */
    List<ControleVisita> listarTodos();

    /**
     * Registra o início de um atendimento para uma visita.
     *
     * @param controleVisita Visita desejada.
     * @return Código gerado para a visita atual.
     */
    long inicioAtendimento(ControleVisita controleVisita);

    /**
     * Registra o fim de um atendimento para uma visita.
     *
     * @param controleVisita Visita desejada.
     * @return Código da visita salva.
     */
    long atualizarFimAtendimento(ControleVisita controleVisita);

    /**
     * Verifica se possui visita para o cliente pela data atual.
     *
     * @param codigoCliente Código do cliente.
     * @return Existencia de uma visita.
     */
    boolean existeVisita(int codigoCliente);

    boolean isVendaTelefone(int codigoCliente);

    List<DadosVisita> listarDadosVisitaDescargaAutomatica();

    /**
     * Kept separate from existeVisita, which the docs describe as checking by the current date.
     */
    boolean existeVisitaIniciada(int codigoCliente);

    /**
     * Returns an int, while inicioAtendimento and atualizarFimAtendimento return long codes.
     */
    int atualizarNaoPositivacao(ControleVisita controleVisita);

    List<VisitaNaoPositivada> carregarVisitasNaoPositivadas(int codigoCliente);

    int removerAtendimento(int codigoCliente);
}
