/*
 * Lists the survey pillars for a client and tells whether the client has any survey at all.
 * listarPilares reads the regular answers from the DAO and merges them into pillar objects by
 * pillar code. It then appends one entry for each extra survey and hands the combined list to the
 * listener, regular pillars first. carregarPerguntaExtra is also used by
 * PesquisaThomasDetalhesPesquisaExtraRules to load a single extra survey.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.domain.PesquisaThomasControleResposta;
import br.com.tortara.vendas.domain.PesquisaThomasControleRespostaExtra;
import br.com.tortara.vendas.domain.PesquisaThomasPilar;
import br.com.tortara.vendas.migracao.dao_impl.PesquisaThomasListarPilaresDao;
import br.com.tortara.vendas.migracao.shared.view.CarregarPesquisaThomasListarPilaresListener;

import java.util.ArrayList;
import java.util.List;

public class PesquisaThomasListarPilaresRules extends BaseRules<PesquisaThomasListarPilaresDao> {

    public PesquisaThomasListarPilaresRules() {
        super(new PesquisaThomasListarPilaresDao());
    }

    public boolean hasPesquisaThomas(int codigoCliente, boolean hasStatusCliente) {
        // Passes true as the last DAO argument, where listarPilares passes false. The result is
        // only checked for emptiness.
        return !getDao().listarPesquisa(codigoCliente, null, hasStatusCliente, true).isEmpty();
    }

    public void listarPilares(int codigoCliente, boolean hasStatusCliente, CarregarPesquisaThomasListarPilaresListener listener) {
        List<PesquisaThomasControleResposta> pesquisaThomasControleRespostaList = getDao().listarPesquisa(codigoCliente, null, hasStatusCliente, false);
        PesquisaThomasPilar pesquisaThomasPilar;
        List<PesquisaThomasPilar> pilares = new ArrayList<>();

        // Agrupa as respostas por pilar
        for (PesquisaThomasControleResposta pesquisaThomasControleResposta : pesquisaThomasControleRespostaList) {
            // The pillar object comes from the answer itself. The first answer seen for a code
            // provides the group, and later answers with that code join its list, unless equals
            // finds them already there. For example, answers A (pillar 1), B (pillar 2) and C
            // (pillar 1) give [pillar 1: A, C; pillar 2: B].
            pesquisaThomasPilar = pesquisaThomasControleResposta.getPilar();

            if (pilares.isEmpty()) {
                pesquisaThomasPilar.getPesquisa().add(pesquisaThomasControleResposta);
                pilares.add(pesquisaThomasPilar);
            } else {
                boolean pilarEncontrado = false;
                for (PesquisaThomasPilar pilar : pilares) {
                    if (pilar.getCodigo() == pesquisaThomasPilar.getCodigo()) {
                        pilarEncontrado = true;
                        if (!pilar.getPesquisa().contains(pesquisaThomasControleResposta)) {
                            pilar.getPesquisa().add(pesquisaThomasControleResposta);
                        }
                    }
                }
                if (!pilarEncontrado) {
                    pesquisaThomasPilar.getPesquisa().add(pesquisaThomasControleResposta);
                    pilares.add(pesquisaThomasPilar);
                }
            }
        }

        // Extra surveys are queried with status flag true and survey code 0. They are not merged
        // by code, so an extra entry can sit beside a regular pillar with the same code.
        List<PesquisaThomasControleRespostaExtra> lista = carregarPerguntaExtra(codigoCliente, true, null, 0);

        if (!lista.isEmpty()) {
            for (PesquisaThomasControleRespostaExtra pesquisaExtra : lista) {
                pesquisaThomasPilar = pesquisaExtra.getPilar();
                // This overwrites the description on the pillar object held by the extra record,
                // so every extra entry shows the same label.
                pesquisaThomasPilar.setDescricao("Pesquisa Extra");

                pesquisaThomasPilar.getPesquisaExtra().add(pesquisaExtra);

                pilares.add(pesquisaThomasPilar);
            }
        }

        listener.
                onFinishLoad(pilares);
    }

    /**
     * Passes the query straight to the DAO. Callers choose the survey code: 0 when listing
     * pillars, a specific code when loading one extra survey's details.
     */
    public List<PesquisaThomasControleRespostaExtra> carregarPerguntaExtra(int codigoCliente, boolean statusCliente,
                                                     Boolean pesquisaThomasNaoRespondida, int codigoPesquisa) {
        return getDao().carregarPerguntaExtra(codigoCliente, statusCliente, null, codigoPesquisa);
    }
}
