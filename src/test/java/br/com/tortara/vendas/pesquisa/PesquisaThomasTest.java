/*
 * Drives BAR DO ZE's visit into the Thomas survey and checks its screens and rows, one section
 * after another. The steps must keep this order: the execução and adesão screens are passed first,
 * and each section's screen must be finished before the list takes the next one. Answers are
 * checked on the app's database through Visita.consultar, keyed by Visita.CLIENTE, and the
 * packaging's answer written first is the one the "not surveyed" reason later clears. Leaving the
 * list must land on the order screen.
 */
package br.com.tortara.vendas.pesquisa;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.tortara.vendas.host.Dispositivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The Thomas survey, the last one BAR DO ZE's visit opens before the order: the packaging's numeric
 * answer within its range, the extra questions of each type (integer, decimal, multiple and single
 * choice), and the "not surveyed" reason.
 */
@RunWith(RobolectricTestRunner.class)
public class PesquisaThomasTest {

    @Test
    public void aPesquisaThomasGravaRespostasExtrasEMotivoDeNaoPesquisaEAVisitaSegueParaOPedido() throws Exception {
        Dispositivo dispositivo = Visita.visitar();
        // The execução survey is left unanswered and the server's adhesion kept as it is.
        dispositivo.passo("voltar");
        // The adesão screen's proceed button is what moves the chain on to the Thomas list.
        dispositivo.passo("clicar activity_processo_adecsao_ttc_botao_prosseguir");
        String texto = dispositivo.tela();
        // The screen text starts with the current activity's name after "==", so startsWith pins
        // which screen is shown while contains checks the pilar, the product and the extra
        // section.
        assertTrue(texto, texto.startsWith("== PesquisaThomasListarPilaresViewImpl")
                && texto.contains("PRECO") && texto.contains("CERVEJA - GARRAFA 600ML") && texto.contains("Perguntas do mês"));

        // The packaging's price: 25.00 is above the maximum of 20.00 and is asked again.
        dispositivo.passo("clicar desc_embalagem");
        // Kept before answering because after finishing, dispositivo.atual() returns the list
        // again and isFinishing can only be read on this instance.
        Activity detalhes = dispositivo.atual();
        dispositivo.passo("clicar layout_responder_pesquisa_thomas");
        // The decimal field takes digits with two implied decimals: 2500 is 25.00, which fails the
        // 20.00 maximum, and 550 later is stored as 5.50.
        dispositivo.passo("digitar edittext_pesquisa_extra_decimal 2500");
        // Confirming the answer dialog is what runs the range check.
        dispositivo.passo("dialogo positivo");
        assertTrue(dispositivo.tela(), dispositivo.tela().contains("maior que o máximo permitido (20.00)"));
        // Closing the error leaves the same question open for a new value.
        dispositivo.passo("dialogo positivo");
        dispositivo.passo("digitar edittext_pesquisa_extra_decimal 550");
        dispositivo.passo("dialogo positivo");
        dispositivo.passo("clicar btn_finalizar");
        dispositivo.passo("dialogo positivo");
        assertTrue(detalhes.isFinishing());
        // Query arguments go to rawQuery as strings.
        String cliente = String.valueOf(Visita.CLIENTE);
        // Rows come back as columns joined by "|": question 1, Thomas product 1, answer 5.50.
        assertEquals("[1|1|5.50]", Visita.consultar(
                "SELECT CodigoPergunta, CodigoProdutoThomas, Resposta FROM PesquisaThomasResposta WHERE CodigoCliente = ? AND CodigoPesquisa = 1", cliente).toString());

        // The extra questions: integer, decimal, multiple and single choice.
        dispositivo.passo("clicar textview_descricao_pesquisa_extra");
        Activity extra = dispositivo.atual();
        // The ":n" suffix picks the n-th row's layout in the extra questions list, 0 being the
        // integer question.
        dispositivo.passo("clicar layout_responder_pesquisa_thomas_extra:0");
        dispositivo.passo("digitar edittext_pesquisa_extra_inteiro 3");
        dispositivo.passo("dialogo positivo");
        dispositivo.passo("clicar layout_responder_pesquisa_thomas_extra:1");
        // 750 is stored as 7.50, by the same implied two decimals as the packaging's price.
        dispositivo.passo("digitar edittext_pesquisa_extra_decimal 750");
        dispositivo.passo("dialogo positivo");
        dispositivo.passo("clicar layout_responder_pesquisa_thomas_extra:2");
        assertTrue(dispositivo.tela(), dispositivo.tela().contains("MARCA A"));
        // Row 1 of the options list is stored as answer 2 (12|2 below); the dialog is closed with
        // its own button.
        dispositivo.passo("linha recyclerview_opcoes_dialog_pesquisa_thomas_extra 1");
        dispositivo.passo("clicar button_fechar_dialog_pesquisa_thomas_extra");
        dispositivo.passo("clicar layout_responder_pesquisa_thomas_extra:3");
        // The single-choice item at index 1 is stored as answer 2 (13|2 below).
        dispositivo.passo("escolher 1");
        dispositivo.passo("clicar btn_finalizar_pesquisa_thomas_extra");
        dispositivo.passo("dialogo positivo");
        assertTrue(extra.isFinishing());
        // ORDER BY keeps the list stable: 10 integer 3, 11 decimal 7.50, 12 multiple choice 2, 13
        // single choice 2.
        assertEquals("[10|3, 11|7.50, 12|2, 13|2]", Visita.consultar(
                "SELECT CodigoPergunta, Resposta FROM PesquisaThomasResposta WHERE CodigoCliente = ? AND CodigoPesquisa = 2 ORDER BY CodigoPergunta", cliente).toString());

        // Not surveyed: the reason is kept and the packaging's answer cleared.
        dispositivo.passo("clicar desc_embalagem");
        dispositivo.passo("clicar btn_nao_pesquisa_thomas");
        assertTrue(dispositivo.tela(), dispositivo.tela().contains("RESPONSÁVEL AUSENTE"));
        // Row 1 of the reasons list is stored as CodigoMotivoNaoPesquisa 2.
        dispositivo.passo("linha recyclerview_motivo_nao_pesquisa_thomas 1");
        dispositivo.passo("clicar btn_finalizar");
        dispositivo.passo("dialogo positivo");
        assertEquals("[1|2]", Visita.consultar(
                "SELECT CodigoPesquisa, CodigoMotivoNaoPesquisa FROM PesquisaThomasControleResposta WHERE CodigoCliente = ? AND CodigoPesquisa = 1", cliente).toString());
        // The answer row remains, but its Resposta is null, printed as "null" in the list.
        assertEquals("[null]", Visita.consultar(
                "SELECT Resposta FROM PesquisaThomasResposta WHERE CodigoCliente = ? AND CodigoPesquisa = 1", cliente).toString());

        // Leaving the survey ends the chain: the PDV opens BAR DO ZE's order.
        dispositivo.passo("voltar");
        texto = dispositivo.tela();
        // The order header shows the client as code and name, 2 being Visita.CLIENTE.
        assertTrue(texto, texto.startsWith("== OrderActivityViewImpl") && texto.contains("2 - BAR DO ZE"));
    }
}
