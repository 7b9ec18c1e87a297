/*
 * Opens one XML file as a stream, either from a folder under external storage or from the app's
 * assets, and leaves reading and closing the stream to the caller.
 */
package br.com.tortara.vendas.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Abertura dos arquivos XML da carga.
 */
public final class XMLParser {

    private XMLParser() {
    }

    /**
     * Com usarDirConfig, le EXTERNAL_STORAGE + caminho + arquivo (ex.: /sdcard/vendas/carga/X.xml);
     * sem ele, le o arquivo dos assets do aplicativo. Um arquivo inexistente gives null.
     */
    public static InputStream readXMLFromFile(Context context, String arquivo, String caminho, boolean usarDirConfig)
            throws IOException {
        if (usarDirConfig) {
            // The caminho text is appended to the storage root with no separator added, so it must
            // begin with one.
            File file = new File(System.getenv("EXTERNAL_STORAGE") + caminho, arquivo);
            if (!file.exists()) {
                Log.w("XMLParser", "Arquivo não encontrado: " + file.getAbsolutePath());
                return null;
            }
            return new FileInputStream(file);
        }

        try {
            return context.getAssets().open(arquivo);
        } catch (FileNotFoundException e) {
            Log.w("XMLParser", "Arquivo não encontrado nos assets: " + arquivo);
            return null;
        }
    }
}
