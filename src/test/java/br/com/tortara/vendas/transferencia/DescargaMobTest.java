/*
 * Drives a MOB collection from an in-person visit to the server and checks each stage on the way.
 * One entry is registered with Hosts.mob, and the visit to route row 0 starts MobService. That
 * intent is picked out of the started services and run on a thread, and when the thread ends
 * exactly one zip must wait in DescargaMobService.CAMINHO_DESCARGA. Firing the DescargaMobService
 * alarm then moves that zip to the server's ewave folder and removes the local copy.
 */
package br.com.tortara.vendas.transferencia;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import br.com.tortara.vendas.Hosts;
import br.com.tortara.vendas.Passos;
import br.com.tortara.vendas.controller.tasks.DescargaMobService;
import br.com.tortara.vendas.host.Dispositivo;
import br.com.tortara.vendas.services.MobService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The MOB collection at a client and its send through eWave by the scheduled MOB descarga. */
@RunWith(RobolectricTestRunner.class)
public class DescargaMobTest {

    @Test
    public void aColetaDoMobVaiAoServidorPeloEwave() throws Exception {
        Dispositivo dispositivo = Passos.naRota();
        Hosts.mob.registrar("aa:bb:cc:dd:ee:01", -60);

        // The in-person visit at client 1 starts the collection; the system runs the service it started.
        Passos.visitar(dispositivo, 0);
        // The visit may start other services too, so they are drained one by one until the
        // MobService intent turns up, or until the queue ends and gives null.
        Intent iniciado = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (iniciado != null && !MobService.class.getName().equals(iniciado.getComponent().getClassName())) {
            iniciado = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // Null here means the visit never started MobService.
        assertNotNull(iniciado);
        Thread coleta = Hosts.executarServicoDeIntencao(MobService.class, iniciado);
        // The collection thread must end before its results are checked.
        assertTrue(Vendedor.aguardar(dispositivo, () -> !coleta.isAlive()));
        // When this fails, its message shows what Hosts.mob received.
        assertTrue(String.valueOf(Hosts.mob.recebidas), Hosts.mob.finalizado());
        // Only zips whose names start with mob10011 count, and other files in the folder are
        // ignored.
        File[] zips = new File(DescargaMobService.CAMINHO_DESCARGA).listFiles((pasta, nome) -> nome.startsWith("mob10011"));
        assertEquals(1, zips.length);

        assertNotNull(Hosts.dispararAlarme(DescargaMobService.class));
        // zips[0] is read here because the send deletes it, and the server keeps the same file
        // name under ewave.
        File enviado = new File(Hosts.servidor.pasta(), "ewave/" + zips[0].getName());
        assertTrue(Vendedor.aguardar(dispositivo, enviado::isFile));
        assertTrue(Vendedor.aguardar(dispositivo, () -> !zips[0].exists()));
        assertTrue(Vendedor.arquivoNoZip(enviado, "status.txt").contains("Registros: 1"));
    }
}
