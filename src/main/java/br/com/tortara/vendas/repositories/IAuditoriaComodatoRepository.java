package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.AuditoriaComodato;
import br.com.tortara.vendas.domain.ConfiguracaoLeituraComodato;
import br.com.tortara.vendas.domain.ControleAuditoriaComodato;
import br.com.tortara.vendas.domain.Investimento;
import br.com.tortara.vendas.domain.MotivoNaoLeituraInvestimento;

import java.util.List;

/**
 * Repositório auditoria de comodatos
 */
public interface IAuditoriaComodatoRepository {
    /**
     * Retorna a lista de motivos de não leitura do foco
     * @return
     */
    List<MotivoNaoLeituraInvestimento> buscarMotivosNaoLeitura();

    /**
     * Persiste na tabela ControleAuditoriaComodato
     * @param obj
     * @return
     */
    int incluir(ControleAuditoriaComodato obj);

    /**
     * Atualiza um registro na tabela ControleAuditoriaComodato
     */
    void atualizar(ControleAuditoriaComodato controleAuditoriaComodato);

    /**
     * Retorna itens da tabela AuditoriaComodato por cliente
     * @param codigoCliente
     * @return
     */
    List<AuditoriaComodato> listarAuditoriaPorCliente(int codigoCliente);

    /**
     * Retorna itens do ControleAuditoriaComodato com comodatos inseridos (itens do tipo leitura de codigo de barras)
     * @param codigoCliente
     * @return
     */
    List<ControleAuditoriaComodato> listarLeiturasPorCliente(int codigoCliente);

    /**
     * Verifica se já existe uma leitura para o mesmo código de barras e cliente.
     * @param codigoCliente
     * @return
     */
    boolean verificaLeituraBarrasJaInserida(int codigoCliente, String codigoBarras);

    /**
     * Retorna a configuração de uma leitura de comodato
     * @return
     */
    ConfiguracaoLeituraComodato buscaConfiguracoesLeituraComodato();

    /**
     * Remove o controle de auditoria informado.
     * @param codigoControle
     * @return
     */
    boolean excluir(int codigoControle);

    /**
     * Remove as referências da etiqueta, como motivos de não leitura por exemplo.
     * @param beaconMajor
     * @param beaconMinor
     */
    void removerAuditoriaEtiqueta(int beaconMajor, int beaconMinor);

    /**
     * Remove a leitura da etiqueta pelo código de barras.
     * @param beaconMajor
     * @param beaconMinor
     * @param codigoBarras
     */
    boolean excluirLeitura(int beaconMajor, int beaconMinor, String codigoBarras);

    /**
     * Remover motivo de não leitura.
     * @param beaconMajor
     * @param beaconMinor
     */
    void removerMotivoNaoLeitura(int beaconMajor, int beaconMinor);

    /**
     * Retorna uma leitura de comodato pelo código de barras.
     * @return
     */
    ControleAuditoriaComodato findControleAuditoriaComodato(String codigoBarras);

    /**
     * Gives the next investment id the client can use, as an int.
     */
    int getNextIdInvestimentoDisponivel(int codigoCliente);

    /**
     * Altera um beacon para inserir o código de referência do equipamento
     *
     * @param controleAuditoriaComodato
     */
    void atualizarBeacon(ControleAuditoriaComodato controleAuditoriaComodato);

    /**
     * Carrega investimentos vigentes do cliente
     *
     * @param codigoCliente
     * @return
     */
    List<Investimento> listInvestimentosPorCliente(int codigoCliente);

    /**
     * Incluir um investimento para o beacon
     *
     * @param controle
     * @param investimento
     */
    void incluirBeacon(final ControleAuditoriaComodato controle, final Investimento investimento);


    /**
     * Matches on a barcode ending, unlike verificaLeituraBarrasJaInserida, which takes the full
     * code.
     */
    boolean verificaLeituraBarrasTerminacaoJaInserida(final int codigoCliente, final String terminacaoBarras);
}
