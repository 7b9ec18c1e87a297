/*
 * Builds one PesquisaThomasEstatisticaPilar for each pilar that the repository lists, limited to
 * the clients on the route for the weekday in the system configuration. For each pilar it loads
 * that pilar's records via the order flow for those clients, puts each record into exactly one of
 * three counters and counts the distinct clients. The route client list is loaded once and shared
 * by all pilars. Both repositories are created from the given connector on every call, so nothing
 * is kept between calls.
 */
package br.com.tortara.vendas.apresentacao.models;

import br.com.tortara.vendas.controller.ContextoController;
import br.com.tortara.vendas.domain.PesquisaThomasControleResposta;
import br.com.tortara.vendas.domain.PesquisaThomasPilar;
import br.com.tortara.vendas.repositories.ClienteRepository;
import br.com.tortara.vendas.repositories.IClienteRepository;
import br.com.tortara.vendas.repositories.IPesquisaThomasRepository;
import br.com.tortara.vendas.repositories.PesquisaThomasRepository;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PesquisaThomasEstatisticas {

    public List<PesquisaThomasEstatisticaPilar> gerarEstatisticas(ConectorWebBD conector) {
        IClienteRepository clienteRepository = new ClienteRepository(conector);
        IPesquisaThomasRepository repository = new PesquisaThomasRepository(conector);
        List<PesquisaThomasEstatisticaPilar> listaRetorno = new ArrayList<>();
        // One query for the route's client codes; its size becomes the route total for every
        // pilar, and its contents filter each pilar's record query.
        List<Integer> codigosClienteRota = clienteRepository.listarClienteRota(ContextoController.getAtual().getConfiguracaoSistema(conector).getDiaSemanaRota());
        for (PesquisaThomasPilar itemPilar : repository.listarPilar()) {
            PesquisaThomasEstatisticaPilar estatistica = new PesquisaThomasEstatisticaPilar();
            estatistica.setPilar(itemPilar);
            List<PesquisaThomasControleResposta> listaPesquisas = repository.listarTodasPesquisaViaFluxoPedido(itemPilar.getCodigo(), codigosClienteRota);
            int quantidadePesquisasViaPedido = listaPesquisas.size();
            // With no records the counters and pesquisas count stay 0, so every percentage getter
            // returns 0; the route total is still set below.
            if (quantidadePesquisasViaPedido > 0) {
                // The set removes duplicate client codes: records for clients 5, 5 and 7 give 2
                // reachable clients while the record count stays 3.
                Set clientes = new HashSet<Integer>();
                for (PesquisaThomasControleResposta item : listaPesquisas) {
                    clientes.add(item.getCodigoCliente());
                    // Order of checks matters: a record with a null codigo counts as not
                    // researched even if it carries a motivo, and the motivo is checked only for
                    // records that have a codigo.
                    if (item.getCodigo() == null) {
                        estatistica.incrementarQuantidadeNaoPesquisado();
                    } else if (item.getCodigoMotivoNaoPesquisa() != null) {
                        estatistica.incrementarQuantidadeMotivoNaoPesquisa();
                    } else {
                        estatistica.incrementarQuantidadePesquisado();
                    }
                }
                // The list size equals the sum of the three counters incremented above, which is
                // what makes the three percentages total 100.
                estatistica.setQuantidadePesquisasViaFluxoPedido(quantidadePesquisasViaPedido);
                estatistica.setQuantidadeClientesPesquisavelViaPedido(clientes.size());
            }
            estatistica.setQuantidadeTotalClientesRotaDia(codigosClienteRota.size());
            listaRetorno.add(estatistica);
        }
        return listaRetorno;
    }
}
