package br.com.tortara.vendas.repositories;

import br.com.tortara.vendas.domain.ConfiguracaoSistema;
import br.com.evmevo.service.remoteapi.InativacaoInterface;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Interface do repositório de configuração do sistema.
 */
public interface IConfiguracaoSistemaRepository {

    /**
     * Atualiza a data da rota selecionada com a data informada
     */
    void atualizarDataRotaSelecionada(Date data);

    /**
     * Atualiza o dia da semana da rota selecionada
     * @param configuracao Configuração atualizada com o novo dia da semana da rota.
     */
    void atualizarDiaSemanaRota(ConfiguracaoSistema configuracao);

    /**
     * Busca a hora que foi feito a carga do tablet
     * @return Hora da carga feita com sucesso
     */
    Date buscarHoraCarga();

    /**
     * Carrega a configuração do sistema
     * @return Configurações do sistema
     */
    ConfiguracaoSistema carregar();

    /**
     * Lista todos os motivos de inativação do cliente para reativar o mesmo.
     *
     * @return Lista de motivos de inativação.
     */
    List<InativacaoInterface.Motivo> carregarMotivosInativacao();

    /**
     * Carrega a quantidade de PDVs hectos com status de prioridade
     * @return Quantidade do hecto em JSON
     */
    JSONObject carregaQtdPDVHectoPrioridade() throws JSONException;

    /**
     * Carrega o status da informação da placa do veículo.
     * @return Status informado.
     */
    boolean isPlacaInformada();

    /**
     * Salva/atualiza o status da placa do veículo.
     * @param possuiPlaca Status informado.
     */
    void salvarStatusPlaca(int possuiPlaca);

    /**
     * Salva/atualiza a placa do veículo.
     * @param placa Nova placa do veículo.
     */
    void salvarPlaca(String placa);
}
