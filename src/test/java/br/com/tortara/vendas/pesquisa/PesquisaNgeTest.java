package br.com.tortara.vendas.pesquisa;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.tortara.vendas.migracao.view.PesquisaNgeViewImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The NGE survey of the in-person visit: finishing it hands the visit on with RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
public class PesquisaNgeTest {

    @Test
    public void finalizarAPesquisaNgeDevolveAVisitaComOk() throws Exception {
        Visita visita = new Visita();
        Activity tela = visita.abrir(PesquisaNgeViewImpl.class, null);
        assertTrue(visita.dispositivo.tela(), visita.dispositivo.tela().contains("Pesquisa NGE"));

        visita.dispositivo.passo("clicar activity_pesquisa_nge_fab_finalizar");

        assertTrue(tela.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(tela).getResultCode());
    }
}
