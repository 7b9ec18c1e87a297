package br.com.tortara.vendas.pesquisa;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.migracao.view.PesquisaExecucaoViewImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The execução survey of the in-person visit: each question answered OK or NOK and saved. */
@RunWith(RobolectricTestRunner.class)
public class PesquisaExecucaoTest {

    @Test
    public void asRespostasOkENokDaPesquisaExecucaoSaoGravadas() throws Exception {
        Visita visita = new Visita();
        Activity tela = visita.abrir(PesquisaExecucaoViewImpl.class, null);
        String texto = visita.dispositivo.tela();
        assertTrue(texto, texto.contains("Geladeira abastecida e organizada?"));

        // Finishing with a question unanswered is refused.
        visita.dispositivo.passo("clicar activity_pesquisa_execucao_fab_finalizar");
        assertTrue(visita.dispositivo.tela(), visita.dispositivo.tela().contains("É necessário responder todas as perguntas."));
        visita.dispositivo.passo("dialogo negativo");

        responder(tela, 0, R.id.row_recyclerview_perguntas_pesquisa_execucao_radiobutton_ok);
        responder(tela, 1, R.id.row_recyclerview_perguntas_pesquisa_execucao_radiobutton_nok);
        visita.dispositivo.passo("clicar activity_pesquisa_execucao_fab_finalizar");

        assertTrue(tela.isFinishing());
        assertEquals("SUCESSO", Visita.resultado(tela).getBundleExtra("RESULT_ACTIVITY").getString("STATUS"));
        assertEquals("[1|S|S, 2|N|S]", Visita.consultar(
                "SELECT NumeroPergunta, Resposta, Alterado FROM PesquisaExecucao WHERE CodigoCliente = ? ORDER BY NumeroPergunta",
                String.valueOf(Visita.CLIENTE)).toString());
    }

    private static void responder(Activity tela, int linha, int botao) {
        ListView lista = tela.findViewById(R.id.activity_pesquisa_execucao_listview_perguntas);
        View row = lista.getChildAt(linha);
        row.findViewById(botao).performClick();
    }
}
