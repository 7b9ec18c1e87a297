/*
 * Plays the outside caller of the Venda Certa survey. The helper chamar starts a screen by class
 * name from the application with the intent it is given, and cliente builds the ClientInfo that
 * goes in. The "not right" answer leaves a result intent whose NEXT_ACTIVITY names the question
 * screen, and that same intent is passed on as its extras. On the question screen the test hits
 * both validations, an unmarked product and a short comment, before the answers are stored in the
 * three RespostaFeedbackVendaCerta tables.
 */
package br.com.tortara.vendas.pesquisa;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import br.com.tortara.vendas.Passos;
import br.com.tortara.vendas.host.Dispositivo;
import br.com.tortara.vendas.migracao.model.ClientInfo;
import br.com.tortara.vendas.migracao.model.ProductSuggested;
import br.com.tortara.vendas.migracao.view.QuestionViewImpl;
import br.com.tortara.vendas.migracao.view.SurveyViewImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Venda Certa survey as its outside caller drives it: the client and the order's suggested
 * products in, the "not right" answer out, then the question screen named in NEXT_ACTIVITY.
 */
@RunWith(RobolectricTestRunner.class)
public class VendaCertaTest {

    @Test
    public void aVendaNaoCertaGravaOsMotivosEOsProdutosSugeridosRecusados() throws Exception {
        Dispositivo dispositivo = Passos.naRota();
        // The ClientInfo travels under the "EXTRA_ACTIVITY_CLIENT" key.
        Activity pesquisa = chamar(dispositivo, SurveyViewImpl.class.getName(), new Intent().putExtra("EXTRA_ACTIVITY_CLIENT", cliente()));
        assertTrue(dispositivo.tela(), dispositivo.tela().contains("A sugestão de venda estava certa?"));

        dispositivo.passo("clicar button_dislike");
        // The result intent is what the screen set for its result when dislike was pressed.
        Intent resultado = shadowOf(pesquisa).getResultIntent();
        assertEquals(QuestionViewImpl.class.getCanonicalName(), resultado.getStringExtra("NEXT_ACTIVITY"));

        // The whole result intent becomes the question screen's extras, so whatever the survey put
        // in it reaches the next screen.
        Activity perguntas = chamar(dispositivo, resultado.getStringExtra("NEXT_ACTIVITY"), resultado);
        // Rows 0 and 1 of the question list become questions 1 and 2 in the stored answers.
        dispositivo.passo("linha question_list_view 0");
        dispositivo.passo("linha question_list_view 1");
        dispositivo.passo("clicar button_foward");
        // The first chosen question lists the suggested products; one must be marked.
        assertTrue(dispositivo.tela(), dispositivo.tela().contains("2 - PRODUTO 2 600ML"));
        // Forward with no product marked brings up the warning.
        dispositivo.passo("clicar button_foward");
        assertTrue(dispositivo.tela(), dispositivo.tela().contains("Selecione ao menos uma opção."));
        // The negative button closes the warning and keeps the product question open.
        dispositivo.passo("dialogo negativo");
        // Row 1 is PRODUTO 2, stored below as CodigoProduto 2.
        dispositivo.passo("linha question_list_view 1");
        dispositivo.passo("clicar button_foward");
        // The second asks for a comment of at least 15 characters.
        dispositivo.passo("digitar editText_comment Faltou gelo");
        dispositivo.passo("clicar button_foward");
        assertTrue(dispositivo.tela(), dispositivo.tela().contains("ao menos 15 caracteres"));
        dispositivo.passo("dialogo negativo");
        // "Cliente achou o preço alto" has 26 characters and passes.
        dispositivo.passo("digitar editText_comment Cliente achou o preço alto");
        dispositivo.passo("clicar button_foward");
        // Idling the main looper two seconds lets work the screen posts with a delay run before
        // isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(perguntas.isFinishing());
        String cliente = String.valueOf(Visita.CLIENTE);
        // AvaliacaoOK 0 is the stored "not right" answer.
        assertEquals("[0]", Visita.consultar("SELECT AvaliacaoOK FROM RespostaFeedbackVendaCerta WHERE CodigoCliente = ?", cliente).toString());
        // IFNULL turns a missing comment into an empty column: question 1 has none, so its row
        // prints as "1|".
        assertEquals("[1|, 2|Cliente achou o preço alto]", Visita.consultar(
                "SELECT CodigoPergunta, IFNULL(Comentario, '') FROM RespostaFeedbackVendaCertaRelacao WHERE CodigoCliente = ? ORDER BY CodigoPergunta", cliente).toString());
        // Only question 1, the product question, has a refused product row.
        assertEquals("[1|2]", Visita.consultar(
                "SELECT CodigoPergunta, CodigoProduto FROM RespostaFeedbackVendaCertaProduto WHERE CodigoCliente = ?", cliente).toString());
    }

    /**
     * The caller starts the screen with what it hands over (from outside the app's screens, so none
     * of them gets its result) and reads the result when it finishes.
     */
    private static Activity chamar(Dispositivo dispositivo, String tela, Intent extras) throws Exception {
        // Starting from the application rather than an activity means no app screen is waiting for
        // this screen's result.
        Application app = RuntimeEnvironment.getApplication();
        // setClassName takes the screen as a string, which is how NEXT_ACTIVITY carries it;
        // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a non-activity
        // context.
        app.startActivity(new Intent().setClassName(app, tela).putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // Waiting lets the launch complete so atual returns the new screen.
        dispositivo.passo("esperar");
        return dispositivo.atual();
    }

    /** What the caller hands over: the client, his route day and the order's suggested products. */
    private static ClientInfo cliente() {
        ClientInfo info = new ClientInfo();
        info.setClientCode(Visita.CLIENTE);
        // Route day 2 is handed over with the client.
        info.setDiaVisita(2);
        List<ProductSuggested> produtos = new ArrayList<>();
        // Builds products 1 and 2, described "PRODUTO 1 600ML" and "PRODUTO 2 600ML"; the product
        // question shows them as "code - description".
        for (int codigo = 1; codigo <= 2; codigo++) {
            ProductSuggested p = new ProductSuggested();
            p.setCodigoProduto(codigo);
            p.setDescricaoProduto("PRODUTO " + codigo + " 600ML");
            produtos.add(p);
        }
        info.setProductSuggesteds(produtos);
        return info;
    }
}
