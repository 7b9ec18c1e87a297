/*
 * Stands in for the native library libbr_com_evmevo_codec.so (Codec.compress/decompress), which
 * cannot be had. Codec falls back to it when System.loadLibrary fails (e.g. under Robolectric).
 * The archive (arqs.cat, descarga .zip) is a plain zip: each file is stored under its name, without
 * folders. Every file is reported through Codec.onCodecProgress(compress, n, total, name), n from
 * 1 to total, as the native library does; the result it returns tells the listener how it ended.
 */
package br.com.evmevo.codec;

import br.com.tortara.vendas.carga.Codec;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public final class CodecZip {

    private CodecZip() {
    }

    /**
     * Packs the files in entrada into the archive saida.
     */
    public static boolean compress(Codec codec, String[] entrada, String saida, boolean cargaGCAD) {
        File destino = new File(saida);
        if (destino.getParentFile() != null) {
            destino.getParentFile().mkdirs();
        }
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(destino))) {
            for (int i = 0; i < entrada.length; i++) {
                File arquivo = new File(entrada[i]);
                zip.putNextEntry(new ZipEntry(arquivo.getName()));
                try (InputStream in = new FileInputStream(arquivo)) {
                    copiar(in, zip);
                }
                zip.closeEntry();
                codec.onCodecProgress(true, i + 1, entrada.length, arquivo.getAbsolutePath());
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Unpacks the archive entrada into the folder saida.
     */
    public static boolean decompress(Codec codec, String entrada, String saida) {
        File pasta = new File(saida);
        pasta.mkdirs();
        try (ZipFile zip = new ZipFile(entrada)) {
            List<? extends ZipEntry> entradas = Collections.list(zip.entries());
            List<ZipEntry> arquivos = new ArrayList<>();
            for (ZipEntry e : entradas) {
                if (!e.isDirectory()) {
                    arquivos.add(e);
                }
            }
            for (int i = 0; i < arquivos.size(); i++) {
                ZipEntry e = arquivos.get(i);
                File arquivo = new File(pasta, new File(e.getName()).getName());
                try (InputStream in = zip.getInputStream(e); OutputStream out = new FileOutputStream(arquivo)) {
                    copiar(in, out);
                }
                codec.onCodecProgress(false, i + 1, arquivos.size(), arquivo.getAbsolutePath());
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void copiar(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int lidos;
        while ((lidos = in.read(buffer)) > 0) {
            out.write(buffer, 0, lidos);
        }
    }
}
