package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.vdi2.VDI2Manifestacao;
import br.com.tortara.vendas.domain.vdi2.VDI2Mensagem;
import br.com.tortara.vendas.domain.vdi2.VDI2Tipo;

import java.util.List;

import org.json.JSONException;

/**
 * Interface do repositório de manifestações dos clientes.
 */
public interface IManifestacaoRepository {

    /**
     * Carrega todas as manifestações salvas ou enviadas ainda não descarregadas para o Java.
     *
     * @return Lista detalhada de manifestações.
     */
    List<VDI2Manifestacao> carregarManifestacoesDetalhadas();

    /**
     * Carrega todas as manifestações salvas ou enviadas ainda não descarregadas para o Java.
     *
     * @param codigoCliente Código do cliente.
     * @return Lista detalhada de manifestações para o cliente.
     */
    List<VDI2Manifestacao> carregarManifestacoesSimplificadasCliente(int codigoCliente);

    /**
     * Carrega todas as manifestações recebidas do Java.
     *
     * @return Lista de manifestações.
     */
    List<VDI2Manifestacao> carregarManifestacoesRecebidasDetalhadas();

    /**
     * Carrega todas as manifestações criadas no TAG enviadas ou não para o Java.
     *
     * @return Lista de manifestações.
     */
    List<VDI2Manifestacao> carregarManifestacoesCriadasDetalhadas();

    /**
     * Carrega o total máximo de manifestações com pendencias.
     *
     * @return Total de manifestações com pendências.
     */
    int carregarTotalComPendencias();

    /**
     * Carrega a manifestação pelo seu código e do seu cliente.
     *
     * @param codigo Código da manifestação.
     * @param codigoCliente Código do cliente manifestante.
     * @return Manifestação detalhada de um cliente.
     */
    VDI2Manifestacao carregarManifestacaoDetalhada(int codigo, int codigoCliente);

    /**
     * Carrega a manifestação pelo seu id
     *
     * @param vdi2Id Id da manifestação.
     * @return Manifestação detalhada de um cliente.
     */
    VDI2Manifestacao carregarManifestacao(Integer vdi2Id);

    /**
     * Lista todos os tipos de manifestação no aparelho.
     *
     * @return Lista de tipos de manifestações.
     */
    List<VDI2Tipo> carregarTipos();

    /**
     * Salva a manifestação e retorna uma mensagem.
     *
     * @param id Id da manifestação (nulo para nova).
     * @param codigoCliente Código do cliente.
     * @param codManifestacao Código da manifestação (nulo para nova).
     * @param codTipoManifestacao Código do tipo da manifestação.
     * @param codSubtipos Códigos dos subtipos da manifestação.
     * @param texto Texto digitado na manifestação.
     * @return Existencia do código da mensagem da manifestação.
     */
    boolean salvarManifestacao(Integer id, int codigoCliente, Integer codManifestacao, int codTipoManifestacao, List<Integer> codSubtipos, String texto);

    /**
     * Atualiza leitura da manifestação.
     *
     * @param codigoManifestacao Código da manifestação.
     * @param codPdv Código do PDV.
     */
    void atualizarLeituraManifestacao(int codigoManifestacao, int codPdv);

    /**
     * Atualiza se foi fechado a manifestação.
     *
     * @param codigoManifestacao
     * @param conclusao
     * @param solicitacaoAtendida
     */
    void atualizarFechamentoManifestacao(int codigoManifestacao, String conclusao, boolean solicitacaoAtendida);

    /**
     * Atualiza a mensagem da manifestação como descarregada para o Java.
     *
     * @param mensagem Mensagem da manifestação.
     */
    void definirDescarregada(VDI2Mensagem mensagem);

    /**
     * Atualiza a mensagem da manifestação como descarregada para o Java.
     *
     * @param manifestacao Manifestação.
     */
    void definirDescarregada(VDI2Manifestacao manifestacao);

    /**
     * Salva a mensagem da vde.
     *
     * @param idMensagem
     * @param manifestacao
     * @param codPdv
     * @param data
     * @param texto
     */
    void salvarMensagemVDE(int idMensagem, int manifestacao, int codPdv, long data, String texto) throws JSONException;

    /**
     * Carrega a mensagem VDE.
     *
     * @param codigoManifestacao
     * @param codPdv
     * @return Mensagem VDE.
     */
    VDI2Mensagem carregarMensagemVDE(int codigoManifestacao, int codPdv) throws JSONException;

    boolean removerManifestacao(int id, int codigoManifestacao, int codPdv);
}
