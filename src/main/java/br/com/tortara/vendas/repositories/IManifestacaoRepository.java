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
     * Carrega a manifestação pelo seu código
     *
     * @param codigoManifestacao Código da manifestação.
     * @return Manifestação detalhada de um cliente.
     */
    VDI2Manifestacao carregarManifestacao(Integer codigoManifestacao);

    /**
     * Lista todos os tipos de manifestação no aparelho.
     *
     * @return Lista de tipos de manifestações.
     */
    List<VDI2Tipo> carregarTipos();

    /**
     * Salva a manifestação e retorna uma mensagem.
     *
     * @param codigo Código da manifestação.
     * @param codigoCliente Código do cliente.
     * @param codigoTipo Código do tipo da manifestação.
     * @param codigoUsuario Código do usuário.
     * @param codigoMensagens Códigos da mensagem da manifestação.
     * @param texto Texto digitado na manifestação.
     * @return Existencia do código da mensagem da manifestação.
     */
    boolean salvarManifestacao(Integer codigo, int codigoCliente, Integer codigoTipo, int codigoUsuario, List<Integer> codigoMensagens, String texto);

    /**
     * Atualiza leitura da manifestação.
     *
     * @param codigoManifestacao Código da manifestação.
     * @param codigoUsuario Código do usuário.
     */
    void atualizarLeituraManifestacao(int codigoManifestacao, int codigoUsuario);

    /**
     * Atualiza se foi fechado a manifestação.
     *
     * @param codigoManifestacao
     * @param codigoUsuario
     * @param fechado
     */
    void atualizarFechamentoManifestacao(int codigoManifestacao, String codigoUsuario, boolean fechado);

    /**
     * Atualiza a mensagem da manifestação como descarregada para o Java.
     *
     * @param item Mensagem da manifestação.
     */
    void definirDescarregada(VDI2Mensagem item);

    /**
     * Atualiza a mensagem da manifestação como descarregada para o Java.
     *
     * @param item Manifestação.
     */
    void definirDescarregada(VDI2Manifestacao item);

    /**
     * Salva a mensagem da vde.
     *
     * @param codigoManifestacao
     * @param codigoMensagem
     * @param codigoUsuario
     * @param data
     * @param texto
     */
    void salvarMensagemVDE(int codigoManifestacao, int codigoMensagem, int codigoUsuario, long data, String texto) throws JSONException;

    /**
     * Carrega a mensagem VDE.
     *
     * @param codigoManifestacao
     * @param codigoMensagem
     * @return Mensagem VDE.
     */
    VDI2Mensagem carregarMensagemVDE(int codigoManifestacao, int codigoMensagem) throws JSONException;

    /**
     * Takes the client code first, while carregarManifestacaoDetalhada takes the manifestation
     * code first. Both are int, so a swapped call still compiles. tipoRepository is a bare int
     * with no constants declared here.
     */
    boolean removerManifestacao(int codigoCliente, int codigoManifestacao, int tipoRepository);
}
