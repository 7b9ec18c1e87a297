/*
 * Loads one extra survey for a client and saves the answers given to it, reporting each result
 * through a listener. Loading reuses the pillar-listing rules' extra-question query, filtered by
 * survey code. Saving builds one control record for each answered question and sends the whole
 * batch to the DAO in a single call. Both methods call the listener directly, on the calling
 * thread, once their work is done.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.domain.PesquisaThomasControleRespostaExtra;
import br.com.tortara.vendas.domain.PesquisaThomasPerguntaExtra;
import br.com.tortara.vendas.migracao.dao_impl.PesquisaThomasDetalhesPesquisaExtraDao;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.migracao.shared.CarregarDetalhePesquisaThomasExtraListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PesquisaThomasDetalhesPesquisaExtraRules extends BaseRules<PesquisaThomasDetalhesPesquisaExtraDao> {

    /**
     * Shared query path, so extra surveys are read the same way here as when the pillars are
     * listed.
     */
    private PesquisaThomasListarPilaresRules pesquisaThomasListarPilaresRules;

    public PesquisaThomasDetalhesPesquisaExtraRules() {
        super(new PesquisaThomasDetalhesPesquisaExtraDao());
        pesquisaThomasListarPilaresRules = new PesquisaThomasListarPilaresRules();
    }

    public void carregarPesquisaExtraDetalhada(int codigoCliente, final int codigoPesquisa, final CarregarDetalhePesquisaThomasExtraListener listener) {
        // Passes true for the client-status flag and filters by codigoPesquisa. Only the first
        // record returned, with its questions, reaches the listener, so the query must return at
        // least one record or get(0) throws.
        List<PesquisaThomasControleRespostaExtra> lista = pesquisaThomasListarPilaresRules.carregarPerguntaExtra(
                                                                                codigoCliente, true, null, codigoPesquisa);

        listener.onFinishLoad(lista.get(0), lista.get(0).getPerguntas());
    }

    public void incluirOuAlterar(PesquisaThomasControleRespostaExtra respostaExtra, List<PesquisaThomasPerguntaExtra> list,
                                 Integer codigoMotivoNaoPesquisaExtra, CarregarDetalhePesquisaThomasExtraListener listener) {
        List<PesquisaThomasControleRespostaExtra> controleRespostaExtras;

        // An empty question list saves nothing and never calls onFinishSave, so a caller waiting
        // for that callback gets no signal.
        if (!list.isEmpty()) {
            controleRespostaExtras = new ArrayList<>();
            for (PesquisaThomasPerguntaExtra perguntaExtra : list) {
                // One record per question. Each copies the record code, survey code and pillar
                // code from respostaExtra and holds just that question, so three questions give
                // three records that share the same code.
                PesquisaThomasControleRespostaExtra controleRespostaExtra = new PesquisaThomasControleRespostaExtra();
                // The client code is taken from the session client, not from respostaExtra.
                controleRespostaExtra.setCodigoCliente(Session.getCliente().getCodigo());
                controleRespostaExtra.setCodigo(respostaExtra.getCodigo());
                controleRespostaExtra.setCodigoPesquisa(respostaExtra.getCodigoPesquisa());
                controleRespostaExtra.setPilar(respostaExtra.getPilar().getCodigo());
                // Start, end and answered dates are all set to the moment of saving, so each
                // record reads as started and finished at save time.
                controleRespostaExtra.setDataInicioPesquisa(new Date());
                controleRespostaExtra.setDataFimPesquisa(new Date());
                // When no reason is given, the record keeps whatever no-survey reason a new object
                // starts with.
                if(codigoMotivoNaoPesquisaExtra != null) {
                    controleRespostaExtra.setCodigoMotivoNaoPesquisa(codigoMotivoNaoPesquisaExtra);
                }
                controleRespostaExtra.setDataPesquisado(new Date());

                controleRespostaExtra.adicionarPergunta(perguntaExtra);

                controleRespostaExtras.add(controleRespostaExtra);
            }

            // The whole batch goes to the DAO in one call, and the listener is told only after
            // that call returns.
            getDao().incluirOuAlterar(controleRespostaExtras);
            listener.onFinishSave();
        }
    }
}
