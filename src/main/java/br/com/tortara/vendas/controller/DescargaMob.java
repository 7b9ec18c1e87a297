/*
 * Packs a MOB discharge archive named after the database into the MOB discharge folder.
 * montarArquivosDescargaMob first writes the status and log text files through salvarTxt. It then
 * adds those two files, together with the "mac" and "data" files in the same folder, to the zip
 * with normal deflate and no encryption. A text file that fails to save is left out, and zip
 * errors are logged and swallowed, so callers get no failure signal.
 */
package br.com.tortara.vendas.controller;

import br.com.tortara.vendas.controller.tasks.DescargaMobService;
import br.com.tortara.vendas.utils.CollectionUtils;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.Log;
import br.com.tortara.vendas.utils.MobResponse;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import timber.log.Timber;

public class DescargaMob {

    private static final String DESCARGA_MOB_LOG_TAG = "DESCARGA_MOB";

    /**
     * The status text is the status, then "Data da Visita:" and today's date, with no separator
     * between them.
     */
    public void montarArquivosDescargaMob(MobResponse mobResponse, String databaseName) {
        File mac = new File(DescargaMobService.CAMINHO_DESCARGA + "mac");
        File data = new File(DescargaMobService.CAMINHO_DESCARGA + "data");
        File status = salvarTxt(mobResponse.status + "Data da Visita:" + Data.formataDataDiaMesAno(new Date()), "status");
        File log = salvarTxt(mobResponse.log, "log");

        try {
            final String zipName = databaseName + ".zip";
            ZipFile zip = new ZipFile(DescargaMobService.CAMINHO_DESCARGA + zipName);
            ArrayList<File> files = new ArrayList<>();

            files.add(mac);
            files.add(data);
            if (status != null) {
                files.add(status);
            }
            if (log != null) {
                files.add(log);
            }

            ZipParameters parameteres = new ZipParameters();
            parameteres.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
            parameteres.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);
            parameteres.setEncryptFiles(false);

            if (CollectionUtils.isNotEmpty(files)) {
                zip.addFiles(files, parameteres);
                Log.d(DESCARGA_MOB_LOG_TAG, "Descarga MOB gerada.");
            }
        } catch (Exception e) {
            Timber.e(e, "Erro ao gerar o arquivo zip");
        }
    }

    /**
     * Returns the written file, or null on any failure; a null text also fails inside the try and
     * yields null. An existing file is overwritten, and the text is encoded with the platform
     * charset. mkdir creates only the last folder of the path.
     */
    private File salvarTxt(String texto, String nomeArquivo) {
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;

        File file = new File(DescargaMobService.CAMINHO_DESCARGA);
        file.mkdir();
        String absolutPath = file.getAbsolutePath() + "/" + nomeArquivo + ".txt";

        try {
            fos = new FileOutputStream(absolutPath);
            bos = new BufferedOutputStream(fos);
            bos.write(texto.getBytes());
            Log.d(DESCARGA_MOB_LOG_TAG, "Arquivo salvo: " + absolutPath);
            // The finally block still flushes and closes before this value reaches the caller, so
            // the content is on disk before it is zipped.
            return new File(absolutPath);

        } catch (Exception e) {
            Timber.e(e, "Erro ao salvar arquivo: %s", absolutPath);
        } finally {
            if (bos != null) {
                try {
                    bos.flush();
                } catch (IOException ignored) {
                }
                try {
                    bos.close();
                } catch (IOException ignored) {
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }

        return null;
    }
}
