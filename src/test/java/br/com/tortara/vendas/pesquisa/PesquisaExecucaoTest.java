/*
 * Robolectric test of BAR DO ZE's execução survey. Finishing with a question unanswered is
 * refused. Answering OK and NOK saves one row per question, returns SUCESSO to the caller, and the
 * visit moves on to the adhesion survey.
 */
package br.com.tortara.vendas.pesquisa;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.tortara.vendas.host.Dispositivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The execução survey that BAR DO ZE's visit opens first: each question answered OK or NOK and saved. */
@RunWith(RobolectricTestRunner.class)
public class PesquisaExecucaoTest {

    @Test
    public void asRespostasOkENokDaPesquisaExecucaoSaoGravadasEAVisitaSegueParaAAdesao() throws Exception {
        Dispositivo dispositivo = Visita.visitar();
        Activity tela = dispositivo.atual();
        String texto = dispositivo.tela();
        assertTrue(texto, texto.startsWith("== PesquisaExecucaoViewImpl") && texto.contains("Geladeira abastecida e organizada?"));

        // Finishing with a question unanswered is refused.
        dispositivo.passo("clicar activity_pesquisa_execucao_fab_finalizar");
        // The check runs on finish, before anything is saved.
        assertTrue(dispositivo.tela(), dispositivo.tela().contains("É necessário responder todas as perguntas."));
        dispositivo.passo("dialogo negativo");

        // Question 1 (row 0) is answered OK and question 2 (row 1) NOK.
        dispositivo.passo("clicar row_recyclerview_perguntas_pesquisa_execucao_radiobutton_ok:0");
        dispositivo.passo("clicar row_recyclerview_perguntas_pesquisa_execucao_radiobutton_nok:1");
        dispositivo.passo("clicar activity_pesquisa_execucao_fab_finalizar");

        // The result bundle "RESULT_ACTIVITY" carries the status the visit reads to continue.
        assertEquals("SUCESSO", shadowOf(tela).getResultIntent().getBundleExtra("RESULT_ACTIVITY").getString("STATUS"));
        // OK is stored as S and NOK as N, and both rows are marked changed (S).
        assertEquals("[1|S|S, 2|N|S]", Visita.consultar(
                "SELECT NumeroPergunta, Resposta, Alterado FROM PesquisaExecucao WHERE CodigoCliente = ? ORDER BY NumeroPergunta",
                String.valueOf(Visita.CLIENTE)).toString());
        // The PDV opens the next survey the carga gives him.
        assertTrue(dispositivo.tela(), dispositivo.tela().startsWith("== ProcessoAdesaoTTCViewImpl"));
    }
}
