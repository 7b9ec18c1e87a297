/*
 * Checks that a cold start with no carga file written lands on CargaActivity, whose screen text
 * offers "Fazer a carga". Unlike InicioTest, it writes nothing to storage before iniciar.
 */
package br.com.tortara.vendas;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.tortara.vendas.host.Dispositivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void semCargaOLauncherMostraOPedidoDeCarga() {
        Dispositivo dispositivo = new Dispositivo();
        Hosts.iniciar(dispositivo);

        Activity tela = dispositivo.iniciar();

        assertEquals(CargaActivity.class, tela.getClass());
        assertTrue(dispositivo.tela(), dispositivo.tela().contains("Fazer a carga"));
    }
}
