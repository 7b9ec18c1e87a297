package br.com.tortara.vendas.pesquisa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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
        Visita visita = new Visita();
        Bundle extras = new Bundle();
        extras.putSerializable("EXTRA_ACTIVITY_CLIENT", cliente());
        Activity pesquisa = visita.abrir(SurveyViewImpl.class, extras);
        assertTrue(visita.dispositivo.tela(), visita.dispositivo.tela().contains("A sugestão de venda estava certa?"));

        visita.dispositivo.passo("clicar button_dislike");
        Intent resultado = Visita.resultado(pesquisa);
        assertEquals(QuestionViewImpl.class.getCanonicalName(), resultado.getStringExtra("NEXT_ACTIVITY"));

        Activity perguntas = visita.abrir(QuestionViewImpl.class, resultado.getExtras());
        visita.dispositivo.passo("linha question_list_view 0");
        visita.dispositivo.passo("linha question_list_view 1");
        visita.dispositivo.passo("clicar button_foward");
        // The first chosen question lists the suggested products; one must be marked.
        assertTrue(visita.dispositivo.tela(), visita.dispositivo.tela().contains("2 - PRODUTO 2 600ML"));
        visita.dispositivo.passo("clicar button_foward");
        assertTrue(visita.dispositivo.tela(), visita.dispositivo.tela().contains("Selecione ao menos uma opção."));
        visita.dispositivo.passo("dialogo negativo");
        visita.dispositivo.passo("linha question_list_view 1");
        visita.dispositivo.passo("clicar button_foward");
        // The second asks for a comment of at least 15 characters.
        visita.dispositivo.passo("digitar editText_comment Faltou gelo");
        visita.dispositivo.passo("clicar button_foward");
        assertTrue(visita.dispositivo.tela(), visita.dispositivo.tela().contains("ao menos 15 caracteres"));
        visita.dispositivo.passo("dialogo negativo");
        visita.dispositivo.passo("digitar editText_comment Cliente achou o preço alto");
        visita.dispositivo.passo("clicar button_foward");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(perguntas.isFinishing());
        String cliente = String.valueOf(Visita.CLIENTE);
        assertEquals("[0]", Visita.consultar("SELECT AvaliacaoOK FROM RespostaFeedbackVendaCerta WHERE CodigoCliente = ?", cliente).toString());
        assertEquals("[1|, 2|Cliente achou o preço alto]", Visita.consultar(
                "SELECT CodigoPergunta, IFNULL(Comentario, '') FROM RespostaFeedbackVendaCertaRelacao WHERE CodigoCliente = ? ORDER BY CodigoPergunta", cliente).toString());
        assertEquals("[1|2]", Visita.consultar(
                "SELECT CodigoPergunta, CodigoProduto FROM RespostaFeedbackVendaCertaProduto WHERE CodigoCliente = ?", cliente).toString());
    }

    /** What the caller hands over: the client, his route day and the order's suggested products. */
    private static ClientInfo cliente() {
        ClientInfo info = new ClientInfo();
        info.setClientCode(Visita.CLIENTE);
        info.setDiaVisita(2);
        List<ProductSuggested> produtos = new ArrayList<>();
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
