package br.com.tortara.vendas.utils;

import br.com.tortara.vendas.controller.ContextoController;
import br.com.tortara.vendas.domain.ConfiguracaoSistema;
import br.com.tortara.vendas.domain.HistoricoProduto;
import br.com.tortara.vendas.repositories.core.IConectorBD;

import java.util.Date;

public class DiaSemanaHelper {

    /**
     * When usarRotaForaCicloVenda is false, the diaSemana argument is ignored and replaced by the
     * weekday of the configured route date. Otherwise the next route day from the client's history
     * replaces it, when there is one.
     */
    public static Integer verificarDiaSemanaClienteForaRota(IConectorBD conector, ConfiguracaoSistema configuracaoSistema,
                                                     int diaSemana, boolean usarRotaForaCicloVenda, int codigoCliente) {

        Date dataRota;
        Integer diaProximaRotaNoHistorico;

        if(!usarRotaForaCicloVenda) {
            dataRota = configuracaoSistema.getDataRota();
            if(dataRota == null) {
                // With no route date, the current date is used and also set on the configuration
                // object.
                dataRota = new Date();
                configuracaoSistema.setDataRota(dataRota);

            }

            // Usa o dia da semana da data da rota
            diaSemana = DiaSemana.getByData(dataRota).getCodigo();
        }
        // Busca o próximo dia da rota no histórico de produtos do cliente
        else {
            diaProximaRotaNoHistorico = verificarRotaProximaDiaAtual(conector, codigoCliente, diaSemana);

            // Se não houver dia no histórico, mantém o dia informado
            if(diaProximaRotaNoHistorico != null) {
                diaSemana = diaProximaRotaNoHistorico;
            } else {
                Log.w("SUGESTÃO_DO_DIA", "Não existe histórico para calcular a sugestão do dia para o cliente " + codigoCliente);
            }
        }

        return diaSemana;
    }

    /**
     * Same rules as the overload above, but the configuration is loaded through the controller,
     * and only when the route date is needed.
     */
    public static Integer verificarDiaSemanaClienteForaRota(IConectorBD conector, ContextoController controller,
                                                     int diaSemana, boolean usarRotaForaCicloVenda, int codigoCliente) {

        Date dataRota;
        Integer diaProximaRotaNoHistorico;

        if(!usarRotaForaCicloVenda) {
            ConfiguracaoSistema configuracaoSistema = controller.getConfiguracaoSistema(conector);
            dataRota = configuracaoSistema.getDataRota();
            if(dataRota == null) {
                dataRota = new Date();
                configuracaoSistema.setDataRota(dataRota);
            }

            // Usa o dia da semana da data da rota
            diaSemana = DiaSemana.getByData(dataRota).getCodigo();
        }
        // Busca o próximo dia da rota no histórico de produtos do cliente
        else {
            diaProximaRotaNoHistorico = verificarRotaProximaDiaAtual(conector, codigoCliente, diaSemana);

            // Se não houver dia no histórico, mantém o dia informado
            if(diaProximaRotaNoHistorico != null) {
                diaSemana = diaProximaRotaNoHistorico;
            } else {
                Log.w("SUGESTÃO_DO_DIA", "Não existe histórico para calcular a sugestão do dia para o cliente " + codigoCliente);
            }
        }

        return diaSemana;
    }

    /**
     * Callers treat a null result as no history and keep the given day.
     */
    private static Integer verificarRotaProximaDiaAtual(IConectorBD conector, int codigoCliente, int diaSemana) {
        new HistoricoProduto();
        return HistoricoProduto.getProximaDiaRotaParaCliente(conector, codigoCliente, diaSemana);
    }
}
