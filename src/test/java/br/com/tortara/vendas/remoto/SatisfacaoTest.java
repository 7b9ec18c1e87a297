/*
 * Runs the NPS survey over three starts of one device, against the server in Hosts.servidor. The
 * first start opens the survey; a missing score and a low score without a reason send nothing,
 * then the full answer is stored in satisfacao/avaliacoes.json. The second start shows the
 * revenda's reply once and reports it as seen, and the third opens neither. The device and the
 * server keep their state across iniciar calls, which these checks depend on. caminhos lists the
 * method and path of each request received.
 */
package br.com.tortara.vendas.remoto;

import android.app.Activity;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import br.com.tortara.stubs.carga.CargaExemplo;
import br.com.tortara.stubs.servidor.Servidor;
import br.com.tortara.vendas.CargaActivity;
import br.com.tortara.vendas.Hosts;
import br.com.tortara.vendas.R;
import br.com.tortara.vendas.host.Dispositivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The NPS survey (Satisfaction.requestSurvey at each start of the session) against the
 * satisfaction API of the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SatisfacaoTest {

    private Dispositivo dispositivo;

    @Test
    public void aPesquisaRespondidaNaoAbreDeNovoEORetornoDaRevendaApareceUmaVez() throws Exception {
        dispositivo = new Dispositivo();
        Hosts.iniciar(dispositivo);
        // The carga is written before the start so that the session, and its survey, open on the
        // login.
        CargaExemplo.escrever(new File(Dispositivo.armazenamento(), "vendas/carga/" + CargaActivity.DATA_FILENAME), new Date());
        dispositivo.iniciar();

        // The seller has not answered yet: the survey opens over the login.
        String tela = dispositivo.tela();
        assertTrue(tela, tela.startsWith("== EvaluationActivity")
                && tela.contains("o quanto você recomendaria o aplicativo Vendas a um colega?"));

        // No score, then a score below 9 without its reason: nothing is sent.
        dispositivo.passo("clicar btConfirm");
        // Confirming with no score selected only shows a toast.
        assertEquals("Selecione uma nota de 0 a 10.", ShadowToast.getTextOfLatestToast());
        Activity avaliacao = dispositivo.atual();
        ((RadioGroup) avaliacao.findViewById(R.id.rgScore)).getChildAt(7).performClick();
        dispositivo.passo("clicar btConfirm");
        tela = dispositivo.tela();
        assertTrue(tela, tela.contains("Qual o principal motivo da sua nota?"));
        // Only the check and the categories were requested, so nothing has been sent yet.
        assertEquals("[GET /api/question/check, GET /api/surveycategory]", caminhos());

        // Row 2 of the spinner is sent as categoryId "2".
        dispositivo.passo("linha spCategory 2");
        dispositivo.passo("digitar edtComments A carga demora");
        dispositivo.passo("clicar btConfirm");
        assertEquals("Obrigado pela sua avaliação!", ShadowToast.getTextOfLatestToast());
        assertEquals("LoginViewImpl", dispositivo.atual().getClass().getSimpleName());
        String avaliacoes = new String(Files.readAllBytes(new File(Hosts.servidor.pasta(), "satisfacao/avaliacoes.json").toPath()),
                StandardCharsets.UTF_8);
        // The user is sent as seller code and name, with the chosen score, category and comment.
        assertTrue(avaliacoes, avaliacoes.contains("\"user\":\"123 - JOAO DA SILVA\",\"score\":7,\"surveyType\":0,"
                + "\"systemId\":\"YOUR_SURVEY_ID\",\"categoryId\":\"2\",\"comments\":\"A carga demora\""));

        // The next start asks no more; the revenda's reply to the seller opens instead, once.
        dispositivo.iniciar();
        tela = dispositivo.tela();
        assertTrue(tela, tela.startsWith("== FeedbackActivity")
                && tela.contains("Obrigado pela avaliação! A carga ficou mais rápida na nova versão."));
        // The positive answer is sent as usefulFeedback=true along with checkFeedback=true.
        dispositivo.passo("clicar bt_positive");
        dispositivo.passo("clicar bt_ok");
        assertEquals("LoginViewImpl", dispositivo.atual().getClass().getSimpleName());
        assertTrue(Hosts.servidor.recebidas.toString(), Hosts.servidor.recebidas.toString()
                .contains("PATCH /api/survey/checkfeedback?id=1&checkFeedback=true&usefulFeedback=true -> 200"));

        // Answered and seen: the next start opens neither.
        dispositivo.iniciar();
        assertEquals("LoginViewImpl", dispositivo.atual().getClass().getSimpleName());
        // The last start only checks the question and the feedback, with no new survey request
        // after them.
        assertTrue(caminhos(), caminhos().endsWith(
                "PATCH /api/survey/checkfeedback, GET /api/question/check, GET /api/survey/feedback]"));
    }

    /** The paths the server received so far. */
    private static String caminhos() {
        List<String> caminhos = new ArrayList<>();
        // Each request is reduced to method and path, so query strings like the PATCH's are
        // dropped.
        for (Servidor.Requisicao r : Hosts.servidor.recebidas) {
            caminhos.add(r.metodo + " " + r.caminho);
        }
        return caminhos.toString();
    }
}
