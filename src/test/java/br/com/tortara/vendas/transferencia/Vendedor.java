/*
 * Helpers shared by the transfer tests. They provide seller steps built on Passos and Hosts, a
 * reader for one file inside a zip the server received, and a polling wait. Every test uses
 * aguardar to let background work finish; it steps the device through Dispositivo.esperar and
 * rechecks a condition between steps.
 */
package br.com.tortara.vendas.transferencia;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import br.com.tortara.vendas.Hosts;
import br.com.tortara.vendas.Passos;
import br.com.tortara.vendas.host.Dispositivo;

/** The seller's steps the transfer tests share: a device with no carga yet, and an order closed at the first client. */
class Vendedor {

    /** Starts the device with no carga and asks for the carga by matrícula; stays on CargaActivity. */
    static Dispositivo semCarga() throws Exception {
        Dispositivo dispositivo = new Dispositivo();
        Hosts.iniciar(dispositivo);
        dispositivo.iniciar();
        return dispositivo;
    }

    /**
     * From the menu, the day's first client (route row 0, 1 MERCADO BOM PRECO) takes 2 boxes of its
     * first suggested product (2 CERVEJA PILSEN LATA 350ML, R$ 2.40) and the order is closed: back
     * on the menu. Two boxes stay under the day's volume left to prioritize (1.000); more would
     * make the close ask to reserve the order ("Reservar Pedido"), which Passos.fecharPedido does
     * not answer.
     */
    static void pedido(Dispositivo dispositivo) throws Exception {
        Passos.visitar(dispositivo, 0);
        Passos.quantidade(dispositivo, 0, 2);
        Passos.fecharPedido(dispositivo);
    }

    /** The text of one file inside a zip the server received (ISO-8859-1, as the descarga writes). */
    static String arquivoNoZip(File zip, String nome) throws IOException {
        // The try closes the zip stream on every path, including the early return.
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip.toPath()))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                // Only the base name is compared, so an entry in a subfolder still matches, and
                // the first match wins.
                if (new File(e.getName()).getName().equals(nome)) {
                    // ler stops at the end of this entry, because ZipInputStream reports end of
                    // data there.
                    return new String(ler(in), StandardCharsets.ISO_8859_1);
                }
            }
        }
        // A zip with no entry of that name gives null.
        return null;
    }

    private static byte[] ler(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // read returns 0 only for an empty buffer, so with 8192 bytes the loop ends on -1 at the
        // entry's end.
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0) {
            out.write(b, 0, n);
        }
        return out.toByteArray();
    }

    /** Lets the app and the stand-ins work until the condition holds (at most ~20 s). */
    static boolean aguardar(Dispositivo dispositivo, java.util.function.BooleanSupplier condicao) {
        // At most 20 calls to esperar are made, and a condition that is already true returns
        // without any wait.
        for (int i = 0; i < 20 && !condicao.getAsBoolean(); i++) {
            dispositivo.esperar();
        }
        // The condition is checked once more after the last wait, so one met during that wait
        // still counts.
        return condicao.getAsBoolean();
    }
}
