package br.com.tortara.vendas.pesquisa;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.view.PesquisaThomasListarPilaresViewImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The Thomas survey of the visit: the packaging's numeric answer within its range, the extra
 * questions of each type (integer, decimal, multiple and single choice), and the "not surveyed" reason.
 */
@RunWith(RobolectricTestRunner.class)
public class PesquisaThomasTest {

    @Test
    public void aPesquisaThomasGravaRespostasExtrasEMotivoDeNaoPesquisa() throws Exception {
        Visita visita = new Visita();
        Activity pilares = visita.abrir(PesquisaThomasListarPilaresViewImpl.class, null);
        String texto = visita.dispositivo.tela();
        assertTrue(texto, texto.contains("PRECO") && texto.contains("CERVEJA - GARRAFA 600ML") && texto.contains("Perguntas do mês"));

        // The packaging's price: 25.00 is above the maximum of 20.00 and is asked again.
        visita.dispositivo.passo("clicar desc_embalagem");
        Activity detalhes = visita.dispositivo.atual();
        visita.dispositivo.passo("clicar layout_responder_pesquisa_thomas");
        visita.dispositivo.passo("digitar edittext_pesquisa_extra_decimal 2500");
        visita.dispositivo.passo("dialogo positivo");
        assertTrue(visita.dispositivo.tela(), visita.dispositivo.tela().contains("maior que o máximo permitido (20.00)"));
        visita.dispositivo.passo("dialogo positivo");
        visita.dispositivo.passo("digitar edittext_pesquisa_extra_decimal 550");
        visita.dispositivo.passo("dialogo positivo");
        visita.dispositivo.passo("clicar btn_finalizar");
        visita.dispositivo.passo("dialogo positivo");
        assertTrue(detalhes.isFinishing());
        visita.devolver(detalhes, pilares);
        String cliente = String.valueOf(Visita.CLIENTE);
        assertEquals("[1|1|5.50]", Visita.consultar(
                "SELECT CodigoPergunta, CodigoProdutoThomas, Resposta FROM PesquisaThomasResposta WHERE CodigoCliente = ? AND CodigoPesquisa = 1", cliente).toString());

        // The extra questions: integer, decimal and multiple choice.
        visita.dispositivo.passo("clicar textview_descricao_pesquisa_extra");
        Activity extra = visita.dispositivo.atual();
        responder(extra, 0);
        visita.dispositivo.passo("digitar edittext_pesquisa_extra_inteiro 3");
        visita.dispositivo.passo("dialogo positivo");
        responder(extra, 1);
        visita.dispositivo.passo("digitar edittext_pesquisa_extra_decimal 750");
        visita.dispositivo.passo("dialogo positivo");
        responder(extra, 2);
        assertTrue(visita.dispositivo.tela(), visita.dispositivo.tela().contains("MARCA A"));
        visita.dispositivo.passo("linha recyclerview_opcoes_dialog_pesquisa_thomas_extra 1");
        visita.dispositivo.passo("clicar button_fechar_dialog_pesquisa_thomas_extra");
        responder(extra, 3);
        escolher(1);
        visita.dispositivo.passo("esperar");
        visita.dispositivo.passo("clicar btn_finalizar_pesquisa_thomas_extra");
        visita.dispositivo.passo("dialogo positivo");
        assertTrue(extra.isFinishing());
        assertEquals("[10|3, 11|7.50, 12|2, 13|2]", Visita.consultar(
                "SELECT CodigoPergunta, Resposta FROM PesquisaThomasResposta WHERE CodigoCliente = ? AND CodigoPesquisa = 2 ORDER BY CodigoPergunta", cliente).toString());
        visita.devolver(extra, pilares);

        // Not surveyed: the reason is kept and the packaging's answer cleared.
        visita.dispositivo.passo("clicar desc_embalagem");
        detalhes = visita.dispositivo.atual();
        visita.dispositivo.passo("clicar btn_nao_pesquisa_thomas");
        Activity motivo = visita.dispositivo.atual();
        assertTrue(visita.dispositivo.tela(), visita.dispositivo.tela().contains("RESPONSÁVEL AUSENTE"));
        visita.dispositivo.passo("linha recyclerview_motivo_nao_pesquisa_thomas 1");
        visita.devolver(motivo, detalhes);
        visita.dispositivo.passo("clicar btn_finalizar");
        visita.dispositivo.passo("dialogo positivo");
        assertEquals("[1|2]", Visita.consultar(
                "SELECT CodigoPesquisa, CodigoMotivoNaoPesquisa FROM PesquisaThomasControleResposta WHERE CodigoCliente = ? AND CodigoPesquisa = 1", cliente).toString());
        assertEquals("[null]", Visita.consultar(
                "SELECT Resposta FROM PesquisaThomasResposta WHERE CodigoCliente = ? AND CodigoPesquisa = 1", cliente).toString());
    }

    /** Picks the option at posicao of the single-choice list dialog on screen. */
    private static void escolher(int posicao) {
        ListView opcoes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        opcoes.performItemClick(opcoes.getAdapter().getView(posicao, null, opcoes), posicao, posicao);
    }

    /** Taps the answer area of the extra question in row linha. */
    private static void responder(Activity tela, int linha) {
        RecyclerView lista = tela.findViewById(R.id.recyclerview_pesquisa_thomas_extra);
        lista.findViewHolderForAdapterPosition(linha).itemView.findViewById(R.id.layout_responder_pesquisa_thomas_extra).performClick();
    }
}
