package br.com.tortara.vendas;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Date;

import br.com.tortara.stubs.carga.CargaExemplo;
import br.com.tortara.vendas.host.Dispositivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The cold start with a carga file on the device: import, session, NPS survey, login, menu. */
@RunWith(RobolectricTestRunner.class)
public class InicioTest {

    private Dispositivo dispositivo;

    private Activity iniciarComCargaDe(Date dia) throws Exception {
        dispositivo = new Dispositivo();
        Hosts.iniciar(dispositivo);
        CargaExemplo.escrever(new File(Dispositivo.armazenamento(), "vendas/carga/" + CargaActivity.DATA_FILENAME), dia);
        Activity tela = dispositivo.iniciar();
        // The NPS survey opens over the login while the seller has not answered it; he leaves it.
        if (tela.getClass().getSimpleName().equals("EvaluationActivity")) {
            dispositivo.passo("voltar");
        }
        return dispositivo.atual();
    }

    @Test
    public void aCargaImportadaLevaDoLoginAoMenuComARotaDoDia() throws Exception {
        Activity login = iniciarComCargaDe(new Date());
        assertEquals("LoginViewImpl", login.getClass().getSimpleName());

        dispositivo.passo("clicar layout_entrar_login");

        String tela = dispositivo.tela();
        assertTrue(tela, tela.startsWith("== MenuViewImpl"));
    }
}
