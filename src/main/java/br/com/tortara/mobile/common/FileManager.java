/*
 * Performs file operations on paths relative to external storage. Every method resolves its path
 * through a new ExternalStorage, so each one can throw ExternalStorageException when storage is
 * unmounted, before any file is touched.
 */
package br.com.tortara.mobile.common;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

public class FileManager {

    /**
     * A missing file is a no-op, and a failed delete is only logged, never thrown.
     */
    public void delete(String filePath) {
        ExternalStorage external = new ExternalStorage();
        File file = new File(external.getExternalStorageDirectory(), filePath);
        if (file.exists()) {
            boolean deleted = file.delete();
            if (!deleted) {
                Log.e("FileManager", "Path " + filePath + " was not deleted, please check");
            }
        }
    }

    public void createDirectory(String directoryPath) {
        ExternalStorage external = new ExternalStorage();
        File dir = new File(external.getExternalStorageDirectory(), directoryPath);

        if (!dir.exists()) {
            // mkdir creates one level only, so the parent must already exist; its result is
            // ignored.
            dir.mkdir();
        }
    }

    public boolean exists(String path) {
        ExternalStorage external = new ExternalStorage();
        File file = new File(external.getExternalStorageDirectory(), path);
        return file.exists();
    }

    public void writeFile(String url, byte[] content) throws IOException {
        ExternalStorage external = new ExternalStorage();
        File file = external.openFile(url);

        // The stream truncates an existing file, and try-with-resources closes it even if write
        // throws.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(content);
            fos.flush();
        }
    }

    public String readTextFile(String url) throws IOException {
        ExternalStorage external = new ExternalStorage();
        File file = external.openFile(url);

        StringBuilder text = new StringBuilder();
        BufferedReader br = null;

        try {
            br = new BufferedReader(new FileReader(file));

            String line;

            // readLine drops line terminators and none are added back, so a file holding "a\nb"
            // comes back as "ab".
            while ((line = br.readLine()) != null) {
                text.append(line);
            }
        } finally {
            // br stays null when opening the file throws, hence the check before close.
            if (br != null)
                br.close();
        }

        return text.toString();
    }


}
