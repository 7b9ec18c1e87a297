/*
 * Puts a seller on the route with one order and fires the alarm registered for
 * DescargaAutomaticaServices. It then waits for the server to hold the zip and checks the sector,
 * the visit and the product quantity in its XML.
 */
package br.com.tortara.vendas.transferencia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import br.com.tortara.vendas.Hosts;
import br.com.tortara.vendas.Passos;
import br.com.tortara.vendas.controller.tasks.DescargaAutomaticaServices;
import br.com.tortara.vendas.host.Dispositivo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The automatic descarga: scheduled at the session start, sent through eWave when the alarm fires. */
@RunWith(RobolectricTestRunner.class)
public class DescargaAutomaticaTest {

    @Test
    public void oAlarmeEnviaADescargaAutomaticaPeloEwave() throws Exception {
        Dispositivo dispositivo = Passos.naRota();
        Vendedor.pedido(dispositivo);

        // Asserting a non-null result makes a missing alarm fail here rather than in the wait
        // below.
        assertNotNull(Hosts.dispararAlarme(DescargaAutomaticaServices.class));
        File zip = new File(Hosts.servidor.pasta(), "ewave/110.zip");
        // If the zip never arrives, the message prints what the server did receive.
        assertTrue(String.valueOf(Hosts.servidor.recebidas), Vendedor.aguardar(dispositivo, zip::isFile));

        String xml = Vendedor.arquivoNoZip(zip, "110.xml");
        assertTrue(xml, xml.contains("<NSETOR>010</NSETOR>"));
        assertTrue(xml, xml.contains("<VISITA><NPDV>1</NPDV>"));
        assertTrue(xml, xml.contains("<NPRODUTO>2</NPRODUTO><NQUANTIDADE>2</NQUANTIDADE>"));
    }
}
