/*
 * Loads the details of one survey for a client and pillar, and saves its answers while refreshing
 * the client's survey status. Loading reads two session settings and forwards them, with the
 * caller's filters, to the DAO. Saving stamps each answer with the session client and the current
 * time, writes the answers through the DAO, and then opens its own transaction. In that
 * transaction it reads the client's survey status, sets the download indicator and writes the
 * status back before notifying the listener.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.domain.PesquisaThomasControleResposta;
import br.com.tortara.vendas.domain.valoresvalidos.StatusPesquisaThomas;
import br.com.tortara.vendas.migracao.dao_impl.PesquisaThomasDetalhesPesquisaDao;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.migracao.shared.CarregarPesquisaDetalhesListener;
import br.com.tortara.vendas.repositories.ClienteRepository;
import br.com.tortara.vendas.repositories.IClienteRepository;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PesquisaThomasDetalhesPesquisaRules extends BaseRules<PesquisaThomasDetalhesPesquisaDao> {

    public PesquisaThomasDetalhesPesquisaRules() {
        super(new PesquisaThomasDetalhesPesquisaDao());
    }

    public void carregarPesquisa(int codigoCliente, int codigoPilar, int codigoPesquisa, int codigoTipoProduto, boolean mostraFluxo, int codigoFamiliaEmbalagem, final CarregarPesquisaDetalhesListener listener) {
        // Read from the session's general parameters on every call, so a change to the settings
        // takes effect on the next load.
        final boolean somenteColetaTTC = Session.getConfiguracaoSistema().getParametrosGerais().isSomenteColetaTTC();

        // Whether the named project is active becomes the bloquearPaisNaoRelevante argument of the
        // DAO query.
        boolean bloquearPaisNaoRelevante = Session.getConfiguracaoSistema().isProjetoAtivo("ADES\u00c3O PDV FOCO AUTOMATIZADA");

        listener.onFinishLoad(getDao().carregarPesquisa(codigoCliente, codigoPilar, codigoPesquisa, codigoTipoProduto, bloquearPaisNaoRelevante, mostraFluxo, somenteColetaTTC, codigoFamiliaEmbalagem));
    }

    public void incluirOuAlterar(List<PesquisaThomasControleResposta> list, Integer codigoMotivoNaoPesquisaExtra, CarregarPesquisaDetalhesListener listener) {
        List<PesquisaThomasControleResposta> controleRespostas;

        // An empty list skips everything: nothing is saved, the status is not touched and the
        // listener is not called.
        if (!list.isEmpty()) {
            controleRespostas = new ArrayList<>();
            // The caller's objects are changed in place, and the new list holds the same
            // instances.
            for (PesquisaThomasControleResposta controleResposta : list) {
                controleResposta.setCodigoCliente(Session.getCliente().getCodigo());
                controleResposta.setDataInicioPesquisa(new Date());
                controleResposta.setDataFimPesquisa(new Date());
                if (codigoMotivoNaoPesquisaExtra != null) {
                    controleResposta.setCodigoMotivoNaoPesquisa(codigoMotivoNaoPesquisaExtra);
                }
                controleResposta.setDataPesquisado(new Date());
                controleRespostas.add(controleResposta);
            }

            // The answers are written through the DAO before the transaction below begins, so they
            // are not part of it.
            getDao().incluirOuAlterar(controleRespostas);

            ConectorWebBD bd = new ConectorWebBD();
            bd.beginTransaction();
            IClienteRepository clienteRepository = new ClienteRepository(bd);
            // The status is read for the session client and then passed back unchanged to
            // alterarStatusPesquisaThomas inside the same transaction.
            StatusPesquisaThomas statusPesquisaThomas = clienteRepository.carregarStatusPesquisaThomas(Session.getCliente().getCodigo());

            clienteRepository.alterarIndicadorDescarga(Session.getCliente().getCodigo());
            clienteRepository.alterarStatusPesquisaThomas(Session.getCliente().getCodigo(), statusPesquisaThomas);
            // The commit follows both client writes, and the listener runs only after the commit.
            bd.commitTransaction();

            listener.onFinishSave();
        }
    }

}
